// Stand-in for the AMap search SDK (com.amap.api:search), which no reachable registry serves.
// Answer to a forward geocoding query, which the app never makes.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
