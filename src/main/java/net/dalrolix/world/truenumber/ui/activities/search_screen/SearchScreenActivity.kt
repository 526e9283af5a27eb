/*
 * Runs the phone number and name search screen and turns each search result into the next screen
 * or an updated list. Every text change runs a quick search, and the results fill a gray list. The
 * keyboard search action runs a full number search when the cleaned text is all digits, and a name
 * search otherwise. Requests go through AllSearchViewModel, and its LiveData observers in
 * observeChanges update the views, start result activities and show interstitials. allHistoryList
 * mirrors the stored history and is used to avoid duplicate inserts. lat and lng come from a
 * single location fix and are sent with every number request.
 */
package net.dalrolix.world.truenumber.ui.activities.search_screen

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.hbb20.CountryCodePicker
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.dalrolix.world.truenumber.LoadingDialogFragment
import net.dalrolix.world.truenumber.R
import net.dalrolix.world.truenumber.TrueApp
import net.dalrolix.world.truenumber.dataBinding.DataBinding
import net.dalrolix.world.truenumber.databinding.ActivitySearchScreenBinding
import net.dalrolix.world.truenumber.localdb.DatabaseClient
import net.dalrolix.world.truenumber.localdb.models.SearchHistoryModel
import net.dalrolix.world.truenumber.models.SearchByNumberResponse
import net.dalrolix.world.truenumber.ui.activities.mobile_screen.MobileScreen
import net.dalrolix.world.truenumber.ui.activities.search_result.NormalUserSearchResult
import net.dalrolix.world.truenumber.ui.activities.search_result.SearchByNameResultActivity
import net.dalrolix.world.truenumber.ui.adapters.GrayResultAdapter
import net.dalrolix.world.truenumber.ui.adapters.SearchHistoryAdapter
import net.dalrolix.world.truenumber.utils.AdUtils
import net.dalrolix.world.truenumber.utils.Constants
import net.dalrolix.world.truenumber.utils.Constants.BACK_AD
import net.dalrolix.world.truenumber.utils.Constants.BY_NAME_RESULT
import net.dalrolix.world.truenumber.utils.Constants.IS_PREMIUM
import net.dalrolix.world.truenumber.utils.Constants.SEARCHED_NAME
import net.dalrolix.world.truenumber.utils.DialogMaker
import net.dalrolix.world.truenumber.utils.PreferenceHelper
import net.dalrolix.world.truenumber.utils.Utils
import net.dalrolix.world.truenumber.viewModel.SearchViewModel
import org.apache.commons.lang3.StringUtils

/**
 * MissingPermission is suppressed for the whole class; getLocation checks both location
 * permissions before it calls requestLocationUpdates.
 */
@SuppressLint("SetTextI18n", "MissingPermission")
class SearchScreenActivity : AppCompatActivity(), GrayResultAdapter.ItemClickListener,
    SearchHistoryAdapter.ItemClickListener {
    lateinit var binding: ActivitySearchScreenBinding
    /**
     * Blocking progress dialog built in initViews; full and name searches show it, and every
     * result and error observer dismisses it.
     */
    lateinit var dialig: Dialog
    lateinit var loadingDialog: LoadingDialogFragment

    private var popUpAd: AdManagerInterstitialAd? = null
    private var mAdView: AdView? = null

    /**
     * In-memory copy of the history last delivered by the allSearchHistory observer, plus entries
     * appended by insertToHistory; it drives duplicate checks and redraws the history list when
     * the search box is emptied.
     */
    private lateinit var allHistoryList: ArrayList<SearchHistoryModel>
    private lateinit var searchHistoryAdapter: SearchHistoryAdapter
    /**
     * Last quick search response; onItemClick(position) reads from its data, and this matches the
     * list because the gray adapter is built from the same response.
     */
    private lateinit var quickResult: SearchByNumberResponse
    private lateinit var allSearchViewModel: AllSearchViewModel
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private var locationRequest: LocationRequest? = null
    /**
     * Request code passed to requestPermissions when location access is missing.
     */
    private val LOCATION_REQUEST = 201
    /**
     * lat and lng stay 0.0 until the first fix arrives, so requests sent before then, or with
     * location off or denied, carry "0.0".
     */
    private var lat = 0.0
    private var lng = 0.0
    /**
     * Kept so the callback can be removed after the first fix and again in onDestroy.
     */
    private var locationCallback: LocationCallback? = null

    @Inject
    lateinit var searchViewModel: SearchViewModel

    @Inject
    lateinit var databaseClient: DatabaseClient

    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    @SuppressLint("MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupAds()
        allHistoryList = arrayListOf()
        // Must run before the next line, because AllSearchViewModel is built from the injected
        // databaseClient and searchViewModel, and reading a lateinit field before injection
        // throws.
        TrueApp().getInstance().getComponent().inject(this)
        allSearchViewModel = AllSearchViewModel(databaseClient, searchViewModel)
        // The loaded history arrives through the allSearchHistory observer registered just after;
        // LiveData hands the latest value to an observer when it starts observing, so this order
        // still delivers it.
        allSearchViewModel.getAllHistory()
        observeChanges()
        Utils.makeStatusBarWhite(this, Color.parseColor("#e1e1e1"))
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // Needs fusedLocationClient, which is assigned on the line above.
        getLocation()
        changeCcpLanguage()
        initViews()
    }

    /**
     * Called from both onCreate and onResume, so the banner follows the current IS_PREMIUM value
     * each time the screen comes back.
     */
    private fun setupAds() {
        if (!IS_PREMIUM) {
            AdUtils.loadBanner(findViewById(R.id.banner_lay))
        } else {
            binding.bannerLay.bannerAdView.visibility = View.GONE
        }
    }

    private fun changeCcpLanguage() {
        // Only Arabic changes the picker's language; any other language keeps the picker default.
        if (Utils.getCurrentLanguage(this) == "ar") {
            binding.searchCcp.changeDefaultLanguage(CountryCodePicker.Language.ARABIC)
        }
    }

    override fun onResume() {
        super.onResume()
        setupAds()
        // History is reloaded on resume only while the box is empty and some history was already
        // loaded; if the list was empty, nothing reloads here.
        if (binding.etSearch.text.toString().isEmpty()) {
            if (allHistoryList.isNotEmpty())
                allSearchViewModel.getAllHistory()
        }
        // BACK_AD is a shared flag set elsewhere; after one interstitial is shown, getPopAd loads
        // the next ad and the flag is cleared, so one setting gives at most one ad on return.
        if ((BACK_AD && !IS_PREMIUM)) {
            if (AdUtils.mAdManagerInterstitialAd != null) {
                Log.e("ad", "on back")
                AdUtils.mAdManagerInterstitialAd!!.show(this)
                AdUtils.getPopAd(this)
                BACK_AD = false

            }
        }
    }

    private fun observeChanges() {
        // A status code of 415 triggers logout; any other code, and null, is only logged.
        allSearchViewModel.statusCode.observe(this, Observer {
            Log.d("Status code", it.toString())
            if (it != null) {
                if (it == 415)
                    logout()
            }
        })
        // A full number search result hides the progress views. If it has data, the first record's
        // avatar, the whole response and the first tag title (if any) are passed to
        // NormalUserSearchResult. That record is then added to history, and a non-premium user
        // sees an interstitial if one is loaded.
        allSearchViewModel.completeSearchResultLiveData.observe(this) {
            binding.pbar.visibility = View.INVISIBLE
            dialig.dismiss()
            Log.d("search", "complete")
            // The safe call makes null data behave like an empty list, so both end in the
            // no-result toast.
            if (it.data?.isNotEmpty() == true) {
                val intent = Intent(this, NormalUserSearchResult::class.java)
                intent.putExtra("search_type", "by_number_abd_code")
                intent.putExtra("Avatar", it.data[0].avatar)
                intent.putExtra("search_result", it)
                if (it.data[0].tags?.isNotEmpty() == true) {
                    intent.putExtra(Constants.USER_TAG, it.data[0].tags[0].title)
                }
                binding.tvIsEmpty.visibility = View.GONE
                startActivity(intent)
                insertToHistory(it.data[0])
                if (!IS_PREMIUM) {
                    if (AdUtils.mAdManagerInterstitialAd != null) {
                        AdUtils.mAdManagerInterstitialAd!!.show(this)
                        AdUtils.getPopAd(this)
                    }
                }
            } else {
                Toast.makeText(this, getString(R.string.no_result_in_this_country), Toast.LENGTH_SHORT)
                    .show()
            }

        }
        // The error payload is shown to the user directly as a long toast.
        allSearchViewModel.completeSearchResultError.observe(this) {
            binding.pbar.visibility = View.INVISIBLE
            dialig.dismiss()
            Log.d("response complete ", it.toString())
            Toast.makeText(this, it, Toast.LENGTH_LONG).show()
        }
        // tvIsEmpty is shown only when data is non-null and empty; null data hides it. The
        // response is stored for onItemClick before the list is rebuilt, and initQuickSearchRv may
        // switch back to history if the box was cleared meanwhile.
        allSearchViewModel.quickSearchResultLiveData.observe(this) { response ->
            binding.pbar.visibility = View.GONE
            dialig.dismiss()
            if (response.data != null && response.data.isEmpty()) {
                binding.tvIsEmpty.visibility = View.VISIBLE
            } else {
                binding.tvIsEmpty.visibility = View.GONE
            }
            quickResult = response
            Log.d("Quick search", response.message)
            binding.rvSearchHistory.visibility = View.GONE
            binding.rvSearchHistory.visibility = View.GONE
            binding.rvSearchHistory.visibility = View.GONE
            binding.layQuickResult.visibility = View.VISIBLE
            binding.tvTrueResult.visibility = View.VISIBLE
            initQuickSearchRv(response.data)
        }
        // Quick search failures are only logged and give the user no message.
        allSearchViewModel.quickSearchResultError.observe(this) { error ->
            binding.pbar.visibility = View.GONE
            dialig.dismiss()
            Log.e("all Quick search", error.toString())
        }
        // Opens SearchByNameResultActivity with the typed text under SEARCHED_NAME and the full
        // response under BY_NAME_RESULT. Non-premium users then get the same interstitial handling
        // as a number search.
        allSearchViewModel.nameSearchLiveData.observe(this) {
            dialig.dismiss()
            Log.d("Search By name", it.data[0].name)
            val intent = Intent(this, SearchByNameResultActivity::class.java)
            intent.putExtra(SEARCHED_NAME, binding.etSearch.text.toString())
            intent.putExtra(BY_NAME_RESULT, it)
            binding.tvIsEmpty.visibility = View.GONE
            startActivity(intent)
            if (!IS_PREMIUM) {
                if (AdUtils.mAdManagerInterstitialAd != null) {
                    AdUtils.mAdManagerInterstitialAd!!.show(this)
                    AdUtils.getPopAd(this)
                }
            }

        }
        allSearchViewModel.nameSearchError.observe(this) {
            dialig.dismiss()
            Log.e("Search By name", it.toString())
        }
        // A non-empty list replaces allHistoryList and redraws history. Null or empty shows the
        // no-history text and resets allHistoryList, so later duplicate checks start from nothing.
        allSearchViewModel.allSearchHistory.observe(this) {
            if (it != null && it.isNotEmpty()) {
                Log.d("all search Data", it[0].name)
                initHistoryRv(it)
                allHistoryList = it as ArrayList<SearchHistoryModel>
                binding.tvClearHistory.visibility = View.VISIBLE
            } else {
                binding.tvSearchHistory.text = getString(R.string.no_history)
                binding.tvClearHistory.visibility = View.GONE
                allHistoryList = arrayListOf()
            }
        }
    }

    /**
     * The clear-task and new-task flags make MobileScreen the only activity left. The logged-in
     * flag is set to false first, and table clearing runs in a background coroutine that is not
     * awaited before the new screen starts.
     */
    private fun logout() {
        Toast.makeText(this@SearchScreenActivity, getString(R.string.login_again), Toast.LENGTH_LONG)
            .show()
        val intent = Intent(this, MobileScreen::class.java)
        intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        preferenceHelper.setBoolean("is_user_logged_in", false)

        // Clear cached local data so the next user starts clean
        GlobalScope.launch {
            DatabaseClient.getInstance(this@SearchScreenActivity).appDatabase.clearAllTables()
        }


        startActivity(intent)
    }

    /**
     * Persists a searched number unless its mobile is already in allHistoryList. Appending it
     * locally as well means a repeat search before the next history reload is also skipped.
     */
    private fun insertToHistory(searchByNumberResponse: SearchByNumberResponse.Data) {
        if (isEntryExist(searchByNumberResponse.mobile)) return
        val model = SearchHistoryModel()
        model.setName(searchByNumberResponse.name)
        model.setMobile(searchByNumberResponse.mobile)
        model.setCc(searchByNumberResponse.countryCode)
        allSearchViewModel.insertToHistory(model)
        allHistoryList.add(model)
    }

    /**
     * Linear scan on mobile only; the country code is ignored, so the same number searched under
     * two countries is stored once.
     */
    private fun isEntryExist(mobile: String): Boolean {
        for (entry in allHistoryList) {
            if (entry.mobile == mobile) {
                Log.e("insert", "entry exist")
                return true
            }
        }
        return false
    }

    /**
     * A new adapter is built on every call, and the list is cast to ArrayList. When the box is
     * empty, history takes over: initHistoryRv hides rvQuickResults and tvTrueResult again, so
     * clearing the text shows history instead of an empty gray list.
     */
    private fun initQuickSearchRv(data: List<SearchByNumberResponse.Data>) {
        binding.rvQuickResults.invalidate()
        binding.rvQuickResults.visibility = View.VISIBLE
        binding.tvTrueResult.visibility = View.VISIBLE
        binding.rvQuickResults.layoutManager = LinearLayoutManager(this)
        binding.rvQuickResults.adapter = GrayResultAdapter(this, data as ArrayList<SearchByNumberResponse.Data>, this)
        if (binding.etSearch.text.isEmpty()) {
            initHistoryRv(allHistoryList)
            binding.tvIsEmpty.visibility = View.GONE
            if (allHistoryList.isEmpty())
                binding.tvClearHistory.visibility = View.GONE
        }
    }

    private fun initViews() {
        // Created here, not in onCreate, so observers and click handlers rely on initViews having
        // run; it spans the full width and cannot be cancelled by the user.
        dialig = DialogMaker.makeDialog(this, R.layout.progress_dialog)
        dialig.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialig.setCancelable(false)
        if (Utils.getCurrentLanguage(this) == "ar") {
            // Flips the back arrow so it points the right way in right-to-left layout.
            binding.imgFinishSearch.rotation = 180F
        }
        // Changing the country re-runs the quick search for the current text, because results
        // depend on the selected country; with an empty box nothing is sent.
        binding.searchCcp.setOnCountryChangeListener {
            if (binding.etSearch.text.isEmpty()) return@setOnCountryChangeListener
            binding.pbar.visibility = View.VISIBLE
            quickSearch(replaceString(binding.etSearch.text.toString()))
        }
        binding.imgFinishSearch.setOnClickListener {
            finish()
        }
        // Only IME_ACTION_SEARCH starts a search, but the listener returns true for every action,
        // so the editor never handles any action itself. StringUtils.isNumeric rejects signs, so
        // "+20 100" cleans to "+20100" and goes to name search.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                dialig.dismiss()
                if (binding.etSearch.text.toString().isBlank()) {
                    Toast.makeText(this, getString(R.string.please_enter_number_to_search), Toast.LENGTH_SHORT)
                        .show()
                    return@setOnEditorActionListener true
                }
                val replaced = replaceString(binding.etSearch.text.toString())
                Log.e("replaced number", replaced)
                if (StringUtils.isNumeric(replaced)) {
                    searchByNumber(replaced)
                } else {
                    searchByName()
                }
            }
            return@setOnEditorActionListener true
        }

        // No debounce: every character typed or deleted sends its own quick search request.
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // An empty box hides the clear button, empties the gray list and shows history
                // instead of searching.
                if (text!!.isEmpty()) {
                    binding.clearAll.visibility = View.GONE
                    initQuickSearchRv(ArrayList())
                    initHistoryRv(allHistoryList)
                    return
                }
                Log.e("i will search", text.toString())
                // The click listener is set again on each change. setText("") calls onTextChanged
                // again with empty text, which takes the branch above.
                binding.clearAll.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        binding.etSearch.setText("")
                    }
                }
                binding.pbar.visibility = View.VISIBLE
                val replaced = replaceString(text.toString())
                quickSearch(replaced)
            }

            override fun afterTextChanged(s: Editable?) {


            }

        })
        // Deletes the stored history through the view model and hides the history views at once,
        // without waiting for the deletion to finish.
        binding.tvClearHistory.setOnClickListener {
            allSearchViewModel.deleteAllHistory()
            it.visibility = View.GONE
            binding.tvSearchHistory.text = getString(R.string.no_history)
            binding.rvSearchHistory.visibility = View.GONE
        }
        // Aligns typing to the reading direction: right for Arabic, left for every other language.
        if (Utils.getCurrentLanguage(this) == "ar") {
            binding.etSearch.gravity = Gravity.RIGHT
        } else
            binding.etSearch.gravity = Gravity.LEFT
    }

    /**
     * The blank check reads the raw box text, but the request carries the cleaned number and the
     * picker's country name code together with lat and lng.
     */
    private fun searchByNumber(replaced: String) {
        dialig.dismiss()
        if (binding.etSearch.text.toString().isBlank()) {
            Toast.makeText(this, getString(R.string.please_enter_number_to_search), Toast.LENGTH_SHORT)
                .show()

        } else {
            dialig.setCancelable(false)
            dialig.show()
            Log.e("search", replaced + binding.searchCcp.selectedCountryNameCode + lat + lng)
            allSearchViewModel.searchByNumber(
                DataBinding.SearchByNumberRequest(
                    replaced,
                    binding.searchCcp.selectedCountryNameCode,
                    lat.toString(),
                    lng.toString()
                )
            )
        }
    }

    /**
     * Unlike number search, the raw box text is sent as is, without replaceString and without
     * location.
     */
    private fun searchByName() {
        dialig.dismiss()
        if (binding.etSearch.text.toString().isBlank()) {
            Toast.makeText(this, getString(R.string.please_enter_number_to_search), Toast.LENGTH_SHORT)
                .show()

        } else {
            dialig.show()

            allSearchViewModel.searchByName(
                DataBinding.SearchForNameRequest(
                    binding.etSearch.text.toString(),
                    binding.searchCcp.selectedCountryNameCode
                )
            )
        }
    }

    /**
     * Sends the partial text with the picker's current country and the latest lat and lng; the
     * response comes back through quickSearchResultLiveData.
     */
    private fun quickSearch(num: String) {
        allSearchViewModel.quickSearchByNumber(
            DataBinding.QuickSearchByNumberRequest(
                num,
                binding.searchCcp.selectedCountryNameCode,
                lat.toString(),
                lng.toString()
            )
        )
    }

    /**
     * Shows history in place of quick results. The set keeps the first of any equal models after
     * reversing, so whether two entries merge depends on SearchHistoryModel's equality.
     */
    private fun initHistoryRv(historyList: List<SearchHistoryModel>) {
        binding.rvSearchHistory.visibility = View.VISIBLE
        // Newest first, duplicates removed
        searchHistoryAdapter = SearchHistoryAdapter(
            this,
            historyList.reversed().toSet().toMutableList(),
            this
        )
        binding.tvTrueResult.visibility = View.GONE
        binding.rvQuickResults.visibility = View.GONE
        // The clear button is only ever shown here; an empty list leaves its visibility unchanged.
        if (historyList.isNotEmpty()) binding.tvClearHistory.visibility = View.VISIBLE
        binding.tvSearchHistory.visibility = View.GONE
        binding.rvSearchHistory.layoutManager = LinearLayoutManager(this)
        binding.rvSearchHistory.adapter = searchHistoryAdapter
    }

    /**
     * Called by GrayResultAdapter. It searches with the clicked result's own mobile and country
     * code, not the picker's country, and the result arrives through completeSearchResultLiveData.
     */
    override fun onItemClick(position: Int) {
        Log.d("search", "in search from quick ${quickResult.data[position].mobile} ${quickResult.data[position].countryCode}")
        dialig.setCancelable(false)
        dialig.show()
        allSearchViewModel.searchByNumber(
            DataBinding.SearchByNumberRequest(
                quickResult.data[position].mobile,
                quickResult.data[position].countryCode,
                lat.toString(),
                lng.toString()
            )
        )
    }

    /**
     * Called by SearchHistoryAdapter with the number and country code stored in that entry; the
     * progress bar is shown as well as the dialog.
     */
    override fun onItemClick(phoneNumber: String, cc: String) {
        dialig.show()
        binding.pbar.visibility = View.VISIBLE
        allSearchViewModel.searchByNumber(
            DataBinding.SearchByNumberRequest(
                phoneNumber,
                cc,
                lat.toString(),
                lng.toString()
            )
        )
    }

    /**
     * Opens an SMS composer addressed to the number from the tapped history item.
     */
    override fun omMessageClick(phoneNumber: String) {
        Utils.launchSMS(this, phoneNumber)
    }

    /**
     * Returns early if location services are off. If neither fine nor coarse location permission
     * is granted, it requests both and returns without asking for updates, so lat and lng stay 0.0
     * for this run.
     */
    private fun getLocation() {
        if (!Utils.isLocationEnabled(this)!!) {
            return
        }
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ),
                LOCATION_REQUEST
            )
            return
        }
        // High accuracy, with a 20000 ms (20 second) update interval.
        locationRequest =
            LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(20000)
        // Takes the first fix only, then stops updates
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                for (location in locationResult.locations) {
                    if (location != null) {
                        Log.e("current Location", location.toString())
                        lat = location.latitude
                        lng = location.longitude
                        // Updates are removed inside the callback after the first non-null
                        // location, and break ignores any later locations in the same batch.
                        fusedLocationClient.removeLocationUpdates(locationCallback!!)
                        break
                    }
                }
            }
        }
        // Delivering on the main looper means lat and lng are written on the same thread that
        // reads them for requests.
        fusedLocationClient.requestLocationUpdates(
            locationRequest!!,
            locationCallback!!,
            Looper.getMainLooper()
        )

    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the callback if getLocation created one, including when no fix ever arrived; the
        // null check covers the early returns in getLocation.
        locationCallback?.let { fusedLocationClient.removeLocationUpdates(it) }
    }

    // Converts Arabic-Indic digits to ASCII digits and strips spaces
    fun replaceString(text:String):String{
        // Trimming first removes leading and trailing whitespace. None of the replaced characters
        // are regex metacharacters, so each toRegex call matches the literal digit.
        var strClean:String = text.trim()
        strClean=strClean.replace(("٠").toRegex(), "0");
        strClean=strClean.replace(("١").toRegex(), "1");
        strClean=strClean.replace(("٢").toRegex(), "2");
        strClean=strClean.replace(("٣").toRegex(), "3");
        strClean=strClean.replace(("٤").toRegex(), "4");
        strClean=strClean.replace(("٥").toRegex(), "5");
        strClean=strClean.replace(("٦").toRegex(), "6");
        strClean=strClean.replace(("٧").toRegex(), "7");
        strClean=strClean.replace(("٨").toRegex(), "8");
        strClean=strClean.replace(("٩").toRegex(), "9");
        // Removes only space characters inside the text, so " 050 123 " becomes "050123", but tabs
        // or other whitespace in the middle stay.
        return strClean.replace(" ".toRegex(), "").trim()
    }
}
