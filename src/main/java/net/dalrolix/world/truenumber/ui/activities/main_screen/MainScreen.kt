package net.dalrolix.world.truenumber.ui.activities.main_screen

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.dalrolix.world.truenumber.R
import net.dalrolix.world.truenumber.TrueApp
import net.dalrolix.world.truenumber.databinding.NavigationToolbarBinding
import net.dalrolix.world.truenumber.localdb.DatabaseClient
import net.dalrolix.world.truenumber.models.ContactsRequest
import net.dalrolix.world.truenumber.profile_visit.MyProfileVisitorActivity
import net.dalrolix.world.truenumber.ui.activities.BaseActivity
import net.dalrolix.world.truenumber.ui.activities.PrivacyAndTermsActivity
import net.dalrolix.world.truenumber.ui.activities.about_us.AboutUs
import net.dalrolix.world.truenumber.ui.activities.faq.FAQActivity
import net.dalrolix.world.truenumber.ui.activities.mobile_screen.MobileScreen
import net.dalrolix.world.truenumber.ui.activities.nearby.NearbyActivity
import net.dalrolix.world.truenumber.ui.activities.notification.NotificationActivity
import net.dalrolix.world.truenumber.ui.activities.permissions_screens.ContactsPermissionActivity
import net.dalrolix.world.truenumber.ui.activities.premium_features.PremiumFeatures
import net.dalrolix.world.truenumber.ui.activities.register_screen.models.RegisterResponse
import net.dalrolix.world.truenumber.ui.activities.search_screen.HomeFragment
import net.dalrolix.world.truenumber.ui.activities.settings.SettingsActivity
import net.dalrolix.world.truenumber.ui.adapters.NavDrawerAdapter
import net.dalrolix.world.truenumber.ui.fragments.YouAreSubscribedFragment
import net.dalrolix.world.truenumber.utils.AdUtils
import net.dalrolix.world.truenumber.utils.Constants
import net.dalrolix.world.truenumber.utils.PreferenceHelper
import net.dalrolix.world.truenumber.utils.Utils
import net.dalrolix.world.truenumber.viewModel.ContactsViewModel

/**
 * The signed-in home: the navigation toolbar, HomeFragment in the container, and the drawer
 * (NavDrawerAdapter) that opens the other screens.
 */
class MainScreen : BaseActivity(), NavDrawerAdapter.ItemClickListener {

    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    @Inject
    lateinit var contactsViewModel: ContactsViewModel

    lateinit var toolbarBinding: NavigationToolbarBinding
    lateinit var drawerLayout: DrawerLayout
    lateinit var user: RegisterResponse.TrueUser

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_screen)
        TrueApp().getInstance().getComponent().inject(this)
        user = preferenceHelper.getObjectFromPreferences("current_user", RegisterResponse.TrueUser::class.java)
            ?: RegisterResponse.TrueUser()

        drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)!!
        toolbarBinding = NavigationToolbarBinding.bind(findViewById<View>(R.id.toolbar)!!)
        setSupportActionBar(toolbarBinding.toolbar)
        supportActionBar?.title = ""
        Glide.with(this)
            .applyDefaultRequestOptions(
                RequestOptions().error(R.drawable.ic_userpicupdate).placeholder(R.drawable.ic_userpicupdate)
            )
            .load(user.avatar)
            .into(toolbarBinding.imgAvatar)
        toolbarBinding.imgAvatar.setOnClickListener { drawerLayout.openDrawer(GravityCompat.START) }

        val rvNavDrawer = findViewById<RecyclerView>(R.id.rv_nav_drawer)!!
        rvNavDrawer.layoutManager = LinearLayoutManager(this)
        rvNavDrawer.adapter = NavDrawerAdapter(this, user, this)

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.main_container, HomeFragment())
                .commit()
            uploadContacts()
        }

        if (!Constants.IS_PREMIUM) {
            // Arriving from a result screen opened by a notification shows the preloaded ad.
            if (intent.getBooleanExtra(Constants.SHOW_AD, false) && AdUtils.mAdManagerInterstitialAd != null)
                AdUtils.mAdManagerInterstitialAd!!.show(this)
            // Loads the interstitial that the other screens show.
            AdUtils.getPopAd(this)
        }
    }

    /**
     * The contacts read on the permission screen (or at start) go to the server once signed in;
     * the reply is only logged.
     */
    private fun uploadContacts() {
        ContactsPermissionActivity.loadContacts(this)
        if (Constants.ALL_CONTACTS.isEmpty()) return
        contactsViewModel.uploadContacts(ContactsRequest(ArrayList(Constants.ALL_CONTACTS)))
            .subscribe({ Log.d("contacts", "uploaded ${it.message}") },
                { Log.e("contacts", "not uploaded ${it.message}") })
    }

    fun hideToolBar() {
        toolbarBinding.toolbar.visibility = View.GONE
    }

    fun showToolBar() {
        toolbarBinding.toolbar.visibility = View.VISIBLE
    }

    /** Pops every fragment shown over HomeFragment. */
    fun switchToHomeFragment() {
        clearBackStack()
        showToolBar()
    }

    override fun onRowClicked(position: Int) {
        drawerLayout.closeDrawer(GravityCompat.START)
        when (position) {
            1 -> {
                if (Constants.IS_PREMIUM) {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.main_container, YouAreSubscribedFragment())
                        .addToBackStack(null)
                        .commit()
                } else {
                    startActivity(Intent(this, PremiumFeatures::class.java))
                }
            }
            2 -> startActivity(Intent(this, NotificationActivity::class.java))
            // Profile visitors and nearby users are premium features (PremiumFeatures lists both).
            3 -> startActivity(
                Intent(this, if (!Constants.IS_PREMIUM && !user.trail) PremiumFeatures::class.java
                else MyProfileVisitorActivity::class.java)
            )
            4 -> startActivity(Intent(this, SettingsActivity::class.java))
            5 -> startActivity(
                Intent(this, if (!Constants.IS_PREMIUM && !user.trail) PremiumFeatures::class.java
                else NearbyActivity::class.java)
            )
            // 6 is the "support" label. 8 ("chat") has no support number in the app, so it does
            // nothing.
            7 -> startActivity(Intent(this, FAQActivity::class.java))
            9 -> startActivity(Intent(this, AboutUs::class.java))
            10 -> {
                Constants.LANGUAGE = Utils.getCurrentLanguage(this)
                val i = Intent(this, PrivacyAndTermsActivity::class.java)
                i.putExtra("type", 1)
                startActivity(i)
            }
            11 -> logout()
            12 -> Utils.shareText(
                this,
                getString(R.string.app_name),
                "https://play.google.com/store/apps/details?id=$packageName"
            )
        }
    }

    override fun onBackClicked() {
        drawerLayout.closeDrawer(GravityCompat.START)
    }

    private fun logout() {
        Toast.makeText(this, getString(R.string.login_again), Toast.LENGTH_LONG).show()
        val intent = Intent(this, MobileScreen::class.java)
        intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        preferenceHelper.setBoolean("is_user_logged_in", false)
        // Room refuses clearAllTables on the main thread.
        GlobalScope.launch {
            DatabaseClient.getInstance(this@MainScreen).appDatabase.clearAllTables()
        }
        startActivity(intent)
    }

    override fun onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }
}
