/*
 * Holds five strings named like the first group in Graph: totalExport, totalPlot, totalLocal,
 * extra and show. A static slot is set by setGraphChatni and read by getGraphChatni. No factory
 * creates that slot, so it is null until setGraphChatni runs.
 */
package com.synozo.grapesmaster.beans;

public class GraphChatni {
    /**
     * Assigns the five arguments in order; all are strings, so swapped arguments compile
     * unnoticed.
     */
    public GraphChatni(String totalExport, String totalPlot, String totalLocal, String extra, String show) {
        this.totalExport = totalExport;
        this.totalPlot = totalPlot;
        this.totalLocal = totalLocal;
        this.extra = extra;
        this.show = show;
    }

    /**
     * Returns the last value given to setGraphChatni, or null.
     */
    public static GraphChatni getGraphChatni() {
        return graphChatni;
    }

    public static void setGraphChatni(GraphChatni graphChatni) {
        GraphChatni.graphChatni = graphChatni;
    }

    public String getTotalExport() {
        return totalExport;
    }

    public void setTotalExport(String totalExport) {
        this.totalExport = totalExport;
    }

    public String getTotalPlot() {
        return totalPlot;
    }

    public void setTotalPlot(String totalPlot) {
        this.totalPlot = totalPlot;
    }

    public String getTotalLocal() {
        return totalLocal;
    }

    public void setTotalLocal(String totalLocal) {
        this.totalLocal = totalLocal;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public GraphChatni() {
    }
    public String totalExport;
    public String totalPlot;
    public String totalLocal;
    public String extra;
    public String show;

    /**
     * Shared slot behind getGraphChatni and setGraphChatni.
     */
    private static GraphChatni graphChatni;
}
