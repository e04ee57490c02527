/*
 * Gateway transaction endpoint and the separators used to join its form-encoded POST body.
 */
package com.synozo.grapesmaster.dashboard.ccavenueUtility;

public class Constants {
    public static final String TRANS_URL = "https://secure.ccavenue.com/transaction/initTrans";
    public static final String PARAMETER_SEP = "&";
    public static final String PARAMETER_EQUALS = "=";
}
