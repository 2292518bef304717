// Stand-in for the AMap SDK: keeps the markers, polygons, camera and listeners the app sets; the
// my-location layer reports the device's fixes from android.location.LocationManager.
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 10);
    private OnMarkerClickListener markerClickListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    AMap(Context context) {
        this.context = context;
    }

    public void clear() {
        markers.clear();
        polygons.clear();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options);
        polygons.add(polygon);
        return polygon;
    }

    /**
     * The markers on the map, in the order they were added.
     */
    public List<Marker> getMapScreenMarkers() {
        // Returns every added marker, on screen or not. The AMap SDK returns only markers inside
        // the visible area.
        return new ArrayList<>(markers);
    }

    /**
     * The polygons on the map, in the order they were added (the stand-in's view of what it draws).
     */
    public List<Polygon> getPolygons() {
        return new ArrayList<>(polygons);
    }

    /**
     * A camera update is applied at once; a bounds update centres the camera on the bounds and
     * keeps the zoom.
     */
    public void moveCamera(CameraUpdate update) {
        LatLng target = cameraPosition.target;
        float zoom = cameraPosition.zoom;
        // A bounds update only recentres the camera. The AMap SDK's bounds update also changes the
        // zoom so the bounds fit.
        if (update.bounds != null) {
            LatLngBounds bounds = update.bounds;
            target = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                    (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
        }
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom != null) {
            zoom = update.zoom;
        }
        cameraPosition = new CameraPosition(target, zoom);
    }

    public void animateCamera(CameraUpdate update) {
        // Applied at once, with no animation over time as in the SDK.
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * When enabled, the last known fix of the enabled providers (if any) is reported on the main
     * thread, and later GPS and network fixes follow as they arrive.
     */
    public void setMyLocationEnabled(boolean enabled) {
        // The layer only reports fixes. Nothing is drawn, and the MyLocationStyle is never read,
        // while the SDK draws the position in that style.
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (!enabled) {
            manager.removeUpdates(locationListener);
            handler.removeCallbacksAndMessages(null);
            return;
        }
        try {
            List<String> providers = manager.getAllProviders();
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (providers.contains(provider)) {
                    manager.requestLocationUpdates(provider, 0, 0, locationListener, Looper.getMainLooper());
                }
            }
            Location last = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
            if (last != null) {
                final Location fix = last;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(fix);
                    }
                });
            }
        } catch (SecurityException e) {
            // Without the location permission the layer shows no position.
        }
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    private void deliver(Location location) {
        if (myLocationChangeListener != null) {
            myLocationChangeListener.onMyLocationChange(location);
        }
    }
}
