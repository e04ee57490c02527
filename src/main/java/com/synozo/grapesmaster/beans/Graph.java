/*
 * Holds two parallel groups of five strings. One group is totalExport, totalPlot, totalLocal,
 * extra and show; the other uses the same names ending in 1. A static slot is written by setGraph
 * and read by getGraph. No factory fills that slot, so getGraph returns null until setGraph has
 * run.
 */
package com.synozo.grapesmaster.beans;

public class Graph {

    /**
     * The first five arguments fill the unsuffixed fields and the last five fill the ones ending
     * in 1. Because all ten are strings, mixing up the groups or their order compiles and stores
     * values in the wrong fields.
     */
    public Graph(String totalExport, String totalPlot, String totalLocal, String extra, String show, String totalExport1, String totalPlot1, String totalLocal1, String extra1, String show1) {
        this.totalExport = totalExport;
        this.totalPlot = totalPlot;
        this.totalLocal = totalLocal;
        this.extra = extra;
        this.show = show;
        this.totalExport1 = totalExport1;
        this.totalPlot1 = totalPlot1;
        this.totalLocal1 = totalLocal1;
        this.extra1 = extra1;
        this.show1 = show1;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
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

    /**
     * Returns the instance last passed to setGraph, or null if none was.
     */
    public static Graph getGraph() {
        return graph;
    }

    public static void setGraph(Graph graph) {
        Graph.graph = graph;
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

    /**
     * Leaves all ten fields null for later filling through setters or the public fields.
     */
    public Graph() {

    }
    /**
     * Fields declared after the methods are still visible to them, since member order does not
     * limit scope in Java.
     */
    public String totalExport;
    public String totalPlot;
    public String totalLocal;
    public String extra;
    public String show;
    public String totalExport1;
    public String totalPlot1;
    public String totalLocal1;
    public String extra1;
    public String show1;

    /**
     * Shared slot used only by getGraph and setGraph.
     */
    private static Graph graph;
}
