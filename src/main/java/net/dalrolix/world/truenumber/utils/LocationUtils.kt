/*
 * Picks the freshest cached position among the enabled location providers, without requesting a
 * new fix.
 */
package net.dalrolix.world.truenumber.utils

import android.content.Context
import android.location.Location
import android.location.LocationManager

object LocationUtils {

    /**
     * The most recent last-known location of any provider. Without permission or a fix it returns
     * a location at 0.0, 0.0, which the app treats as no location.
     */
    fun getLocation(context: Context): Location {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var best: Location? = null
        for (provider in locationManager.getProviders(true)) {
            val location = try {
                // A provider that refuses for lack of permission is skipped instead of ending the
                // loop.
                locationManager.getLastKnownLocation(provider)
            } catch (e: SecurityException) {
                null
            } ?: continue
            // The newest fix wins by timestamp: a network fix at time 2000 beats a GPS fix at time
            // 1000.
            if (best == null || location.time > best.time) {
                best = location
            }
        }
        return best ?: Location("")
    }
}
