// Stand-in for the AMap location SDK: receives AMapLocationClient results.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
