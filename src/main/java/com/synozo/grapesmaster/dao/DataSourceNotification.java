package com.synozo.grapesmaster.dao;

/**
 * Has no members, so nothing here reads or writes the database.
 */
public class DataSourceNotification {
}
