/*
 * Holds the server addresses the app calls, as string constants; fields of an interface are
 * implicitly public, static and final. Most addresses are BASE_URL plus a resource name. Those
 * ending in "?NAME=" take their first query value appended directly. The short fragments starting
 * with "&" then add further parameters in whatever order a caller concatenates them. Every value
 * is built only from string literals, so each is a compile-time constant. The compiler therefore
 * copies it into each class that reads it, and a change here takes effect only once those classes
 * are recompiled.
 */
package com.synozo.grapesmaster.constants;

public interface IUrls {
    /**
     * Root that most addresses below are concatenated onto; it already ends with a slash, so the
     * resource names appended to it carry no leading slash of their own.
     */
    String BASE_URL = "https://farmapi.example//api/";
    /**
     * Host root without the api path; none of the constants below derive from it, so changing it
     * affects only code that reads this field directly.
     */
    String BASE_URL_FOR_QUESTON_DEFAULT_IMG = "http://farmapi.example/";

    /**
     * Ends with "USER_ID=", so the id is appended straight after: id 42 gives BASE_URL +
     * "GetAudio?USER_ID=42". No escaping happens here, so a value containing "&" or a space would
     * change the query as sent.
     */
    String AUDIO_GET = BASE_URL + "GetAudio?USER_ID=";
    public static final String DEFAULT_IMAGE_URL = "http://farmapi.example/Images/Default.png";
    public static final String GET_VERSION = BASE_URL + "GetVersion";
    public static final String GET_VERSION_NEW = BASE_URL + "GetVersion?USER_ID=";
    /**
     * A continuation fragment: it begins with "&" and so forms a valid query only after an address
     * that already contains "?". For example, GET_QUESTION + "0" + END + "20" + USER_ID + "42"
     * yields "...Quetionlist?START=0&END=20&USER_ID=42".
     */
    public static final String USER_ID = "&USER_ID=";
    public static final String NEWQUESTIONMASTERUSERTEXT = BASE_URL + "NewQuetionMasterFromUserText";
    public static final String GET_LOGIN_MOBILE_NO = BASE_URL + "User_Login?MOBILE_NUMBER=";
    public static final String PASSWORD = "&Password=";
    /**
     * Written out in full instead of built from BASE_URL, so editing BASE_URL does not change it.
     * The same holds for every other literal API address here, such as UserQuestionLikeDislike,
     * GET_5_DAY_WORK_USERID and GET_VILLAGE. It ends with a slash, so anything appended becomes a
     * path segment, not a query.
     */
    public static final String UPDATION = "https://farmapi.example//api/User_Registration/";
    public static final String QUESTION_CAT_ID = "&CAT_ID=";
    public static final String QUESTION_WORD = "&WORD=";
    public static final String QUESTION_END = "&END=";
    public static final String POST_ORDER = BASE_URL + "Order";
    public static final String POST_ORDER_USER_ID = BASE_URL + "Order?USER_ID=";
    public static final String GET_CHATNI = BASE_URL + "GetChataniTYpe?LANG_ID=";
    public static final String GET_OTP_MOBILE = BASE_URL + "RegisterWithMob?MOBILE_NUMBER=";
    public static final String POST_OTP_MATCH = BASE_URL + "OTP_OtpMatch";
    public static final String CHATNI_TYPE = "&CHHATANI_TYPE=";
    public static final String GET_QUESTION = BASE_URL + "Quetionlist?START=";
    public static final String GET_DISTRICT = BASE_URL + "CityMaster?LANG_ID=";
    public static final String GET_CROP_SATGE_USER_ID = BASE_URL + "UpdateStage?USER_ID=";
    public static final String COUPENCODE = "&COUPENCODE=";
    public static final String GET_TALUKA = BASE_URL + "TalukaMaster?LANG_ID=";
    public static final String CITY_ID = "&CITY_ID=";
    public static final String TALUKA_ID = "&TALUKA_ID=";
    public static final String FAEMER_ID = "&FAEMER_ID=";

    /**
     * Has no "?" and no trailing "=", so it is a complete address and takes no appended value.
     */
    public static final String UserQuestionLikeDislike = "https://farmapi.example//api/UserQuestionLikeDislike";

    /**
     * Holds the same text as QUEKEYWORD, just as QUEUSERID matches USER_ID and LANGID matches
     * TYPE. Each is still a separate constant, so editing one leaves the others unchanged.
     */
    public static final String KEYWORD = "&keyword=";

    public static final String QUESTART = "&start=";

    public static final String QUEEND = "&end=";

    public static final String QUEKEYWORD = "&keyword=";

    public static final String QUEUSERID = "&USER_ID=";

    public static final String LANGID = "&TYPE=";

    public static final String GET_PLOT_REGISTRATION_START = BASE_URL + "PlotRegistration?START=";

    /**
     * Currently the same string as GET_SCHEDULE_USERID, but only while BASE_URL keeps its present
     * value.
     */
    public static final String GET_5_DAY_WORK_USERID = "https://farmapi.example//api/Get5DaySchedule?USER_ID=";

    public static final String GET_CROP_VARIETY_START = BASE_URL + "Cropvariety?START=";

    public static final String SCHEDULE_ID = "&SCHEDULE_ID=";

    public static final String USERPLOT_ID = "&USERPLOT_ID=";

    /**
     * Equal to GET_GENERAL_TYPE as long as BASE_URL is unchanged; the two are kept under separate
     * names.
     */
    public static final String GET_FERTILIZER_TYPE = "https://farmapi.example//api/ScheduleAll?TYPE=";
    public static final String GET_GENERAL_TYPE = BASE_URL + "ScheduleAll?TYPE=";

    /**
     * Same address as GET_SPRAY_DETAIL_PLOTSCHEDULE_ID, GET_SCHEDULE_DETAIL_PLOTSCHEDULE_ID and
     * GET_GENERAL_DETAIL_PLOTSCHEDULE_ID. Only this one is a literal, so it alone stays put if
     * BASE_URL changes.
     */
    public static final String GET_FERTILIZER_DETAIL_PLOTSCHEDULE_ID = "https://farmapi.example//api/ScheduleDetails?PLOTSCHEDULE_ID=";
    /**
     * This and the two constants after it all resolve to the "ScheduleDetails1" address. They
     * differ only by name, so pointing one of them at another resource leaves the others as they
     * are.
     */
    public static final String GET_FERTILIZER_DETAIL_NEW_PLOTSCHEDULE_ID = BASE_URL + "ScheduleDetails1?PLOTSCHEDULE_ID=";
    public static final String GET_SPRAY_DETAIL_PLOTSCHEDULE_ID = BASE_URL + "ScheduleDetails?PLOTSCHEDULE_ID=";
    public static final String GET_SPRAY_DETAIL_NEW_PLOTSCHEDULE_ID = BASE_URL + "ScheduleDetails1?PLOTSCHEDULE_ID=";
    public static final String GET_GENERAL_DETAIL_NEW_PLOTSCHEDULE_ID = BASE_URL + "ScheduleDetails1?PLOTSCHEDULE_ID=";

    /**
     * Produces the same fragment as USERPLOT_ID, and SPLOT_ID matches PLOT_ID.
     */
    public static final String MEMO_PLOT_ID = "&USERPLOT_ID=";
    public static final String SPLOT_ID = "&PLOT_ID=";
    public static final String TYPE = "&TYPE=";
    public static final String P_TYPE = "&P_TYPE=";

    public static final String GET_VARIRTY_GROUP = "https://farmapi.example//api/VarietyGroup";

    /**
     * Both diary constants target the same resource and differ only in which key opens the query.
     */
    public final static String GET_DIARY_DETAIL_USER_MEMO_ID = BASE_URL + "UserMemoGetPost?USER_MEMO_ID=";
    public final static String GET_MEMO_USER_ID = BASE_URL + "UserMemoGetPost?USER_ID=";

    public final static String GET_DIARY_PDF_USER_ID = BASE_URL + "GetSchedulePDf?USER_ID=";
    public final static String GET_DIARY_ENGLISH_USER_ID = BASE_URL + "GetEnglishSchedule?USER_ID=";
    public final static String GET_DIARY_USER_ID = BASE_URL + "AddDiary?USER_ID=";

    public final static String GET_SLIDER_IMAGE_START = BASE_URL + "Sliderimage?START=";
    public final static String GET_AD_SLIDER_START = BASE_URL + "GetSliderImage?START=";
    public final static String GET_VIDEO_START = BASE_URL + "D_Video?START=";
    public final static String GET_NEWQUESTIONMASTERUSERTEXT = BASE_URL + "NewQuetionMasterFromUserText?USERPLOTS_ID=";
    public final static String END = "&END=";
    public static final String START = "&START=";

    public static final String GET_WORK_USERID = BASE_URL + "Getdailyschedule?USER_ID=";

    public static final String GET_TOMMOROW_WORK_USERID = BASE_URL + "GetTomarrowWOrk?USER_ID=";

    public static final String GET_SCHEDULE_USERID = BASE_URL + "Get5DaySchedule?USER_ID=";

    public final static String POST_GET_ALL_NOTIFICATION_USER_ID = BASE_URL + "GetAllNotification?USER_ID=";

    /**
     * Addresses without "?" are complete as written. Appending a value directly would fuse it onto
     * the resource name instead of starting a query.
     */
    public final static String POST_REGISTRATION = BASE_URL + "User_Registration";
    public final static String POST_ADD_TO_DIARY = BASE_URL + "UserMemoGetPost";
    public final static String POST_REGISTER_NEW = BASE_URL + "RegisterWithMob";
    public final static String POST_ADD_DIARY = BASE_URL + "AddDiary";
    public final static String POST_PROBLEM_REPORTING = BASE_URL + "Problem_Reporting";
    public final static String POST_CROP_STAGE = BASE_URL + "UpdateStage";
    public final static String POST_TOKEN = BASE_URL + "UpdateTokan";
    public final static String POST_UPDATE_PROFILE_PHOTO = BASE_URL + "UpdateProfilePhoto";
    /**
     * Same string as POST_KHARAD_DATE_USER_ID and POST_PRUNNING_DATE_NEW_USER_ID. Similarly,
     * POST_PACKAGE_USER_ID, GET_PACKAGE_USER_ID and GET_VOUCHER_CODE_INFO_USER_ID all resolve to
     * the "GetPackage?USER_ID=" address.
     */
    public final static String POST_PRUNNING_DATE_USERID = BASE_URL + "UpdatePruningDate?USER_ID=";
    public final static String GET_PROFILE_PHOTO_USER_ID = BASE_URL + "UpdateProfilePhoto?USER_ID=";
    public final static String POST_KHARAD_DATE_USER_ID = BASE_URL + "UpdatePruningDate?USER_ID=";
    public final static String POST_FEEDBACK = BASE_URL + "Feedback";
    public final static String UPDATE_FEEDBACK_USER_ID = BASE_URL + "Feedback?USER_ID=";
    public final static String POST_PACKAGE_USER_ID = BASE_URL + "GetPackage?USER_ID=";
    public final static String POST_CHSANGE_PASSWORD = BASE_URL + "ChangePassword";
    public final static String GET_PACKAGE_HISTORY_USER_ID = BASE_URL + "GetPackageHistory?USER_ID=";

    public final static String GET_SCHEDULE_REPORT_USER_ID = BASE_URL + "GetScheduleAccordingAgReport?USER_ID=";
    public final static String GET_PRODUCT_USER_ID = BASE_URL + "GetProductAgCity?USER_ID=";
    public final static String PRODUCT_FAV_USER_ID = BASE_URL + "ProductFavoirate?USER_ID=";
    public final static String POST_SOIL_REPORT = BASE_URL + "insertSoilreport";


    public final static String GET_GALERY_CATEGORY = BASE_URL + "GetGalleryCat";
    public final static String GET_GALERY_AGAINST_CATEGORY_ID = BASE_URL + "GetGallery?CATEGORY_ID=";
    public final static String GET_PACKAGE_USER_ID = BASE_URL + "GetPackage?USER_ID=";
    /**
     * The report id follows directly. SOIL_REPORT_ID supplies the same key as an "&" fragment, for
     * use after an address that already has a query.
     */
    public final static String POST_SOIL_SCHEDULE_DETAIL_SOIL_REPORT_ID = BASE_URL + "getscheduleinArrayAgSoilreport?SOILRID=";
    public final static String PRODUCT_VIEW = BASE_URL + "ProductView";
    public final static String SUBMIT_ENQUIRY = BASE_URL + "EnquiryPM";
    public final static String GET_VOUCHER_CODE_INFO_USER_ID = BASE_URL + "GetPackage?USER_ID=";

    /**
     * Equal to GET_SCHEDULE_TYPE.
     */
    public final static String GET_SCHEDULE_NEW_TYPE = BASE_URL + "GetPlotScheduleNew?TYPE=";
    public final static String GET_SOILREPORT = BASE_URL + "insertSoilreport?REPORT_ID=";
    public final static String GET_SCHEDULE_DETAIL_PLOTSCHEDULE_ID = BASE_URL + "ScheduleDetails?PLOTSCHEDULE_ID=";

    public final static String POST_PRUNNING_DATE = BASE_URL + "UpdatePruningDate";
    public final static String POST_PRUNNING_DATE_NEW_USER_ID = BASE_URL + "UpdatePruningDate?USER_ID=";

    public final static String POST_LEAF_REPORT = BASE_URL + "InsertLeafReport";
    public final static String GET_SCHEDULE_REPORT_DETAIL_SOIL_REPORT_ID = BASE_URL + "GetScheduleAccordingAgReport?SOILRID=";
    public final static String GET_SCHEDULE_TYPE = BASE_URL + "GetPlotScheduleNew?TYPE=";
    public final static String SOIL_REPORT_ID = "&SOILRID=";
    public static final String GET_GENERAL_DETAIL_PLOTSCHEDULE_ID = BASE_URL + "ScheduleDetails?PLOTSCHEDULE_ID=";
    public static final String POST_OBSERVASION_TABLE = BASE_URL + "ObservationReport";

    public final static String GET_OR_CATEGORY_USER_ID = BASE_URL + "ObservationReport?USER_ID=";
    public final static String GET_OBSERVASION_OR_ID = BASE_URL + "ObservationReport?OR_ID=";
    public final static String NOTIFICATION_ID = "&NOTIFICATION_ID=";
    /**
     * Takes the notification id first. A caller then appends fragments such as ACTION or STATUS,
     * each followed by its value.
     */
    public static final String NOTI_LIKE_DISLIKE_NOTI_ID = BASE_URL + "NotiFicationLikeDele?NOTI_ID=";
    public final static String NOTIFICATION_STATUS_USER_ID = BASE_URL + "GetAllNotification?USER_ID=";
    public final static String STATUS = "&STATUS=";
    public static final String ACTION = "&ACTION=";
    public static final String UPDATE_DIARY_MEMO_ID = BASE_URL + "AddDiary?USER_MEMO_ID=";
    public static final String GET_LEAF_REPORT_USER_ID = BASE_URL + "InsertLeafReport?USER_ID=";
    public static final String GET_LEAF_REPORT_SCHEDULE_LEAF_REPORT_ID = BASE_URL + "GetScheduleAgLeaf?LEAFID=";
    public static final String PLOT_ID = "&PLOT_ID=";
    public static final String UPDATE_PLOT_USER_ID = BASE_URL + "UpdatePlotInfo?USER_ID=";
    public static final String PRODUCT_FAVOURITE_PM_ID = BASE_URL + "ProductFavoirate?PM_ID=";
    public static final String ACCESS_TOKEN = "&ACCESS_TOKEN=";
    public static final String TOKEN = "&TOKEN=";
    public static final String POST_OTP_MOBILE = BASE_URL + "OTP_Mobile";
    public static final String POST_REGISTER_EXTRA = BASE_URL + "RegisterWithMob?EXTRA=";
    public static final String LANG_ID = "&LANG_ID=";
    public static final String ACCESS_CODE = "&ACCESS_CODE=";
    public static final String GET_QUESTION_CATEGORY = BASE_URL + "QCat?LANG_ID=";
    public static final String GET_FORGET_PASSWORD_MOBILE_NO = BASE_URL + "ForgotPasswordUsernew?MOBILE_NUMBER=";

    /**
     * Points at the public OpenWeatherMap forecast service instead of BASE_URL. The latitude goes
     * directly after it, then WEATHER_LONG and the longitude: WEATHER_BASE_URL + 18.5 +
     * WEATHER_LONG + 73.8 gives "...forecast?lat=18.5&lon=73.8".
     */
    public static final String WEATHER_BASE_URL = "https://api.openweathermap.org/data/2.5/forecast?lat=";
    public static final String WEATHER_LONG = "&lon=";
    public static final String WORD = "&WORD=";
    public static final String LANGUAGE_UPDATE = BASE_URL + "langaugeUserUpdate";
    /**
     * Ends with "USER_ID=", so it takes the user id directly, unlike the bare POST addresses
     * above.
     */
    public static final String POST_HIT_COUNT = BASE_URL + "updateActiveuser?USER_ID=";
    /**
     * Like Harvesting_update below, it has no query part, so it is used as written.
     */
    public static final String PlotRegistration = BASE_URL + "PlotRegistration";
    public static final String Harvesting_update = BASE_URL + "PlotUpdate";
    public static final String GET_VILLAGE ="https://farmapi.example//api/Area_Get_Location";
    public static final String POST_WEATHER = BASE_URL + "WeatherReport";
    /**
     * Has no "?" and no trailing "=", so it is used as written with nothing appended.
     */
    public static final String GRAPH_VALUE = BASE_URL + "GraphValues";




}
