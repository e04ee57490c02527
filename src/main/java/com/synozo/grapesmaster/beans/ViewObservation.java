/*
 * Collects one observation record for a user's plot as thirty-eight String fields, running from
 * the record date and weather through many named readings to a registration date. An instance is
 * built with the thirty-eight-argument constructor, through getViewObservationInstance, or empty
 * and then filled through setters and public fields. A private static slot holds one shared
 * instance: the two getViewObservationInstance methods fill it only when it is null, and
 * setViewObservation replaces or clears it. Every value, including counts and sizes, is text, so
 * any numeric use needs parsing by the code that reads it.
 */
package com.synozo.grapesmaster.beans;

public class ViewObservation {
    /**
     * Shared slot used only through the static methods below. It begins null and is changed only
     * by the factories or setViewObservation.
     */
    private static ViewObservation viewObservation;
    /**
     * The trailing numbers 1 to 7 mark the first seven constructor parameter positions. The
     * remaining fields continue that order, with leavesColor and beriveriation, declared further
     * down, taking the last two places, 37 and 38.
     */
    public String userId;//1
    public String plotId;//2
    /**
     * Kept as the text it was given; no date format is checked or converted here.
     */
    public String ORDate;//3
    public String weather;//4
    public String davni;//5
    public String bhuri;//6
    public String karpaBurshi;//7
    public String karpaJivanu;
    public String botediplodia;
    public String otherDisease;
    public String udsddya;
    public String thrips;
    public String tudtudya;
    public String lalKoli;
    public String milliBug;
    public String khodKeed;
    public String allai;
    public String otherKeed;
    public String npk;
    public String caMgS;
    public String cuFeZnMn;
    public String boMoNa;
    public String whiteGrowth;
    public String landHardness;
    /**
     * Count-like fields such as this one, bunchCount, leavesCount and beadCount are Strings. An
     * empty or non-numeric value is therefore stored without error and only fails when parsed.
     */
    public  String avgStickCount;
    public String topRise;
    public String bunchCount;
    public String leavesCount;
    public String leavesSize;
    public String bunchPetal;
    public String beadCount;
    public String phuloraPer;
    public String sizeInMM;
    public String phuloraGal;
    public String dizziness;
    /**
     * Last of the first thirty-six constructor positions. Like ORDate, it is stored as given,
     * without parsing.
     */
    public String regDate;

    public String getLeavesColor() {
        return leavesColor;
    }

    public void setLeavesColor(String leavesColor) {
        this.leavesColor = leavesColor;
    }

    /**
     * Declared after its accessors, which is legal for instance fields; in the constructor and
     * factory it is the thirty-seventh argument.
     */
    public String leavesColor;
    /**
     * Thirty-eighth and last argument of the full constructor and factory.
     */
    public String beriveriation;

    public String getBeriveriation() {
        return beriveriation;
    }

    public void setBeriveriation(String beriveriation) {
        this.beriveriation = beriveriation;
    }

    /**
     * Returns the shared instance, creating an empty one only when the slot is null. Once any
     * instance exists, every caller gets that same object, so a setter call through one reference
     * is visible through all the others.
     */
    public static ViewObservation getViewObservationInstance() {
        if (viewObservation == null) {
            viewObservation = new ViewObservation();
        }
        return viewObservation;
    }

    /**
     * Follows the same lazy rule as the no-argument variant: the thirty-eight values are used only
     * when no instance exists yet. If the slot already holds an object, say one created earlier by
     * getViewObservationInstance(), these arguments are dropped and that earlier object is
     * returned with its old values. Clearing the slot with setViewObservation(null) first makes
     * the next call build a new object from the arguments.
     */
    public static ViewObservation getViewObservationInstance(String userId, String plotId, String ORDate, String weather, String davni, String bhuri, String karpaBurshi, String karpaJivanu, String botediplodia, String otherDisease, String udsddya, String thrips, String tudtudya, String lalKoli, String milliBug, String khodKeed, String allai, String otherKeed, String npk, String caMgS, String cuFeZnMn, String boMoNa, String whiteGrowth, String landHardness, String avgStickCount, String topRise, String bunchCount, String leavesCount, String leavesSize, String bunchPetal, String beadCount, String phuloraPer, String sizeInMM, String phuloraGal, String dizziness, String regDate,String leavesColor,String beriveriation) {
        if (viewObservation == null) {
            viewObservation = new ViewObservation(userId, plotId, ORDate, weather, davni, bhuri, karpaBurshi, karpaJivanu, botediplodia, otherDisease, udsddya, thrips, tudtudya, lalKoli, milliBug, khodKeed, allai, otherKeed, npk, caMgS, cuFeZnMn, boMoNa, whiteGrowth, landHardness, avgStickCount, topRise, bunchCount, leavesCount, leavesSize, bunchPetal, beadCount, phuloraPer, sizeInMM, phuloraGal, dizziness, regDate,leavesColor,beriveriation);
        }
        return viewObservation;
    }

    /**
     * Copies each argument into the field of the same name. All parameters are String, so two
     * swapped positions, for example bunchCount and leavesCount, compile without complaint and
     * store each other's value.
     */
    public ViewObservation(String userId, String plotId, String ORDate, String weather, String davni, String bhuri, String karpaBurshi, String karpaJivanu, String botediplodia, String otherDisease, String udsddya, String thrips, String tudtudya, String lalKoli, String milliBug, String khodKeed, String allai, String otherKeed, String npk, String caMgS, String cuFeZnMn, String boMoNa, String whiteGrowth, String landHardness, String avgStickCount, String topRise, String bunchCount, String leavesCount, String leavesSize, String bunchPetal, String beadCount, String phuloraPer, String sizeInMM, String phuloraGal, String dizziness, String regDate,String leavesColor,String beriveriation) {
        this.userId = userId;
        this.plotId = plotId;
        this.ORDate = ORDate;
        this.weather = weather;
        this.davni = davni;
        this.bhuri = bhuri;
        this.karpaBurshi = karpaBurshi;
        this.karpaJivanu = karpaJivanu;
        this.botediplodia = botediplodia;
        this.otherDisease = otherDisease;
        this.udsddya = udsddya;
        this.thrips = thrips;
        this.tudtudya = tudtudya;
        this.lalKoli = lalKoli;
        this.milliBug = milliBug;
        this.khodKeed = khodKeed;
        this.allai = allai;
        this.otherKeed = otherKeed;
        this.npk = npk;
        this.caMgS = caMgS;
        this.cuFeZnMn = cuFeZnMn;
        this.boMoNa = boMoNa;
        this.whiteGrowth = whiteGrowth;
        this.landHardness = landHardness;
        this.avgStickCount = avgStickCount;
        this.topRise = topRise;
        this.bunchCount = bunchCount;
        this.leavesCount = leavesCount;
        this.leavesSize = leavesSize;
        this.bunchPetal = bunchPetal;
        this.beadCount = beadCount;
        this.phuloraPer = phuloraPer;
        this.sizeInMM = sizeInMM;
        this.phuloraGal = phuloraGal;
        this.dizziness = dizziness;
        this.regDate = regDate;
        this.leavesColor=leavesColor;
        this.beriveriation=beriveriation;

    }

    /**
     * Leaves every field null for setter-based filling; the no-argument factory uses this
     * constructor.
     */
    public ViewObservation() {
    }

    /**
     * Reads the slot without creating anything, so it returns null until a factory call or
     * setViewObservation has filled it.
     */
    public static ViewObservation getViewObservation() {
        return viewObservation;
    }

    /**
     * Replaces the shared slot; passing null makes the next getViewObservationInstance call create
     * a new object rather than return the old one.
     */
    public static void setViewObservation(ViewObservation viewObservation) {
        ViewObservation.viewObservation = viewObservation;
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

    public String getORDate() {
        return ORDate;
    }

    public void setORDate(String ORDate) {
        this.ORDate = ORDate;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getDavni() {
        return davni;
    }

    public void setDavni(String davni) {
        this.davni = davni;
    }

    public String getBhuri() {
        return bhuri;
    }

    public void setBhuri(String bhuri) {
        this.bhuri = bhuri;
    }

    public String getKarpaBurshi() {
        return karpaBurshi;
    }

    public void setKarpaBurshi(String karpaBurshi) {
        this.karpaBurshi = karpaBurshi;
    }

    public String getKarpaJivanu() {
        return karpaJivanu;
    }

    public void setKarpaJivanu(String karpaJivanu) {
        this.karpaJivanu = karpaJivanu;
    }

    public String getBotediplodia() {
        return botediplodia;
    }

    public void setBotediplodia(String botediplodia) {
        this.botediplodia = botediplodia;
    }

    public String getOtherDisease() {
        return otherDisease;
    }

    public void setOtherDisease(String otherDisease) {
        this.otherDisease = otherDisease;
    }

    public String getUdsddya() {
        return udsddya;
    }

    public void setUdsddya(String udsddya) {
        this.udsddya = udsddya;
    }

    public String getThrips() {
        return thrips;
    }

    public void setThrips(String thrips) {
        this.thrips = thrips;
    }

    public String getTudtudya() {
        return tudtudya;
    }

    public void setTudtudya(String tudtudya) {
        this.tudtudya = tudtudya;
    }

    public String getLalKoli() {
        return lalKoli;
    }

    public void setLalKoli(String lalKoli) {
        this.lalKoli = lalKoli;
    }

    public String getMilliBug() {
        return milliBug;
    }

    public void setMilliBug(String milliBug) {
        this.milliBug = milliBug;
    }

    public String getKhodKeed() {
        return khodKeed;
    }

    public void setKhodKeed(String khodKeed) {
        this.khodKeed = khodKeed;
    }

    public String getAllai() {
        return allai;
    }

    public void setAllai(String allai) {
        this.allai = allai;
    }

    public String getOtherKeed() {
        return otherKeed;
    }

    public void setOtherKeed(String otherKeed) {
        this.otherKeed = otherKeed;
    }

    public String getNpk() {
        return npk;
    }

    public void setNpk(String npk) {
        this.npk = npk;
    }

    public String getCaMgS() {
        return caMgS;
    }

    public void setCaMgS(String caMgS) {
        this.caMgS = caMgS;
    }

    public String getCuFeZnMn() {
        return cuFeZnMn;
    }

    public void setCuFeZnMn(String cuFeZnMn) {
        this.cuFeZnMn = cuFeZnMn;
    }

    public String getBoMoNa() {
        return boMoNa;
    }

    public void setBoMoNa(String boMoNa) {
        this.boMoNa = boMoNa;
    }

    public String getWhiteGrowth() {
        return whiteGrowth;
    }

    public void setWhiteGrowth(String whiteGrowth) {
        this.whiteGrowth = whiteGrowth;
    }

    public String getLandHardness() {
        return landHardness;
    }

    public void setLandHardness(String landHardness) {
        this.landHardness = landHardness;
    }

    public String getAvgStickCount() {
        return avgStickCount;
    }

    public void setAvgStickCount(String avgStickCount) {
        this.avgStickCount = avgStickCount;
    }

    public String getTopRise() {
        return topRise;
    }

    public void setTopRise(String topRise) {
        this.topRise = topRise;
    }

    public String getBunchCount() {
        return bunchCount;
    }

    public void setBunchCount(String bunchCount) {
        this.bunchCount = bunchCount;
    }

    public String getLeavesCount() {
        return leavesCount;
    }

    public void setLeavesCount(String leavesCount) {
        this.leavesCount = leavesCount;
    }

    public String getLeavesSize() {
        return leavesSize;
    }

    public void setLeavesSize(String leavesSize) {
        this.leavesSize = leavesSize;
    }

    public String getBunchPetal() {
        return bunchPetal;
    }

    public void setBunchPetal(String bunchPetal) {
        this.bunchPetal = bunchPetal;
    }

    public String getBeadCount() {
        return beadCount;
    }

    public void setBeadCount(String beadCount) {
        this.beadCount = beadCount;
    }

    public String getPhuloraPer() {
        return phuloraPer;
    }

    public void setPhuloraPer(String phuloraPer) {
        this.phuloraPer = phuloraPer;
    }

    public String getSizeInMM() {
        return sizeInMM;
    }

    public void setSizeInMM(String sizeInMM) {
        this.sizeInMM = sizeInMM;
    }

    public String getPhuloraGal() {
        return phuloraGal;
    }

    public void setPhuloraGal(String phuloraGal) {
        this.phuloraGal = phuloraGal;
    }

    public String getDizziness() {
        return dizziness;
    }

    public void setDizziness(String dizziness) {
        this.dizziness = dizziness;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }
}
