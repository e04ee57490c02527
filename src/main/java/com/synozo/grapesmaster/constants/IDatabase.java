package com.synozo.grapesmaster.constants;

/**
 * Names of the local SQLite database and of the four tables the dao DataSource classes use. Every
 * column is TEXT and is read back as a String. Each COLUMNS array lists its table's columns in the
 * order of the CREATE string.
 */
public interface IDatabase {

    String DATABASE_NAME = "DB_GRAPES_MASTER";
    int DATABASE_VERSION = 1;

    String TABLE_DISTRICT = "TABLE_DISTRICT";
    String TABLE_TALUKA = "TABLE_TALUKA";
    String TABLE_CHATNI = "TABLE_CHATNI";
    String TABLE_AD_SLIDER = "TABLE_AD_SLIDER";

    String Row = "Row";
    String CITY_ID = "CITY_ID";
    String CITY_NAME = "CITY_NAME";
    String TALUKA_ID = "TALUKA_ID";
    String TALUKA_NAME = "TALUKA_NAME";
    String CHATANI_ID = "CHATANI_ID";
    String CHATANI_TYPE = "CHATANI_TYPE";
    String STATUS = "STATUS";
    String BANNER_ID = "BANNER_ID";
    String TITLE = "TITLE";
    String DESCRIPTION = "DESCRIPTION";
    String IMAGE_URL = "IMAGE_URL";

    String CREATE_DISTRICT = "CREATE TABLE '" + TABLE_DISTRICT + "' ( "
            + " '" + Row + "' TEXT,"
            + " '" + CITY_ID + "' TEXT,"
            + " '" + CITY_NAME + "' TEXT"
            + " ) ";

    String CREATE_TALUKA = "CREATE TABLE '" + TABLE_TALUKA + "' ( "
            + " '" + Row + "' TEXT,"
            + " '" + TALUKA_ID + "' TEXT,"
            + " '" + CITY_ID + "' TEXT,"
            + " '" + TALUKA_NAME + "' TEXT"
            + " ) ";

    String CREATE_CHATNI = "CREATE TABLE '" + TABLE_CHATNI + "' ( "
            + " '" + CHATANI_ID + "' TEXT,"
            + " '" + CHATANI_TYPE + "' TEXT,"
            + " '" + STATUS + "' TEXT"
            + " ) ";

    String CREATE_AD_SLIDER = "CREATE TABLE '" + TABLE_AD_SLIDER + "' ( "
            + " '" + Row + "' TEXT,"
            + " '" + BANNER_ID + "' TEXT,"
            + " '" + TITLE + "' TEXT,"
            + " '" + DESCRIPTION + "' TEXT,"
            + " '" + IMAGE_URL + "' TEXT"
            + " ) ";

    String[] COLUMNS_DISTRICT = {Row, CITY_ID, CITY_NAME};
    String[] COLUMNS_TALUKA = {Row, TALUKA_ID, CITY_ID, TALUKA_NAME};
    String[] COLUMNS_CHATNI = {CHATANI_ID, CHATANI_TYPE, STATUS};
    String[] COLUMNS_AD_SLIDER = {Row, BANNER_ID, TITLE, DESCRIPTION, IMAGE_URL};
}
