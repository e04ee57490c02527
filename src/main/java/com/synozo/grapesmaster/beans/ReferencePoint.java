package com.synozo.grapesmaster.beans;

/**
 * One referral-point ledger row (GetPackage POST). The public fields and the getters are the same state.
 */
public class ReferencePoint {

    public String row, ufId, sourceUf, ufAmount, urIf, status, regDate, referalUser, paidAmount, pendingAmount, totalAmount;

    public String getRow() {
        return row;
    }

    public String getSourceUf() {
        return sourceUf;
    }

    public String getUfAmount() {
        return ufAmount;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public String getPendingAmount() {
        return pendingAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }
}
