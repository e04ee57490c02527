package com.synozo.grapesmaster.dashboard.ccavenueUtility;

/**
 * Stand-in for the payment kit's string helpers.
 */
public class ServiceUtility {

    /**
     * The value, trimmed, or "" for null.
     */
    public static String chkNull(String value) {
        return value == null ? "" : value.trim();
    }

    /**
     * One form field, "key=value&", ready to be appended to others.
     */
    public static String addToPostParams(String paramKey, String paramValue) {
        if (paramValue != null) {
            return paramKey + "=" + paramValue + "&";
        }
        return "";
    }
}
