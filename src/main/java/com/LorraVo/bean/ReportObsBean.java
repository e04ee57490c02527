/*
 * Holds one report record of 42 text fields. They cover ids for the report, user, plot and crop,
 * lab and description text, a long run of readings such as NITROGEN, PH and SAR, photo, status and
 * date values, and two total fields. An object is built either empty with the no-argument
 * constructor, which leaves every field null, or in one step with the all-field constructor, which
 * assigns each of its 42 parameters to the field of the same name. All fields are public with
 * pass-through getters and setters, so values can also be read or changed directly after
 * construction.
 */
package com.LorraVo.bean;

public class ReportObsBean {
    /**
     * Row and RR_ID sit above the accessors, while the other 40 fields are declared near the
     * bottom. Java ignores member order, so this split has no effect.
     */
    public String Row;
    public String RR_ID;

    /**
     * getRow and setRow read and write the same public Row field that the constructor fills first.
     */
    public String getRow() {
        return Row;
    }

    public void setRow(String row) {
        Row = row;
    }

    public String getRR_ID() {
        return RR_ID;
    }

    public void setRR_ID(String RR_ID) {
        this.RR_ID = RR_ID;
    }

    public String getREPORT_ID() {
        return REPORT_ID;
    }

    public void setREPORT_ID(String REPORT_ID) {
        this.REPORT_ID = REPORT_ID;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getPLOT_ID() {
        return PLOT_ID;
    }

    public void setPLOT_ID(String PLOT_ID) {
        this.PLOT_ID = PLOT_ID;
    }

    public String getCROP_ID() {
        return CROP_ID;
    }

    public void setCROP_ID(String CROP_ID) {
        this.CROP_ID = CROP_ID;
    }

    public String getLAB_NAME() {
        return LAB_NAME;
    }

    public void setLAB_NAME(String LAB_NAME) {
        this.LAB_NAME = LAB_NAME;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    /**
     * Readings like this one are stored as text exactly as given. Nothing here parses, validates
     * or converts them, so a caller doing math must parse them and handle null or empty values.
     */
    public String getNITROGEN() {
        return NITROGEN;
    }

    public void setNITROGEN(String NITROGEN) {
        this.NITROGEN = NITROGEN;
    }

    public String getPHOSFORUS() {
        return PHOSFORUS;
    }

    public void setPHOSFORUS(String PHOSFORUS) {
        this.PHOSFORUS = PHOSFORUS;
    }

    public String getPOTASIUM() {
        return POTASIUM;
    }

    public void setPOTASIUM(String POTASIUM) {
        this.POTASIUM = POTASIUM;
    }

    public String getCALSIUM() {
        return CALSIUM;
    }

    public void setCALSIUM(String CALSIUM) {
        this.CALSIUM = CALSIUM;
    }

    public String getMAGNESIUM() {
        return MAGNESIUM;
    }

    public void setMAGNESIUM(String MAGNESIUM) {
        this.MAGNESIUM = MAGNESIUM;
    }

    public String getSALPHUR() {
        return SALPHUR;
    }

    public void setSALPHUR(String SALPHUR) {
        this.SALPHUR = SALPHUR;
    }

    public String getFEROUS() {
        return FEROUS;
    }

    public void setFEROUS(String FEROUS) {
        this.FEROUS = FEROUS;
    }

    public String getMANGNISE() {
        return MANGNISE;
    }

    public void setMANGNISE(String MANGNISE) {
        this.MANGNISE = MANGNISE;
    }

    public String getZINK() {
        return ZINK;
    }

    public void setZINK(String ZINK) {
        this.ZINK = ZINK;
    }

    public String getBORON() {
        return BORON;
    }

    public void setBORON(String BORON) {
        this.BORON = BORON;
    }

    public String getMOLIBHEBAM() {
        return MOLIBHEBAM;
    }

    public void setMOLIBHEBAM(String MOLIBHEBAM) {
        this.MOLIBHEBAM = MOLIBHEBAM;
    }

    /**
     * REPORT_PHOTO holds whatever text is stored. Nothing in this class loads it or checks it.
     */
    public String getREPORT_PHOTO() {
        return REPORT_PHOTO;
    }

    public void setREPORT_PHOTO(String REPORT_PHOTO) {
        this.REPORT_PHOTO = REPORT_PHOTO;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    /**
     * SAMPLE_DATE, REG_DATE and CHATANI_REPORT_DATE are strings with no format enforced, so
     * ordering them as dates requires parsing by the caller.
     */
    public String getSAMPLE_DATE() {
        return SAMPLE_DATE;
    }

    public void setSAMPLE_DATE(String SAMPLE_DATE) {
        this.SAMPLE_DATE = SAMPLE_DATE;
    }

    public String getREG_DATE() {
        return REG_DATE;
    }

    public void setREG_DATE(String REG_DATE) {
        this.REG_DATE = REG_DATE;
    }

    public String getCHATANI_REPORT_DATE() {
        return CHATANI_REPORT_DATE;
    }

    public void setCHATANI_REPORT_DATE(String CHATANI_REPORT_DATE) {
        this.CHATANI_REPORT_DATE = CHATANI_REPORT_DATE;
    }

    public String getCROP_NAME() {
        return CROP_NAME;
    }

    public void setCROP_NAME(String CROP_NAME) {
        this.CROP_NAME = CROP_NAME;
    }

    public String getREPORT_NAME() {
        return REPORT_NAME;
    }

    public void setREPORT_NAME(String REPORT_NAME) {
        this.REPORT_NAME = REPORT_NAME;
    }

    /**
     * TOTAL_RECORD and TOTAL_RECORD1 are separate fields with separate accessors, so setting one
     * leaves the other unchanged.
     */
    public String getTOTAL_RECORD() {
        return TOTAL_RECORD;
    }

    public void setTOTAL_RECORD(String TOTAL_RECORD) {
        this.TOTAL_RECORD = TOTAL_RECORD;
    }

    public String getTOTAL_RECORD1() {
        return TOTAL_RECORD1;
    }

    public void setTOTAL_RECORD1(String TOTAL_RECORD1) {
        this.TOTAL_RECORD1 = TOTAL_RECORD1;
    }

    public String getEC() {
        return EC;
    }

    public void setEC(String EC) {
        this.EC = EC;
    }

    public String getPH() {
        return PH;
    }

    public void setPH(String PH) {
        this.PH = PH;
    }

    public String getCARBON() {
        return CARBON;
    }

    public void setCARBON(String CARBON) {
        this.CARBON = CARBON;
    }

    /**
     * From here on the accessors use mixed-case names such as getNitrateNitrogen. Their setters
     * assign through the unqualified field because the parameter's lowercase first letter keeps it
     * distinct from the field.
     */
    public String getNitrateNitrogen() {
        return NitrateNitrogen;
    }

    public void setNitrateNitrogen(String nitrateNitrogen) {
        NitrateNitrogen = nitrateNitrogen;
    }

    public String getAmmonicalNitrogen() {
        return AmmonicalNitrogen;
    }

    public void setAmmonicalNitrogen(String ammonicalNitrogen) {
        AmmonicalNitrogen = ammonicalNitrogen;
    }

    public String getCopper() {
        return Copper;
    }

    public void setCopper(String copper) {
        Copper = copper;
    }

    public String getChloride() {
        return Chloride;
    }

    public void setChloride(String chloride) {
        Chloride = chloride;
    }

    public String getSodium() {
        return Sodium;
    }

    public void setSodium(String sodium) {
        Sodium = sodium;
    }

    public String getCalciumCarbonate() {
        return CalciumCarbonate;
    }

    public void setCalciumCarbonate(String calciumCarbonate) {
        CalciumCarbonate = calciumCarbonate;
    }

    public String getOrganicCarbon() {
        return OrganicCarbon;
    }

    public void setOrganicCarbon(String organicCarbon) {
        OrganicCarbon = organicCarbon;
    }

    public String getBiCarbonate() {
        return BiCarbonate;
    }

    public void setBiCarbonate(String biCarbonate) {
        BiCarbonate = biCarbonate;
    }

    public String getCarbonate() {
        return Carbonate;
    }

    public void setCarbonate(String carbonate) {
        Carbonate = carbonate;
    }

    public String getMgca() {
        return Mgca;
    }

    public void setMgca(String mgca) {
        Mgca = mgca;
    }

    /**
     * As with every getter here, getSAR returns null on an object made with the no-argument
     * constructor until a setter runs.
     */
    public String getSAR() {
        return SAR;
    }

    public void setSAR(String SAR) {
        this.SAR = SAR;
    }

    /**
     * These public fields can be assigned directly, bypassing the setters. The setters add no
     * checks, so both paths behave the same.
     */
    public String REPORT_ID;
    public String USER_ID;
    public String PLOT_ID;
    public String CROP_ID;
    public String LAB_NAME;
    public String DESCRIPTION;
    public String NITROGEN;



    public String PHOSFORUS;
    public String POTASIUM;
    public String CALSIUM;
    public String MAGNESIUM;
    public String SALPHUR;
    public String FEROUS;
    public String MANGNISE;
    public String ZINK;
    public String BORON;
    public String MOLIBHEBAM;
    public String REPORT_PHOTO;
    public String STATUS;
    public String SAMPLE_DATE;
    public String REG_DATE;
    public String CHATANI_REPORT_DATE;
    public String CROP_NAME;
    public String REPORT_NAME;
    public String TOTAL_RECORD;
    public String TOTAL_RECORD1;
    public String EC;
    public String PH;
    public String CARBON;
    public String NitrateNitrogen;
    public String AmmonicalNitrogen;
    public String Copper;
    public String Chloride;
    public String Sodium;
    public String CalciumCarbonate;
    public String OrganicCarbon;
    public String BiCarbonate;
    public String Carbonate;
    public String Mgca;
    public String SAR;

    /**
     * The parameters are all Strings in a fixed order from row to SAR, matching the field
     * declaration order. Because every type is the same, passing two values in swapped positions
     * compiles without error and silently stores each in the wrong field. For example, calling
     * with EC and PH swapped stores the EC value in PH and the PH value in EC.
     */
    public ReportObsBean(String row, String RR_ID, String REPORT_ID, String USER_ID, String PLOT_ID, String CROP_ID, String LAB_NAME, String DESCRIPTION, String NITROGEN, String PHOSFORUS, String POTASIUM, String CALSIUM, String MAGNESIUM, String SALPHUR, String FEROUS, String MANGNISE, String ZINK, String BORON, String MOLIBHEBAM, String REPORT_PHOTO, String STATUS, String SAMPLE_DATE, String REG_DATE, String CHATANI_REPORT_DATE, String CROP_NAME, String REPORT_NAME, String TOTAL_RECORD, String TOTAL_RECORD1, String EC, String PH, String CARBON, String nitrateNitrogen, String ammonicalNitrogen, String copper, String chloride, String sodium, String calciumCarbonate, String organicCarbon, String biCarbonate, String carbonate, String mgca, String SAR) {
        // Row is assigned without "this." because the parameter is the lowercase row, so the names
        // do not clash. The same holds for the mixed-case fields further down.
        Row = row;
        // Here the parameter and the field share a name, so "this." is required. Dropping it would
        // assign the parameter to itself and leave the field null.
        this.RR_ID = RR_ID;
        this.REPORT_ID = REPORT_ID;
        this.USER_ID = USER_ID;
        this.PLOT_ID = PLOT_ID;
        this.CROP_ID = CROP_ID;
        this.LAB_NAME = LAB_NAME;
        this.DESCRIPTION = DESCRIPTION;
        this.NITROGEN = NITROGEN;
        this.PHOSFORUS = PHOSFORUS;
        this.POTASIUM = POTASIUM;
        this.CALSIUM = CALSIUM;
        this.MAGNESIUM = MAGNESIUM;
        this.SALPHUR = SALPHUR;
        this.FEROUS = FEROUS;
        this.MANGNISE = MANGNISE;
        this.ZINK = ZINK;
        this.BORON = BORON;
        this.MOLIBHEBAM = MOLIBHEBAM;
        this.REPORT_PHOTO = REPORT_PHOTO;
        this.STATUS = STATUS;
        this.SAMPLE_DATE = SAMPLE_DATE;
        this.REG_DATE = REG_DATE;
        this.CHATANI_REPORT_DATE = CHATANI_REPORT_DATE;
        this.CROP_NAME = CROP_NAME;
        this.REPORT_NAME = REPORT_NAME;
        this.TOTAL_RECORD = TOTAL_RECORD;
        this.TOTAL_RECORD1 = TOTAL_RECORD1;
        this.EC = EC;
        this.PH = PH;
        this.CARBON = CARBON;
        // NitrateNitrogen through Mgca take parameters whose first letter is lowercase, so a plain
        // assignment reaches the field without "this.".
        NitrateNitrogen = nitrateNitrogen;
        AmmonicalNitrogen = ammonicalNitrogen;
        Copper = copper;
        Chloride = chloride;
        Sodium = sodium;
        CalciumCarbonate = calciumCarbonate;
        OrganicCarbon = organicCarbon;
        BiCarbonate = biCarbonate;
        Carbonate = carbonate;
        Mgca = mgca;
        // SAR shares its name with its parameter again, so it needs "this." like the uppercase
        // fields above.
        this.SAR = SAR;
    }

    /**
     * Leaves every field null. Callers using this form fill values through the setters or the
     * public fields.
     */
    public ReportObsBean() {
    }
}
