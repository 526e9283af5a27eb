// Stand-in for im.delight.android.location.SimpleLocation (Android-SimpleLocation): not served here; reads the LocationManager's last known position.
package im.delight.android.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's position, taken once when made from the LocationManager's last known location
 * (network provider when enabled, else GPS). Latitude and longitude are 0.0 when there is none or
 * the location permission is missing.
 */
public class SimpleLocation {
    /**
     * Read once in the constructor and never refreshed, whereas the library's object keeps
     * updating its position after beginUpdates(), which this stub lacks.
     */
    private final Location position;

    public SimpleLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
        position = lastKnownPosition(locationManager);
    }

    public double getLatitude() {
        return position == null ? 0.0 : position.getLatitude();
    }

    public double getLongitude() {
        return position == null ? 0.0 : position.getLongitude();
    }

    private static Location lastKnownPosition(LocationManager locationManager) {
        if (locationManager == null) {
            return null;
        }
        String provider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                ? LocationManager.NETWORK_PROVIDER
                : LocationManager.GPS_PROVIDER;
        try {
            return locationManager.getLastKnownLocation(provider);
        } catch (Exception e) {
            return null;
        }
    }
}
