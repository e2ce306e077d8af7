// Stand-in for the AMap search SDK (com.amap.api:search), which no reachable registry serves.
// Live weather of one city, as the backend replacement reports it.
package com.amap.api.services.weather;

/**
 * Holds one city's live weather as plain strings, set once by WeatherSearch through the
 * package-private constructor from the backend's JSON fields.
 */
public class LocalWeatherLive {

    private String city;
    private String weather;
    private String temperature;
    private String windDirection;
    private String windPower;
    private String humidity;
    private String reportTime;

    LocalWeatherLive(String city, String weather, String temperature, String windDirection,
                     String windPower, String humidity, String reportTime) {
        this.city = city;
        this.weather = weather;
        this.temperature = temperature;
        this.windDirection = windDirection;
        this.windPower = windPower;
        this.humidity = humidity;
        this.reportTime = reportTime;
    }

    public String getCity() {
        return city;
    }

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public String getWindPower() {
        return windPower;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getReportTime() {
        return reportTime;
    }
}
