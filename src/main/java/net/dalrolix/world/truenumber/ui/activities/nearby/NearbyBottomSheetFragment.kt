/*
 * Shows a bottom sheet that lists nearby users, under a header with the current user's name,
 * number and avatar. onCreate injects dependencies and reads the stored user. onViewCreated then
 * reads the NearbyResponse from the arguments, fills the header and hands the list to
 * NearbyAdapter, with this fragment as the click listener. Each item click uses its position to
 * look up a user in that same list, then opens WhatsApp or the dialer, runs a number search that
 * opens a result screen, or moves the map marker in the host activity. onInfoClicked stores the
 * search subscription and onDestroy disposes it.
 */
package net.dalrolix.world.truenumber.ui.activities.nearby

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.disposables.Disposable
import net.dalrolix.world.truenumber.R
import net.dalrolix.world.truenumber.TrueApp
import net.dalrolix.world.truenumber.dataBinding.DataBinding
import net.dalrolix.world.truenumber.databinding.FragmentNearbyBottomSheetBinding
import net.dalrolix.world.truenumber.models.NearbyResponse
import net.dalrolix.world.truenumber.ui.activities.register_screen.models.RegisterResponse
import net.dalrolix.world.truenumber.ui.activities.search_result.NormalUserSearchResult
import net.dalrolix.world.truenumber.ui.adapters.NearbyAdapter
import net.dalrolix.world.truenumber.utils.AdUtils
import net.dalrolix.world.truenumber.utils.Constants
import net.dalrolix.world.truenumber.utils.LocationUtils
import net.dalrolix.world.truenumber.utils.PreferenceHelper
import net.dalrolix.world.truenumber.utils.Utils
import net.dalrolix.world.truenumber.viewModel.SearchViewModel
import javax.inject.Inject

const val ARG_ITEM_COUNT = "item_count"

class NearbyBottomSheetFragment : BottomSheetDialogFragment(), NearbyAdapter.VisitorItemClickListener {
    private lateinit var user: RegisterResponse.TrueUser
    lateinit var binding: FragmentNearbyBottomSheetBinding
    private var popUpAd: AdManagerInterstitialAd? = null
    /**
     * Each onInfoClicked call overwrites this field, so onDestroy disposes only the latest search.
     */
    private var searchCall: Disposable? = null

    @Inject
    lateinit var searchViewModel: SearchViewModel

    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    lateinit var users: NearbyResponse

    private val ARG_USERS: String = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentNearbyBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before preferenceHelper is read just below, or the lateinit access
        // throws.
        TrueApp().getInstance().component.inject(this)
        setupAds()
        user = preferenceHelper.getObjectFromPreferences(
            "current_user",
            RegisterResponse.TrueUser::class.java
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast is to a non-null type, so it throws when the argument is absent; only instances
        // built by newInstance carry it.
        users = arguments?.getSerializable(ARG_USERS) as NearbyResponse
        if (users.data.nearUsers.isEmpty()) {
            binding.tvIsEmpty.visibility = View.VISIBLE
        } else {
            binding.tvIsEmpty.visibility = View.GONE
        }
        binding.imgClose.setOnClickListener {
            dismiss()
        }
        binding.tvName.text = user.name
        // For mobile 201234567, "en" shows "+201234567" and any other language shows "201234567+".
        if (Utils.getCurrentLanguage(requireContext()) == "en")
            binding.tvNumber.text = "+" + user.mobile
        else
            binding.tvNumber.text = user.mobile.toString() + "+"
        Glide.with(requireContext()).applyDefaultRequestOptions(
            RequestOptions().error(R.drawable.ic_user_)
                .placeholder(R.drawable.ic_user_)
        ).load(user.avatar).into(binding.img)
        binding.rvNearBy.layoutManager = LinearLayoutManager(requireContext())
        // The cast succeeds only if nearUsers is an ArrayList at runtime. Adapter positions index
        // this list, which the click handlers below also read.
        binding.rvNearBy.adapter = NearbyAdapter(
            requireContext(),
            users.data.nearUsers as ArrayList<NearbyResponse.NearUser>,
            this
        )
    }


    /**
     * The position comes from the adapter and indexes the list bound in onViewCreated.
     */
    override fun onWhatsappClicked(position: Int) {
        Utils.openWhatsApp(requireContext(), users.data.nearUsers[position].mobile)
    }

    override fun onCallClicked(position: Int) {
        Utils.launchDialer(requireContext(), users.data.nearUsers[position].mobile.toString())
    }

    override fun onInfoClicked(position: Int, view: View) {
        val manager = requireContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        var countryCodeValue = manager.networkCountryIso
        Log.e("code",countryCodeValue)
        // An empty cc is replaced by the network country ISO and written back into the shared
        // list, so later clicks on this user reuse it.
        if (users.data.nearUsers[position].cc == "") users.data.nearUsers[position].cc =
            countryCodeValue
        // The view stays unclickable while the search runs, and both callbacks make it clickable
        // again, so one view cannot start overlapping searches.
        view.isClickable = false
        searchCall = searchViewModel.searchByNumber(
            DataBinding.SearchByNumberRequest(
                mobile = users.data.nearUsers[position].mobile,
                cC = users.data.nearUsers[position].cc,
                lat = LocationUtils.getLocation(requireContext()).latitude.toString(),
                lng = LocationUtils.getLocation(requireContext()).longitude.toString()
            )
        ).subscribe({ response ->
            view.isClickable = true
            Log.d("data ",response.data.toString())
            // Empty data shows a toast and does not navigate.
            if (response.data.isEmpty()) {
                Toast.makeText(requireContext(), getString(R.string.no_result_found), Toast.LENGTH_LONG)
                    .show()
            } else {
                // The whole response goes to NormalUserSearchResult through the intent extra.
                val intent = Intent(requireContext(), NormalUserSearchResult::class.java)
                intent.putExtra(
                    "search_type",
                    "by_number_abd_code"
                )
                intent.putExtra(
                    "search_result",
                    response
                )
                startActivity(intent)

                // Non-premium users get an interstitial, then the next one is preloaded
                if (!Constants.IS_PREMIUM) {
                    // If no interstitial is loaded, nothing is shown and no reload is requested.
                    if (AdUtils.mAdManagerInterstitialAd != null) {
                        AdUtils.mAdManagerInterstitialAd!!.show(requireActivity())
                        // After one ad is shown, this asks for the next one.
                        AdUtils.getPopAd(requireActivity())

                    }
                }
            }

        }, {
            view.isClickable = true
            Log.e("search error", it.message.toString())
        })
    }

    companion object {

        /**
         * The list reaches onViewCreated only through this factory, which serializes it into the
         * arguments.
         */
        fun newInstance(nearby: NearbyResponse) =
            NearbyBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_USERS, nearby)
                }
            }
    }


    private fun setupAds() {
    }

    // A search still running when the sheet closes is dropped, so its callback never meets a
    // detached fragment.
    override fun onDestroy() {
        super.onDestroy()
        searchCall?.dispose()
    }

    override fun onViewerClicked(position: Int) {
        (requireActivity() as NearbyActivity).moveMarkerToOtherViewer(
            users.data.nearUsers[position].lat.toDouble(),
            users.data.nearUsers[position].lng.toDouble()
        )
        dismiss()
    }
}
