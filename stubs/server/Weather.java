/*
 * Part of the server stand-in (see StubServer): weatherapi.com's /v1/forecast.json, in its shape,
 * computed from the location asked for and the day count: current conditions, then for each day
 * the maximum and minimum, a condition and 24 hourly temperatures.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

class Weather {

    private static final String[][] CONDITIONS = {
            {"1000", "Sunny", "113"}, {"1003", "Partly cloudy", "116"}, {"1006", "Cloudy", "119"}, {"1063", "Patchy rain possible", "176"}};

    /** The forecast for place q over the given number of days (1 to 14), or null without a place. */
    static JSONObject forecast(String q, String days) throws Exception {
        String place = q.trim();
        if (place.isEmpty()) return null;
        int count = Math.max(1, Math.min(14, (int) Api.num(days.isEmpty() ? "1" : days)));
        int seed = Math.abs(place.toLowerCase(Locale.US).hashCode());
        double base = 20 + seed % 9;
        Calendar now = Calendar.getInstance();
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        int dayOfYear = now.get(Calendar.DAY_OF_YEAR);

        JSONArray forecastDays = new JSONArray();
        Calendar day = (Calendar) now.clone();
        for (int d = 0; d < count; d++) {
            double dayBase = base + (seed / (d + 1) + dayOfYear + d) % 4;
            JSONArray hours = new JSONArray();
            for (int h = 0; h < 24; h++) {
                hours.put(new JSONObject().put("time", dayFormat.format(day.getTime()) + String.format(Locale.US, " %02d:00", h))
                        .put("temp_c", temperature(dayBase, h)).put("condition", condition(seed + d, h >= 6 && h < 19)));
            }
            forecastDays.put(new JSONObject().put("date", dayFormat.format(day.getTime()))
                    .put("day", new JSONObject().put("maxtemp_c", temperature(dayBase, 15)).put("mintemp_c", temperature(dayBase, 3))
                            .put("condition", condition(seed + d, true)))
                    .put("hour", hours));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }

        int hour = now.get(Calendar.HOUR_OF_DAY);
        double temp = temperature(base + (seed + dayOfYear) % 4, hour);
        JSONObject current = new JSONObject().put("temp_c", temp).put("feelslike_c", Math.round((temp + 1.5) * 10) / 10.0)
                .put("humidity", 35 + seed % 40).put("wind_mph", 3 + seed % 9 + 0.4).put("pressure_mb", 1005 + seed % 12)
                .put("condition", condition(seed, hour >= 6 && hour < 19));
        JSONObject location = new JSONObject().put("name", Character.toUpperCase(place.charAt(0)) + place.substring(1))
                .put("region", "").put("country", "India")
                .put("localtime", new SimpleDateFormat("yyyy-MM-dd H:mm", Locale.US).format(now.getTime()));
        return new JSONObject().put("location", location).put("current", current)
                .put("forecast", new JSONObject().put("forecastday", forecastDays));
    }

    /** Coolest before dawn, warmest mid-afternoon, 7 degrees either side of the day's base. */
    private static double temperature(double base, int hour) {
        return Math.round((base + 7 * Math.sin(Math.PI * (hour - 9) / 12)) * 10) / 10.0;
    }

    private static JSONObject condition(int seed, boolean daytime) throws Exception {
        String[] c = CONDITIONS[seed % CONDITIONS.length];
        return new JSONObject().put("text", c[1]).put("code", Integer.parseInt(c[0]))
                .put("icon", "//cdn.weatherapi.com/weather/64x64/" + (daytime ? "day" : "night") + "/" + c[2] + ".png");
    }
}
