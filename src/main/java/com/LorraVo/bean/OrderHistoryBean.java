/*
 * Stores twenty-three String values for one order record: totals, coupon data, location, address,
 * payment details and status. Every field is public and is also reached through a getter and
 * setter that read or write it unchanged, so both routes see the same value. No method computes,
 * checks or converts anything, and a field left unset is null.
 */
package com.LorraVo.bean;

public class OrderHistoryBean {
    /**
     * COUPEN_AMOUNT, COUPEN_CODE and COUPEN_ID are set independently, so an instance can hold a
     * code with a null amount; callers must check each field they use rather than infer one from
     * another.
     */
    public String COUPEN_AMOUNT;
    public String COUPEN_CODE;
    public String COUPEN_ID;
    /**
     * GST is returned exactly as stored; nothing here parses it or adds it into TOTAL_PRICE.
     */
    public String GST;
    /**
     * LATITUDE and LONGITUDE are strings with no range check. A caller needing numbers must parse
     * each: Double.parseDouble on "18.52" gives 18.52, while a null or blank value throws at that
     * call.
     */
    public String LATITUDE;
    public String LONGITUDE;
    public String ORDER_ADDRESS;
    /**
     * ORDER_DATE and REG_DATE are two distinct fields with their own accessors; setting one does
     * not fill the other.
     */
    public String ORDER_DATE;
    public String ORDER_ID;
    public String ORDER_INSTRUCTION;
    /**
     * PAYMENT_METHOD, PAYMENT_STATUS and PAYMENT_TYPE are likewise independent strings, which the
     * caller compares with equals.
     */
    public String PAYMENT_METHOD;
    public String PAYMENT_STATUS;
    public String PAYMENT_TYPE;
    public String REG_DATE;
    public String SHIPPING_CHARGES;
    public String STATUS;
    public String TIME_SLOT;
    /**
     * TOTAL_DISC, TOTAL_PRICE and TOTAL_QTY are stored values, not sums over any item objects;
     * nothing recomputes them when other data changes, so they stay as last set.
     */
    public String TOTAL_DISC;
    public String TOTAL_PRICE;
    public String TOTAL_QTY;
    public String TRANSACTION_ID;
    public String USER_ID;
    /**
     * Spelled WALLET_AMOUNT here while NewCartBean uses WALLETE_AMOUNT, so code copying between
     * them must name each field.
     */
    public String WALLET_AMOUNT;

    public String getORDER_ID() {
        return this.ORDER_ID;
    }

    public void setORDER_ID(String oRDER_ID) {
        this.ORDER_ID = oRDER_ID;
    }

    public String getUSER_ID() {
        return this.USER_ID;
    }

    public void setUSER_ID(String uSER_ID) {
        this.USER_ID = uSER_ID;
    }

    public String getTOTAL_PRICE() {
        return this.TOTAL_PRICE;
    }

    public void setTOTAL_PRICE(String tOTAL_PRICE) {
        this.TOTAL_PRICE = tOTAL_PRICE;
    }

    public String getTOTAL_DISC() {
        return this.TOTAL_DISC;
    }

    public void setTOTAL_DISC(String tOTAL_DISC) {
        this.TOTAL_DISC = tOTAL_DISC;
    }

    public String getWALLET_AMOUNT() {
        return this.WALLET_AMOUNT;
    }

    public void setWALLET_AMOUNT(String wALLET_AMOUNT) {
        this.WALLET_AMOUNT = wALLET_AMOUNT;
    }

    public String getTOTAL_QTY() {
        return this.TOTAL_QTY;
    }

    public void setTOTAL_QTY(String tOTAL_QTY) {
        this.TOTAL_QTY = tOTAL_QTY;
    }

    public String getGST() {
        return this.GST;
    }

    public void setGST(String gST) {
        this.GST = gST;
    }

    public String getSHIPPING_CHARGES() {
        return this.SHIPPING_CHARGES;
    }

    public void setSHIPPING_CHARGES(String sHIPPING_CHARGES) {
        this.SHIPPING_CHARGES = sHIPPING_CHARGES;
    }

    public String getCOUPEN_AMOUNT() {
        return this.COUPEN_AMOUNT;
    }

    public void setCOUPEN_AMOUNT(String cOUPEN_AMOUNT) {
        this.COUPEN_AMOUNT = cOUPEN_AMOUNT;
    }

    public String getCOUPEN_ID() {
        return this.COUPEN_ID;
    }

    public void setCOUPEN_ID(String cOUPEN_ID) {
        this.COUPEN_ID = cOUPEN_ID;
    }

    public String getCOUPEN_CODE() {
        return this.COUPEN_CODE;
    }

    public void setCOUPEN_CODE(String cOUPEN_CODE) {
        this.COUPEN_CODE = cOUPEN_CODE;
    }

    public String getLATITUDE() {
        return this.LATITUDE;
    }

    public void setLATITUDE(String lATITUDE) {
        this.LATITUDE = lATITUDE;
    }

    public String getLONGITUDE() {
        return this.LONGITUDE;
    }

    public void setLONGITUDE(String lONGITUDE) {
        this.LONGITUDE = lONGITUDE;
    }

    public String getTIME_SLOT() {
        return this.TIME_SLOT;
    }

    public void setTIME_SLOT(String tIME_SLOT) {
        this.TIME_SLOT = tIME_SLOT;
    }

    public String getORDER_ADDRESS() {
        return this.ORDER_ADDRESS;
    }

    public void setORDER_ADDRESS(String oRDER_ADDRESS) {
        this.ORDER_ADDRESS = oRDER_ADDRESS;
    }

    public String getORDER_DATE() {
        return this.ORDER_DATE;
    }

    public void setORDER_DATE(String oRDER_DATE) {
        this.ORDER_DATE = oRDER_DATE;
    }

    public String getORDER_INSTRUCTION() {
        return this.ORDER_INSTRUCTION;
    }

    public void setORDER_INSTRUCTION(String oRDER_INSTRUCTION) {
        this.ORDER_INSTRUCTION = oRDER_INSTRUCTION;
    }

    public String getPAYMENT_METHOD() {
        return this.PAYMENT_METHOD;
    }

    public void setPAYMENT_METHOD(String pAYMENT_METHOD) {
        this.PAYMENT_METHOD = pAYMENT_METHOD;
    }

    public String getPAYMENT_TYPE() {
        return this.PAYMENT_TYPE;
    }

    public void setPAYMENT_TYPE(String pAYMENT_TYPE) {
        this.PAYMENT_TYPE = pAYMENT_TYPE;
    }

    public String getTRANSACTION_ID() {
        return this.TRANSACTION_ID;
    }

    public void setTRANSACTION_ID(String tRANSACTION_ID) {
        this.TRANSACTION_ID = tRANSACTION_ID;
    }

    public String getPAYMENT_STATUS() {
        return this.PAYMENT_STATUS;
    }

    public void setPAYMENT_STATUS(String pAYMENT_STATUS) {
        this.PAYMENT_STATUS = pAYMENT_STATUS;
    }

    public String getSTATUS() {
        return this.STATUS;
    }

    public void setSTATUS(String sTATUS) {
        this.STATUS = sTATUS;
    }

    public String getREG_DATE() {
        return this.REG_DATE;
    }

    public void setREG_DATE(String rEG_DATE) {
        this.REG_DATE = rEG_DATE;
    }
}
