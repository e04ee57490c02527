/*
 * Builds a coupon record from a JSONObject by reading nine named keys into public string fields.
 * The constructor is the only place JSON is read; afterwards the bean is a plain holder. Amounts
 * and validity dates stay strings, so price math and date checks belong to the caller.
 */
package com.LorraVo.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseCouponBean {
    public String CouponID;
    /**
     * Amount and DiscountAmount are text, so computing a net price means parsing first; for
     * example "500" and "50" must become numbers before subtracting to get 450.
     */
    public String Amount;
    public String DiscountAmount;
    public String CouponCode;
    public String CouponValidityStart;
    /**
     * CouponValidityEnd is reached only through this public field, while its neighbours also have
     * getters and setters.
     */
    public String CouponValidityEnd;
    public String CouponDescription;
    public String Status;
    public String RegDate;

    /**
     * Every key is required. org.json getString throws JSONException when a key is absent, and the
     * catch turns that into an unchecked RuntimeException, so one missing field aborts
     * construction and no partial bean is returned. Numeric JSON values come back in string form,
     * so 50 is stored as "50".
     */
    public CourseCouponBean(JSONObject jsonObject) {
        try{
            this.CouponID = jsonObject.getString("CouponID");
            this.Amount = jsonObject.getString("Amount");
            this.DiscountAmount = jsonObject.getString("DiscountAmount");
            this.CouponCode = jsonObject.getString("CouponCode");
            this.CouponValidityStart = jsonObject.getString("CouponValidityStart");
            this.CouponValidityEnd = jsonObject.getString("CouponValidityEnd");
            this.CouponDescription = jsonObject.getString("CouponDescription");
            this.Status = jsonObject.getString("Status");
            this.RegDate = jsonObject.getString("RegDate");
        }catch (JSONException e){
            // Wrapping keeps the JSONException as the cause, so the stack trace still shows the
            // underlying JSON failure.
            throw new RuntimeException(e);
        }

    }

    public String getCouponID() {
        return CouponID;
    }

    public void setCouponID(String couponID) {
        CouponID = couponID;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getDiscountAmount() {
        return DiscountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        DiscountAmount = discountAmount;
    }

    public String getCouponCode() {
        return CouponCode;
    }

    public void setCouponCode(String couponCode) {
        CouponCode = couponCode;
    }

    public String getCouponValidityStart() {
        return CouponValidityStart;
    }

    public void setCouponValidityStart(String couponValidityStart) {
        CouponValidityStart = couponValidityStart;
    }

    public String getCouponDescription() {
        return CouponDescription;
    }

    public void setCouponDescription(String couponDescription) {
        CouponDescription = couponDescription;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getRegDate() {
        return RegDate;
    }

    public void setRegDate(String regDate) {
        RegDate = regDate;
    }

}
