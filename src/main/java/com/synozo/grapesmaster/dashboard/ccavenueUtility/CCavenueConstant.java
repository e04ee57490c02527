package com.synozo.grapesmaster.dashboard.ccavenueUtility;

public interface CCavenueConstant {
    String MERCHANT_ID = "YOUR_MERCHANT_ID";
    String ACCESS_CODE = "YOUR_ACCESS_CODE";

    String RSA_KEY_URL = "http://payments.example/GetRSA.php";

    /**
     * The payment page redirects here once the transaction has succeeded or failed.
     */
    String REDIRECT_URL = "http://payments.example/ccavResponseHandler.php";

    String CANCEL_URL = "http://payments.example/ccavResponseHandler.php";


    String CURRENCY = "INR";
}
