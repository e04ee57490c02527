package com.synozo.grapesmaster.beans;

/**
 * The first entry of a forecast item's "weather" array.
 */
public class Weather {

    public String id, main, description, icon;
}
