/*
 * Tests the way from the splash screen to the home screen: first-run consent and the contacts
 * permission step, number entry, sign-in of a known number, registration of a new one, the premium
 * refresh of a saved session, and input the screen or the server refuses. Each test starts from
 * reset process-wide statics and a started Facebook init provider. Screens are chained through
 * nextScreen(), which drops intents without a component, and next(), which asserts the started
 * class and builds that activity from its intent. waitFor covers the steps that wait on a network
 * reply.
 */
package net.dalrolix.world.truenumber

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import com.facebook.FacebookActivity
import java.time.LocalDate
import com.facebook.internal.FacebookInitProvider
import net.dalrolix.world.truenumber.ui.activities.main_screen.MainScreen
import net.dalrolix.world.truenumber.ui.activities.mobile_screen.MobileScreen
import net.dalrolix.world.truenumber.ui.activities.permissions_screens.ContactsPermissionActivity
import net.dalrolix.world.truenumber.ui.activities.register_screen.RegistrationActivity
import net.dalrolix.world.truenumber.ui.activities.register_screen.models.RegisterResponse
import net.dalrolix.world.truenumber.ui.activities.splash.PrivacySplashActivity
import net.dalrolix.world.truenumber.ui.activities.splash.SplashActivity
import net.dalrolix.world.truenumber.utils.Constants
import net.dalrolix.world.truenumber.utils.PreferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** Start-up and sign-in, from the launcher: issue 6. */
@RunWith(RobolectricTestRunner::class)
class StartupTest {

    private val server = TestServer.server
    private val prefs get() = PreferenceHelper(RuntimeEnvironment.getApplication())

    @Before
    fun clearProcessState() {
        // Constants keeps static state across tests in one JVM, so the premium flag, package and
        // contacts cache are reset.
        Constants.IS_PREMIUM = false
        Constants.CURRENT_PACKAGE = ""
        Constants.ALL_CONTACTS.clear()
        // Android starts the manifest's providers with the process (this one starts the Facebook
        // SDK that the registration form's LoginButton needs); Robolectric only on first use.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "net.dalrolix.world.truenumber.FacebookInitProvider")
    }

    /** The next screen [from] started; system requests (permission dialogs) are passed over. */
    private fun nextScreen(from: Activity): Intent? {
        var intent: Intent? = shadowOf(from).nextStartedActivity
        // Intents without a component, such as permission requests, are consumed and skipped; null
        // means no screen was started.
        while (intent != null && intent.component == null) intent = shadowOf(from).nextStartedActivity
        return intent
    }

    /** Checks the screen [from] started and opens it. */
    private fun <T : Activity> next(from: Activity, screen: Class<T>): T {
        val intent = nextScreen(from)
        // The safe calls let a missing intent fail here with the expected class name instead of a
        // NullPointerException.
        assertEquals(screen.name, intent?.component?.className)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    private fun launch() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /** A later run, privacy already accepted: the launcher opens the number entry. */
    private fun mobileScreen(): MobileScreen {
        // With PRIVACY_ACCEPTED set, the splash skips consent and opens number entry.
        prefs.setBoolean(SplashActivity.PRIVACY_ACCEPTED, true)
        return next(launch(), MobileScreen::class.java)
    }

    private fun MobileScreen.submit(number: String) {
        // The picker is set to EG, code 20: submitting 1001234567 signs in the user seeded as
        // 201001234567, and 1009876543 reaches registration as +20 1009876543.
        binding.registerCpp.setCountryForNameCode("EG")
        binding.etMobile.setText(number)
        binding.btnGetStarted.performClick()
    }

    /** A first run: the consent is accepted and the permission step opens. */
    private fun permissionStep(): ContactsPermissionActivity {
        val privacy = next(launch(), PrivacySplashActivity::class.java)
        privacy.binding.btnAgree.performClick()
        return next(privacy, ContactsPermissionActivity::class.java)
    }

    /** A number the server does not know opens the registration form. */
    private fun registration(number: String): RegistrationActivity {
        val mobile = mobileScreen()
        mobile.submit(number)
        // Whether the number is known comes in a network reply, so the test waits for any queued
        // screen before checking which one.
        waitFor { shadowOf(mobile).peekNextStartedActivity() != null }
        return next(mobile, RegistrationActivity::class.java)
    }

    @Test
    fun firstRunGoesThroughConsentAndContactsToMobileScreen() {
        val permission = permissionStep()
        permission.binding.btnSkip.performClick()
        next(permission, MobileScreen::class.java)
        // Consent is asked once.
        next(launch(), MobileScreen::class.java)
    }

    @Test
    fun allowAsksForTheCallPermissionsAndTheOverlay() {
        val permission = permissionStep()
        permission.binding.btnAllow.performClick()
        val asked = shadowOf(permission).lastRequestedPermission
        // One request asks for all four permissions, in this order.
        assertEquals(listOf(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.ANSWER_PHONE_CALLS), asked.requestedPermissions.toList())

        // The grant and the callback are done by hand; IntArray(4) is four zeros, and 0 is
        // PERMISSION_GRANTED, so every permission reads as granted.
        shadowOf(permission.application).grantPermissions(*asked.requestedPermissions)
        permission.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(4))
        val overlay = shadowOf(permission).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.action)
        // The overlay settings page is opened for the app's own package.
        assertEquals("package:net.dalrolix.world.truenumber", overlay.intent.dataString)
        // After RESULT_OK from the overlay page, the step moves on to number entry.
        shadowOf(permission).receiveResult(overlay.intent, Activity.RESULT_OK, null)
        next(permission, MobileScreen::class.java)
    }

    @Test
    fun knownNumberSignsInToMainScreen() {
        server.seedUser("201001234567", "EG", "Ann Lee")
        val mobile = mobileScreen()
        mobile.submit("1001234567")
        waitFor { shadowOf(mobile).peekNextStartedActivity() != null }
        next(mobile, MainScreen::class.java)
        // Sign-in saves the login flag, the user object and the token, and the saved token must
        // equal the user's own.
        assertTrue(prefs.getBoolean("is_user_logged_in", false))
        val user = prefs.getObjectFromPreferences("current_user", RegisterResponse.TrueUser::class.java)
        assertEquals("Ann Lee", user.name)
        assertEquals(user.token, prefs.get(Constants.CURRENT_TOKEN, ""))
    }

    @Test
    fun newNumberRegistersToMainScreen() {
        val registration = registration("1009876543")
        assertEquals("+20 1009876543", registration.intent.getStringExtra("mobile_number"))

        assertNull(nextScreen(registration)) // passes over its location permission request
        registration.binding.etFName.setText("Omar")
        registration.binding.etSecondName.setText("Said")
        // With both names filled, the account is created and the saved user's name joins them with
        // a space.
        registration.binding.btnCreateAccount.performClick()
        waitFor { shadowOf(registration).peekNextStartedActivity() != null }
        next(registration, MainScreen::class.java)
        assertTrue(prefs.getBoolean("is_user_logged_in", false))
        assertEquals(
            "Omar Said",
            prefs.getObjectFromPreferences("current_user", RegisterResponse.TrueUser::class.java).name
        )
    }

    @Test
    fun signedInStartGoesStraightToMainScreenWithPremium() {
        // Signed in before becoming premium.
        val token = server.seedUser("201005550000", "EG", "Paid User")
        prefs.saveObjectToSharedPreferences("current_user", serverUser(token))
        prefs.setBoolean("is_user_logged_in", true)
        prefs.set(Constants.CURRENT_TOKEN, token)
        // Premium is set on the server after the user was saved, so the stored copy lacks it until
        // the start-up refresh brings it in.
        server.setPremium("201005550000", true)

        next(launch(), MainScreen::class.java)
        // The start-up refresh stores the subscription, which the subscribed screen shows.
        waitFor { prefs.getObjectFromPreferences("current_user", RegisterResponse.TrueUser::class.java).premium }
        val user = prefs.getObjectFromPreferences("current_user", RegisterResponse.TrueUser::class.java)
        // The subscription is expected as package_per_month, running from today to one calendar
        // month later, as ISO date strings.
        assertEquals(listOf("package_per_month", LocalDate.now().toString(), LocalDate.now().plusMonths(1).toString()),
            listOf(user.subscriptionId, user.subStart, user.subEnd))
        // The refresh also sets the process-wide Constants that the @Before reset to false and
        // empty.
        assertTrue(Constants.IS_PREMIUM)
        assertEquals("package_per_month", Constants.CURRENT_PACKAGE)
    }

    @Test
    fun shortNumberIsRefused() {
        val mobile = mobileScreen()
        mobile.submit("1234567")
        // Seven digits are refused by the screen itself: the error sits on the field and no screen
        // starts.
        assertEquals(mobile.getString(R.string.number_not_valid), mobile.binding.etMobile.error?.toString())
        assertNull(shadowOf(mobile).nextStartedActivity)
    }

    @Test
    fun registrationRefusesEmptyNameAndShowsServerError() {
        val registration = registration("1002223334")

        registration.binding.btnCreateAccount.performClick()
        // An empty first name is refused on the screen with the empty_email string, and the dialog
        // is not left showing.
        assertEquals(registration.getString(R.string.empty_email), registration.binding.etFName.error?.toString())
        assertFalse(registration.dialog.isShowing)

        // A blank name passes the screen's check; the server refuses it.
        registration.binding.etFName.setText(" ")
        registration.binding.btnCreateAccount.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("A name is required to complete the registration", ShadowToast.getTextOfLatestToast())
        assertFalse(registration.dialog.isShowing)
        // A refused registration starts no screen.
        assertNull(nextScreen(registration))
    }

    @Test
    fun facebookButtonStartsTheLoginAndACancelReachesTheCallback() {
        val registration = registration("1002223335")
        assertNull(nextScreen(registration))

        registration.binding.btnFaceBook.performClick()
        val login = shadowOf(registration).nextStartedActivityForResult
        assertEquals(FacebookActivity::class.java.name, login.intent.component?.className)
        // The Facebook screen is answered with RESULT_CANCELED rather than run.
        shadowOf(registration).receiveResult(login.intent, Activity.RESULT_CANCELED, null)
        // The cancel is seen only through a log line tagged FacebookException with the message
        // cancel, so the test expects the callback to log it that way.
        assertTrue(ShadowLog.getLogsForTag("FacebookException").any { it.msg == "cancel" })
    }
}
