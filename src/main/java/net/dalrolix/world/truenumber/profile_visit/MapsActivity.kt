/*
 * Shows a Google map with a single custom marker at the coordinates passed in the launching
 * intent, titled with the visitor name extra. onCreate asks the layout's SupportMapFragment for
 * its map asynchronously with this activity as the callback, and onMapReady then reads the extras,
 * places the marker and centres the camera on it.
 */
package net.dalrolix.world.truenumber.profile_visit

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import net.dalrolix.world.truenumber.R
import net.dalrolix.world.truenumber.utils.Constants

class MapsActivity : AppCompatActivity(), OnMapReadyCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maps)
        val mapFragment = supportFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment
        // The map is not usable until onMapReady runs, so all marker and camera work waits for
        // that callback.
        mapFragment.getMapAsync(this)
    }




    override fun onMapReady(googleMap: GoogleMap) {

        // Both extras must be present as strings that parse as doubles, for example "30.05"; a
        // missing extra makes the !! throw, and bad text throws NumberFormatException.
        val lat = intent.getStringExtra("lat")!!.toDouble()
        val lng=intent.getStringExtra("lng")!!.toDouble()
        val location= LatLng(lat, lng)
        googleMap!!.addMarker(MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker)).position(location).title(intent.getStringExtra(Constants.VISITOR_NAME)))
        // Centres on the marker at zoom level 16, close enough to show streets around the point.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 16f))
    }

}
