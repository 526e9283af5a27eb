/*
 * Routes each app start to one of three screens and then closes itself. Before routing, it injects
 * its dependencies and re-applies the saved language and device contacts. The route rests on two
 * stored flags checked in order: the signed-in flag wins, and the privacy flag then decides
 * between PrivacySplashActivity and MobileScreen. For a signed-in user it also copies premium
 * state from the stored user into Constants before MainScreen opens. It then fires a profile
 * request whose reply later overwrites that state and the stored user.
 */
package net.dalrolix.world.truenumber.ui.activities.splash

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import net.dalrolix.world.truenumber.TrueApp
import net.dalrolix.world.truenumber.databinding.ActivitySplashBinding
import net.dalrolix.world.truenumber.models.ProfileResponse
import net.dalrolix.world.truenumber.ui.activities.main_screen.MainScreen
import net.dalrolix.world.truenumber.ui.activities.mobile_screen.MobileScreen
import net.dalrolix.world.truenumber.ui.activities.permissions_screens.ContactsPermissionActivity
import net.dalrolix.world.truenumber.ui.activities.register_screen.models.RegisterResponse
import net.dalrolix.world.truenumber.utils.Constants
import net.dalrolix.world.truenumber.utils.PreferenceHelper
import net.dalrolix.world.truenumber.utils.Utils
import net.dalrolix.world.truenumber.viewModel.ContactsViewModel
import net.dalrolix.world.truenumber.viewModel.LoginViewModel
import net.dalrolix.world.truenumber.viewModel.SearchViewModel

/**
 * The launcher. A signed-in user goes to MainScreen with the stored premium state, which a profile
 * call then refreshes. Otherwise the first run goes through the privacy page, and later runs go
 * straight to the number entry.
 */
class SplashActivity : AppCompatActivity() {

    lateinit var binding: ActivitySplashBinding

    @Inject
    lateinit var contactsViewModel: ContactsViewModel

    @Inject
    lateinit var searchViewModel: SearchViewModel

    @Inject
    lateinit var loginViewModel: LoginViewModel

    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection must run before the preference checks below, because preferenceHelper and
        // searchViewModel are lateinit and reading them earlier would throw.
        TrueApp().getInstance().getComponent().inject(this)

        // Settings restarts the app here after a language change.
        TrueApp().setLocale(this, Utils.getCurrentLanguage(this))
        // Stored in Constants so that the HTTP interceptor sends this language as Accept-Language
        // on later API requests, including the profile request made in restoreUser.
        Constants.LANGUAGE = Utils.getCurrentLanguage(this)
        // Settings empties the contact list before that restart, so it is filled again here.
        ContactsPermissionActivity.loadContacts(this)

        val intent: Intent
        // The signed-in flag is tested before the privacy flag, so a signed-in user never reaches
        // the privacy page from here, even if it was never accepted.
        if (preferenceHelper.getBoolean("is_user_logged_in", false)) {
            // restoreUser runs before startActivity, so MainScreen starts with the stored premium
            // state already in Constants; the server's answer arrives afterwards.
            restoreUser()
            intent = Intent(this, MainScreen::class.java)
            // CLEAR_TASK together with NEW_TASK removes every activity beneath MainScreen, so back
            // from MainScreen leaves the app instead of returning to an earlier screen.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        } else if (!preferenceHelper.getBoolean(PRIVACY_ACCEPTED, false)) {
            intent = Intent(this, PrivacySplashActivity::class.java)
        } else {
            intent = Intent(this, MobileScreen::class.java)
        }
        startActivity(intent)
        // Every branch ends here, so back never returns to the splash.
        finish()
    }

    /**
     * Premium lives in memory only, so it is taken from the stored user at each start, then asked
     * of the server again.
     */
    private fun restoreUser() {
        // When nothing is stored under current_user, the method returns early: the Constants keep
        // their current values and no profile request is made.
        val user = preferenceHelper.getObjectFromPreferences("current_user", RegisterResponse.TrueUser::class.java)
            ?: return
        Constants.IS_PREMIUM = user.premium
        // A null subscription id becomes "", the value CURRENT_PACKAGE uses for no subscription.
        Constants.CURRENT_PACKAGE = if (user.subscriptionId == null) "" else user.subscriptionId!!

        // The reply arrives after this activity has finished, so the callback only updates
        // Constants and the stored user, never any view.
        searchViewModel.profile.subscribe({ profileResponse: ProfileResponse ->
            Log.d("profile", "retrieved " + profileResponse.data.premium)
            Constants.IS_PREMIUM = profileResponse.data.premium
            user.premium = profileResponse.data.premium
            user.subscriptionId = profileResponse.data.subscriptionId
            user.subStart = profileResponse.data.subStart
            user.subEnd = profileResponse.data.subEnd
            // Writing the refreshed user back means the next cold start begins from the server's
            // latest premium state.
            preferenceHelper.saveObjectToSharedPreferences("current_user", user)
            // A null id from the server keeps CURRENT_PACKAGE at the value set above, while the
            // stored user's subscriptionId has already been overwritten with null.
            if (profileResponse.data.subscriptionId != null) {
                Constants.CURRENT_PACKAGE = profileResponse.data.subscriptionId!!
            }
        }) { throwable: Throwable? -> Log.d("profile", "not retrieved ${throwable?.message}") }
    }

    companion object {
        /** Preference set once the user agrees on PrivacySplashActivity. */
        const val PRIVACY_ACCEPTED = "privacy_accepted"
    }
}
