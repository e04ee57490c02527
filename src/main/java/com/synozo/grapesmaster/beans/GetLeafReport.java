/*
 * Holds one leaf report as strings: report, user and plot ids, sample and lab details, eleven
 * nutrient readings, a registration date and a delete count. A shared instance lives in a static
 * field. The getGetLeafReportInstance factories create it on their first call and return it
 * unchanged afterwards. getGetLeafReport and setGetLeafReport read or swap it directly. Every
 * value is plain text, and nothing in the class parses, converts or checks it.
 */
package com.synozo.grapesmaster.beans;

public class GetLeafReport {
    /**
     * Shared instance for the class; it stays null until a factory or setGetLeafReport assigns it.
     */
    private static GetLeafReport getLeafReport;

    public String leafReportId;
    public String userId;
    public String plotId;
    public String sampleDate;
    public String cropName;
    public String sampleNo;
    public String surveyNo;
    public String labName;
    /**
     * Nutrient readings are stored exactly as given; code that needs numbers must handle empty,
     * null or non-numeric text itself.
     */
    public String nitrogen;
    public String phosphorus;
    public String potassium;
    public String calcium;
    public String magnesium;
    public String sulpher;
    public String ferrous;
    public String magnese;
    public String zink;
    public String boron;
    public String molybdenum;
    /**
     * Kept as text in whatever format the caller supplies; no date parsing happens here.
     */
    public String regDate;
    public String deleteCount;

    /**
     * Returns the shared report, creating an empty one with all twenty-one fields null when none
     * exists.
     */
    public static GetLeafReport getGetLeafReportInstance() {
        if (getLeafReport == null) {

            getLeafReport = new GetLeafReport();


        }
        return getLeafReport;
    }

    /**
     * The twenty-one arguments are used only if no shared instance exists yet. After that they are
     * ignored and the first report is returned, so a second call with nitrogen "2.1" leaves the
     * earlier nitrogen value in place. Update values through the setters or replace the instance
     * with setGetLeafReport.
     */
    public static GetLeafReport getGetLeafReportInstance(String leafReportId, String userId, String plotId, String sampleDate, String cropName, String sampleNo, String surveyNo, String labName, String nitrogen, String phosphorus, String potassium, String calcium, String magnesium, String sulpher, String ferrous, String magnese, String zink, String boron, String molybdenum, String regDate, String deleteCount) {
        if (getLeafReport == null) {

            getLeafReport = new GetLeafReport(  leafReportId,  userId,  plotId,  sampleDate,  cropName,  sampleNo,  surveyNo,  labName,  nitrogen,  phosphorus,  potassium,  calcium,  magnesium,  sulpher,  ferrous,  magnese,  zink,  boron,  molybdenum, regDate, deleteCount);

        }
        return getLeafReport;
    }

    /**
     * Assigns the arguments in order: report, user and plot ids, then sample date, crop, sample
     * number, survey number and lab. Next come nitrogen, phosphorus, potassium, calcium,
     * magnesium, sulpher, ferrous, magnese, zink, boron and molybdenum, and last the registration
     * date and delete count. With twenty-one string parameters, a misplaced argument compiles and
     * silently stores a value under the wrong nutrient.
     */
    public GetLeafReport(String leafReportId, String userId, String plotId, String sampleDate, String cropName, String sampleNo, String surveyNo, String labName, String nitrogen, String phosphorus, String potassium, String calcium, String magnesium, String sulpher, String ferrous, String magnese, String zink, String boron, String molybdenum, String regDate, String deleteCount) {
        this.leafReportId = leafReportId;
        this.userId = userId;
        this.plotId = plotId;
        this.sampleDate = sampleDate;
        this.cropName = cropName;
        this.sampleNo = sampleNo;
        this.surveyNo = surveyNo;
        this.labName = labName;
        this.nitrogen = nitrogen;
        this.phosphorus = phosphorus;
        this.potassium = potassium;
        this.calcium = calcium;
        this.magnesium = magnesium;
        this.sulpher = sulpher;
        this.ferrous = ferrous;
        this.magnese = magnese;
        this.zink = zink;
        this.boron = boron;
        this.molybdenum = molybdenum;
        this.regDate = regDate;
        this.deleteCount = deleteCount;
    }

    public String getDeleteCount() {
        return deleteCount;
    }

    public void setDeleteCount(String deleteCount) {
        this.deleteCount = deleteCount;
    }

    /**
     * Builds a report with every field null, to be filled through setters or the public fields.
     */
    public GetLeafReport() {
    }

    /**
     * Returns the stored report without creating one, so it is null before any factory or setter
     * call.
     */
    public static GetLeafReport getGetLeafReport() {
        return getLeafReport;
    }

    /**
     * Replaces the shared report; passing null makes the next factory call build a new one.
     */
    public static void setGetLeafReport(GetLeafReport getLeafReport) {
        GetLeafReport.getLeafReport = getLeafReport;
    }

    public String getLeafReportId() {
        return leafReportId;
    }

    public void setLeafReportId(String leafReportId) {
        this.leafReportId = leafReportId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPlotId() {
        return plotId;
    }

    public void setPlotId(String plotId) {
        this.plotId = plotId;
    }

    public String getSampleDate() {
        return sampleDate;
    }

    public void setSampleDate(String sampleDate) {
        this.sampleDate = sampleDate;
    }

    public String getCropName() {
        return cropName;
    }

    public void setCropName(String cropName) {
        this.cropName = cropName;
    }

    public String getSampleNo() {
        return sampleNo;
    }

    public void setSampleNo(String sampleNo) {
        this.sampleNo = sampleNo;
    }

    public String getSurveyNo() {
        return surveyNo;
    }

    public void setSurveyNo(String surveyNo) {
        this.surveyNo = surveyNo;
    }

    public String getLabName() {
        return labName;
    }

    public void setLabName(String labName) {
        this.labName = labName;
    }

    public String getNitrogen() {
        return nitrogen;
    }

    public void setNitrogen(String nitrogen) {
        this.nitrogen = nitrogen;
    }

    public String getPhosphorus() {
        return phosphorus;
    }

    public void setPhosphorus(String phosphorus) {
        this.phosphorus = phosphorus;
    }

    public String getPotassium() {
        return potassium;
    }

    public void setPotassium(String potassium) {
        this.potassium = potassium;
    }

    public String getCalcium() {
        return calcium;
    }

    public void setCalcium(String calcium) {
        this.calcium = calcium;
    }

    public String getMagnesium() {
        return magnesium;
    }

    public void setMagnesium(String magnesium) {
        this.magnesium = magnesium;
    }

    public String getSulpher() {
        return sulpher;
    }

    public void setSulpher(String sulpher) {
        this.sulpher = sulpher;
    }

    public String getFerrous() {
        return ferrous;
    }

    public void setFerrous(String ferrous) {
        this.ferrous = ferrous;
    }

    public String getMagnese() {
        return magnese;
    }

    public void setMagnese(String magnese) {
        this.magnese = magnese;
    }

    public String getZink() {
        return zink;
    }

    public void setZink(String zink) {
        this.zink = zink;
    }

    public String getBoron() {
        return boron;
    }

    public void setBoron(String boron) {
        this.boron = boron;
    }

    public String getMolybdenum() {
        return molybdenum;
    }

    public void setMolybdenum(String molybdenum) {
        this.molybdenum = molybdenum;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }
}
