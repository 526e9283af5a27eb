/*
 * Shows users near the device on a Google map and lets the user act on each of them. onCreate asks
 * for the map asynchronously and starts getLocation at the same time, so the first location fix
 * and the map can arrive in either order. The first fix fills lat/lng and calls getNearby, which
 * asks SearchViewModel for users within the seek bar's radius, draws them through addMarkers,
 * stores the reply and opens the bottom sheet. Because mGoogleMap may still be unset, each map
 * step checks isInitialized, and onMapReady replays the stored position and reply. Tapping a
 * marker opens a dialog for searching, directions, the map app or a call.
 */
package net.dalrolix.world.truenumber.ui.activities.nearby

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.facebook.CallbackManager
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.UiSettings
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.xw.repo.BubbleSeekBar
import javax.inject.Inject
import net.dalrolix.world.truenumber.R
import net.dalrolix.world.truenumber.TrueApp
import net.dalrolix.world.truenumber.dataBinding.DataBinding
import net.dalrolix.world.truenumber.databinding.ActivityNearbyBinding
import net.dalrolix.world.truenumber.models.NearbyResponse
import net.dalrolix.world.truenumber.models.SearchByNumberResponse
import net.dalrolix.world.truenumber.ui.activities.register_screen.models.RegisterResponse
import net.dalrolix.world.truenumber.ui.activities.search_result.NormalUserSearchResult
import net.dalrolix.world.truenumber.utils.AdUtils
import net.dalrolix.world.truenumber.utils.Constants
import net.dalrolix.world.truenumber.utils.DialogMaker
import net.dalrolix.world.truenumber.utils.PreferenceHelper
import net.dalrolix.world.truenumber.utils.Utils
import net.dalrolix.world.truenumber.viewModel.SearchViewModel

class NearbyActivity : AppCompatActivity(), OnMapReadyCallback {
    /**
     * Set only in onMapReady; everything else guards with isInitialized before touching it.
     */
    lateinit var mGoogleMap: GoogleMap
    private var callbackManager: CallbackManager? = null
    /**
     * The last nearby reply; read by the FAB, by onMapReady and by the marker tap listener to find
     * the tapped user.
     */
    var nearbyResponse: NearbyResponse? = null
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * 0.0 in both lat and lng is read as "no fix yet" by onMapReady and onRestart, so a real fix
     * at exactly 0,0 counts as none.
     */
    private var lat = 0.0
    private var lng = 0.0
    lateinit var binding: ActivityNearbyBinding
    private var locationRequest: LocationRequest? = null
    /**
     * Stays null until getLocation gets past the location and permission checks, which is how
     * onStop and onRestart know updates were requested.
     */
    private var locationCallback: LocationCallback? = null
    private var user: RegisterResponse.TrueUser? = null

    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    @Inject
    lateinit var searchViewModel: SearchViewModel
    var popUpAd: AdManagerInterstitialAd? = null
    /**
     * Request codes that tell the permission result apart from the return from location settings.
     */
    private val LOCATION_REQUEST = 568

    private val OPEN_LOCATION_REQUEST_CODE = 1254

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNearbyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupAds()
        if (!Constants.IS_PREMIUM) {
            AdUtils.loadBanner(findViewById(R.id.banner_adView), true)
        } else {
            binding.bannerAdView.visibility = View.GONE
        }
        // Injection must come before getLocation and initViews, whose paths reach searchViewModel.
        TrueApp().instance.component.inject(this)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        binding.userdFab.hide()
        setupToolbar()
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // onMapReady runs later, possibly after the first fix and reply have already come in.
        mapFragment.getMapAsync(this)
        getLocation()
        initViews()
    }

    private fun initViews() {
        // Puts the current radius in front of the label's layout text, so a progress of 5 reads as
        // "5 " followed by that text.
        binding.tvKm.text = binding.distanceSeekbar.progress.toString() + " " + binding.tvKm.text
        // Does nothing until a reply exists; getNearby clicks this FAB itself, so the sheet opens
        // after each reply.
        binding.userdFab.setOnClickListener { v: View? ->
            if (nearbyResponse != null) {
                NearbyBottomSheetFragment.newInstance(nearbyResponse!!)
                    .show(supportFragmentManager, "")
            }
        }
        binding.distanceSeekbar.onProgressChangedListener = object :
            BubbleSeekBar.OnProgressChangedListener {
            override fun onProgressChanged(
                bubbleSeekBar: BubbleSeekBar,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
                // The label is reset to the KM string first so the number is not prefixed again on
                // every change.
                binding.tvKm.text = getString(R.string.KM)
                binding.tvKm.text =
                    binding.distanceSeekbar.progress.toString() + " " + binding.tvKm.text
            }

            // Releasing the seek bar fetches again with the new radius at the stored position,
            // then hides the controls until the filter menu item shows them again.
            override fun getProgressOnActionUp(
                bubbleSeekBar: BubbleSeekBar,
                progress: Int,
                progressFloat: Float
            ) {
                getNearby(lat, lng)
                binding.tvKm.visibility = View.GONE
                binding.distanceSeekbar.visibility = View.GONE
            }

            override fun getProgressOnFinally(
                bubbleSeekBar: BubbleSeekBar,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
            }
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = getString(R.string.near_by)
        Utils.makeStatusBarWhite(this, Color.WHITE)
    }

    @SuppressLint("PotentialBehaviorOverride")
    override fun onMapReady(googleMap: GoogleMap) {
        // Once assigned, the isInitialized checks elsewhere pass and markers get drawn directly.
        mGoogleMap = googleMap
        val mapSettings: UiSettings = mGoogleMap.uiSettings
        mapSettings.isMapToolbarEnabled = true
        // A fix or a reply that came before the map is drawn now.
        if (lat != 0.0 || lng != 0.0) mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), 16f))
        // Draws a reply that came in before the map was ready, since addMarkers could then only
        // fill the list.
        nearbyResponse?.let { addMarkers(it.data.nearUsers) }
        // A marker is matched to its user by snippet, which is the user's id, so users sharing a
        // name are told apart. Returning true consumes the tap, so the map's default info window
        // and camera move do not run.
        mGoogleMap.setOnMarkerClickListener { marker: Marker ->
            val user = nearbyResponse!!.data.nearUsers
                .firstOrNull { it.id.toString() == marker.snippet } ?: return@setOnMarkerClickListener false
            // A new dialog is built for each tap.
            val dialog = DialogMaker.makeDialog(this, R.layout.near_by_search_dialog)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            // Cancelling the dialog, including after a search, also runs this listener, which
            // wipes the map and redraws the markers from the stored reply.
            dialog.setOnDismissListener {
                mGoogleMap.clear()
                addMarkers(nearbyResponse!!.data.nearUsers)
            }

            dialog.findViewById<TextView>(R.id.tv_user_name)
                .text = user!!.name
            dialog.findViewById<TextView>(R.id.tv_user_mobile)
                .text = user.mobile
            Glide.with(this)
                .applyDefaultRequestOptions(
                    RequestOptions()
                        .error(R.drawable.ic_user_)
                        .placeholder(R.drawable.ic_user_)
                )
                .load(user.avatar)
                .into(dialog.findViewById<ImageView>(R.id.user_image))
            // Searches by the user's mobile, country code and coordinates. On success it opens the
            // result screen with the reply, the first result's avatar and its first tag title when
            // tags exist. For non-premium users it then shows a loaded interstitial and calls
            // AdUtils.getPopAd. Either outcome cancels the dialog.
            dialog.findViewById<Button>(R.id.btn_search)
                .setOnClickListener { v ->
                    searchViewModel.searchByNumber(
                        DataBinding.SearchByNumberRequest(user.mobile,
                            user.cc,
                            user.lat,
                            user.lng)
                    )
                        .subscribe({ response: SearchByNumberResponse ->
                            val intent = Intent(this, NormalUserSearchResult::class.java)
                            intent.putExtra("search_type", "by_number_abd_code")
                            intent.putExtra("Avatar", response.data[0].avatar)
                            intent.putExtra("search_result", response)
                            if (!response.data[0].tags.isNullOrEmpty()) {
                                intent.putExtra(Constants.USER_TAG, response.data[0].tags[0].title)
                            }
                            startActivity(intent)
                            if (!Constants.IS_PREMIUM) {
                                if (AdUtils.mAdManagerInterstitialAd != null) {
                                    AdUtils.mAdManagerInterstitialAd!!.show(this)
                                    AdUtils.getPopAd(this)
                                }
                            }
                            dialog.cancel()
                        }
                        ) { e: Throwable ->
                            Log.e("near_search_error", e.message.toString())
                            dialog.cancel()
                        }
                }
            dialog.findViewById<ImageView>(R.id.img_direction)
                .setOnClickListener { v: View? -> openDirection(user) }
            dialog.findViewById<ImageView>(R.id.img_map)
                .setOnClickListener { v: View? -> openMap(user) }
            dialog.findViewById<ImageView>(R.id.img_call)
                .setOnClickListener { v: View? -> callUser(user) }
            dialog.show()
            true
        }
    }

    /**
     * Builds a maps URL whose destination (daddr) is the user's coordinates and hands it to
     * whatever app handles ACTION_VIEW.
     */
    private fun openDirection(user: NearbyResponse.NearUser?) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?daddr=" + user!!.lat + "," + user.lng)
            )
        )
    }

    private fun openMap(user: NearbyResponse.NearUser?) {
        // The q=loc: form places a pin at lat,lng with the user's name in parentheses as its
        // label.
        val uri = "http://maps.google.com/maps?q=loc:" + user!!.lat + "," + user.lng + " (" + user.name + ")"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        // The intent is pinned to the Maps app; on devices without that app startActivity throws
        // ActivityNotFoundException, and the tap then does nothing.
        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun callUser(user: NearbyResponse.NearUser?) {
        // A leading + is put before the stored mobile so the dialer receives it as an
        // international number.
        Utils.launchDialer(this, "+" + user!!.mobile)
    }

    private fun getLocation() {
        val isGpsEnabled = Utils.isLocationEnabled(this)!!
        // With location off, the dialog sends the user to settings, and onActivityResult retries
        // once they come back.
        if (!isGpsEnabled) {
            showOpenLocationDialog()
            return
        }
        // Permission is requested only when both fine and coarse are denied; either one is enough
        // to continue.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION),
                LOCATION_REQUEST)
            return
        }

        // High accuracy with a 20000 ms (20 s) interval, though the callback stops updates after
        // the first usable fix.
        locationRequest = LocationRequest.create()
        locationRequest?.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        locationRequest?.setInterval(20000)
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // Only the first non-null location in a batch is used; the rest are skipped by the
                // break.
                for (location in locationResult.locations) {
                    if (location != null) {
                        Log.e("current Location", location.toString())
                        lat = location.latitude
                        lng = location.longitude
                        // Each fix triggers a fresh query with the current seek bar radius.
                        getNearby(lat, lng)
                        val latLng = LatLng(lat, lng)
                        if (::mGoogleMap.isInitialized) mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
                        // Only the first valid fix is needed, so stop listening
                        if (locationCallback != null)
                            fusedLocationClient.removeLocationUpdates(locationCallback!!)
                        break
                    }
                }
            }
        }

        fusedLocationClient.requestLocationUpdates(locationRequest!!,
            locationCallback!!,
            Looper.getMainLooper())
    }

    /**
     * The coordinates go to the view model as strings, and the radius is the seek bar's current
     * progress. Errors are only logged, so the map, the stored reply and the FAB keep their
     * previous state.
     */
    private fun getNearby(lat: Double, lng: Double) {
        searchViewModel.getNearby(lat.toString(),
            lng.toString(),
            binding.distanceSeekbar.progress)
            .subscribe({ response: NearbyResponse? ->
                Log.d("nearby", "success " + response!!.data.nearUsers.size)
                // Clearing first removes the old markers so the new reply is not drawn on top of
                // them.
                if (::mGoogleMap.isInitialized) mGoogleMap.clear()
                // Markers are drawn before nearbyResponse is replaced, but both come from the same
                // reply.
                addMarkers(response.data.nearUsers)
                nearbyResponse = response
                // The FAB starts hidden in onCreate and is shown only once a reply exists, then
                // clicked so the bottom sheet opens at once.
                binding.userdFab.show()
                binding.userdFab.performClick()
            }
            ) { e: Throwable ->
                Log.e("nearby error", e.message.toString())
            }
    }

    /** The markers of the last reply; they reach the map once it is ready (onMapReady). */
    val markers = ArrayList<MarkerOptions>()

    private fun addMarkers(nearUsers: List<NearbyResponse.NearUser>) {
        markers.clear()
        for (user in nearUsers) {
            // The snippet carries the user id as text, used for matching on tap, while the title
            // carries the name.
            markers.add(MarkerOptions()
                .position(LatLng(user.lat.toDouble(), user.lng.toDouble())).title(user.name).snippet(user.id.toString()))
        }
        // The marker icon can be made only once the map is ready.
        if (!::mGoogleMap.isInitialized) return
        // The icon is set on each stored option just before it is added to the map.
        for (m in markers) mGoogleMap.addMarker(m.icon(BitmapDescriptorFactory.fromResource(R.drawable.nearby_marker)))
    }

    private fun showOpenLocationDialog() {
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setTitle(getString(R.string.open_location))
        alertDialog.setMessage(getString(R.string.we_need_location))
        // Started for a result under OPEN_LOCATION_REQUEST_CODE so onActivityResult can check
        // location again.
        alertDialog.setPositiveButton(getString(R.string.open_location)) { dialog: DialogInterface?, which: Int ->
            startActivityForResult(
                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                OPEN_LOCATION_REQUEST_CODE)
        }
        alertDialog.setNegativeButton(getString(R.string.cancel)) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
        alertDialog.show()
    }

    /**
     * Before the map is ready this does nothing. The marker has no title or snippet, so a tap on
     * it matches no user in the stored reply.
     */
    fun moveMarkerToOtherViewer(lat: Double, lng: Double) {
        if (!::mGoogleMap.isInitialized) return
        mGoogleMap.addMarker(MarkerOptions()
            .icon(BitmapDescriptorFactory.fromResource(R.drawable.nearby_marker))
            .position(LatLng(lat, lng)))
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), 16f))
    }

    /**
     * Updates stop with the screen; coming back before the first fix requests them again.
     */
    override fun onStop() {
        super.onStop()
        if (locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback!!)
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Asks again only if no fix has arrived and getLocation got as far as making the callback.
        // After a denied permission the callback is null, so nothing happens.
        if (lat == 0.0 && lng == 0.0 && locationCallback != null)
            fusedLocationClient.requestLocationUpdates(locationRequest!!, locationCallback!!, Looper.getMainLooper())
    }

    // The first fix is asked for again once the permission is granted or location is turned on.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any granted entry is enough, since getLocation proceeds with either permission; it also
        // checks again that location is on.
        if (requestCode == LOCATION_REQUEST && grantResults.contains(PackageManager.PERMISSION_GRANTED)) getLocation()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // == true because isLocationEnabled returns a nullable value; coming back with location
        // still off does nothing more.
        if (requestCode == OPEN_LOCATION_REQUEST_CODE && Utils.isLocationEnabled(this) == true) getLocation()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            // The filter item only shows the seek bar and its label; the fetch happens when the
            // seek bar is released.
            R.id.action_filter -> {
                binding.distanceSeekbar.visibility = View.VISIBLE
                binding.tvKm.visibility = View.VISIBLE
            }
        }
        // Even for the items handled above, the result from super is returned.
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.nearby, menu)
        return super.onCreateOptionsMenu(menu)
    }

    private fun setupAds() {
    }
}
