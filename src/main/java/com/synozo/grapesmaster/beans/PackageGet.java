/*
 * Holds one package's details as public String fields, filled through the eight-argument
 * constructor or through setters after the empty one. A static slot, read by getPackageGet and
 * written by setPackageGet, lets one PackageGet be shared. There is no lazy factory here, so the
 * slot stays null until setPackageGet is called.
 */
package com.synozo.grapesmaster.beans;

public class PackageGet {
    private static PackageGet packageGet;
    public String packageId;
    public String packageName;
    /**
     * packageDays, packageAmt and packageDiscount are stored as text; nothing here computes a
     * discounted price, which callers must do after parsing the values.
     */
    public String packageDays;
    public String packageAmt;
    public String packageDesc;
    public String packageDiscount;
    public String status;
    public String reffPoint;

    /**
     * Assigns each argument to the same-named field in declaration order, from packageId to
     * reffPoint; all eight are Strings, so arguments in swapped positions compile without
     * complaint.
     */
    public PackageGet(String packageId, String packageName, String packageDays, String packageAmt, String packageDesc, String packageDiscount, String status, String reffPoint) {
        this.packageId = packageId;
        this.packageName = packageName;
        this.packageDays = packageDays;
        this.packageAmt = packageAmt;
        this.packageDesc = packageDesc;
        this.packageDiscount = packageDiscount;
        this.status = status;
        this.reffPoint = reffPoint;
    }

    public String getReffPoint() {
        return reffPoint;
    }

    public void setReffPoint(String reffPoint) {
        this.reffPoint = reffPoint;
    }

    public PackageGet() {
    }

    public static PackageGet getPackageGet() {
        return packageGet;
    }

    public static void setPackageGet(PackageGet packageGet) {
        PackageGet.packageGet = packageGet;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageDays() {
        return packageDays;
    }

    public void setPackageDays(String packageDays) {
        this.packageDays = packageDays;
    }

    public String getPackageAmt() {
        return packageAmt;
    }

    public void setPackageAmt(String packageAmt) {
        this.packageAmt = packageAmt;
    }

    public String getPackageDesc() {
        return packageDesc;
    }

    public void setPackageDesc(String packageDesc) {
        this.packageDesc = packageDesc;
    }

    public String getPackageDiscount() {
        return packageDiscount;
    }

    public void setPackageDiscount(String packageDiscount) {
        this.packageDiscount = packageDiscount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
