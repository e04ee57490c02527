/*
 * Holds one forecast slot's display values as Strings. Both constructors set every field except
 * timeForUpdate, which only the eleven-argument form sets. There are no setters, so a slot never
 * changes after it is built.
 */
package com.synozo.grapesmaster.beans;

/**
 * One three-hour forecast slot as the weather screen shows it. The eleven-argument form (today's
 * slots) also carries the slot's start hour, read back by getTimeForUpdate.
 */
public class WeatherModified {

    private String time, timeForUpdate, temp, humidity, minTemp, maxTemp, pressure, windSpeed,
            tempDescription, image, weatherId;

    public WeatherModified(String time, String timeForUpdate, String temp, String humidity, String minTemp,
                           String maxTemp, String pressure, String windSpeed, String tempDescription,
                           String image, String weatherId) {
        // The delegating call must come first in a Java constructor, so timeForUpdate is assigned
        // afterwards.
        this(time, temp, humidity, minTemp, maxTemp, pressure, windSpeed, tempDescription, image, weatherId);
        this.timeForUpdate = timeForUpdate;
    }

    /**
     * Objects built here leave timeForUpdate null, so getTimeForUpdate returns null for them.
     */
    public WeatherModified(String time, String temp, String humidity, String minTemp, String maxTemp,
                           String pressure, String windSpeed, String tempDescription, String image,
                           String weatherId) {
        this.time = time;
        this.temp = temp;
        this.humidity = humidity;
        this.minTemp = minTemp;
        this.maxTemp = maxTemp;
        this.pressure = pressure;
        this.windSpeed = windSpeed;
        this.tempDescription = tempDescription;
        this.image = image;
        this.weatherId = weatherId;
    }

    public String getTime() {
        return time;
    }

    /**
     * Non-null only when the eleven-argument constructor was used.
     */
    public String getTimeForUpdate() {
        return timeForUpdate;
    }

    public String getTemp() {
        return temp;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getMinTemp() {
        return minTemp;
    }

    public String getMaxTemp() {
        return maxTemp;
    }

    public String getPressure() {
        return pressure;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public String getTempDescription() {
        return tempDescription;
    }

    public String getImage() {
        return image;
    }

    public String getWeatherId() {
        return weatherId;
    }
}
