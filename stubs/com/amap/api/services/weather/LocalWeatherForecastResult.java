// Stand-in for the AMap search SDK (com.amap.api:search), which no reachable registry serves.
// Answer to a forecast query; the backend replacement serves live weather only, so a forecast
// query always ends in an error code and this holds just the query.
package com.amap.api.services.weather;

public class LocalWeatherForecastResult {

    private final WeatherSearchQuery query;

    LocalWeatherForecastResult(WeatherSearchQuery query) {
        this.query = query;
    }

    public WeatherSearchQuery getWeatherForecastQuery() {
        return query;
    }
}
