/*
 * Holds user-facing text as constants: yes and no labels, validation and connectivity prompts,
 * dialog titles and buttons, three Devanagari labels, pairs of an English weather description and
 * its Marathi counterpart, and meeting type labels. As interface fields all of them are public
 * static final; most are String, a few are CharSequence.
 */
package com.LorraVo.constants;

public interface IErrorMessage
{
    public static final String NO             = "NO";
    public static final String YES            = "YES";
    public static final String LOGOUT_MESSAGE = "Are you really want to logout?";
    /**
     * Identical text to PLEASE_CHECK_INTERNET_CONNECTION, so changing one message without the
     * other makes screens show different wording.
     */
    public static final String ERROR_CHECK_INTERNET = "Please check your internet connection";
    public static final String GPS_ON_MESSAGE = "Your GPS setting is currently OFF,so are you want to goto GPS setting to turn it ON";
    public static final String GPS_CANCEL_MESSAGE = "Sorry, but you need to ON GPS setting";
    public static final String CONTACT_US_MESSAGE = "Are you sure... you want to call?";
    public static final String TERMS_CONDITION_ERROR = "You must have to accept our terms and conditions";
    public static final String APP_EXIT_MESSAGE = "Please click BACK again to exit";
    public static final String PLEASE_CHECK_INTERNET_CONNECTION = "Please check your internet connection";
    /**
     * These CharSequence fields are not compile-time constants. Unlike the String fields, they are
     * not copied into other classes at compile time, so a text change reaches callers without
     * recompiling them. They also cannot serve as switch case labels.
     */
    CharSequence PLEASE_ENTER_FULL_NAME = "Please enter your name";
    CharSequence PLEASE_ENTER_COMMENT = "Please enter comment";
    public static final String OTP_EMPTY = "Please enter otp";
    CharSequence PLEASE_ENTER_VALID_MOBILENO = "Please enter mobile no";
    CharSequence PLEASE_ENTER_VALID_MOBILENO_LENGHT = "Please enter valid mobile no";
    CharSequence PLEASE_ENTER_VALID_NAME_LENGHT = "Please enter more than 3 characters in full name";
    CharSequence PLEASE_ENTER_VALID_VILLAGENAME_LENGHT = "Please enter more than 3 characters in village name";
    CharSequence PLEASE_ENTER_VILLAGE_NAME = "Please enter village name";
    CharSequence PLEASE_ENTER_AMOUNT = "Please enter amount";
    CharSequence PLEASE_ENTER_VALID_AMOUNT = "Please enter valid amount";
    public static final String LOGOUT = "LOGOUT";
    /**
     * Same text as PLEASE_ENTER_VALID_MOBILENO, but as a String constant it can be used where a
     * String or a switch case label is needed.
     */
    public static final String MOBILE_VALID ="Please enter mobile no" ;
    public static final String SELECT_DISTRICT_MESSAGE ="Please select district" ;
    public static final String SELECT_DISTRICT = "Select District";
    public static final String SELECT_TALUKA_MESSAGE ="Please select taluka" ;
    public static final String SELECT_TALUKA = "Select Taluka";
    public static final String CHECK_QUES = "Please enter question";
    public static final String CONTACT_US = "CALL";
    public static final String CALL_ALERT_MESSAGE ="Are you really want to call us?" ;
    public static final String SETTING = "Setting";
    public static final String CANCEL = "Cancel";
    public static final String GPS_SETTING = "GPS Setting";
    /**
     * These three labels are in Devanagari script while the surrounding prompts are English, so
     * one dialog can mix both languages.
     */
    public static final String TAKE_PHOTO_FROM_CAMERA = "कॅमेरा द्वारे फोटो घ्या";
    public static final String CHOOSE_FROM_FOLLOWING = "खालील पर्यायांपैकी एक निवडा";
    public static final String TAKE_PHOTO_FROM_GALLARY = "गॅलरीमधून निवडा";
    public static final String SOMETHING_WENT_WRONG = "Something went wrong";
    /**
     * Each English weather value is lowercase and matched exactly by equals, so "Rain" or "Light
     * Rain" would not equal RAIN_WEATHER or LIGHT_RAIN.
     */
    public static final String RAIN_WEATHER = "rain";
    public static final String RAIN_MARATHI = "पाऊस";
    public static final String CLEAR_SKY = "clear sky";
    public static final String CLEAR_SKY_MARATHI = "स्वच्छ आकाश";
    public static final String BROKEN_CLOUDS = "broken clouds";
    public static final String BROKEN_CLOUDS_MARATHI = "तुटलेली ढग";
    public static final String MIST = "mist";
    public static final String MIST_MARATHI = "धुके";
    public static final String SNOW = "snow";
    public static final String SNOW_MARATHI = "हिमवर्षाव";
    public static final String THUNDERSTORM = "thunderstorm";
    public static final String THUNDERSTORM_MARATHI = "गडगडाटी वादळ";
    public static final String SHOWER_RAIN = "shower rain";
    /**
     * Same Marathi text as LIGHT_RAIN_MARATHI, so two English descriptions lead to one label and
     * that label can't tell them apart.
     */
    public static final String SHOWER_RAIN_MARATHI = "रिमझिम पाऊस";
    public static final String FEW_CLOUDS = "few clouds";
    public static final String FEW_CLOUDS_MARATHI = "काही ढग";
    public static final String SCATTERED_CLOUDS = "scattered clouds";
    public static final String SCATTERED_CLOUDS_MARATHI = "ढगाळ";
    public static final String LIGHT_RAIN = "light rain";
    public static final String LIGHT_RAIN_MARATHI = "रिमझिम पाऊस";
    /**
     * Three meeting type labels followed by txt_select_meeting; despite the lowercase names they
     * are constants like the rest.
     */
    public static final String txt_meeting_type_1 ="One to One" ;
    public static final String txt_meeting_type_2 ="Field Day" ;
    public static final String txt_meeting_type_3 ="Demo Farmer Meeting" ;
    public static final String txt_select_meeting ="Select meeting type" ;

}
