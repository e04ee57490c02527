/*
 * Holds one coupon record as public String fields, each with a getter and setter that pass the
 * value through unchanged. Amount, count and the from and to dates are all kept as text. Nothing
 * here checks whether a code is active or inside its dates; any such logic lives with the caller.
 */
package com.LorraVo.bean;

public class PromocodeBean {
    /**
     * Names are used exactly as written. Since the fields are public, renaming one breaks any code
     * that reads it directly.
     */
    public String COUPEN_ID;
    public String COUPEN_CODE;
    /**
     * Kept as text, so any arithmetic on it needs parsing. The field is null until a setter or a
     * direct assignment fills it.
     */
    public String COUPEN_AMOUNT;
    public String FIXED_OR_PERCENTAGE;
    public String COUPEN_TYPE;
    public String COUPEN_COUNT;
    /**
     * FROM_DATE and TO_DATE are plain strings with no format enforced here, so comparing them as
     * dates needs the caller to parse them in a known format.
     */
    public String FROM_DATE;
    public String TO_DATE;
    public String DESCRIPTION;
    public String TAC;
    public String STATUS;
    public String REG_DATE;

    public String getCOUPEN_ID() {
        return COUPEN_ID;
    }

    public void setCOUPEN_ID(String COUPEN_ID) {
        this.COUPEN_ID = COUPEN_ID;
    }

    public String getCOUPEN_CODE() {
        return COUPEN_CODE;
    }

    public void setCOUPEN_CODE(String COUPEN_CODE) {
        this.COUPEN_CODE = COUPEN_CODE;
    }

    public String getCOUPEN_AMOUNT() {
        return COUPEN_AMOUNT;
    }

    public void setCOUPEN_AMOUNT(String COUPEN_AMOUNT) {
        this.COUPEN_AMOUNT = COUPEN_AMOUNT;
    }

    public String getFIXED_OR_PERCENTAGE() {
        return FIXED_OR_PERCENTAGE;
    }

    public void setFIXED_OR_PERCENTAGE(String FIXED_OR_PERCENTAGE) {
        this.FIXED_OR_PERCENTAGE = FIXED_OR_PERCENTAGE;
    }

    public String getCOUPEN_TYPE() {
        return COUPEN_TYPE;
    }

    public void setCOUPEN_TYPE(String COUPEN_TYPE) {
        this.COUPEN_TYPE = COUPEN_TYPE;
    }

    public String getCOUPEN_COUNT() {
        return COUPEN_COUNT;
    }

    public void setCOUPEN_COUNT(String COUPEN_COUNT) {
        this.COUPEN_COUNT = COUPEN_COUNT;
    }

    public String getFROM_DATE() {
        return FROM_DATE;
    }

    public void setFROM_DATE(String FROM_DATE) {
        this.FROM_DATE = FROM_DATE;
    }

    public String getTO_DATE() {
        return TO_DATE;
    }

    public void setTO_DATE(String TO_DATE) {
        this.TO_DATE = TO_DATE;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public String getTAC() {
        return TAC;
    }

    public void setTAC(String TAC) {
        this.TAC = TAC;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getREG_DATE() {
        return REG_DATE;
    }

    public void setREG_DATE(String REG_DATE) {
        this.REG_DATE = REG_DATE;
    }


}
