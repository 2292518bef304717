// Stand-in for the AMap location SDK: reports the device's fixes from
// android.location.LocationManager, with the address from android.location.Geocoder.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {
    /**
     * Reported when no fix is known at start, or the location permission is missing.
     */
    private static final int ERROR_NO_FIX = 12;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(fix(location));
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

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /**
     * Reports the last known fix of the enabled providers, or an error when there is none, on the
     * main thread; later GPS and network fixes follow as they arrive.
     */
    public void startLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        AMapLocation first;
        try {
            List<String> providers = manager.getAllProviders();
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (providers.contains(provider)) {
                    // Updates keep arriving until onDestroy even when setOnceLocation(true) was
                    // given, and the location mode is not consulted. The AMap SDK stops after one
                    // fix in once mode.
                    manager.requestLocationUpdates(provider, option.interval, 0, locationListener, Looper.getMainLooper());
                }
            }
            Location last = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
            first = last != null ? fix(last) : new AMapLocation(ERROR_NO_FIX, "no location fix: location services are off or have no position yet");
        } catch (SecurityException e) {
            first = new AMapLocation(ERROR_NO_FIX, "location permission missing");
        }
        final AMapLocation result = first;
        handler.post(new Runnable() {
            @Override
            public void run() {
                deliver(result);
            }
        });
    }

    public void onDestroy() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        manager.removeUpdates(locationListener);
        handler.removeCallbacksAndMessages(null);
    }

    private AMapLocation fix(Location location) {
        AMapLocation result = new AMapLocation(location);
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                // The address comes from Android's Geocoder, not from AMap's own service.
                List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    result.province = valueOf(address.getAdminArea());
                    result.city = valueOf(address.getLocality());
                    result.district = valueOf(address.getSubLocality());
                    result.address = valueOf(address.getAddressLine(0));
                }
            } catch (IOException e) {
                // No address service: the fix is reported without an address.
            }
        }
        return result;
    }

    private static String valueOf(String s) {
        return s == null ? "" : s;
    }

    private void deliver(AMapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
