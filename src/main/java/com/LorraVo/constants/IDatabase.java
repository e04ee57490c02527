/*
 * Holds the names and schema text for a local SQL database: a database name and version, table and
 * column name strings, one CREATE TABLE statement per table built by joining those names, and
 * column arrays. Every field is implicitly public, static and final because it is declared in an
 * interface, including those written with no modifiers. The String fields built from literals are
 * compile-time constants, so every user shares one spelling per name. Several constants are
 * aliases with identical values, so they address the same column.
 */
package com.LorraVo.constants;

public interface IDatabase
{

    public static final String DATABANE_NAME                    = "DB_ME_FARMER_2";
    public static final int    DATABASE_VERSION                 = 2;
    //TableNames
    public static final String TABLE_DISTRICT                   = "TABLE_DISTRICT";
    public static final String TABLE_TALUKA                     = "TABLE_TALUKA";

    /**
     * Declared with no modifiers, yet as an interface field it is public static final exactly like
     * TABLE_DISTRICT above.
     */
    String   TABLE_CITY       = "TABLE_CITY";

    public static final String DISTRICT_ID                      = "DISTRICT_ID";
    /**
     * Holds the same value as DISTRICT_ID, so either constant names one column. DISTRICT_ID is
     * also the second column of TABLE_TALUKA, so a taluka row points at its district only by
     * holding the same text value.
     */
    public static final String DISTRICT_IDD                     = "DISTRICT_ID";
    public static final String DISTRICT_NAME                    = "DISTRICT_NAME";
    public static final String TALUKA_ID                        = "TALUKA_ID";
    public static final String TALUKA_NAME                      = "TALUKA_NAME";



    // CITY
    public static final String CDISTRICT_ID                     = "DISTRICT_ID";
    /**
     * The C-prefixed constants equal DISTRICT_ID, DISTRICT_NAME and STATE_ID, so TABLE_CITY uses
     * the same column names as the first, second and fourth columns of TABLE_DISTRICT.
     */
    public static final String CDISTRICT_NAME                   = "DISTRICT_NAME";
    public static final String CSTATE_ID                        = "STATE_ID";

    public static final String STATE_ID                        = "STATE_ID";

    String COUNTRY_ID ="COUNTRY_ID";

//create table string DISTRICT
    public static final String CREATE_DISTRICT ="CREATE TABLE '"+ TABLE_DISTRICT  +"' ( "
            +" '"+ DISTRICT_ID +"'TEXT,"
            +" '"+ DISTRICT_NAME +"'TEXT,"
            +" '"+ COUNTRY_ID   +"'TEXT,"
            +" '"+ STATE_ID +"'TEXT"
            +" ) " ;
//create table string TALUKA
    public static final String CREATE_TALUKA ="CREATE TABLE '"+ TABLE_TALUKA  +"' ( "
            +" '"+ TALUKA_ID +"'TEXT,"
            +" '"+ DISTRICT_ID +"'TEXT,"
            +" '"+ TALUKA_NAME   +"'TEXT"
            +" ) " ;

    String   TABLE_CROP_GROUP =        "TABLE_CROP_GROUP";
    /**
     * Column name used first in the crop group, crop, banner and hotel banner tables; its mixed
     * case is kept in the generated SQL.
     */
    String Row =        "Row";
    String CROPGROUP_ID =        "CROPGROUP_ID";
    String CROPGROUP_NAME =  "CROPGROUP_NAME";
//create table string CROP GROUP
    String CREATE_CROP_GROUP = "CREATE TABLE '"+ TABLE_CROP_GROUP  +"' ( "
            +" '"+ Row +"'TEXT,"
            +" '"+ CROPGROUP_ID +"'TEXT,"
            +" '"+ CROPGROUP_NAME   +"'TEXT"
            +" ) " ;

    String  TABLE_CROP  =       "TABLE_CROP";
    String CROP_ID        =   "CROP_ID";
    String CROP_NAME =            "CROP_NAME";
    /**
     * Alias with the same value as CROP_ID. CROP_ID is also the third column of TABLE_CROPSTAGE,
     * which ties a stage to a crop by matching text.
     */
    String CROPP_ID  =    "CROP_ID";


    //create table string CROP
    String CREATE_CROP = "CREATE TABLE '"+ TABLE_CROP  +"' ( "
            +" '"+ Row +"'TEXT,"
            +" '"+ CROP_ID +"'TEXT,"
            +" '"+ CROP_NAME   +"'TEXT"
            +" ) " ;

    /**
     * Traced through the concatenation this yields "CREATE TABLE 'TABLE_CITY' (
     * 'DISTRICT_ID'TEXT, 'DISTRICT_NAME'TEXT, 'STATE_ID'TEXT ) ". Every column is followed by
     * "TEXT," except the last, so adding a column after it means adding a comma to the line
     * before.
     */
    String CREATE_CITY ="CREATE TABLE '"+ TABLE_CITY  +"' ( "
            +" '"+ CDISTRICT_ID+"'TEXT,"
            +" '"+ CDISTRICT_NAME +"'TEXT,"
            +" '"+ CSTATE_ID +"'TEXT"
            +" ) " ;


    /**
     * Each array lists its columns in the same order as the matching CREATE statement, so position
     * i in the array matches column i of the table; a column added to one must be added to the
     * other at the same place.
     */
    String[] COLUMNS_DISTRICT={DISTRICT_ID ,DISTRICT_NAME ,COUNTRY_ID ,STATE_ID};
    String[] COLUMNS_TALUKA={TALUKA_ID ,DISTRICT_ID ,TALUKA_NAME};
    String[] COLUMNS_CITY={CDISTRICT_ID ,CDISTRICT_NAME ,CSTATE_ID};

//check Item database
    String   TABLE_CHECK =      "TABLE_CHECK";
    String POSITION = "POSITION";
   String  QUANTITY =   "QUANTITY";
    String  CHECK    =   "CHECK";
    /**
     * Alias of POSITION; both give the column name "POSITION".
     */
    String POSITION1 = "POSITION";

    String MENUID = "MENUID";

    /**
     * POSITION here is the same column name later used in TABLE_BILL, so the check and bill tables
     * share that name.
     */
    String CREATE_CJECK_ITEM = "CREATE TABLE '"+ TABLE_CHECK  +"' ( "
            +" '"+ MENUID +"'TEXT,"
            +" '"+ QUANTITY +"'TEXT,"
            +" '"+ CHECK   +"'TEXT,"
            +" '"+ POSITION   +"'TEXT"
            +" ) " ;
    String[] COLUMNS_CHECK_ITEM={MENUID ,QUANTITY ,CHECK ,POSITION};

//tbl rating
    String TABLE_RATING = "TABLE_RATING";
    String H_ID = "H_ID";
    String RATING   =   "RATING";
    String MESSAGE      =   "MESSAGE";

    String CREATE_RATING = "CREATE TABLE '"+ TABLE_RATING  +"' ( "
            +" '"+ H_ID +"'TEXT,"
            +" '"+ RATING +"'TEXT,"
            +" '"+ MESSAGE   +"'TEXT"
            +" ) " ;
    String[] COLUMNS_RATING={H_ID ,RATING ,MESSAGE};




        //HOTEL DATABASE
    public  static final String TABLE_BANNER ="TABLE_BANNER";

    public static final String BANNER_ID                        = "BANNER_ID";
    public static final String BANNER_NAME                      = "BANNER_NAME";
    public static final String BANNER_IMAGE                     = "BANNER_IMAGE";
    public static final String HOTEL_ID    = "HOTEL_ID";
    public static final String BANNER_LINK   ="BANNER_LINK" ;

    //create table string BANNER
    public static final String CREATE_BANNER ="CREATE TABLE '"+ TABLE_BANNER  +"' ( "
           +" '"+ Row +"'TEXT,"
            +" '"+ BANNER_ID +"'TEXT,"
            +" '"+ BANNER_NAME +"'TEXT,"
            +" '"+ BANNER_LINK +"'TEXT,"
            +" '"+ HOTEL_ID +"'TEXT,"
            +" '"+ BANNER_IMAGE +"'TEXT"
            +" ) " ;

    public static final String[] COLUMNS_BANNER = {Row ,BANNER_ID, BANNER_NAME, BANNER_LINK,HOTEL_ID,BANNER_IMAGE};

    //Crop stages
    String CS_ID =    "CS_ID";
    String CS_NAME =    "CS_NAME";


    /**
     * The table is actually created as "TABLE_CROPSTAGE", singular, unlike the constant's name, so
     * SQL must use this constant rather than a hand-typed name.
     */
    public static final String TABLE_CROPSTAGES ="TABLE_CROPSTAGE";

    public static final String CREATE_CROPDSTAGE ="CREATE TABLE '"+ TABLE_CROPSTAGES  +"' ( "
            +" '"+ CS_ID +"'TEXT,"
            +" '"+ CS_NAME +"'TEXT,"
            +" '"+ CROP_ID +"'TEXT"
            +" ) " ;
    public static final String[] COLUMNS_CROPSTAGE = {CS_ID, CS_NAME,CROP_ID};


//Area table
//area id,area name,area desc
    String TABLE_AREA = "TABLE_AREA";
    String AREA_ID = "AREA_ID";
    String    AREA_NAME = "AREA_NAME";
    String AREA_DESCRIPTION = "AREA_DESCRIPTION";
//create table string AREA
    String CREATE_AREA = "CREATE TABLE '"+ TABLE_AREA  +"' ( "
            +" '"+ AREA_ID +"'TEXT,"
            +" '"+ AREA_NAME +"'TEXT,"
            +" '"+ AREA_DESCRIPTION   +"'TEXT"
            +" ) " ;
    String[] COLUMNS_AREA={AREA_ID ,AREA_NAME ,AREA_DESCRIPTION};

//HOTEL_BANNER DATABASE
    public  static final String TABLE_HOTEL_BANNER ="TABLE_HOTEL_BANNER";

    /**
     * These equal the BANNER_ID, BANNER_NAME and BANNER_IMAGE values, so both banner tables share
     * those column names; the hotel banner table has no link or hotel id column.
     */
    public static final String HOTEL_BANNER_ID                        = "BANNER_ID";
    public static final String HOTEL_BANNER_NAME                      = "BANNER_NAME";
    public static final String HOTEL_BANNER_IMAGE                     = "BANNER_IMAGE";

//create table string HOTEL BANNER
    public static final String CREATE_HOTEL_BANNER ="CREATE TABLE '"+ TABLE_HOTEL_BANNER  +"' ( "
            +" '"+ Row +"'TEXT,"
            +" '"+ HOTEL_BANNER_ID +"'TEXT,"
            +" '"+ HOTEL_BANNER_NAME +"'TEXT,"
            +" '"+ HOTEL_BANNER_IMAGE +"'TEXT"
            +" ) " ;

    String[] COLUMNS_HOTEL_BANNER={Row ,HOTEL_BANNER_ID, HOTEL_BANNER_NAME, HOTEL_BANNER_IMAGE};

    String TABLE_BILL = "TABLE_BILL";

    String ID = "ID";
    String MENUCATID = "MENUCATID";
    String  SRNO = "SRNO";
    String  ITEM = "ITEM";
    String  RATE = "RATE";
    String  UNIT = "UNIT";
    String  QTY = "QTY";
    String  TOTAL = "TOTAL";
    String  STATUS = "STATUS";
    String  DISCOUNT = "DISCOUNT";
    String  TIME = "TIME";
    String  IMAGE = "IMAGE";
    String  RECEIPE = "RECEIPE";
    String  DESCRIPTION = "DESCRIPTION";
    /**
     * Alias with the same value as DESCRIPTION.
     */
    String DES = "DESCRIPTION";



    /**
     * ID is the only column not typed TEXT; as an SQLite INTEGER PRIMARY KEY AUTOINCREMENT it gets
     * a new value when a row is inserted without one. RATE, QTY, TOTAL and DISCOUNT are TEXT, so
     * ordering on them compares strings and "10" sorts before "9" unless the value is cast.
     */
    String CREATE_BIll = "CREATE TABLE '"+ TABLE_BILL  +"' ( "
            +" '"+ ID +"'INTEGER PRIMARY KEY AUTOINCREMENT,"
            +" '"+ MENUCATID +"'TEXT,"
            +" '"+ SRNO +"'TEXT,"
            +" '"+ ITEM +"'TEXT,"
            +" '"+ RATE +"'TEXT,"
            +" '"+ UNIT +"'TEXT,"
            +" '"+ QTY +"'TEXT,"
            +" '"+ TOTAL +"'TEXT,"
            +" '"+ STATUS +"'TEXT,"
            +" '"+ POSITION +"'TEXT,"
            +" '"+ DISCOUNT +"'TEXT,"
            +" '"+ TIME +"'TEXT,"
            +" '"+ IMAGE +"'TEXT,"
            +" '"+ RECEIPE +"'TEXT,"
            +" '"+ DESCRIPTION +"'TEXT"
            +" ) " ;
    /**
     * Fifteen entries, ID first, matching the fifteen columns of CREATE_BIll in order.
     */
    String[] COLUMNS_BILL={ID ,MENUCATID ,SRNO,ITEM,RATE,UNIT,QTY,TOTAL,STATUS,POSITION,DISCOUNT,TIME,IMAGE,RECEIPE,DESCRIPTION};

    //NOTIFICATION DATABASE
    String TABLE_NOTIFICATION_NEW = "TABLE_NOTIFICATION_NEW";
    String NOTIFICATION_ID = "NOTIFICATION_ID";
    String NOTIFICATION_TITLE = "NOTIFICATION_TITLE";
    String NOTIFICATION_MESSAGE = "NOTIFICATION_MESSAGE";
    String DATE = "DATE";
    String IS_CLICKED = "IS_CLICKED";
    String BIGPICTURE = "BIGPICTURE";
    String USER_ID = "USER_ID";

    /**
     * DATE and IS_CLICKED are stored as TEXT like every other column here, so a date or a clicked
     * flag is only compared or sorted as text.
     */
    String CREATE_NOTIFICATION_NEW_ONE = "CREATE TABLE '" + TABLE_NOTIFICATION_NEW + "' ("
            + "'" + NOTIFICATION_ID + "'TEXT ,"
            + " '" + NOTIFICATION_TITLE + "'TEXT,"
            + " '" + NOTIFICATION_MESSAGE + "'TEXT"
            + "  ,'" + DATE + "' TEXT, "
            + " '" + IS_CLICKED + "' TEXT,"
            + " '" + BIGPICTURE + "' TEXT,"
            + " '" + USER_ID + "' TEXT"
            + ") ";

    /**
     * Same seven columns, in the same order, as CREATE_NOTIFICATION_NEW_ONE.
     */
    String[] COLUMNS_NOTIFICATION_NEW_ONE = {NOTIFICATION_ID, NOTIFICATION_TITLE, NOTIFICATION_MESSAGE, DATE, IS_CLICKED, BIGPICTURE, USER_ID};

}
