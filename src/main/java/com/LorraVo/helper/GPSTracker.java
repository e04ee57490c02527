/*
 * Reads the device position once, at construction: the constructor calls getLocation, which checks
 * the two providers and the location permission. It then either copies the newest cached fix into
 * latitude and longitude through onLocationChanged, or registers this object for one update
 * delivered on the main thread. Readers of getLatitude and getLongitude see 0.0 until a fix has
 * arrived. showSettingsAlert stands apart from this flow and only sends the user to the system
 * settings.
 */
package com.LorraVo.helper;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.LorraVo.constants.IErrorMessage;

/**
 * The device position when the tracker is made: the newest last known fix of the GPS and network
 * providers. canGetLocation tells whether either provider is switched on. When the app may read
 * the location but no fix is known yet, one fresh fix is asked for and updates this tracker (and
 * the last known fix that the next tracker reads).
 */
public class GPSTracker implements LocationListener {

    private final Context mContext;
    /**
     * Set from the providers' enabled state alone, so it can be true while permission is missing
     * and the coordinates are still 0.0.
     */
    private boolean canGetLocation = false;
    private double latitude = 0.0;
    private double longitude = 0.0;

    public GPSTracker(Context context) {
        this.mContext = context;
        getLocation();
    }

    private void getLocation() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        canGetLocation = isGPSEnabled || isNetworkEnabled;
        // Without an enabled provider, or without at least one of the two location permissions,
        // nothing is read and the coordinates keep their 0.0 defaults.
        if (!canGetLocation || !hasLocationPermission()) {
            return;
        }
        Location location = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                Location last = locationManager.getLastKnownLocation(provider);
                // Keeps the newer fix by timestamp: with a GPS fix at time 1000 and a network fix
                // at 2000 the network fix wins, and a tie keeps GPS because the comparison is
                // strict.
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
        }
        if (location != null) {
            onLocationChanged(location);
        } else {
            // GPS is preferred for the fresh request; the network provider is used only when GPS
            // is off, and the earlier check guarantees it is on in that case.
            String provider = isGPSEnabled ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
            locationManager.requestSingleUpdate(provider, this, Looper.getMainLooper());
        }
    }

    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Asks the user to switch location on, and opens the location settings on "Setting".
     */
    public void showSettingsAlert() {
        new AlertDialog.Builder(mContext)
                .setTitle(IErrorMessage.GPS_SETTING)
                .setMessage(IErrorMessage.GPS_ON_MESSAGE)
                .setPositiveButton(IErrorMessage.SETTING, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system location settings; this tracker does not check the
                        // providers again afterwards, so turning location on there only takes
                        // effect for the next tracker made.
                        mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(IErrorMessage.CANCEL, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }

    @Override
    public void onLocationChanged(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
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
}
