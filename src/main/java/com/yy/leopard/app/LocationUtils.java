/*
 * Keeps the newest location found in a static field and copies it to Constant.cachedName; a call
 * returns at once, and a fresh network fix may arrive later on the main thread and replace it.
 */
package com.yy.leopard.app;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

/**
 * 定位：有定位权限时取一次当前位置（先用最近一次已知位置，再请求一次网络定位更新）。
 */
public class LocationUtils {
    private static Location sLocation;

    /**
     * Lint cannot see that the method returns unless fine or coarse location was granted.
     */
    @SuppressLint("MissingPermission")
    public static void startLocation(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Only enabled providers are read; the last known fix with the latest time wins, e.g.
        // times 1000 and 2000 keep the 2000 one, and a fix older than one kept on an earlier call
        // is ignored.
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (sLocation == null || last.getTime() > sLocation.getTime())) {
                keep(last);
            }
        }
        if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            // One update, delivered on the main looper; it is kept whatever its time.
            manager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    keep(location);
                }

                // Required by the interface; status and provider changes trigger nothing.
                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            }, Looper.getMainLooper());
        }
    }

    /** MainModel.location() sends the place, as "longitude,latitude", to the server. */
    private static void keep(Location location) {
        sLocation = location;
        Constant.cachedName = location.getLongitude() + "," + location.getLatitude();
    }
}
