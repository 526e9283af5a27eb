/*
 * Shows a paged list of profile visitors fetched through the injected SearchViewModel, appending
 * each page to allVisitor and rebuilding the RecyclerView adapter over it. A scroll listener
 * requests the next page when the list is idle at its bottom, as long as the last response has a
 * nextPageUrl and no load is running. Row callbacks from VisitorsAdapter use the clicked position
 * as an index into allVisitor to open WhatsApp, the dialer, a map in MapsActivity or a search by
 * number. All requests go into one CompositeDisposable that is disposed in onDestroy. Back
 * navigation after a launch from a notification restarts MainScreen in a fresh task.
 */
package net.dalrolix.world.truenumber.profile_visit

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import net.dalrolix.world.truenumber.R
import net.dalrolix.world.truenumber.TrueApp
import net.dalrolix.world.truenumber.dataBinding.DataBinding
import net.dalrolix.world.truenumber.databinding.ActivityMyProfileVisitorBinding
import net.dalrolix.world.truenumber.models.SearchByNumberResponse
import net.dalrolix.world.truenumber.models.WhoVisitedResponse
import net.dalrolix.world.truenumber.models.WhoVisitedResponse.Visitor
import net.dalrolix.world.truenumber.ui.activities.main_screen.MainScreen
import net.dalrolix.world.truenumber.ui.activities.search_result.NormalUserSearchResult
import net.dalrolix.world.truenumber.ui.adapters.VisitorsAdapter
import net.dalrolix.world.truenumber.utils.AdUtils
import net.dalrolix.world.truenumber.utils.Constants
import net.dalrolix.world.truenumber.utils.LocationUtils
import net.dalrolix.world.truenumber.utils.Utils
import net.dalrolix.world.truenumber.viewModel.SearchViewModel

class MyProfileVisitorActivity
  : AppCompatActivity(), VisitorsAdapter.VisitorItemClickListener {

    // The last loaded page number, starting at 1.
    var initialPage:Int=1
    @Inject
    lateinit var searchViewModel: SearchViewModel
    // Row count before the latest page was appended; it is the index of that page's first row.
    private var lastSize: Int = 0

    private lateinit var binding: ActivityMyProfileVisitorBinding
    private lateinit var visitorsAdapter: VisitorsAdapter
    // Holds every loaded page in order, and adapter positions index into it.
    lateinit var allVisitor: ArrayList<Visitor>
    // Latest page response; a null nextPageUrl in it stops further paging.
    private lateinit var whoVisitedResponse: WhoVisitedResponse
    private var popUpAd: AdManagerInterstitialAd? = null
    // The visitors and search requests, disposed when the screen is destroyed.
    private val requests = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyProfileVisitorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupAds()
        // Injection fills searchViewModel, so it must come before getVisitors below, or the
        // lateinit read throws.
        TrueApp().getInstance().component.inject(this)
        // The list must exist before the first response calls addAll on it.
        allVisitor = ArrayList()
        setupToolbar()
        getVisitors(initialPage)
        initViews()

    }

    private fun initViews() {
        binding.rvVisitors.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    // When RecyclerView is still
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Set scrolling to false
                        Constants.scrolling = false
                        Log.e("state", "idle")
                    }
                    // When RecyclerView is moving
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // Set scrolling to true
                        Constants.scrolling = true
                        Log.e("state", "scrolling")
                    }
                }

                // End of view
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Scroll Down
                    Log.d("-----", "end")
                    // No further page is asked for while one is still loading.
                    if (whoVisitedResponse.data.nextPageUrl != null && binding.pbar.visibility != View.VISIBLE) {
                        Log.e("initial page is", (initialPage + 1).toString())
                        getVisitors(initialPage + 1)
                    }
                }
            }

        })
    }
    // Example: with 20 rows loaded, a call for page 2 shows the progress bar; on success
    // initialPage becomes 2, lastSize becomes 20, the list grows to 40 and the view scrolls to row
    // 20. On error initialPage stays the same, so the next scroll to the end asks for the same
    // page again.
    private fun getVisitors(pageNumber :Int) {
        // Progress bar visibility also serves as the in-flight flag that the scroll listener
        // checks.
        binding.pbar.visibility = View.VISIBLE
        val viewers = searchViewModel.getViewers(pageNumber)
        requests.add(viewers.subscribe({ response ->
            binding.pbar.visibility = View.GONE
            // The page number is stored only after a success.
            initialPage = pageNumber
            if (response.data.visitors.isEmpty()){
                Log.d("Visitors","empty")

            }
            // Taken before addAll so it points at the first new row.
            lastSize=allVisitor.size
            // Stored so the scroll listener reads the newest nextPageUrl.
            whoVisitedResponse=response
            allVisitor.addAll(response.data.visitors)
            initRvVisitors( allVisitor,lastSize)
            Log.d("getViewersSuccess", response.data.visitors.get(0).name + " " + response.data.visitors.size)
        }, { e ->
            binding.pbar.visibility = View.GONE
            Log.d("getViewersError", e.message.toString())
        }))
    }

    // A new adapter and a new LinearLayoutManager are built over the whole list on every page. The
    // fresh layout manager starts at the top, so the view is moved back to the new rows
    // afterwards.
    private fun initRvVisitors(allVisitor :ArrayList<Visitor>, previousSize: Int){
        Log.d("visitors size", "size " + allVisitor.size)
        visitorsAdapter = VisitorsAdapter(this, allVisitor, this)
        visitorsAdapter.notifyDataSetChanged()
        binding.rvVisitors.layoutManager = LinearLayoutManager(this)
        binding.rvVisitors.invalidate()

        binding.rvVisitors.adapter = visitorsAdapter
        // Scrolls to the lastSize field, which is the first row of the page just appended.
        binding.rvVisitors.scrollToPosition(lastSize)

    }


    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = getString(R.string.who_viewed_your_profile)
        Utils.makeStatusBarWhite(this, Color.WHITE)
    }

    override fun onWhatsappClicked(position: Int) {
        // Positions match allVisitor because the adapter was built over this same list.
        Utils.openWhatsApp(this, allVisitor[position].mobile)
    }

    override fun onCallClicked(position: Int) {
        Utils.launchDialer(this, allVisitor[position].mobile.toString())
    }

    // A visitor with an empty country code gets the network country ISO from TelephonyManager. The
    // code is written back into the list, so later clicks reuse it. The request also sends the
    // current latitude and longitude from LocationUtils.
    override fun onInfoClicked(position: Int) {
        val manager=getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val countryCodeValue = manager.getNetworkCountryIso();
        Log.e("code",countryCodeValue)
        // Only an empty code is replaced; an existing one is sent unchanged.
        if (allVisitor[position].countryCode==""){
            allVisitor[position].countryCode=countryCodeValue
        }

        binding.pbar.visibility = View.VISIBLE
        val searchByNumber = searchViewModel.searchByNumber(
            DataBinding.SearchByNumberRequest(
                allVisitor[position].mobile,
                allVisitor[position].countryCode,
                LocationUtils.getLocation(this).latitude.toString(),
                LocationUtils.getLocation(this).longitude.toString()
            )
        )
        // An empty data list shows a toast. Otherwise the whole response goes to
        // NormalUserSearchResult as the "search_result" extra. After that the preloaded
        // interstitial is shown only for non-premium users, and AdUtils.getPopAd is called in both
        // cases.
        requests.add(searchByNumber.subscribe({ response: SearchByNumberResponse ->
            binding.pbar.visibility = View.GONE
            response?.let {
                Log.d("data ", response.data.toString())
                if (response.data.isEmpty()) {
                    Toast.makeText(
                        this@MyProfileVisitorActivity,
                        getString(R.string.no_result_found),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    var intent = Intent(
                        this@MyProfileVisitorActivity,
                        NormalUserSearchResult::class.java
                    )
                    intent.putExtra("search_type", "by_number_abd_code")
                    intent.putExtra("search_result", response)
                    startActivity(intent)

                    if (!Constants.IS_PREMIUM){
                        if (AdUtils.mAdManagerInterstitialAd!=null)
                            AdUtils.mAdManagerInterstitialAd!!.show(this@MyProfileVisitorActivity)
                    }
                    AdUtils.getPopAd(this@MyProfileVisitorActivity)
                }
            }

        },
            { e ->
                binding.pbar.visibility = View.GONE
                Log.e("search error", e.message.toString())
            }))
    }

    override fun onAddressClicked(position: Int) {
        val intent = Intent(this, MapsActivity::class.java)
        intent.putExtra("lat", allVisitor[position].lat)
        intent.putExtra("lng", allVisitor[position].lng)
        intent.putExtra(Constants.VISITOR_NAME, allVisitor[position].name)
        startActivity(intent)
    }

    // Example: with 10 items, a last completely visible position of 9 gives 9 >= 9, which is true.
    // With an empty list the position is -1 and the count is 0, so -1 >= -1 also gives true.
    fun isLastVisible(): Boolean {
        val layoutManager = binding.rvVisitors.layoutManager as LinearLayoutManager
        val pos = layoutManager.findLastCompletelyVisibleItemPosition()
        val numItems: Int = visitorsAdapter.getItemCount()
        return pos >= numItems - 1
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }

        }
        return super.onOptionsItemSelected(item)
    }

    // When the launch extras contain FROM_NOTIFICATION, CLEAR_TASK with NEW_TASK replaces the
    // whole task with MainScreen. This means back leads to the main screen instead of leaving the
    // app, and super is not called. Any other launch uses the default back behaviour.
    override fun onBackPressed() {

        if (intent.extras!=null)
        {
            val bundle=intent.extras
            if (bundle!!.containsKey(Constants.FROM_NOTIFICATION)){
                val intent=Intent(this,MainScreen::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }else
                super.onBackPressed()
        }else super.onBackPressed()
    }

    private fun setupAds(){
    }

    override fun onDestroy() {
        // Disposing before super stops pending callbacks from touching the binding after the
        // screen is gone.
        requests.dispose()
        super.onDestroy()
    }
}
