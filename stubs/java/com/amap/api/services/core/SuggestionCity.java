// Stand-in for the AMap SDK type com.amap.api.services.core.SuggestionCity: a city where a search that found nothing in the asked city has results.
package com.amap.api.services.core;

public class SuggestionCity {
    private final String cityName;
    private final int suggestionNum;

    public SuggestionCity(String cityName, int suggestionNum) {
        this.cityName = cityName;
        this.suggestionNum = suggestionNum;
    }

    public String getCityName() {
        return cityName;
    }

    /** How many results the search has in this city. */
    public int getSuggestionNum() {
        return suggestionNum;
    }
}
