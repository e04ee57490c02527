/*
 * Builds endpoint URLs at compile time by prefixing paths with BASE_URL. Constants ending in "="
 * expect the caller to append a value, and USER_ID, TYPE and LANG_ID are "&NAME=" fragments for
 * chaining further parameters.
 */
package com.LorraVo.constants;

public interface IUrl {

    String BASE_URL = "https://service.vineyard.example/api/";

    String POST_LOGIN = BASE_URL + "UserRegistration";
    String OTP = BASE_URL + "OTP_Mobile";

    String POST_OTP_RESEND = BASE_URL + "OTP_OtpMatch";
    String PRODUCT_SIZE = BASE_URL + "ProductSize?PRODUCT_ID=";
    String CART = BASE_URL + "Cart";
    String CANCEL_ORDER = BASE_URL + "UpdateTokan?TYPE=";
    /**
     * A class implementing both IUrl and IJson must qualify USER_ID, TYPE and LANG_ID, because
     * both interfaces declare them.
     */
    String USER_ID = "&USER_ID=";
    String TYPE = "&TYPE=";
    String LANG_ID = "&LANG_ID=";
    String PLACE_MYORDER = BASE_URL+"Enquiry";
    String MY_ORDER = BASE_URL+"Enquiry?USER_ID=";
    String MY_ENQUIRY = BASE_URL+"Enquiry?ORDER_ID=";
    String WEATHER_BASE_URL = "https://api.weatherapi.com/v1/forecast.json?key=YOUR_WEATHERAPI_KEY";
    String UPLOAD_Record = BASE_URL + "UploadPDF";
    String UPDATESHOP_LOCATION = BASE_URL + "UpdateShop";
}
