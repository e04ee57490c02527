/*
 * Shared values for the SDK: version labels, resource kind tags, database and table names, time
 * spans, plus helpers for MD5 hex hashing and a list substring check.
 */
package com.eltabex.utils;

import android.util.Log;

import java.security.MessageDigest;
import java.util.List;

public class Constants {
    public static final String App_Type = "Android";

    public static final String SDK = "SDK-------->";
    public static final String SDK_Version_Production = "1.1.0";
    public static final String SDK_Version_Dev = "1.4.7";
    /**
     * Resolves to the production label, not the dev one.
     */
    public static final String SDK_Version = SDK_Version_Production;

    public static final String STRING = "STRING";
    public static final String ARRAY = "ARRAY";
    public static final String PLURAL = "PLURALS";

    public static final String databaseName = "DevnagriTranslationDb";
    public static final String apiStatusTableName = "DevnagriApiStatusTable";
    public static final String languageTableName = "DevnagriLanguageTable";
    public static final String translationTableName = "DevnagriTranslationTable";

    /**
     * Equals 86,400,000; SixHours equals 21,600,000.
     */
    public static Integer TwentyFourHours = 24 * 60 * 60 * 1000;
    public static Integer SixHours = 6 * 60 * 60 * 1000;
    public static String md5(final String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (int i=0; i<=messageDigest.length-1; i++) {
                // Bytes are signed, so masking with 0xFF maps e.g. -16 to 240, giving "f0".
                String h = Integer.toHexString(Integer.parseInt(messageDigest[i] +"") & 0xFF);
                // Pads single-digit values, e.g. byte 10 gives "a", stored as "0a", so the result
                // is always 32 characters.
                while (h.length() < 2)
                    h = "0"+h;
                hexString.append(h);

            }
            return hexString.toString();

        } catch (Exception e) {
            Log.d("DevNagriSDK","md5 exception: "+e);
        }
        return "";
    }

    /**
     * Returns true only when every entry, lowercased, contains the value; an empty list yields
     * true. The value itself is not lowercased.
     */
    public static boolean isListContainMethod(List<String> arraylist, String isContainsValue){
        for(String i:arraylist){
            if (!i.toLowerCase().contains(isContainsValue)){
                return false;
            }
        }
        return true;
    }
}
