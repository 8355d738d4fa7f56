// Stand-in for the AMap SDK type com.amap.api.services.core.SuggestionCity: a city where a search that found nothing in the asked city has results.
package com.amap.api.services.core;

public class SuggestionCity {
}
