/*
 * Defines String key constants on an interface, so every field is implicitly public, static and
 * final. Every constant outside the lowercase weather block has a value identical to its own name,
 * so the name and the key text line up one for one. The weather block instead maps readable
 * constant names onto short lowercase key strings. As compile-time constants the values are
 * inlined where they are used, so a changed value reaches only classes that are recompiled.
 */
package com.synozo.grapesmaster.constants;

public interface IJson {


    /**
     * FULLORA_GAL and FULLORA_PER are two separate keys that differ only in their suffix.
     */
    String FULLORA_GAL="FULLORA_GAL";
    String FULLORA_PER="FULLORA_PER";



    String BOTEDIPLODIA="BOTEDIPLODIA";
    String ADMIN_IMG="ADMIN_IMG";

    String SHOW_DILOUGE="SHOW_DILOUGE";
    String NOTIFICATION_ID="NOTIFICATION_ID";
    String NOT_SCOUNT="NOT_SCOUNT";

    String Q_CAT_ID="Q_CAT_ID";
    /**
     * Row and Time further down are mixed case, and their values keep that case, so they equal
     * only keys written the same way.
     */
    String Row="Row";
    String SHOW1="SHOW1";
    String DAYS="DAYS";

    String SHOW_MSG="SHOW_MSG";
    String AREA_ID="AREA_ID";

    String TOTAL_EXPORT="TOTAL_EXPORT";
    String TOTAL_LOCAL="TOTAL_LOCAL";
    String TOTAL_PLOT="TOTAL_PLOT";
    /**
     * The 1-suffixed totals are keys of their own rather than aliases, since TOTAL_EXPORT and
     * TOTAL_EXPORT1 hold different strings.
     */
    String TOTAL_EXPORT1="TOTAL_EXPORT1";
    String TOTAL_LOCAL1="TOTAL_LOCAL1";
    String TOTAL_PLOT1="TOTAL_PLOT1";

    /**
     * CALSIUM, PHOSSURUS and POTTASIUM exist alongside CALCIUM, PHOSPHORUS and PATASIUM further
     * down, and each pair holds two different strings, so picking the other spelling names a
     * different key.
     */
    String CALSIUM="CALSIUM";
    String PHOSSURUS="PHOSSURUS";
    String POTTASIUM="POTTASIUM";
    String PRUNING_DATE1="PRUNING_DATE1";
    String SHOW="SHOW";
    String TIME1="TIME1";

    /**
     * The PSE_ keys keep their prefix in the value, so PSE_DAYS and PSE_PHI differ from DAYS and
     * PHI.
     */
    String PSE_TITLE="PSE_TITLE";
    String PSE_DIESEASE="PSE_DIESEASE";
    String PSE_AFF_PARAMETER="PSE_AFF_PARAMETER";
    String PSE_MESSAGE="PSE_MESSAGE";
    String PSE_DAYS="PSE_DAYS";
    String PSE_PHI="PSE_PHI";
    String CROPSTAGE_NAME="CROPSTAGE_NAME";

    String VALID_UPTO="VALID_UPTO";

    String AUDIO_URL="AUDIO_URL";
    String AUDIO_TITLE="AUDIO_TITLE";

    String AUDIO_DESCRIPTION="AUDIO_DESCRIPTION";
    String AUDIO_ID="AUDIO_ID";

    String VIDEO_NAME="VIDEO_NAME";
    String VIDEO_URL="VIDEO_URL";

    String VIDEO_DESCRIPTION="VIDEO_DESCRIPTION";
    String VIDEO_ID="VIDEO_ID";

    String LAB_NAME="LAB_NAME";


    String CHATANI_TYPE="CHATANI_TYPE";
    String Time="Time";
    String CHATANI_ID="CHATANI_ID";
    String CHHATANI_TYPE_ID="CHHATANI_TYPE_ID";

    String SLIDER_NAME="SLIDER_NAME";


    String NEWQUETION_ANSWER="NEWQUETION_ANSWER";

    String NEW_PASSWORD="NEW_PASSWORD";
    String CURRENT_PASSWORD="CURRENT_PASSWORD";
    /**
     * NEWQUETION and NEWQUETION_ID are separate from QUETION and QUETION_ID further down.
     */
    String NEWQUETION_ID="NEWQUETION_ID";
    String NEWQUETION="NEWQUETION";
    String LIKE_SCOUNT="LIKE_SCOUNT";
    String LIKE_STATUS="LIKE_STATUS";
    String PRODUCT_VIEW="PRODUCT_VIEW";
    String FAV_STATUS="FAV_STATUS";
    String BANNER_ID="BANNER_ID";


    String REFERAL_USER="REFERAL_USER";
    String COUPEN_CODE="COUPEN_CODE";
    String PACKAGE_AMT="PACKAGE_AMT";
    String DISCOUNT_OFFER="DISCOUNT_OFFER";
    String QUETION_ANSWER="QUETION_ANSWER";
    String QUETION="QUETION";
    String USER_MEMO_ID="USER_MEMO_ID";
    String MEMO_TITLE="MEMO_TITLE";
    String MEMO_MESSAGE="MEMO_MESSAGE";
    String MEMO_DATE="MEMO_DATE";
    String QUETION_ID="QUETION_ID";
    String SLIDER_TITLE="SLIDER_TITLE";
    String SLIDER_DESCRIPTION="SLIDER_DESCRIPTION";
    String SLIDER_IMAGE="SLIDER_IMAGE";
    String SLIDER_ID="SLIDER_ID";
    String PACKAGE_NAME="PACKAGE_NAME";
    String PACKAGE_DESC="PACKAGE_DESC";
    String PACKAGE_ID="PACKAGE_ID";
    /**
     * SHOW_MSG1 differs from SHOW_MSG, as SHOW1 differs from SHOW.
     */
    String SHOW_MSG1="SHOW_MSG1";
    String QUANTITY="QUANTITY";
    String PAYMENT_STATUS="PAYMENT_STATUS";
    String PAYMENT_MSG="PAYMENT_MSG";


    String SM_NAME="SM_NAME";
    String SM_TYPE="SM_TYPE";
    String BERIVARIATION="BERIVARIATION";
    String ADDRESS="ADDRESS";
    String SM_CONTACT="SM_CONTACT";
    String SM_CON_PERSON="SM_CON_PERSON";
    String SM_ADDRESS="SM_ADDRESS";
    String SM_ID="SM_ID";
    String UF_AMT="UF_AMT";
    String UNIT="UNIT";
    String UF_ID="UF_ID";
    String ORDER_ID="ORDER_ID";
    String PAID_AMT="PAID_AMT";
    String ORGANIC_CARBON="ORGANIC_CARBON";
    String PANACHE_AKARMAN="PANACHE_AKARMAN";
    String TYPE_OF_SOIL="TYPE_OF_SOIL";
    String REG_DATE="REG_DATE";
    String NITROGEN="NITROGEN";
    String PATASIUM="PATASIUM";
    String PHOSPHORUS="PHOSPHORUS";
    String PPH_ID="PPH_ID";
    String OR_ID="OR_ID";
    String OR_DATE="OR_DATE";
    String PENDING_AMT="PENDING_AMT";
    String TOTAL_AMT="TOTAL_AMT";

    String STATUS="STATUS";
    String BORON="BORON";
    String SOURCE_UF="SOURCE_UF";
    String COPPER="COPPER";
    String CROP_NAME="CROP_NAME";
    String CROPVARIETY_NAME="CROPVARIETY_NAME";
    String FAEMER_ID="FAEMER_ID";
    String FULLNAME="FULLNAME";
    String NOTI_DETAILS="NOTI_DETAILS";
    String STAGE_STATUS="STAGE_STATUS";
    String SOURCE_OF_WATER="SOURCE_OF_WATER";
    String MYREFPOINT="MYREFPOINT";
    String NOTIFICATION_MESSAGE="NOTIFICATION_MESSAGE";
    String NOTIFICATION_TITLE="NOTIFICATION_TITLE";
    /**
     * DISCOUNT, PACKAGE_DISOUNT, DISCOUNT_OFFER and PM_DESCOUNT are four separate keys whose
     * spellings all differ.
     */
    String DISCOUNT="DISCOUNT";
    String TOTAL_AREA="TOTAL_AREA";
    String CC_CODE="CC_CODE";
    String SURVEY_NO="SURVEY_NO";
    String PACKAGE_DISOUNT="PACKAGE_DISOUNT";
    String NIMAGE="NIMAGE";
    String ADHARCARD_NUMBER="ADHARCARD_NUMBER";
    String ADMIN_ID="ADMIN_ID";
    String TOKEN="TOKEN";
    String USERPLOT_ID="USERPLOT_ID";
    String PROFILE_PHOTO="PROFILE_PHOTO";
    String SECREATCODE_ID="SECREATCODE_ID";
    String GALL_CAT_NAME="GALL_CAT_NAME";
    String GALLERY_CAT_ID="GALLERY_CAT_ID";


    String ACCESS_CODE="ACCESS_CODE";
    String REPORT_ID="REPORT_ID";
    String IMAGE_URL="IMAGE_URL";
    String TRANSACTION_ID="TRANSACTION_ID";
    String PACKAGE_DAYS="PACKAGE_DAYS";
    String PM_DESCOUNT="PM_DESCOUNT";
    String PM_BENEFITES="PM_BENEFITES";
    String PM_USES="PM_USES";
    String PM_PRIZE="PM_PRIZE";
    String PM_DESC="PM_DESC";
    String PM_ID="PM_ID";
    String EM_DESC="EM_DESC";
    String PM_NAME="PM_NAME";
    String CAT_NAME="CAT_NAME";
    String TITLE="TITLE";
    String LEAFREPORT_ID="LEAFREPORT_ID";
    String NPK="NPK";
    String CA_MG_S="CA_MG_S";
    String MOLYBDENUM="MOLYBDENUM";
    String MAGNEASE="MAGNEASE";
    /**
     * EXTRA1 and EXTRA are separate keys with separate values.
     */
    String EXTRA1="EXTRA1";
    String EXTRA="EXTRA";
    String ZINK="ZINK";
    String IS_EXPORT="IS_EXPORT";
    String BO_MO_NA="BO_MO_NA";
    /**
     * PHI and P_H_I further down are separate keys whose values differ by the underscores.
     */
    String PHI="PHI";
    String DESCRIPTION="DESCRIPTION";
    String PLOT_REPORT_ID="PLOT_REPORT_ID";
    String PLOT_NAME="PLOT_NAME";
    /**
     * The value repeats the name exactly, including its lowercase c, so it equals only a key
     * spelled with that letter in lower case.
     */
    String PLOT_PRIcE="PLOT_PRIcE";
    String PLOT_ID="PLOT_ID";
    String CROPSTAGE_ID="CROPSTAGE_ID";
    String AMMOUNT="AMMOUNT";
    String METHOD="METHOD";
    String CROPSTAGE_DESCRIPTIION="CROPSTAGE_DESCRIPTIION";
    String TALUKA_NAME="TALUKA_NAME";
    String START_DATE="START_DATE";
    String FE="FE";
    String CU_FE_ZN_MN="CU_FE_ZN_MN";
    String MN="MN";
    String ZN="ZN";
    String UDADHYA="UDADHYA";
    String GHADATIL_POKLI="GHADATIL_POKLI";
    String LATITUDE="LATITUDE";
    String AVG_KADI="AVG_KADI";
    String VILLAGE_ID="VILLAGE_ID";
    String REF_PNT="REF_PNT";
    String DIESEASE="DIESEASE";
    String TALUKA_ID="TALUKA_ID";
    String MG="MG";
    String STAGE_ID="STAGE_ID";
    String FEEDBACK_TEXT="FEEDBACK_TEXT";
    String DATE_OF_BIRTH="DATE_OF_BIRTH";
    String SHENDHA_VADH="SHENDHA_VADH";
    String AFF_PARAMETER="AFF_PARAMETER";
    String PINCODE="PINCODE";
    String FUN_PARAMETER="FUN_PARAMETER";
    String PDF="PDF";
    String END="END";
    String EC="EC";
    String START="START";
    String KADIVARIL_PAN_SANKHYA="KADIVARIL_PAN_SANKHYA";
    String FEEDBACK_ID="FEEDBACK_ID";
    String FLAG="FLAG";
    String ACTION="ACTION";
    /**
     * CALCIUM sits beside the earlier CALSIUM constant, and the two name different strings.
     */
    String CALCIUM="CALCIUM";
    String LONGITUDE="LONGITUDE";
    String AGE="AGE";
    String LANG_ID="LANG_ID";
    String DATE_TIME="DATE_TIME";
    String EXP_DATE="EXP_DATE";
    String KARPA_JIVANU="KARPA_JIVANU";
    String KHODKID="KHODKID";
    String PANACHA_RANG="PANACHA_RANG";
    String AREA_NAME="AREA_NAME";
    String CITY_NAME="CITY_NAME";
    String PROBLEM_NAME="PROBLEM_NAME";
    String PROBLEM_DESCRIPTION="PROBLEM_DESCRIPTION";
    String P_H_I="P_H_I";
    String SAMPLE_DATE="SAMPLE_DATE";
    String SAMPLE_NO="SAMPLE_NO";
    String WORD="WORD";
    String IMAGE="IMAGE";
    String USER_STATUS="USER_STATUS";
    String USER_ID="USER_ID";
    String VG_NAME="VG_NAME";
    String ALI="ALI";
    String SAMPLE_NUMBER="SAMPLE_NUMBER";
    /**
     * HUMIDITY holds an upper-case string, while WEATHER_HUMIDITY below holds the lowercase
     * humidity, so they are different keys.
     */
    String HUMIDITY="HUMIDITY";
    String KARPA_BURSHI="KARPA_BURSHI";
    String VARIETY_ID="VARIETY_ID";
    String UR_IF="UR_IF";
    String MOBILE_NUMBER="MOBILE_NUMBER";
    String OTHER_DISEASE="OTHER_DISEASE";
    String RATES="RATES";
    String TO_DATE="TO_DATE";
    String CITY_ID="CITY_ID";
    String SCHEDULE_ID="SCHEDULE_ID";
    String CROP_ID="CROP_ID";
    String CROPVARIETY_ID="CROPVARIETY_ID";
    String EMAIL="EMAIL";
    String PASSWORD="PASSWORD";
    String FROM_DATE="FROM_DATE";
    String IS_VISITED="IS_VISITED";
    String WEATHER="WEATHER";
    String PRUNING_DATE="PRUNING_DATE";
    String HARVESTING_DAY="HARVESTING_DAY";
    String MANI_SANKHYA="MANI_SANKHYA";
    String VARIETYGRP_ID="VARIETYGRP_ID";
    String SCHEDULE_IMGURL="SCHEDULE_IMGURL";
    String SCHEDULE_VIDEO="SCHEDULE_VIDEO";
    String MANI_SIZE_MM="MANI_SIZE_MM";
    String SCHEDULE_IMGURLADMIN="SCHEDULE_IMGURLADMIN";
    String MAGNESIUM="MAGNESIUM";

    //Weather
    String WEATHER_LIST="list";
    /**
     * From here the weather values are lowercase, so they carry the key text rather than the
     * constant name, unlike the rest of the interface.
     */
    String WEATHER_DT="dt";
    /**
     * WEATHER_MAIN and WEATHER_main below both hold main. Java identifiers are case-sensitive, so
     * the two compile as distinct constants with equal values, and either one yields the same key.
     */
    String WEATHER_MAIN="main";
    String WEATHER_TEMP="temp";
    String WEATHER_TEMP_MIN="temp_min";
    String WEATHER_TEMP_MAX="temp_max";
    String WEATHER_PRESSURE="pressure";
    String WEATHER_SEA_LEVEL="sea_level";
    /**
     * The constant says GRAND while the value is grnd_level, and the value, not the name, is the
     * key text.
     */
    String WEATHER_GRAND_LEVEL="grnd_level";
    String WEATHER_HUMIDITY="humidity";
    String WEATHER_TEMP_KF="temp_kf";

    /**
     * In these lowercase-suffixed constants the suffix equals the value, so WEATHER_icon holds
     * icon.
     */
    String WEATHER_WEATHER="weather";
    String WEATHER_id="id";
    String WEATHER_main="main";
    String WEATHER_description="description";
    String WEATHER_icon="icon";

    /**
     * PARAMETER sits among the weather keys but follows the upper-case rule, and its value is
     * PARAMETER.
     */
    String PARAMETER="PARAMETER";
    String WEATHER_WIND="wind";
    /**
     * WEATHER_DT_NEW holds dt_txt, a different key from the dt held by WEATHER_DT.
     */
    String WEATHER_DT_NEW="dt_txt";
    /**
     * From here the values return to the upper-case form equal to each constant's name.
     */
    String TEMPRETURE="TEMPRETURE";
    String THRIPS="THRIPS";
    String MILIBUG="MILIBUG";
    String DISTANCE_CROP="DISTANCE_CROP";
    String DAVANI="DAVANI";
    String BHURI="BHURI";
    String PADHRYA_MULICHI_VADH="PADHRYA_MULICHI_VADH";
    String EXPECTED_PRICEEXPORT="EXPECTED_PRICEEXPORT";
    String EXPECTED_PRICELOCAL="EXPECTED_PRICELOCAL";
    String GHADH_SANKHYA="GHADH_SANKHYA";
    String NO_OF_TONSEXPORT="NO_OF_TONSEXPORT";
    String JAMINICHA_KADAKPNA="JAMINICHA_KADAKPNA";
    /**
     * The value keeps the lowercase l after TONS, so it differs from a fully upper-case spelling
     * as well as from NO_OF_TONSEXPORT.
     */
    String NO_OF_TONSlOCAL="NO_OF_TONSlOCAL";

    String PICHKEPANA="PICHKEPANA";
    String STRUCTURE="STRUCTURE";
    String PLOTSCHEDULE_ID="PLOTSCHEDULE_ID";
    String PLOTSCHEDULE_TITLE="PLOTSCHEDULE_TITLE";
    String PLOTSCHEDULE_MESSAGE="PLOTSCHEDULE_MESSAGE";
    String PLOTSCHEDULE_DATE="PLOTSCHEDULE_DATE";
    String PLOT_AGE="PLOT_AGE";
    String STAGE_PIC="STAGE_PIC";

    String CAL_CARBONATE="CAL_CARBONATE";
    String DATE_OF_SAMPLE="DATE_OF_SAMPLE";
    String DAY="DAY";
    String DIESEASE_PEST="DIESEASE_PEST";
    String FERROUS="FERROUS";
    String GRAPH_TYPE="GRAPH_TYPE";
    String LALKOLI="LALKOLI";
    String MSG="MSG";
    String NA="NA";
    String OTHER_KID="OTHER_KID";
    String PH="PH";
    String SEEN_STATUS="SEEN_STATUS";
    /**
     * SERVEY_NUMBER is separate from the earlier SURVEY_NO, and the two hold different strings.
     */
    String SERVEY_NUMBER="SERVEY_NUMBER";
    String SULPHER="SULPHER";
    String TODAYS="TODAYS";
    String TUDTUDA="TUDTUDA";
    /**
     * WIND_SPEED is upper case and differs in value from the lowercase wind key held by
     * WEATHER_WIND.
     */
    String WIND_SPEED="WIND_SPEED";
}
