/*
 * Gathers shared String constants on an interface, so each field is implicitly public, static and
 * final: contact and developer details, weather status phrases, the four language codes en, mr, hi
 * and kn, and one-letter type codes. Each is a compile-time constant that callers inline, so
 * changing a value needs every class that reads it to be recompiled.
 */
package com.synozo.grapesmaster.constants;

public interface IErrorMessage {

    //Contact us
    String CONTACT_US_WEBSITE = "https://www.company.example";
    String CONTACT_US_EMAIL = "contact@company.example";
    String CONTACT_US_MOBILE_NO_DHANANJAY = "5550100001";
    String CONTACT_US_MOBILE_NO_SHYAM = "5550100002";
    String CONTACT_US_MOBILE_NO_AASHISH = "5550100003";
    String CONTACT_US_MOBILE_NO_DIGAMBAR_SIR = "5550100004";
    String CONTACT_US_FACEBOOK_LINK = "https://www.facebook.com/example-page/";
    String CONTACT_US_YOUTUBE_LINK = "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID";

    //Developed By
    String DEVELOP_BY_WEBSITE = "http://www.developer.example";
    String DEVELOP_BY_PHONE_NO = "5550100005";
    String DEVELOP_BY_EMAIL_ID = "contact@developer.example";
    String DEVELOP_BY_ADDRESS_MAP_URL = "https://www.google.co.in/maps/place/Developer+Office/";

    //Weather Status
    String CLEAR_SKY = "clear sky";
    /**
     * Each weather status value is a lowercase phrase with single spaces, so an exact String
     * comparison matches only text written in that same form.
     */
    String FEW_CLOUDS = "few clouds";
    String SCATTERED_CLOUDS = "scattered clouds";
    String BROKEN_CLOUDS = "broken clouds";
    String SHOWER_RAIN = "shower rain";
    String RAIN_WEATHER = "rain";
    String LIGHT_RAIN = "light rain";
    String THUNDERSTORM = "thunderstorm";
    String SNOW = "snow";
    String MIST = "mist";
    String OVERCAST_CLOUDS = "overcast clouds";
    String MODERATE_RAIN = "moderate rain";
    String HEAVY_INTENSITY_RAIN = "heavy intensity rain";

    //Language
    String LANGUAGE_EN = "en";
    String LANGUAGE_MR = "mr";
    String LANGUAGE_HI = "hi";
    String LANGUAGE_KN = "kn";

    //S = spray, F = fertilizer, G = general
    String SPRAY_TYPE = "S";
    String FERTILIZER_TYPE = "F";
    String GENERAL_TYPE = "G";

    /**
     * Sits outside the weather status group, and its value is one word rather than a phrase.
     */
    String RAINY = "rainy";

}
