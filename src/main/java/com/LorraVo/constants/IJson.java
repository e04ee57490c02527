/*
 * Declares the string keys used to read and write JSON fields, one constant per key. Most values
 * repeat the constant's own name in upper case, but the WEATHER_ group and WEATHER_DT_NEW hold
 * lowercase keys instead. JSON keys are compared as exact, case-sensitive strings, so constants
 * with look-alike names, such as ACCESSCODE and ACCESS_CODE, address different fields. Interface
 * fields are implicitly public, static and final, so callers read them as IJson.NAME or inherit
 * them by implementing the interface.
 */
package com.LorraVo.constants;

/**
 * Every member is a compile-time constant, so the Java compiler copies its value into each class
 * that uses it; after editing a value, recompile those classes as well, or they keep using the old
 * key.
 */
public interface IJson {
    String USER_ID = "USER_ID";
    String TOKEN = "TOKEN";
    /**
     * ACCESSCODE and ACCESS_CODE further down hold different strings, so a value stored under one
     * is not found by a lookup with the other; pick the constant that matches the key actually
     * present in the JSON.
     */
    String ACCESSCODE = "ACCESSCODE" ;
    String GET_DATA = "GET_DATA";

    String COMPLETION_DATE = "COMPLETION_DATE";
    String ADDRESS1 = "ADDRESS1";
    String ALT_MOB_NO = "ALT_MOB_NO";
    String MEMBER_POST = "MEMBER_POST";
    String SCHEDULE_PHOTO = "SCHEDULE_PHOTO";
    /**
     * EXPENCES_IMG uses a different spelling from the expense-amount keys below, which all end in
     * EXPENDCES, so the two spellings cannot be derived from one another.
     */
    String EXPENCES_IMG = "EXPENCES_IMG";
    String COUPEN_COUNT = "COUPEN_COUNT";
    String SHOP_ID = "SHOP_ID";
    /**
     * From here through WEATHER_WIND the values are lowercase, unlike the uppercase keys in the
     * rest of the interface, so they match only lowercase field names.
     */
    String WEATHER_LIST = "list";
    String WEATHER_DT = "dt";
    /**
     * WEATHER_MAIN here and WEATHER_main below both hold "main"; Java identifiers are
     * case-sensitive, so both names compile, and either one reads the same key.
     */
    String WEATHER_MAIN = "main";
    String WEATHER_TEMP = "temp";
    String WEATHER_TEMP_MIN = "temp_min";
    String WEATHER_TEMP_MAX = "temp_max";
    String WEATHER_PRESSURE = "pressure";
    String WEATHER_SEA_LEVEL = "sea_level";
    String WEATHER_GRAND_LEVEL = "grnd_level";
    String WEATHER_HUMIDITY = "humidity";
    String WEATHER_TEMP_KF = "temp_kf";
    String WEATHER_WEATHER = "weather";
    String WEATHER_id = "id";
    String WEATHER_main = "main";
    String WEATHER_description = "description";
    String WEATHER_icon = "icon";
    String WEATHER_WIND = "wind";
    String WORD = "WORD";
    String IRRIGATION_SOURCE = "IRRIGATION_SOURCE";
    String USER_PAYMENTSTATUS = "USER_PAYMENTSTATUS";
    String VENDOR_PAYMENTSTATUS = "VENDOR_PAYMENTSTATUS";
    /**
     * The expense keys AUTO_, BUS_, LODGING_, TRAIN_, MISCELLANEOUS_ and, further down, COURIER_,
     * DAILY_, FUEL_ and TRAVELING_ all end in EXPENDCES, so code that builds one of these keys
     * from a prefix must append that exact suffix.
     */
    String AUTO_EXPENDCES = "AUTO_EXPENDCES";
    String BUS_EXPENDCES= "BUS_EXPENDCES";
    String LODGING_EXPENDCES= "LODGING_EXPENDCES";
    String TRAIN_EXPENDCES= "TRAIN_EXPENDCES";
    String MISCELLANEOUS_EXPENDCES= "MISCELLANEOUS_EXPENDCES";
    String ACCESS_CODE = "ACCESS_CODE";
    String USER_TYPE = "USER_TYPE";

    String ACTION = "ACTION";
    String QUESTION = "QUESTION";
    String ANS_IMAGE = "ANS_IMAGE";
    String QUESTION_ID = "QUESTION_ID";


    String INVITATIONFARMER_ID = "INVITATIONFARMER_ID";
    String MAC_ADDRESS = "MAC_ADDRESS";
    String REPORT_ID = "REPORT_ID";
    String REPORT_TYPE = "REPORT_TYPE";
    String REPORT_DESCRIPTION = "REPORT_DESCRIPTION";
    String REPORT_IMAGE = "REPORT_IMAGE";
    String LANG_ID = "LANG_ID";

    String FD_IMAGE = "FD_IMAGE";
    String FD_DESCRIPTION = "FD_DESCRIPTION";
    String FD_ANSWER = "FD_ANSWER";
    String REFERENCE_NOFINAL = "REFERENCE_NOFINAL";
    String REFERENCE_NO = "REFERENCE_NO";

    String CAT_NAME = "CAT_NAME";
    String CAT_ID = "CAT_ID";
    String HUA_ID = "HUA_ID";
    String AGRONOMIST_ID = "AGRONOMIST_ID";
    String MEMBERCODE_ID = "MEMBERCODE_ID";
    String BPCL_CARD_NO = "BPCL_CARD_NO";
    String BPCL_TRANSACTION_ID = "BPCL_TRANSACTION_ID";
    String PRODUCT_RECOMMENDED = "PRODUCT_RECOMMENDED";
    String LOCATION = "LOCATION";
    /**
     * EXTRA1, EXTRA2, EXTRA3, EXTRA and PRODUCT_EXTRA are five separate keys; a value written
     * under one is not visible through another.
     */
    String EXTRA1 = "EXTRA1";
    String EXTRA2 = "EXTRA2";
    String EXTRA3 = "EXTRA3";
    String CAT_IMG = "CAT_IMG";
    String CAT_DESC = "CAT_DESC";
    String STALL_ID = "STALL_ID";
    String STALL_NAME = "STALL_NAME";
    /**
     * SHIPING_CHARGES and SHIPPING_CHARGES, declared later, are two distinct keys, so a field
     * written under one spelling is not found by a read with the other.
     */
    String SHIPING_CHARGES = "SHIPING_CHARGES";
    String ORDER_INSTRUCTION = "ORDER_INSTRUCTION";
    String CAT_PRIORITY = "CAT_PRIORITY";
    String NOTI_ID = "NOTI_ID";
    String DIARY_TITLE = "DIARY_TITLE";
    String DIARY_DESC = "DIARY_DESC";
    String EXTRA = "EXTRA";
    String DIARY_ID = "DIARY_ID";
    String DIARY_IMAGE = "DIARY_IMAGE";
    String OUT_OF_STOCK = "OUT_OF_STOCK";
    String ORDER_DATE = "ORDER_DATE";
    String ORDER_AMT = "ORDER_AMT";
    String ORDER_ADDRESS = "ORDER_ADDRESS";
    String TOTAL_AMT = "TOTAL_AMT";
    String P_NAME = "P_NAME";
    String P_IMAGE = "P_IMAGE";
    String STATUS = "STATUS";
    String STATE_ID = "STATE_ID";
    String COUPEN_CODE = "COUPEN_CODE";
    /**
     * DISTRICT_ID and DITRICT_ID further down hold different strings and therefore address
     * different fields.
     */
    String DISTRICT_ID = "DISTRICT_ID";
    String BLOG_SHORT = "BLOG_SHORT";
    String BLOG_LONG = "BLOG_LONG";
    String BLOG_TITLE = "BLOG_TITLE";
    String BLOG_DATE = "BLOG_DATE";
    String BLOG_IMAGE = "BLOG_IMAGE";
    String BLOG_CAT = "BLOG_CAT";
    String VIEW_CNT = "VIEW_CNT";
    String COMMENT_STATUS = "COMMENT_STATUS";
    String ST_EMAIL = "ST_EMAIL";
    String BLOG = "BLOG";
    String ENTITY_NAME = "ENTITY_NAME";
    String GSD_TITLE = "GSD_TITLE";
    String GSD_DESC = "GSD_DESC";
    String GSD_URL = "GSD_URL";
    String GSD_ID = "GSD_ID";
    String POST_ID = "POST_ID";
    String P_DESC = "P_DESC";
    String ORDER_ID = "ORDER_ID";
    String POST_TITLE = "POST_TITLE";
    String POST_DESCRIPTION = "POST_DESCRIPTION";
    String POST_IMAGE = "POST_IMAGE";
    String LIKE_CNT = "LIKE_CNT";
    String LIKE_STATUS = "LIKE_STATUS";
    String COMMENT = "COMMENT";
    String COMMENT_CNT = "COMMENT_CNT";
    String FOLLOW_CNT = "FOLLOW_CNT";
    String FOLLOW_STATUS = "FOLLOW_STATUS";
    String GPR_ID = "GPR_ID";
    String GPR_NAME = "GPR_NAME";
    String GW_ID = "GW_ID";
    String GW_URL = "GW_URL";
    String GW_TITLE = "GW_TITLE";
    String GW_DESC = "GW_DESC";
    String GW_IMAGE = "GW_IMAGE";
    String VIDEO_TITLE = "VIDEO_TITLE";
    String VIDEO_DESC = "VIDEO_DESC";
    String VIDEO_URL = "VIDEO_URL";
    String VIDEO_ID = "VIDEO_ID";
    String BLOGCOM_ID = "BLOGCOM_ID";
    String FAV_STATUS = "FAV_STATUS";
    String PROFILE_PHOTO = "PROFILE_PHOTO";
    String BLOG_ID = "BLOG_ID";
    String BLOG_AUTHOR = "BLOG_AUTHOR";

    String P_SIZE = "P_SIZE";
    String P_PRICE = "P_PRICE";
    String AVL_BAL = "AVL_BAL";

    String TYPE = "TYPE";
    String PRODUCT_ID = "PRODUCT_ID";
    String P_DESCRIPTION = "P_DESCRIPTION";
    String SIZE = "SIZE";
    /**
     * PRODUCTSIZE_ID and PSIZE_ID are separate keys despite their similar names, and the same
     * holds for P_DESC, P_DESCRIPTION and PRODUCT_DESCRIPTION, and for P_SIZE and SIZE.
     */
    String PRODUCTSIZE_ID = "PRODUCTSIZE_ID";
    String MOBILE_NO = "MOBILE_NO";
    String SHIPPING_CHARGES = "SHIPPING_CHARGES";
    String P_UNIT = "P_UNIT";
    String P_CONTENT = "P_CONTENT";
    String CART_ID = "CART_ID";
    String QTY = "QTY";
    String PSIZE_ID = "PSIZE_ID";
    String CART_STATUS = "CART_STATUS";
    String FIELD_DAY = "FIELD_DAY";
    /**
     * LAT and LONG are unrelated strings alongside LATITUDE, LATTITUDE, LATITUDE1, LONGITUDE and
     * LONGITUDE1. LONG is legal as an identifier because only the lowercase long is a Java
     * keyword.
     */
    String LAT = "LAT";
    String LONG = "LONG";
    String GROUP_NAME = "GROUP_NAME";
    String EMAIL = "EMAIL";
    /**
     * Row is the only key outside the weather group whose value is in mixed case, and the value
     * keeps that case, so "ROW" or "row" would not match it.
     */
    String Row="Row";
    String PROMOCODE_AMT = "PROMOCODE_AMT";
    String PROMOCODE_ID = "PROMOCODE_ID";
    String WALLET_AMT = "WALLET_AMT";
    String WALLET_AMT_USED = "WALLET_AMT_USED";
    /**
     * WEATHER_DT_NEW holds "dt_txt", which is a different key from WEATHER_DT ("dt"); the two are
     * not aliases.
     */
    String WEATHER_DT_NEW = "dt_txt";
    String FARMERMEETING_PHOTO = "FARMERMEETING_PHOTO";
    /**
     * Keys ending in 1, here and in CURRENT_KM1, PERSONAL_KM1, LATITUDE1, LONGITUDE1, NOTE1,
     * READING_PHOTO1, REG_DATE1 and REG_TIME1, are separate fields from their unsuffixed
     * counterparts.
     */
    String FARMERMEETING_PHOTO1 = "FARMERMEETING_PHOTO1";

    String TOTAL_DISC = "TOTAL_DISC";
    String MEETING_LOCATION = "MEETING_LOCATION";
    String MEETING_PHOTO = "MEETING_PHOTO";
    String APP_VERSION = "APP_VERSION";

    String REG_TIME = "REG_TIME";
    String FARMERVISIT_ID = "FARMERVISIT_ID";

    String FINAL_AMOUNT = "FINAL_AMOUNT";

    /**
     * ACCESS_TOKEN and TOKEN are distinct keys and cannot stand in for each other.
     */
    String ACCESS_TOKEN = "ACCESS_TOKEN";
    String ACC_HOLDER_NAME = "ACC_HOLDER_NAME";
    String ACC_NO = "ACC_NO";
    String ACREAGE = "ACREAGE";
    String ACTIVE_USER = "ACTIVE_USER";
    String ADDRESS = "ADDRESS";
    String ADMIN_ID = "ADMIN_ID";
    /**
     * AMMOUNT and AMOUNT differ by one letter and are distinct keys. The same is true of
     * PAYMETAMT, PAYMETDATE and PAYMETSTATUS compared with the PAYMENT_ keys.
     */
    String AMMOUNT = "AMMOUNT";
    String AMOUNT = "AMOUNT";
    String AREA = "AREA";
    String AREA_ID = "AREA_ID";
    String AREA_NAME = "AREA_NAME";
    String AVL_STATUS = "AVL_STATUS";
    String BANK_NAME = "BANK_NAME";
    String BANNER_ID = "BANNER_ID";
    String BANNER_TITLE = "BANNER_TITLE";
    String BANNER_URL = "BANNER_URL";
    String BRANCH_NAME = "BRANCH_NAME";
    String CALL_CAT = "CALL_CAT";
    String CALL_DATETIME = "CALL_DATETIME";
    String CAL_DESC = "CAL_DESC";
    String CAL_ID = "CAL_ID";
    String CAL_TITLE = "CAL_TITLE";
    String CART_QTY = "CART_QTY";
    String CAT_TYPE = "CAT_TYPE";
    String CITY_ID = "CITY_ID";
    String CLOSING_KM = "CLOSING_KM";
    String CONSULTANT_FOLLOWER = "CONSULTANT_FOLLOWER";
    String CONSULTANT_ID = "CONSULTANT_ID";
    String CONTACT_PERSON = "CONTACT_PERSON";
    String CONTACT_PERSON_NAME = "CONTACT_PERSON_NAME";
    String CONTACT_PERSON_NO = "CONTACT_PERSON_NO";
    String COURIER_EXPENDCES = "COURIER_EXPENDCES";
    String CROPSTAGE_ID = "CROPSTAGE_ID";
    String CROP_DISTANCE = "CROP_DISTANCE";
    String CROP_ID = "CROP_ID";
    String CROP_NAME = "CROP_NAME";
    String CR_ID = "CR_ID";
    String CURRENT_DEDUCTION = "CURRENT_DEDUCTION";
    String CURRENT_KM = "CURRENT_KM";
    String CURRENT_KM1 = "CURRENT_KM1";
    String C_PIN = "C_PIN";
    String DAILY_EXPENDCES = "DAILY_EXPENDCES";
    String DEMO_DATE = "DEMO_DATE";
    String DISCOUNT = "DISCOUNT";
    String DISTRICT_NAME = "DISTRICT_NAME";
    String DITRICT_ID = "DITRICT_ID";
    String DOB = "DOB";
    String DURATION = "DURATION";
    String END = "END";
    String EXPERIENCE = "EXPERIENCE";
    String FARMERMEETING_ID = "FARMERMEETING_ID";
    String FARMER_ID = "FARMER_ID";
    String FARMER_NAME = "FARMER_NAME";
    String FEEDBACK_PHOTO = "FEEDBACK_PHOTO";
    String FROM_DATE = "FROM_DATE";
    String FUEL_EXPENDCES = "FUEL_EXPENDCES";
    String FULL_NAME = "FULL_NAME";
    String GENDER = "GENDER";
    String GPRD_ID = "GPRD_ID";
    String GPRD_TITLE = "GPRD_TITLE";
    String GRPD_ADDRESS = "GRPD_ADDRESS";
    String GRPD_DESC = "GRPD_DESC";
    String GRPD_IMAGE = "GRPD_IMAGE";
    String GST = "GST";
    String GST_NO = "GST_NO";
    String IFSC_CODE = "IFSC_CODE";
    String IMAGE_URL = "IMAGE_URL";
    String IS_VENDOR = "IS_VENDOR";
    String LAST_YEARSAME_SEASONCROP = "LAST_YEARSAME_SEASONCROP";
    String LAST_YEAR_YEILD = "LAST_YEAR_YEILD";
    String LAST_YEAR_YEILD_RATE = "LAST_YEAR_YEILD_RATE";
    String LATITUDE = "LATITUDE";
    String LATITUDE1 = "LATITUDE1";
    String LATTITUDE = "LATTITUDE";
    String LEAVEREPORT_ID = "LEAVEREPORT_ID";
    String LEAVE_TYPE = "LEAVE_TYPE";
    String LONGITUDE = "LONGITUDE";
    String LONGITUDE1 = "LONGITUDE1";
    String MEETING_DATE = "MEETING_DATE";
    String MEETING_TYPE = "MEETING_TYPE";
    String MORQUE_MSG = "MORQUE_MSG";
    String NAME_OF_INFLUENCER = "NAME_OF_INFLUENCER";
    String NAME_OF_INFLUENCER_NUMBER = "NAME_OF_INFLUENCER_NUMBER";
    String NAME_OF_SHOP = "NAME_OF_SHOP";
    String NAME_OF_SHOPOWNER = "NAME_OF_SHOPOWNER";
    String NAME_OF_SHOP_NUMBER = "NAME_OF_SHOP_NUMBER";
    String NEXT_VISIT_DATE = "NEXT_VISIT_DATE";
    String NEXT_YEARSAME_SEASONCROP = "NEXT_YEARSAME_SEASONCROP";
    String NOTE = "NOTE";
    String NOTE1 = "NOTE1";
    String NO_OF_FARMER = "NO_OF_FARMER";
    String NO_OF_PRODUCT = "NO_OF_PRODUCT";
    String OBJECTIVE_OF_MEETING = "OBJECTIVE_OF_MEETING";
    String OBSERVATION_TYPE = "OBSERVATION_TYPE";
    String OBSERVATION_TYPE_VALUE = "OBSERVATION_TYPE_VALUE";
    String OD_ID = "OD_ID";
    String OPENING_KM = "OPENING_KM";
    String PACKAGE_AMT = "PACKAGE_AMT";
    String PACKAGE_DESCRIPTION = "PACKAGE_DESCRIPTION";
    String PACKAGE_DISCOUNT = "PACKAGE_DISCOUNT";
    String PACKAGE_ID = "PACKAGE_ID";
    String PACKAGE_NAME = "PACKAGE_NAME";
    String PACKAGE_TITLE = "PACKAGE_TITLE";
    String PASSWORD = "PASSWORD";
    String PAYMENTAMT_VENDOR = "PAYMENTAMT_VENDOR";
    String PAYMENT_AMTUSER = "PAYMENT_AMTUSER";
    String PAYMENT_STATUS = "PAYMENT_STATUS";
    String PAYMENT_TYPE = "PAYMENT_TYPE";
    String PAYMETAMT = "PAYMETAMT";
    String PAYMETDATE = "PAYMETDATE";
    String PAYMETSTATUS = "PAYMETSTATUS";
    String PERSONAL_KM = "PERSONAL_KM";
    String PERSONAL_KM1 = "PERSONAL_KM1";
    String PERSON_CATEGORY = "PERSON_CATEGORY";
    String PERSON_NAME = "PERSON_NAME";
    String PHOTO = "PHOTO";
    String PLOT_ID = "PLOT_ID";
    String PLOT_NAME = "PLOT_NAME";
    String PLOT_STAGE_ID = "PLOT_STAGE_ID";
    String PLOT_UDHESH = "PLOT_UDHESH";
    String PLOT_VISIT_ID = "PLOT_VISIT_ID";
    String PO_ID = "PO_ID";
    String PREVIOUS_YEARPROBLEM = "PREVIOUS_YEARPROBLEM";
    String PRICE = "PRICE";
    String PRODUCT_CART_STATUS = "PRODUCT_CART_STATUS";
    /**
     * PRODUCT_DESCOUNT, DISCOUNT, PACKAGE_DISCOUNT and TOTAL_DISC each name their own field.
     */
    String PRODUCT_DESCOUNT = "PRODUCT_DESCOUNT";
    String PRODUCT_DESCRIPTION = "PRODUCT_DESCRIPTION";
    String PRODUCT_EXTRA = "PRODUCT_EXTRA";
    String PRODUCT_IMAGE = "PRODUCT_IMAGE";
    String PRODUCT_NAME = "PRODUCT_NAME";
    String PRUNING_DATE = "PRUNING_DATE";
    String PS_ID = "PS_ID";
    String QC_ID = "QC_ID";
    String QC_IMG = "QC_IMG";
    String QC_NAME = "QC_NAME";
    String QUESTION_ANSWER = "QUESTION_ANSWER";
    String QUESTION_CAT = "QUESTION_CAT";
    String Q_ANSWER = "Q_ANSWER";
    String Q_ID = "Q_ID";
    String Q_IMG = "Q_IMG";
    String Q_NAME = "Q_NAME";
    String RATE = "RATE";
    String RATING = "RATING";
    String READING_DATE = "READING_DATE";
    String READING_PHOTO = "READING_PHOTO";
    String READING_PHOTO1 = "READING_PHOTO1";
    String REASON = "REASON";
    String REFERENCE = "REFERENCE";
    String REG_DATE = "REG_DATE";
    String REG_DATE1 = "REG_DATE1";
    String REG_TIME1 = "REG_TIME1";
    String REMARK = "REMARK";
    String REVIEW_STATUS = "REVIEW_STATUS";
    String SALESTEAM_ID = "SALESTEAM_ID";
    String SCHEDULE_COMPLETION_TYPE = "SCHEDULE_COMPLETION_TYPE";
    String SCHEDULE_DAY = "SCHEDULE_DAY";
    String SCHEDULE_DESC = "SCHEDULE_DESC";
    String SCHEDULE_ID = "SCHEDULE_ID";
    String SCHEDULE_IMAGE = "SCHEDULE_IMAGE";
    String SCHEDULE_TITLE = "SCHEDULE_TITLE";
    String SOIL_TYPE = "SOIL_TYPE";
    String SOWING_DATE = "SOWING_DATE";
    String START = "START";
    String STMOBILE_NO = "STMOBILE_NO";
    String ST_LOCATION = "ST_LOCATION";
    String TALUKA_ID = "TALUKA_ID";
    String TALUKA_NAME = "TALUKA_NAME";
    String TASK = "TASK";
    String TIME_LEFT = "TIME_LEFT";
    String TIME_SLOT = "TIME_SLOT";
    String TODAYS_FINALKM = "TODAYS_FINALKM";
    String TODAYS_KM = "TODAYS_KM";
    String TOTAL_AREA = "TOTAL_AREA";
    String TOTAL_DEDUCTION = "TOTAL_DEDUCTION";
    String TOTAL_PRICE = "TOTAL_PRICE";
    String TOTAL_QTY = "TOTAL_QTY";
    String TO_DATE = "TO_DATE";
    String TRANSACTION_AMT = "TRANSACTION_AMT";
    String TRANSACTION_ID = "TRANSACTION_ID";
    String TRANSACTION_ORDER_ID = "TRANSACTION_ORDER_ID";
    String TRAVELING_EXPENDCES = "TRAVELING_EXPENDCES";
    String UNIT = "UNIT";
    String USER_COM = "USER_COM";
    String VARIETY_ID = "VARIETY_ID";
    String VEHICLEREADING_ID = "VEHICLEREADING_ID";
    String VERIFIED_STATUS = "VERIFIED_STATUS";
    String VIEWER_CNT = "VIEWER_CNT";
    String VILLAGE_ID = "VILLAGE_ID";
    String VILLAGE_NAME = "VILLAGE_NAME";
    String VISIT_DATE = "VISIT_DATE";
    String V_PIN = "V_PIN";

}
