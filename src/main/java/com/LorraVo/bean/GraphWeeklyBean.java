/*
 * Holds one week of chart data: the week number, its start and end dates, a plot count and a
 * farmer percentage. Only the percentage is a float; the rest are strings that the caller formats
 * and parses.
 */
package com.LorraVo.bean;

public class GraphWeeklyBean {
    String WeekNumber;
    String WeekStartDate;
    String WeekEndDate;
    String NO_OF_PLOTS;
    float FarmerPercentage;

    public String getWeekNumber() {
        return WeekNumber;
    }

    public void setWeekNumber(String weekNumber) {
        WeekNumber = weekNumber;
    }

    public String getWeekStartDate() {
        return WeekStartDate;
    }

    public void setWeekStartDate(String weekStartDate) {
        WeekStartDate = weekStartDate;
    }

    public String getWeekEndDate() {
        return WeekEndDate;
    }

    public void setWeekEndDate(String weekEndDate) {
        WeekEndDate = weekEndDate;
    }

    public float getFarmerPercentage() {
        return FarmerPercentage;
    }

    public void setFarmerPercentage(float farmerPercentage) {
        FarmerPercentage = farmerPercentage;
    }
    /**
     * The only constructor, so each instance needs all five values; the percentage is stored with
     * no range check, so 150.0f or -1.0f is kept.
     */
    public GraphWeeklyBean(String WeekNumber,String WeekStartDate,String WeekEndDate,String NO_OF_PLOTS,float FarmerPercentage) {

            this.WeekNumber = WeekNumber;
            this.WeekStartDate = WeekStartDate;
            this.WeekEndDate = WeekEndDate;
            this.NO_OF_PLOTS = NO_OF_PLOTS;
            this.FarmerPercentage = FarmerPercentage;

    }

    public String getNO_OF_PLOTS() {
        return NO_OF_PLOTS;
    }

    public void setNO_OF_PLOTS(String NO_OF_PLOTS) {
        this.NO_OF_PLOTS = NO_OF_PLOTS;
    }
}
