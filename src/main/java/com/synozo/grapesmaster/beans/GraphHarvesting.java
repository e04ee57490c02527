/*
 * Keeps five string values in one mutable object and holds one process-wide reference to such an
 * object in a static field. Callers store an instance with setGraphHarvesting and read it back
 * with getGraphHarvesting. Nothing in the class creates that shared instance on its own.
 */
package com.synozo.grapesmaster.beans;

public class GraphHarvesting {


    /**
     * This shared slot stays null until setGraphHarvesting runs. A later set replaces the earlier
     * object for every reader.
     */
    private static GraphHarvesting graphHarvesting;

    /**
     * The fields are public, so code can change them directly as well as through the setters
     * below. All values are plain strings, with no parsing or checks.
     */
    public String totalExport1;
    public String totalPlot1;
    public String totalLocal1;
    public String extra1;
    public String show1;

    public GraphHarvesting(String totalExport1, String totalPlot1, String totalLocal1, String extra1, String show1) {
        this.totalExport1 = totalExport1;
        this.totalPlot1 = totalPlot1;
        this.totalLocal1 = totalLocal1;
        this.extra1 = extra1;
        this.show1 = show1;
    }


    public GraphHarvesting() {
    }

    /**
     * Returns null if no object has been stored yet.
     */
    public static GraphHarvesting getGraphHarvesting() {
        return graphHarvesting;
    }

    public static void setGraphHarvesting(GraphHarvesting graphHarvesting) {
        GraphHarvesting.graphHarvesting = graphHarvesting;
    }

    public String getTotalExport1() {
        return totalExport1;
    }

    public void setTotalExport1(String totalExport1) {
        this.totalExport1 = totalExport1;
    }

    public String getTotalPlot1() {
        return totalPlot1;
    }

    public void setTotalPlot1(String totalPlot1) {
        this.totalPlot1 = totalPlot1;
    }

    public String getTotalLocal1() {
        return totalLocal1;
    }

    public void setTotalLocal1(String totalLocal1) {
        this.totalLocal1 = totalLocal1;
    }

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getShow1() {
        return show1;
    }

    public void setShow1(String show1) {
        this.show1 = show1;
    }
}
