/*
 * Carries one soil test record as strings: report, plot, farmer and admin identifiers, sample
 * details, the lab name, a set of measured soil values, and status, flag and delete count fields.
 * Because the class is Serializable, the record can be written with standard Java serialization. A
 * single shared instance lives in a static field. The two getInsertSoilInstance methods create it
 * lazily on the first call and return the same object afterwards, while setInsertSoil swaps it
 * out. A change made through one reference to that shared object is seen by every caller holding
 * it.
 */
package com.synozo.grapesmaster.beans;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class InsertSoil implements Serializable {

    /**
     * Shared record that stays null until a getInsertSoilInstance method or setInsertSoil assigns
     * it. Being static, it is not part of the serialized form of any record.
     */
    private static InsertSoil insertSoil;

    /**
     * Version identifier that Java serialization compares when reading a stored record. Changing
     * it makes records serialized earlier fail to load.
     */
    private static final long serialVersionUID = 00000000000000000L;
    /**
     * All fields are public and stored as plain strings, including the measured values. No
     * parsing, range check or unit is applied here, so callers convert as needed.
     */
    public String PLOT_REPORT_ID;
    public String REPORT_ID;
    public String PLOT_ID;
    public String FAEMER_ID;
    public String DATE_OF_SAMPLE;
    public String CROP_NAME;
    public String SAMPLE_NUMBER;
    public String SERVEY_NUMBER;
    public String LAB_NAME;
    public String PH;
    public String EC;
    public String ORGANIC_CARBON;
    public String CAL_CARBONATE;
    public String NITROGEN;
    public String PHOSSURUS;
    public String PATASIUM;
    public String CALCIUM;
    public String MG;
    public String NA;
    public String SULPHER;
    public String FE;
    public String ZN;
    public String COPPER;
    public String MN;
    public String BORON;
    public String MOLYBDENUM;
    public String ADMIN_ID;
    public String STATUS;
    public String FLAG;

    /**
     * This lowercase field is set by the constructor like the others and has its own accessors.
     */
    public String deleteCount;

    /**
     * Returns the shared record, building one with every field null on the first call. Every later
     * call returns that same object.
     */
    public static InsertSoil getInsertSoilInstance(){
        if(insertSoil ==null){
            insertSoil = new InsertSoil();
        }
        return insertSoil;
    }

    /**
     * Builds the shared record from the arguments only when none exists yet. If one already
     * exists, every argument is ignored and the existing object comes back unchanged. For example,
     * a first call with PLOT_ID "P1" and a second call with "P2" both return the object whose
     * PLOT_ID is "P1". To start over, call setInsertSoil with null or with a new object first.
     */
    public static InsertSoil getInsertSoilInstance(String PLOT_REPORT_ID,
            String REPORT_ID,
            String PLOT_ID,
            String FAEMER_ID,
            String DATE_OF_SAMPLE,
            String CROP_NAME,
            String SAMPLE_NUMBER,
            String SERVEY_NUMBER,
            String LAB_NAME,
            String PH,
            String EC,
            String ORGANIC_CARBON,
            String CAL_CARBONATE,
            String NITROGEN,
            String PHOSSURUS,
            String PATASIUM,
            String CALCIUM,
            String MG,
            String NA,
            String SULPHER,
            String FE,
            String ZN,
            String COPPER,
            String MN,
            String BORON,
            String MOLYBDENUM,
            String ADMIN_ID,
            String STATUS,
            String FLAG,
            String deleteCount){
        if(insertSoil ==null){
            insertSoil = new InsertSoil( PLOT_REPORT_ID, REPORT_ID, PLOT_ID, FAEMER_ID, DATE_OF_SAMPLE, CROP_NAME, SAMPLE_NUMBER, SERVEY_NUMBER, LAB_NAME,
                     PH, EC, ORGANIC_CARBON, CAL_CARBONATE, NITROGEN, PHOSSURUS, PATASIUM, CALCIUM, MG, NA,
                     SULPHER, FE, ZN, COPPER, MN, BORON, MOLYBDENUM, ADMIN_ID, STATUS, FLAG, deleteCount);
        }
        return insertSoil;
    }





    /**
     * Copies each argument into the field of the same name. The argument order must match this
     * parameter list exactly: all parameters are strings, so a swapped pair compiles without any
     * error.
     */
    public InsertSoil(String PLOT_REPORT_ID,
                      String REPORT_ID,
                      String PLOT_ID,
                      String FAEMER_ID,
                      String DATE_OF_SAMPLE,
                      String CROP_NAME,
                      String SAMPLE_NUMBER,
                      String SERVEY_NUMBER,
                      String LAB_NAME,
                      String PH,
                      String EC,
                      String ORGANIC_CARBON,
                      String CAL_CARBONATE,
                      String NITROGEN,
                      String PHOSSURUS,
                      String PATASIUM,
                      String CALCIUM,
                      String MG,
                      String NA,
                      String SULPHER,
                      String FE,
                      String ZN,
                      String COPPER,
                      String MN,
                      String BORON,
                      String MOLYBDENUM,
                      String ADMIN_ID,
                      String STATUS,
                      String FLAG,
                      String deleteCount) {
        this.PLOT_REPORT_ID = PLOT_REPORT_ID;
        this.REPORT_ID = REPORT_ID;
        this.PLOT_ID = PLOT_ID;
        this.FAEMER_ID = FAEMER_ID;
        this.DATE_OF_SAMPLE = DATE_OF_SAMPLE;
        this.CROP_NAME = CROP_NAME;
        this.SAMPLE_NUMBER = SAMPLE_NUMBER;
        this.SERVEY_NUMBER = SERVEY_NUMBER;
        this.LAB_NAME = LAB_NAME;
        this.PH = PH;
        this.EC = EC;
        this.ORGANIC_CARBON = ORGANIC_CARBON;
        this.CAL_CARBONATE = CAL_CARBONATE;
        this.NITROGEN = NITROGEN;
        this.PHOSSURUS = PHOSSURUS;
        this.PATASIUM = PATASIUM;
        this.CALCIUM = CALCIUM;
        this.MG = MG;
        this.NA = NA;
        this.SULPHER = SULPHER;
        this.FE = FE;
        this.ZN = ZN;
        this.COPPER = COPPER;
        this.MN = MN;
        this.BORON = BORON;
        this.MOLYBDENUM = MOLYBDENUM;
        this.ADMIN_ID = ADMIN_ID;
        this.STATUS = STATUS;
        this.FLAG = FLAG;
        this.deleteCount = deleteCount;
    }

    public String getDeleteCount() {
        return deleteCount;
    }

    public void setDeleteCount(String deleteCount) {
        this.deleteCount = deleteCount;
    }

    /**
     * Leaves every field null. getInsertSoilInstance() uses this constructor for the first shared
     * record.
     */
    public InsertSoil() {
    }

    /**
     * Returns the shared record without creating it, so unlike getInsertSoilInstance it can return
     * null.
     */
    public static InsertSoil getInsertSoil() {
        return insertSoil;
    }

    /**
     * Replaces the shared record for all later callers. Passing null makes the next
     * getInsertSoilInstance call build a fresh record.
     */
    public static void setInsertSoil(InsertSoil insertSoil) {
        InsertSoil.insertSoil = insertSoil;
    }

    public String getPLOT_REPORT_ID() {
        return PLOT_REPORT_ID;
    }

    public void setPLOT_REPORT_ID(String PLOT_REPORT_ID) {
        this.PLOT_REPORT_ID = PLOT_REPORT_ID;
    }

    public String getREPORT_ID() {
        return REPORT_ID;
    }

    public void setREPORT_ID(String REPORT_ID) {
        this.REPORT_ID = REPORT_ID;
    }

    public String getPLOT_ID() {
        return PLOT_ID;
    }

    public void setPLOT_ID(String PLOT_ID) {
        this.PLOT_ID = PLOT_ID;
    }

    public String getFAEMER_ID() {
        return FAEMER_ID;
    }

    public void setFAEMER_ID(String FAEMER_ID) {
        this.FAEMER_ID = FAEMER_ID;
    }

    public String getDATE_OF_SAMPLE() {
        return DATE_OF_SAMPLE;
    }

    public void setDATE_OF_SAMPLE(String DATE_OF_SAMPLE) {
        this.DATE_OF_SAMPLE = DATE_OF_SAMPLE;
    }

    public String getCROP_NAME() {
        return CROP_NAME;
    }

    public void setCROP_NAME(String CROP_NAME) {
        this.CROP_NAME = CROP_NAME;
    }

    public String getSAMPLE_NUMBER() {
        return SAMPLE_NUMBER;
    }

    public void setSAMPLE_NUMBER(String SAMPLE_NUMBER) {
        this.SAMPLE_NUMBER = SAMPLE_NUMBER;
    }

    public String getSERVEY_NUMBER() {
        return SERVEY_NUMBER;
    }

    public void setSERVEY_NUMBER(String SERVEY_NUMBER) {
        this.SERVEY_NUMBER = SERVEY_NUMBER;
    }

    public String getLAB_NAME() {
        return LAB_NAME;
    }

    public void setLAB_NAME(String LAB_NAME) {
        this.LAB_NAME = LAB_NAME;
    }

    public String getPH() {
        return PH;
    }

    public void setPH(String PH) {
        this.PH = PH;
    }

    public String getEC() {
        return EC;
    }

    public void setEC(String EC) {
        this.EC = EC;
    }

    public String getORGANIC_CARBON() {
        return ORGANIC_CARBON;
    }

    public void setORGANIC_CARBON(String ORGANIC_CARBON) {
        this.ORGANIC_CARBON = ORGANIC_CARBON;
    }

    public String getCAL_CARBONATE() {
        return CAL_CARBONATE;
    }

    public void setCAL_CARBONATE(String CAL_CARBONATE) {
        this.CAL_CARBONATE = CAL_CARBONATE;
    }

    public String getNITROGEN() {
        return NITROGEN;
    }

    public void setNITROGEN(String NITROGEN) {
        this.NITROGEN = NITROGEN;
    }

    public String getPHOSSURUS() {
        return PHOSSURUS;
    }

    public void setPHOSSURUS(String PHOSSURUS) {
        this.PHOSSURUS = PHOSSURUS;
    }

    public String getPATASIUM() {
        return PATASIUM;
    }

    public void setPATASIUM(String PATASIUM) {
        this.PATASIUM = PATASIUM;
    }

    public String getCALCIUM() {
        return CALCIUM;
    }

    public void setCALCIUM(String CALCIUM) {
        this.CALCIUM = CALCIUM;
    }

    public String getMG() {
        return MG;
    }

    public void setMG(String MG) {
        this.MG = MG;
    }

    public String getNA() {
        return NA;
    }

    public void setNA(String NA) {
        this.NA = NA;
    }

    public String getSULPHER() {
        return SULPHER;
    }

    public void setSULPHER(String SULPHER) {
        this.SULPHER = SULPHER;
    }

    public String getFE() {
        return FE;
    }

    public void setFE(String FE) {
        this.FE = FE;
    }

    public String getZN() {
        return ZN;
    }

    public void setZN(String ZN) {
        this.ZN = ZN;
    }

    public String getCOPPER() {
        return COPPER;
    }

    public void setCOPPER(String COPPER) {
        this.COPPER = COPPER;
    }

    public String getMN() {
        return MN;
    }

    public void setMN(String MN) {
        this.MN = MN;
    }

    public String getBORON() {
        return BORON;
    }

    public void setBORON(String BORON) {
        this.BORON = BORON;
    }

    public String getMOLYBDENUM() {
        return MOLYBDENUM;
    }

    public void setMOLYBDENUM(String MOLYBDENUM) {
        this.MOLYBDENUM = MOLYBDENUM;
    }

    public String getADMIN_ID() {
        return ADMIN_ID;
    }

    public void setADMIN_ID(String ADMIN_ID) {
        this.ADMIN_ID = ADMIN_ID;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getFLAG() {
        return FLAG;
    }

    public void setFLAG(String FLAG) {
        this.FLAG = FLAG;
    }

    /**
     * Exposes the serialization version constant to callers.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
