/*
 * Builds one wallet entry from a JSONObject, copying CreditType, WalletAmt, TransectionDate and
 * RemarkPurpose into package-private fields read through getters.
 */
package com.LorraVo.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class WalleteBean {
    String CreditType;
    String WalletAmt;
    String TransectionDate;
    String RemarkPurpose;

    public String getCreditType() {
        return CreditType;
    }

    public void setCreditType(String creditType) {
        CreditType = creditType;
    }

    public String getWalletAmt() {
        return WalletAmt;
    }

    public void setWalletAmt(String walletAmt) {
        WalletAmt = walletAmt;
    }

    public String getTransectionDate() {
        return TransectionDate;
    }

    public void setTransectionDate(String transectionDate) {
        TransectionDate = transectionDate;
    }

    public String getRemarkPurpose() {
        return RemarkPurpose;
    }

    public void setRemarkPurpose(String remarkPurpose) {
        RemarkPurpose = remarkPurpose;
    }

    /**
     * Each key is read with getString, so any missing key raises JSONException, which is rethrown
     * unchecked as RuntimeException, and construction fails.
     */
    public WalleteBean(JSONObject json) {
        try {
            CreditType = json.getString("CreditType");
            // WalletAmt stays a string, so sums, or signs taken from CreditType, must be worked
            // out by callers.
            WalletAmt = json.getString("WalletAmt");
            TransectionDate = json.getString("TransectionDate");
            RemarkPurpose = json.getString("RemarkPurpose");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
