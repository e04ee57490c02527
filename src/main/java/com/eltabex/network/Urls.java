/*
 * Constants that ApiCaller joins into request URLs and the Environment header; for example, the
 * info call goes to the base URL followed by "info".
 */
package com.eltabex.network;

public class Urls {


    public static final String TRANSLATION_BASE_URL_Production = "https://sdk-api.vendor.example/api/";
    public static final String dev = "Dev";

    public static final String TRANSLATION_BASE_URL_DEV = "https://sdk-api-dev.vendor.example/api/";

    public static final String Production = "Production";
    public static final String TRANSLATION_Env = Production;// Production||Dev

    /**
     * Fixed to the production address whatever TRANSLATION_Env says, so switching environments
     * means changing both values.
     */
    public static final String TRANSLATION_BASE_URL = TRANSLATION_BASE_URL_Production;
    public static final String FETCH_TRANSLATIONS = "v1/translations";
    public static final String INFO = "info";
}
