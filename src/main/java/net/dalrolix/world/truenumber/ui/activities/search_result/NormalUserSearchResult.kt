/*
 * Shows the details of a phone-number lookup that arrives in the intent as a
 * SearchByNumberResponse. The first entry of its data list is treated as the main result, and
 * every entry is listed in a RecyclerView. onCreate injects dependencies and inflates the binding,
 * then runs setupToolbar, initViews, getTags, displayData and checkBlock, so the binding and
 * result must exist before any of them. Contact, favorite, block and spam actions go through the
 * system contacts provider, a local block table driven from GlobalScope coroutines with UI updates
 * posted through runOnUiThread, and SpamViewModel observables. The stored user's premium flag
 * decides whether ads and the premium banner appear, and the menu items captured in
 * onCreateOptionsMenu are shared by the click handlers and the permission callbacks.
 */
package net.dalrolix.world.truenumber.ui.activities.search_result

import android.app.Activity
import android.app.role.RoleManager
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.reactivex.disposables.Disposable
import im.delight.android.location.SimpleLocation
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.dalrolix.world.truenumber.R
import net.dalrolix.world.truenumber.TrueApp
import net.dalrolix.world.truenumber.dataBinding.DataBinding
import net.dalrolix.world.truenumber.databinding.ActivityNormalUserSearchResultBinding
import net.dalrolix.world.truenumber.localdb.DatabaseClient
import net.dalrolix.world.truenumber.localdb.models.BlockModel
import net.dalrolix.world.truenumber.models.SearchByNumberResponse
import net.dalrolix.world.truenumber.models.TagsResponse
import net.dalrolix.world.truenumber.profile_visit.MapsActivity
import net.dalrolix.world.truenumber.ui.activities.main_screen.MainScreen
import net.dalrolix.world.truenumber.ui.activities.premium_features.PremiumFeatures
import net.dalrolix.world.truenumber.ui.activities.register_screen.models.RegisterResponse
import net.dalrolix.world.truenumber.ui.adapters.ResultAdapter
import net.dalrolix.world.truenumber.ui.fragments.TagsBottomSheetFragment
import net.dalrolix.world.truenumber.utils.AdUtils
import net.dalrolix.world.truenumber.utils.Constants
import net.dalrolix.world.truenumber.utils.ContactsUtils
import net.dalrolix.world.truenumber.utils.DialogMaker
import net.dalrolix.world.truenumber.utils.PreferenceHelper
import net.dalrolix.world.truenumber.utils.Utils
import net.dalrolix.world.truenumber.viewModel.SpamViewModel
import java.util.Locale
import javax.inject.Inject

/**
 * Activity that needs a "search_result" parcelable extra. An optional "notify" extra marks a
 * launch from a notification and changes both ad handling and back navigation.
 */
class NormalUserSearchResult : AppCompatActivity() {
    /**
     * Filled by the component injection in onCreate; being lateinit, any use before inject(this)
     * throws.
     */
    @Inject
    lateinit var spamViewModel: SpamViewModel

    /**
     * Injected with spamViewModel and used in onCreate to load the stored "current_user" object.
     */
    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    /**
     * Set from the intent extras at the start of onCreate. Every reader uses data[0], so an empty
     * data list makes those reads throw IndexOutOfBoundsException.
     */
    lateinit var result: SearchByNumberResponse
    /**
     * Both menu items stay null until onCreateOptionsMenu runs; the handlers that dereference them
     * with !! depend on the menu already being inflated.
     */
    private var addRemoveMenuItem: MenuItem? = null
    private var addRemoveFavoriteMenuItem: MenuItem? = null

    private lateinit var resultAdapter: ResultAdapter


    lateinit var binding: ActivityNormalUserSearchResultBinding

    /**
     * Holds the tag list once getTags succeeds; it stays null on failure, and then the tag button
     * does nothing.
     */
    var tagResponse: TagsResponse? = null
    /**
     * Kept so onDestroy can dispose the tags subscription.
     */
    private var tagsCall: Disposable? = null

    /**
     * Set by updateContactsUi, so onResume refreshes the contact state only after the first menu
     * creation has run it.
     */
    private var isVisited: Boolean = false
    /**
     * Makes the permission prompt inside updateContactsUi appear at most once per activity
     * instance.
     */
    var isRequested: Boolean = false

    lateinit var user: RegisterResponse.TrueUser
    /**
     * Request code for the call-screening role intent; onActivityResult matches on it.
     */
    private val REQUEST_ID = 1
    lateinit var behavior: BottomSheetBehavior<View>

    /**
     * 1 means the main number is not in the block table and 0 means it is; the block button's
     * click handler branches on this value.
     */
    var blockStatus = 1

    var popUpAd: AdManagerInterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appInstance = TrueApp()

        val extras = intent.extras
        // The extra is mandatory: either !! throws if the bundle or the parcelable is missing.
        result = extras!!.getParcelable<SearchByNumberResponse>("search_result")!!
        // Injection must come before setupToolbar and the rest, because they read spamViewModel
        // and preferenceHelper.
        appInstance.getInstance().getComponent().inject(this)
        appInstance.setLocale(this, Utils.getCurrentLanguage(this))
        Constants.LANGUAGE = Utils.getCurrentLanguage(this)
        binding = ActivityNormalUserSearchResultBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // At this point IS_PREMIUM still holds the global value left by earlier screens; it is
        // refreshed from the stored user further down. The native ad loads only for two or fewer
        // results: 2 entries load it, 3 do not.
        if (!Constants.IS_PREMIUM) {
            if (result.data.size <= 2) {
                AdUtils.refreshAd(binding.adFrame, this, Constants.NATIVE_AD)
            }

        }

        setupToolbar()
        initViews()
        getTags()
        // The cast assumes a user object was stored under "current_user" earlier.
        user = preferenceHelper.getObjectFromPreferences(
            "current_user",
            RegisterResponse.TrueUser::class.java
        ) as RegisterResponse.TrueUser
        // A non-premium user arriving from a notification gets an immediate pop-up ad and the
        // global flag is left as is; in every other case the global flag is synced to
        // user.premium.
        if (intent.extras!!.containsKey("notify") && !user.premium) {
            AdUtils.getImmediatePopAd(this)
        } else {
            Constants.IS_PREMIUM = user.premium
        }


        if (!Constants.IS_PREMIUM) {
            binding.layPremium.visibility = View.VISIBLE
            // Prepends the visitor count to the label already in the layout; a count of 5 and a
            // label "people viewed" give "5 people viewed".
            binding.tvPeopleViewed.text =
                "${Constants.VISITORS_COUNT} " + binding.tvPeopleViewed.text

        }
        displayData()
        checkBlock()
    }

    /**
     * Fetches the tag list for the tag bottom sheet and stores it in tagResponse. Errors are only
     * logged, and the subscription is kept for disposal in onDestroy.
     */
    private fun getTags() {
        Constants.LANGUAGE = Utils.getCurrentLanguage(this)
        Log.e("tags lang", Utils.getCurrentLanguage(this))
        tagsCall = spamViewModel.getTags().subscribe({ response ->
            Log.e("tags", "success")
            tagResponse = response
        }, { throwable ->
            Log.e("tags", throwable.message.toString())
        })
    }

    /**
     * Reads every blocked row and compares its mobile with the main entry's. A match switches the
     * icon to unblock and sets blockStatus to 0 on the UI thread; no match leaves the layout icon
     * and the default status of 1. This subscription is not stored.
     */
    private fun checkBlock() {
        GlobalScope.launch {
            DatabaseClient.getInstance(this@NormalUserSearchResult).appDatabase.blockDao().all.subscribe({ list ->
                for (blocked in list) {
                    if (blocked.mobile == result.data[0].mobile) {
                        runOnUiThread {
                            binding.imgBlock.setImageResource(R.drawable.ic_unblock)
                            blockStatus = 0
                        }
                    }
                }
            }, { t ->
                t.printStackTrace()
            })
        }
    }

    /**
     * Fills the header from data[0]. Visibility is set step by step, so later branches can hide
     * views that earlier ones showed.
     */
    private fun displayData() {
        checkWhatsappExistance()
        if (result.data[0].recommended) {
            binding.imgVerified.visibility = View.VISIBLE
        }
        if (!result.data[0].name.isNullOrEmpty()) {
            binding.tvName.text = result.data[0].name
        }

        // In English the plus sign leads the number and in other languages it trails it: mobile
        // "123" shows as "+123" or "123+". The Viber label is appended to, not replaced.
        if (Utils.getCurrentLanguage(this) == "en") {
            binding.tvMobile.text = "+" + result.data[0].mobile
            binding.tvViber.text = binding.tvViber.text.toString() + " +" + result.data[0].mobile
        } else {
            binding.tvMobile.text = result.data[0].mobile + "+"
            binding.tvViber.text = binding.tvViber.text.toString() + " " + result.data[0].mobile + "+"
        }
        // A latitude stored as the string "0.0" hides the address text, its label and the
        // distance.
        if (result.data[0].lat == "0.0") {
            binding.tvAddress.visibility = View.GONE
            binding.tvAddressLabel.visibility = View.GONE
            binding.tvTimeEstimate.visibility = View.GONE
        }
        // Only premium entries show the crown and get their social and company fields filled.
        if (result.data[0].isPremium) {
            binding.imgCrown.visibility = View.VISIBLE
            checkSocail(result)
        }
        // separator1 follows whatever visibility layAddress has at this point, which comes from
        // the layout.
        if (binding.layAddress.visibility == View.GONE) {
            binding.separator1.visibility = View.GONE
        }
        // Avatar, email, job and location appear only for recommended entries; the else branch
        // hides those sections for all others.
        if (result.data[0].recommended) {
            Glide.with(this).applyDefaultRequestOptions(
                RequestOptions().error(R.drawable.ic_user_)
                    .placeholder(R.drawable.ic_user_)
            ).load(result.data[0].avatar).into(binding.imgUser)
            if (!result.data[0].email.isNullOrEmpty()) {
                binding.tvEmail.text = result.data[0].email
                binding.tvEmail.setOnClickListener {
                    Utils.sendEmail(this, result.data[0].email)
                }
            } else {
                binding.tvEmail.visibility = View.GONE
            }
            binding.tvJob.text = result.data[0].title

            // Any non-null latitude, including "0.0", reaches getLocationName. For "0.0" the
            // address views were already hidden above, but their text is still computed.
            if (result.data[0].lat != null) {
                getLocationName(result.data[0].lat, result.data[0].lng)
            } else {
                binding.layAddress.visibility = View.GONE
                binding.separator.visibility = View.GONE
                binding.tvTimeEstimate.visibility = View.GONE
                binding.tvAddressLabel.visibility = View.GONE
            }
        } else {
            binding.layAddress.visibility = View.GONE
            binding.separator1.visibility = View.GONE
            binding.tvEmail.visibility = View.GONE
            binding.tvAddressLabel.visibility = View.GONE
            binding.tvJob.visibility = View.GONE
        }
        // Tapping the avatar opens an enlarged dialog. The image loads only for recommended
        // entries; otherwise the dialog shows its layout default.
        binding.imgUser.setOnClickListener {
            val dialog = DialogMaker.makeDialog(this, R.layout.enlarge_image)
            val iv = dialog.findViewById<ImageView>(R.id.image_large)
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            if (result.data[0].recommended) {
                Glide.with(this).applyDefaultRequestOptions(
                    RequestOptions().error(R.drawable.ic_user_)
                        .placeholder(R.drawable.ic_user_)
                ).load(result.data[0].avatar).into(iv)
            }
            dialog.show()
        }
        // A USER_TAG extra replaces the tag button's label.
        if (intent.extras!!.containsKey(Constants.USER_TAG)) {
            binding.tvAddTag.text = intent.extras!!.getString(Constants.USER_TAG)
        }
    }

    /**
     * Each field passes through toString, so a null field becomes "null" and is then filtered out
     * by checkNullity. Company fields use the colon form.
     */
    private fun checkSocail(result: SearchByNumberResponse) {
        binding.apply {
            checkNullity(tvTiktok, result.data[0].tiktok.toString())
            checkNullity(tvFacebook, result.data[0].facebook.toString())
            checkNullity(tvInsta, result.data[0].instagram.toString())
            checkNullity(tvSnap, result.data[0].snap.toString())
            checkNullity(tvTwitter, result.data[0].twitter.toString())
            checkNullity(tvYoutube, result.data[0].youtube.toString())
            checkNullity(tvCompany, result.data[0].company.toString(), true)
            checkNullity(tvCompanyField, result.data[0].field.toString(), true)
            // An employee count of "0" is treated as absent by passing "null".
            if (result.data[0].empNum == "0") {
                checkNullity(tvCompanyEmployeeNum, "null", true)
            } else {
                checkNullity(tvCompanyEmployeeNum, result.data[0].empNum.toString(), true)
            }
        }
    }

    /**
     * Shows the view only when text is non-empty and not "null", and appends the text to the
     * existing label: a label "Company", text "X" and colon=true give "Company: X". Otherwise the
     * view keeps its layout visibility. A second call appends again.
     */
    fun checkNullity(textView: TextView, text: String, colon: Boolean = false) {
        if (text.isNotEmpty() && text != "null") {
            textView.visibility = View.VISIBLE
            if (!colon) textView.text = textView.text.toString() + " " + text
            else
                textView.text = textView.text.toString() + ": " + text
        }
    }

    private fun getLocationName(lat: String, lng: String) {
        val simpleLocation = SimpleLocation(this)
        val dis = Utils.distance(
            simpleLocation.latitude,
            simpleLocation.longitude,
            lat.toDouble(),
            lng.toDouble()
        )
        Log.e(
            "estimated distance",
            "distance" + dis + " , " + simpleLocation.latitude + "  " + simpleLocation.longitude
        )
        binding.tvTimeEstimate.setText("$dis KM")
        binding.tvAddress.text = Utils.getCompleteAddressString(this, lat.toDouble(), lng.toDouble())
        // Tapping the address opens MapsActivity with the coordinates as strings and the entry's
        // name.
        binding.tvAddress.setOnClickListener {
            val intent = Intent(this, MapsActivity::class.java)
            intent.putExtra("lat", lat.toString())
            intent.putExtra("lng", lng.toString())
            intent.putExtra(Constants.VISITOR_NAME, result.data[0].name)
            startActivity(intent)
        }
    }

    /**
     * Wires every action button. The listeners capture searchData, read again from the same extra
     * as result, so both refer to the same entries.
     */
    private fun initViews() {
        val appInstance = TrueApp()

        appInstance.setLocale(this, Utils.getCurrentLanguage(this))
        Constants.LANGUAGE = Utils.getCurrentLanguage(this)
        binding.tvUnlockPremium.setOnClickListener {
            startActivity(
                Intent(this, PremiumFeatures::class.java)
            )
        }
        val searchData = intent.extras!!.getParcelable<SearchByNumberResponse>("search_result")!!
        if (searchData.data[0].title.isNullOrEmpty()) {
            binding.tvJob.visibility = View.GONE
        } else {
            binding.tvJob.text = searchData.data[0].title.toString()
        }
        binding.tvViber.setOnClickListener {
            try {
                Utils.launchViberChat(this, searchData.data[0].mobile)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
        // All entries, the main one included, go into the results list.
        binding.rvOtherResults.visibility = View.VISIBLE

        binding.rvOtherResults.layoutManager = LinearLayoutManager(this)
        resultAdapter = ResultAdapter(this, searchData.data)
        binding.rvOtherResults.adapter = resultAdapter
        binding.imgCall.setOnClickListener {
            Utils.launchDialer(
                this, searchData.data[0].mobile
            )
        }
        binding.imgMessage.setOnClickListener {
            Utils.launchSMS(
                this, searchData.data[0].mobile
            )
        }
        binding.imgWhatsapp.setOnClickListener {
            Utils.openWhatsApp(this, "+" + searchData.data[0].mobile)
        }
        binding.tvMessageWhatsapp.setOnClickListener {
            Utils.openWhatsApp(this, "+" + searchData.data[0].mobile)
        }

        // The add button needs both contact permissions. With them, an existing contact is deleted
        // and the UI switches back to the add state; otherwise the confirm-add flow runs with a
        // plus-prefixed number.
        binding.imgAdd.setOnClickListener {
            if (ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.READ_CONTACTS
                ) ==
                PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.WRITE_CONTACTS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                if (ContactsUtils.contactExists(this, searchData.data[0].mobile)) {
                    ContactsUtils.deleteContact(
                        contentResolver,
                        searchData.data[0].mobile
                    )
                    Log.e("contact", "not Exist")
                    binding.imgAdd.setImageResource(R.drawable.ic_add)
                    // These !! dereferences assume the menu exists by the time the button is
                    // tapped.
                    addRemoveMenuItem!!.title = getString(R.string.add_contact)
                    addRemoveFavoriteMenuItem!!.isVisible = false
                } else {
                    Log.e("contact", "Exist")
                    Utils.addAsContactConfirmed(
                        this,
                        searchData.data[0].name,
                        "+" + searchData.data[0].mobile
                    )
                }
            } else {
                // Request code 102 is the one onRequestPermissionsResult acts on.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        android.Manifest.permission.READ_CONTACTS,
                        android.Manifest.permission.WRITE_CONTACTS,
                    ),
                    102
                )
            }
        }
        // Status 0 removes the block at once. Otherwise the confirm dialog opens and the
        // call-screening role request starts immediately, whatever the dialog answer turns out to
        // be.
        binding.imgBlock.setOnClickListener {
            if (blockStatus == 0) {
                removeFromBlocked(searchData.data[0].mobile)
            } else {
                showBlockDialog(searchData)
                requestRole()
            }
        }

        // The sheet opens only after the tags have loaded, and it gets the main entry's id.
        binding.tvAddTag.setOnClickListener {
            if (tagResponse != null) {
                TagsBottomSheetFragment.newInstance(
                    tagResponse!!,
                    searchData.data[0].id
                ).show(
                    this.supportFragmentManager,
                    ""
                )
            }

        }
        // Sends the main entry's number and id with a fixed message string. The handler objects
        // receive this activity for their callbacks.
        binding.tvReportSpam.setOnClickListener {
            Log.d("user id", searchData.data[0].id.toString())
            spamViewModel.addSpam(
                DataBinding.SpamRequest(
                    searchData.data[0].mobile,
                    searchData.data[0].id,
                    "\u064a\u0627 \u062d\u0644\u0627\u0648\u0629 \u064a\u0627 \u062d\u0644\u0627\u0648\u0629 "
                )
            )
                .subscribe(SpamAddSuccessHandler(this), SpamAddErrorHandler(this))
        }
        // Same request shape as reporting spam, but sent through removeSpam with its own handlers.
        binding.tvNotSpam.setOnClickListener {
            spamViewModel.removeSpam(
                DataBinding.SpamRequest(
                    searchData.data[0].mobile,
                    searchData.data[0].id,
                    "\u0641\u0643\u064a\u0646\u0627 "
                )
            )
                .subscribe(SpamRemoveSuccessHandler(this), SpamRemoveErrorHandler(this))
        }

    }

    /**
     * OK inserts the number into the block table and closes the dialog; Cancel only closes it.
     */
    private fun showBlockDialog(result: SearchByNumberResponse) {
        val dialog = DialogMaker.makeDialog(
            this,
            getString(R.string.block_message),
            getString(R.string.ok_),
            { dialog, _ ->
                addToBlocked(result.data[0].mobile)
                dialog.dismiss()
            },
            getString(R.string.cancel),
            { dialog, _ ->
                dialog.dismiss()
            },
        )
        dialog.setTitle(getString(R.string.are_you_sure))
        dialog.show()
    }

    /**
     * Builds the row from the main entry's country code, mobile and name. On success the icon and
     * blockStatus switch to the blocked state on the UI thread; failures are only printed.
     */
    private fun addToBlocked(number: String) {
        GlobalScope.launch {
            val model = BlockModel()
            model.cc = result.data[0].countryCode
            model.mobile = result.data[0].mobile
            model.name = result.data[0].name
            DatabaseClient.getInstance(this@NormalUserSearchResult).appDatabase.blockDao()
                .insert(model).subscribe({
                    Log.d("add to blocked", "success")
                    runOnUiThread {
                        binding.imgBlock.setImageResource(R.drawable.ic_unblock)
                        blockStatus = 0
                    }

                }, { throwable ->
                    throwable.printStackTrace()
                })
        }
    }

    /**
     * Deletes rows matching the main entry's mobile. On success it resets blockStatus to 1 and the
     * block icon on the UI thread.
     */
    private fun removeFromBlocked(number: String) {
        GlobalScope.launch {
            DatabaseClient.getInstance(this@NormalUserSearchResult).appDatabase.blockDao()
                .deleteBlockedUser(result.data[0].mobile)
                .subscribe({
                    Log.d("remove from block", "success")
                    runOnUiThread {
                        blockStatus = 1
                        binding.imgBlock.setImageResource(R.drawable.ic_block)
                    }

                }, { t ->
                    t.printStackTrace()
                })
        }
    }

    /**
     * The title is blanked, and the up arrow is handled as android.R.id.home in
     * onOptionsItemSelected.
     */
    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = ""
        Utils.makeStatusBarWhite(this, Color.WHITE)

    }

    /**
     * Always shows the WhatsApp button and section and appends the number with the same plus
     * placement rule as displayData.
     */
    private fun checkWhatsappExistance() {
        binding.imgWhatsapp.visibility = View.VISIBLE
        if (Utils.getCurrentLanguage(this) == "en") {
            binding.tvMessageWhatsapp.append(" +" + result.data[0].mobile)
        } else {
            binding.tvMessageWhatsapp.append(" " + result.data[0].mobile + "+")
        }
        binding.laySocialMessage.visibility = View.VISIBLE
    }

    /**
     * Public entry point for replacing the tag label from outside this activity.
     */
    fun updateTag(tag: String) {
        binding.tvAddTag.text = tag
    }

    /**
     * Captures the two items before calling updateContactsUi, which relies on them and sets
     * isVisited so that onResume refreshes later.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.search_result_screen, menu)
        addRemoveMenuItem = menu!!.findItem(R.id.action_add_contact)
        addRemoveFavoriteMenuItem = menu.findItem(R.id.action_add_fav)
        updateContactsUi()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            // An existing contact is deleted only with WRITE_CONTACTS; without it, both
            // permissions are requested under code 103, which onRequestPermissionsResult does not
            // act on. A missing contact goes to the confirm-add flow with the number unprefixed.
            R.id.action_add_contact -> {
                if (ContactsUtils.contactExists(this, result.data[0].mobile)) {
                    if (ContextCompat.checkSelfPermission(
                            this,
                            android.Manifest.permission.WRITE_CONTACTS
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        ContactsUtils.deleteContact(
                            contentResolver,
                            result.data[0].mobile
                        )
                        Log.e("contact", "not Exist")
                        binding.imgAdd.setImageResource(R.drawable.ic_add)
                        addRemoveMenuItem!!.title = getString(R.string.add_contact)
                        addRemoveFavoriteMenuItem!!.isVisible = false
                    } else {
                        ActivityCompat.requestPermissions(
                            this, arrayOf(
                                android.Manifest.permission.WRITE_CONTACTS, android.Manifest.permission.READ_CONTACTS
                            ), 103
                        )
                    }
                } else {
                    Log.e("contact", "Exist")
                    Utils.addAsContactConfirmed(
                        this,
                        result.data[0].name,
                        result.data[0].mobile
                    )
                }
            }
            R.id.action_add_fav -> {
                // The current menu title decides the direction. The update sets the starred column
                // on contacts whose display name equals the name found for this number, and the
                // title then flips.
                if (addRemoveFavoriteMenuItem!!.title == getString(R.string.add_favorite)) {
                    val values = ContentValues()
                    values.put(
                        "starred", 1
                    )
                    contentResolver.update(
                        ContactsContract.Contacts.CONTENT_URI,
                        values,
                        "display_name= ?",
                        arrayOf(Utils.getContactName(this, result.data[0].mobile))
                    )
                    Toast.makeText(
                        this, getString(R.string.added_to_favorite), Toast.LENGTH_LONG
                    ).show()
                    addRemoveFavoriteMenuItem!!.title = getString(R.string.remove_favorite)
                } else {
                    val values = ContentValues()
                    values.put(
                        "starred", 0
                    )
                    contentResolver.update(
                        ContactsContract.Contacts.CONTENT_URI,
                        values,
                        "display_name= ?",
                        arrayOf(Utils.getContactName(this, result.data[0].mobile))
                    )
                    Toast.makeText(
                        this, getString(R.string.removed_from_favorite), Toast.LENGTH_LONG
                    ).show()
                    addRemoveFavoriteMenuItem!!.title = getString(R.string.add_favorite)
                }
            }
            R.id.action_copy_number -> {
                Utils.setClipboard(this, result.data[0].mobile)
            }
            R.id.action_search_web -> {
                Utils.searchForName(this, result.data[0].name)
            }

            R.id.action_copy_name -> {
                Utils.setClipboard(this, result.data[0].name)
            }
            // Copies name, number and the country name from Locale(language, countryCode);
            // language "en" with code "FR" yields "France".
            R.id.action_copy_contact -> {
                Utils.setClipboard(
                    this, result.data[0].name.toString() + ", " + result.data[0].mobile.toString() + ", " +
                            Locale(
                                Utils.getCurrentLanguage(this),
                                result.data[0].countryCode
                            ).displayCountry
                )
            }
            // Shares the raw country code rather than a country name.
            R.id.action_share -> {
                Utils.shareText(
                    this, getString(R.string.share_contact), result.data[0].name.toString() +
                            ", " + result.data[0].mobile.toString() + ", " + result.data[0].countryCode.toString()
                )
            }
            R.id.action_edit -> {
                Utils.addAsContactConfirmed(
                    this,
                    result.data[0].name,
                    result.data[0].mobile
                )
            }
        }
        // Every item except home also falls through to the superclass result.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Skips the first resume, since onCreateOptionsMenu performs the first refresh.
        if (isVisited) updateContactsUi()
    }

    /**
     * Without READ_CONTACTS it hides the contact controls, asks once and returns. With it, it
     * shows the add or remove state, then the favorite state, which it finds by checking whether
     * the contact's id string is in the favorites list.
     */
    private fun updateContactsUi() {
        isVisited = true
        if (ContextCompat.checkSelfPermission(
                this, android.Manifest.permission.READ_CONTACTS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            addRemoveMenuItem!!.isVisible = false
            addRemoveFavoriteMenuItem!!.isVisible = false
            binding.imgAdd.visibility = View.GONE

            if (!isRequested) ActivityCompat.requestPermissions(
                this, arrayOf(
                    android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.WRITE_CONTACTS
                ), 102
            )
            isRequested = true

            return
        }
        if (ContactsUtils.contactExists(this, result.data[0].mobile)) {//to check if contact in phone

            // If the menu is missing, this returns before the favorite check as well.
            if (addRemoveMenuItem == null) return
            addRemoveMenuItem!!.title = getString(R.string.remove_contact)
            binding.imgAdd.setImageResource(R.drawable.ic_remove_contact)
            addRemoveFavoriteMenuItem!!.isVisible = true
            Log.e("contact", " Exist")
        } else {
            Log.e("contact", "not Exist")
            binding.imgAdd.setImageResource(R.drawable.ic_add)
            addRemoveMenuItem!!.title = getString(R.string.add_contact)
            addRemoveFavoriteMenuItem!!.isVisible = false
        }

        if (ContactsUtils.getFavoriteContacts(this)
                .contains(ContactsUtils.getContactID(contentResolver, result.data[0].mobile).toString())
        ) {
            // A favorite match also sets the remove icon on the add button.
            if (addRemoveFavoriteMenuItem == null) return
            addRemoveFavoriteMenuItem!!.title = getString(R.string.remove_favorite)
            binding.imgAdd.setImageResource(R.drawable.ic_remove_contact)
            Log.e("favorite", " Exist")
        } else {
            Log.e("favorite", "not Exist")
            addRemoveFavoriteMenuItem!!.title = getString(R.string.add_favorite)
        }
    }

    /**
     * Asks to hold the call-screening role on Android Q and later; on older versions nothing
     * happens.
     */
    fun requestRole() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val roleManager = getSystemService(Context.ROLE_SERVICE) as RoleManager
            val intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING)
            startActivityForResult(intent, REQUEST_ID)
        }
    }


    /**
     * The role result is only logged; nothing else changes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_ID) {
            if (resultCode == Activity.RESULT_OK) {
                Log.d("app", "default dialer accepted")
            } else {
                Log.d("app", "default dialer rejected")
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only code 102 with its first permission granted shows the contact controls again. Titles
        // are not refreshed here, so they keep their previous values until the next onResume.
        if (requestCode == 102 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            addRemoveFavoriteMenuItem!!.isVisible = true
            addRemoveMenuItem!!.isVisible = true
            binding.imgAdd.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the tags subscription so its callback cannot write into a finished activity.
        tagsCall?.dispose()
    }

    override fun onBackPressed() {
        // A notification launch goes to MainScreen with SHOW_AD and finishes this screen; a normal
        // launch sets the global BACK_AD flag before the default back behaviour.
        if (intent.extras!!.containsKey("notify")) {
            val intent = Intent(this, MainScreen::class.java)
            intent.putExtra(Constants.SHOW_AD, true)
            startActivity(intent)
            finish()
        } else {
            Constants.BACK_AD = true
            super.onBackPressed()
        }
    }
}
