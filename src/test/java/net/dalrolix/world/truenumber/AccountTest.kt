/*
 * Walks MainScreen's navigation drawer under Robolectric and follows each row into its screen,
 * checking what the screen shows against TestServer.server and what it writes back through
 * PreferenceHelper. Before each test, signIn seeds a fresh user on the shared server, stores that
 * user's token and user object, and resets the Constants flags, so no test sees another's premium
 * or edit state. The helpers work in a chain: tap clicks a drawer row and returns the started
 * intent, open asserts the intent's target and builds that activity from it, idle drains the main
 * looper, and waitFor polls for results that arrive asynchronously. restoreLocale runs after each
 * test to undo any language switch.
 */
package net.dalrolix.world.truenumber

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.location.Location
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import io.reactivex.Flowable
import java.net.URL
import java.util.Locale
import net.dalrolix.world.truenumber.models.NotificationResponse
import net.dalrolix.world.truenumber.profile_visit.MyProfileVisitorActivity
import net.dalrolix.world.truenumber.ui.activities.PrivacyAndTermsActivity
import net.dalrolix.world.truenumber.ui.activities.YouAreSubscribedActivity
import net.dalrolix.world.truenumber.ui.activities.about_us.AboutUs
import net.dalrolix.world.truenumber.ui.activities.blocked.BlockedActivity
import net.dalrolix.world.truenumber.ui.activities.edit_profile.EditProfileActivity
import net.dalrolix.world.truenumber.ui.activities.faq.FAQActivity
import net.dalrolix.world.truenumber.ui.activities.main_screen.MainScreen
import net.dalrolix.world.truenumber.ui.activities.nearby.NearbyActivity
import net.dalrolix.world.truenumber.ui.activities.nearby.NearbyBottomSheetFragment
import net.dalrolix.world.truenumber.ui.activities.notification.NotificationActivity
import net.dalrolix.world.truenumber.ui.activities.premium_features.PremiumFeatures
import net.dalrolix.world.truenumber.ui.activities.register_screen.models.RegisterResponse
import net.dalrolix.world.truenumber.ui.activities.settings.SettingsActivity
import net.dalrolix.world.truenumber.ui.activities.splash.SplashActivity
import net.dalrolix.world.truenumber.ui.activities.upgrade.UpgradeActivity
import net.dalrolix.world.truenumber.ui.fragments.YouAreSubscribedFragment
import net.dalrolix.world.truenumber.utils.Constants
import net.dalrolix.world.truenumber.utils.PreferenceHelper
import net.dalrolix.world.truenumber.viewModel.SearchViewModel
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Account and info screens, each reached from MainScreen's drawer: issue 8. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    /**
     * One server object serves every test in the JVM, so each test needs phone numbers no earlier
     * test has used.
     */
    private val server = TestServer.server
    /**
     * A getter, so each use reads the application Robolectric set up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A new helper on every access, but all of them read and write the same application's
     * preferences.
     */
    private val prefs get() = PreferenceHelper(app)
    /**
     * Captured when the instance is built, before any test body can change the default, so
     * restoreLocale has the original to put back.
     */
    private val locale = Locale.getDefault()

    /**
     * Set by signIn before every test: the signed-in user's number and the token the server issued
     * for it.
     */
    private lateinit var me: String
    private lateinit var token: String

    companion object {
        /**
         * Kept in the companion because JUnit builds a new AccountTest for each test, so an
         * instance counter would start at zero every time and repeat numbers.
         */
        private var numbers = 0

        /** A number no other test uses (the server stand-in lives as long as the JVM). */
        fun number() = "2010450%05d".format(++numbers)
    }

    /**
     * Runs before every test so each one starts signed in as a user with no visits, notifications
     * or premium.
     */
    @Before
    fun signIn() {
        // These Constants values are static and outlive a test, so a test that set premium would
        // otherwise leak it into the next one.
        Constants.IS_PREMIUM = false
        Constants.CURRENT_PACKAGE = ""
        Constants.FROM_EDIT = false
        // The first call yields "201045000001", the second "201045000002", and so on.
        me = number()
        // seedUser returns the new user's token, which is kept for later direct api calls.
        val issued = server.seedUser(me, "EG", "Ann Lee")
        token = issued
        // The token, the logged-in flag and the user object together make the app treat this user
        // as signed in.
        prefs.set(Constants.CURRENT_TOKEN, issued)
        prefs.setBoolean("is_user_logged_in", true)
        prefs.saveObjectToSharedPreferences("current_user", serverUser(issued))
    }

    /**
     * Runs after every test, including the one that switches the app to Arabic.
     */
    @After
    fun restoreLocale() {
        Locale.setDefault(locale)
        // Constants.LANGUAGE is static, so it is reset here alongside the JVM default locale.
        Constants.LANGUAGE = "en"
    }

    // ------------------------------------------------------------------ helpers

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setup() takes the activity through create, start, postCreate, resume and visible, so its
     * drawer exists and has been laid out.
     */
    private fun home(): MainScreen = Robolectric.buildActivity(MainScreen::class.java).setup().get()

    /** Row [position] of [rv], scrolled into view. */
    private fun row(rv: RecyclerView, position: Int): RecyclerView.ViewHolder {
        // RecyclerView binds holders only for rows it lays out, so the row is scrolled into view
        // and the looper drained first; otherwise the lookup returns null and the !! fails the
        // test.
        rv.scrollToPosition(position)
        idle()
        return rv.findViewHolderForAdapterPosition(position)!!
    }

    /** Taps drawer row [position] and returns the intent of the screen it started. */
    private fun MainScreen.tap(position: Int): Intent? {
        // nextStartedActivity removes and returns the oldest started intent, or null when the row
        // started nothing, as tap(1) does for a subscribed user.
        row(findViewById(R.id.rv_nav_drawer), position).itemView.performClick()
        return shadowOf(this).nextStartedActivity
    }

    private inline fun <reified T : Activity> open(intent: Intent?): T {
        // Checking the target class first makes a wrong drawer row fail here with both class
        // names, instead of building the wrong screen.
        assertEquals(T::class.java.name, intent?.component?.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /** Waits until [from] starts a screen (permission requests aside) and returns its intent. */
    private fun nextScreen(from: Activity): Intent {
        // Started intents without a component are implicit ones, such as permission requests; they
        // are drained and skipped until one names a screen.
        var found: Intent? = null
        waitFor {
            while (found == null) {
                // When the queue is empty the inner loop breaks, and waitFor checks again later,
                // because saving reaches the server asynchronously before the next screen starts.
                val started = shadowOf(from).nextStartedActivity ?: break
                if (started.component != null) found = started
            }
            found != null
        }
        return found!!
    }

    /** True when [from] started no screen (permission requests aside). */
    private fun startedNothing(from: Activity) =
        generateSequence { shadowOf(from).nextStartedActivity }.none { it.component != null }

    private fun storedUser() = prefs.getObjectFromPreferences("current_user", RegisterResponse.TrueUser::class.java)

    /** [times] views of [owner]'s profile by one new user: each is a visit and a type-1 notification. */
    private fun visits(owner: String, times: Int) {
        // One new visitor makes all the searches, so every row produced by this call shows the
        // same visitor.
        val visitor = server.seedUser(number(), "EG", "Vera Visitor")
        // Each search hits the server as that visitor, at coordinates 0,0, for the owner's number.
        repeat(times) { api("search/mobile", visitor, """{"mobile":"$owner","lat":"0.0","lng":"0.0"}""") }
    }

    /** Drags the list at its end and lets go, as a user looking for more rows does. */
    private fun dragAtEnd(rv: RecyclerView) {
        // The last row is brought into view first, so the drag that follows happens at the end of
        // the list, where the screens load their next page.
        rv.scrollToPosition(rv.adapter!!.itemCount - 1)
        idle()
        val x = rv.width / 2f
        val y = rv.height / 2f
        // All events share one down time t, which is what marks them as one gesture.
        val t = SystemClock.uptimeMillis()
        fun touch(action: Int, at: Long, dy: Float) =
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + at, action, x, y - dy, 0))
        // The finger goes down at the centre, moves 200 px up by 10 ms, stays there until 1000 ms
        // and lifts at 1010 ms; because it is still when lifted, the gesture ends as a drag rather
        // than a fling.
        touch(MotionEvent.ACTION_DOWN, 0, 0f)
        touch(MotionEvent.ACTION_MOVE, 10, 200f)
        touch(MotionEvent.ACTION_MOVE, 1000, 200f)
        touch(MotionEvent.ACTION_UP, 1010, 200f)
    }

    /** A location fix for the screen: the fused provider cannot deliver one here. */
    private fun NearbyActivity.fix(lat: Double, lng: Double) {
        // The private locationCallback field is read by reflection, and a result is delivered to
        // it directly, as the fused provider would deliver one.
        val callback = NearbyActivity::class.java.getDeclaredField("locationCallback")
            .apply { isAccessible = true }.get(this) as LocationCallback
        // The result carries a single Location, so the screen queries around exactly the given lat
        // and lng.
        callback.onLocationResult(LocationResult.create(listOf(Location("fused").apply {
            latitude = lat
            longitude = lng
        })))
    }

    private fun text(holder: RecyclerView.ViewHolder, id: Int) =
        holder.itemView.findViewById<TextView>(id).text.toString()

    // ------------------------------------------------------------------ 1. edit profile

    @Test
    fun editProfileSavesThroughTheUpdateCallAndReturnsToMainScreen() {
        // Drawer row 0 is the header; its tv_edit link, not the row itself, opens the profile
        // editor.
        val main = home()
        row(main.findViewById(R.id.rv_nav_drawer), 0).itemView.findViewById<View>(R.id.tv_edit).performClick()
        val edit = open<EditProfileActivity>(shadowOf(main).nextStartedActivity)
        // The stored name is split into the first and last name fields, and the country picker
        // starts at the stored country.
        assertEquals("Ann", edit.binding.etFname.text.toString())
        assertEquals("Lee", edit.binding.etSName.text.toString())
        assertEquals("EG", edit.binding.editCpp.selectedCountryNameCode)

        edit.binding.etFname.setText("Nadia")
        // Its display name, "United Arab Emirates (UAE)", is no ISO code.
        edit.binding.editCpp.setCountryForNameCode("AE")
        // Only the first name and the country change; the last name and mobile stay as loaded.
        edit.binding.btnSave.performClick()

        // Saving goes through the server first, so the test waits for the screen to start rather
        // than reading the queue at once.
        val back = nextScreen(edit)
        assertEquals(MainScreen::class.java.name, back.component?.className)
        // The flag is masked out of all flags, so other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, back.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // The stored user is rebuilt from the two fields ("Nadia" + "Lee") and keeps the same
        // token, so the session goes on.
        assertEquals("Nadia Lee", storedUser().name)
        assertEquals(token, storedUser().token)
        // The server is asked directly, to show that the new country code reached it and not only
        // the local copy.
        val found = api("search/name", token, """{"name":"Nadia Lee"}""").getAsJsonArray("data")
            .map { it.asJsonObject }.single { it["mobile"].asString == me }
        assertEquals("AE", found["country_code"].asString)
    }

    @Test
    fun editProfileRefusesEmptyFieldsAndKeepsTheUserOnAServerError() {
        val main = home()
        row(main.findViewById(R.id.rv_nav_drawer), 0).itemView.findViewById<View>(R.id.tv_edit).performClick()
        val edit = open<EditProfileActivity>(shadowOf(main).nextStartedActivity)

        // Each empty field is refused with its own toast before any request is made.
        edit.binding.etFname.setText("")
        edit.binding.btnSave.performClick()
        assertEquals(edit.getString(R.string.name_required), ShadowToast.getTextOfLatestToast())
        edit.binding.etFname.setText("Nadia")
        edit.binding.etMobile.setText("")
        edit.binding.btnSave.performClick()
        assertEquals(edit.getString(R.string.mobile_required), ShadowToast.getTextOfLatestToast())
        // The progress dialog never opened, which shows neither invalid save reached the server.
        assertFalse(edit.dialog.isShowing)

        // The session has ended: the server answers code 415.
        prefs.set(Constants.CURRENT_TOKEN, "ended")
        // The mobile field is refilled in its "+" form so that only the token makes this save
        // fail.
        edit.binding.etMobile.setText("+$me")
        edit.binding.btnSave.performClick()
        // The dialog opens while the request runs and closes on the error, with no new screen and
        // the stored name left unchanged.
        assertTrue(edit.dialog.isShowing)
        waitFor { !edit.dialog.isShowing }
        assertTrue(startedNothing(edit))
        assertEquals("Ann Lee", storedUser().name)
    }

    @Test
    fun aPictureChosenInEditProfileIsUploaded() {
        val main = home()
        row(main.findViewById(R.id.rv_nav_drawer), 0).itemView.findViewById<View>(R.id.tv_edit).performClick()
        val edit = open<EditProfileActivity>(shadowOf(main).nextStartedActivity)
        // The chooser is launched for a result, so its request code travels with pick.intent and
        // is needed to deliver the answer back.
        edit.binding.icChoose.performClick()
        val pick = shadowOf(edit).nextStartedActivityForResult
        // The image picker activity is built from the very intent the profile screen sent.
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, pick.intent).setup().get()

        // The system chooser answers with a content Uri.
        val chooser = shadowOf(picker).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.action)
        val image = Uri.parse("content://media/external/images/media/7")
        // A 4 x 4 PNG, small enough to compare byte for byte after the upload.
        val bytes = ByteArrayOutputStream().also {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // Registering the stream lets the picker read the content Uri through its resolver, as it
        // would from a real chooser.
        shadowOf(picker.contentResolver).registerInputStream(image, ByteArrayInputStream(bytes))
        // The picker receives the chooser's answer, and then its own result code and intent are
        // passed on to the profile screen.
        shadowOf(picker).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(image))
        shadowOf(edit).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        edit.binding.btnSave.performClick()
        // The avatar URL is set only once the upload answer arrives, hence the wait.
        waitFor { storedUser().avatar != null }
        // The stored URL is fetched and must return the same bytes that were picked.
        assertArrayEquals(bytes, URL(storedUser().avatar).readBytes())
    }

    // ------------------------------------------------------------------ 2. visitors

    @Test
    fun visitorsArePremiumAndPaged() {
        // Twenty-five visits give one full page of 20 and a second page of 5.
        visits(me, 25)
        // Without premium, drawer row 3 leads to the upgrade offer instead of the list.
        assertEquals(PremiumFeatures::class.java.name, home().tap(3)?.component?.className)

        // Premium is set on the server and in the static flag, since the server decides what the
        // list returns and the flag decides which screen opens.
        server.setPremium(me, true)
        Constants.IS_PREMIUM = true
        val visitors = open<MyProfileVisitorActivity>(home().tap(3))
        val rv = visitors.findViewById<RecyclerView>(R.id.rv_visitors)
        waitFor { rv.adapter?.itemCount == 20 }
        assertEquals("Vera Visitor", text(row(rv, 0), R.id.tv_name))

        // Dragging at the end asks for the second page, which brings the count from 20 to 25.
        dragAtEnd(rv)
        waitFor { rv.adapter?.itemCount == 25 }
        // The progress bar is hidden once the last page has arrived.
        assertEquals(View.GONE, visitors.findViewById<View>(R.id.pbar).visibility)
    }

    // ------------------------------------------------------------------ 3. notifications

    @Test
    fun notificationsArePagedAndDeletedOneOrAll() {
        // Twenty-two visits make 22 notifications: one full page of 20 plus 2.
        visits(me, 22)
        val notes = open<NotificationActivity>(home().tap(2))
        val rv = notes.binding.rvNotification
        waitFor { rv.adapter?.itemCount == 20 }
        // A page that fails to arrive is asked for again at the next end of the list.
        val online = notes.searchViewModel
        // Kotlin delegation keeps every other call going to the real view model and swaps in only
        // the page fetch, which fails.
        notes.searchViewModel = object : SearchViewModel by online {
            override fun getAllNotifications(page: Int) = Flowable.error<NotificationResponse>(IOException("offline"))
        }
        // The first drag fails; after the real view model is restored, the second drag must ask
        // for the same page again and bring the total to 22.
        dragAtEnd(rv)
        notes.searchViewModel = online
        dragAtEnd(rv)
        waitFor { rv.adapter?.itemCount == 22 }

        // A profile visit notice leads a non-premium user to the premium page.
        row(rv, 0).itemView.performClick()
        // The flag is still false, so tapping a visit notice opens the premium page.
        assertEquals(PremiumFeatures::class.java.name, shadowOf(notes).nextStartedActivity?.component?.className)

        // The first server notification must be the one shown in row 0, so the list keeps the
        // server's order.
        val first = server.notificationsOf(me)[0]
        assertEquals(first.title(), text(row(rv, 0), R.id.tv_title))
        row(rv, 0).itemView.findViewById<View>(R.id.img_delete).performClick()
        // Deleting one row removes it from the list and from the server: 22 - 1 = 21 on both
        // sides.
        waitFor { rv.adapter?.itemCount == 21 }
        assertEquals(notes.getString(R.string.notification_deleted), ShadowToast.getTextOfLatestToast())
        assertFalse(server.notificationsOf(me).contains(first))
        assertEquals(21, server.notificationsOf(me).size)

        val menu = notes.binding.toolbar.toolbar.menu
        assertTrue(menu.findItem(R.id.action_delete).isVisible)
        // Delete-all empties the list and the server, and is offered only while there are rows.
        menu.performIdentifierAction(R.id.action_delete, 0)
        waitFor { rv.adapter?.itemCount == 0 }
        assertEquals(notes.getString(R.string.all_notification_deleted), ShadowToast.getTextOfLatestToast())
        assertTrue(server.notificationsOf(me).isEmpty())
    }

    @Test
    fun notificationsLoadedBeforeTheMenuOfferDeleteAll() {
        visits(me, 2)
        val intent = home().tap(2)
        assertEquals(NotificationActivity::class.java.name, intent?.component?.className)
        // Only create() is run here, so the list can load before the options menu is built at
        // start and resume.
        val screen = Robolectric.buildActivity(NotificationActivity::class.java, intent).create()
        val notes = screen.get()
        waitFor { notes.binding.rvNotification.adapter?.itemCount == 2 }
        screen.start().postCreate(null).resume().visible()
        idle()
        // Even though the data arrived before the menu existed, the delete-all item must still be
        // visible.
        assertTrue(notes.binding.toolbar.toolbar.menu.findItem(R.id.action_delete).isVisible)
    }

    // ------------------------------------------------------------------ 4. FAQ

    @Test
    fun faqListsTheServersQuestionsAndOpensAnAnswer() {
        // The expected questions are read straight from the server, so the count and the first row
        // are compared with live data.
        val questions = api("faq", token).getAsJsonArray("data").map { it.asJsonObject["question"].asString }
        val faq = open<FAQActivity>(home().tap(7))
        val rv = faq.binding.rvFaq
        waitFor { rv.adapter != null }
        assertEquals(questions.size, rv.adapter!!.itemCount)

        val first = row(rv, 0)
        assertEquals(questions[0], text(first, R.id.tv_name))
        // Tapping a row opens its answer in place.
        first.itemView.performClick()
        assertEquals(View.VISIBLE, first.itemView.findViewById<View>(R.id.lay_answer).visibility)
    }

    // ------------------------------------------------------------------ 5. settings, about, privacy and terms

    @Test
    fun languageSwitchRestartsThroughSplashInArabic() {
        val settings = open<SettingsActivity>(home().tap(4))
        settings.binding.layLang.performClick()
        // Picking Arabic restarts the app at once, with no confirm step in between.
        ShadowDialog.getLatestDialog().findViewById<RadioButton>(R.id.rb_arabic).performClick()

        val restart = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // The restart clears the task and finishes the settings screen, so the old English screens
        // are gone.
        assertTrue(settings.isFinishing)
        val splash = open<SplashActivity>(restart)
        val main = open<MainScreen>(shadowOf(splash).nextStartedActivity)
        assertEquals("ar", Constants.LANGUAGE)

        // The Arabic and English strings are shown to differ first, so the title check below
        // cannot pass by accident.
        val arabic = app.createConfigurationContext(Configuration().apply { setLocale(Locale("ar")) })
            .getString(R.string.action_settings)
        assertNotEquals(app.createConfigurationContext(Configuration().apply { setLocale(Locale.ENGLISH) })
            .getString(R.string.action_settings), arabic)
        val again = open<SettingsActivity>(main.tap(4))
        // A settings screen opened after the restart shows its title in Arabic.
        assertEquals(arabic, again.supportActionBar?.title)
    }

    @Test
    fun settingsRowsOpenBlockedListSubscriptionAndPrivacy() {
        val settings = open<SettingsActivity>(home().tap(4))
        // The spam row leads to the blocked list, and the unlock row leads to the upgrade offer
        // for a user without premium.
        settings.binding.laySpamer.performClick()
        assertEquals(BlockedActivity::class.java.name, shadowOf(settings).nextStartedActivity.component?.className)
        settings.binding.layUnlock.performClick()
        assertEquals(PremiumFeatures::class.java.name, shadowOf(settings).nextStartedActivity.component?.className)

        settings.binding.layPrivacy.performClick()
        val privacy = open<PrivacyAndTermsActivity>(shadowOf(settings).nextStartedActivity)
        // Privacy rows come from the server's privacy endpoint, and the list's count and first
        // title must match it.
        val titles = api("privacy", token).getAsJsonArray("data").map { it.asJsonObject["title"].asString }
        waitFor { privacy.binding.rvTerms.adapter != null }
        assertEquals(titles.size, privacy.binding.rvTerms.adapter!!.itemCount)
        assertEquals(titles[0], text(row(privacy.binding.rvTerms, 0), R.id.tv_title))
        assertEquals(privacy.getString(R.string.privacy_policy), privacy.supportActionBar?.title)
    }

    @Test
    fun aboutUsWritesToSupportAndTermsComeByType() {
        val about = open<AboutUs>(home().tap(9))
        about.binding.btnContactUs.performClick()
        val mail = shadowOf(about).nextStartedActivity
        // Contact-us sends a mail intent with exactly one recipient.
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("support@contact-team.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())

        // Drawer row 10 opens the same PrivacyAndTermsActivity as the privacy row, but it loads
        // the terms endpoint and shows a terms title.
        val terms = open<PrivacyAndTermsActivity>(home().tap(10))
        val titles = api("terms", token).getAsJsonArray("data").map { it.asJsonObject["title"].asString }
        waitFor { terms.binding.rvTerms.adapter != null }
        assertEquals(titles.size, terms.binding.rvTerms.adapter!!.itemCount)
        assertEquals(titles[0], text(row(terms.binding.rvTerms, 0), R.id.tv_title))
        assertEquals(terms.getString(R.string.terms_of_service), terms.supportActionBar?.title)
    }

    // ------------------------------------------------------------------ 6. nearby

    @Test
    fun nearbyListsAndMarksTheUsersWithinTheChosenDistance() {
        // Riyadh: about 0.8 km and 30 km away.
        server.seedUser(number(), "SA", "Nour Near", 24.7200, 46.6780)
        server.seedUser(number(), "SA", "Fadi Far", 24.9800, 46.6753)
        // Without premium, the nearby row leads to the upgrade offer.
        assertEquals(PremiumFeatures::class.java.name, home().tap(5)?.component?.className)

        Constants.IS_PREMIUM = true
        val nearby = open<NearbyActivity>(home().tap(5))
        // The screen asks for location on start; the test grants it in the shadow and then answers
        // the request with every permission granted.
        val ask = shadowOf(nearby).lastRequestedPermission
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        nearby.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
            IntArray(ask.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })

        // With the seekbar at 5 the query reaches the near user only, so markers hold one title at
        // the seeded latitude.
        nearby.binding.distanceSeekbar.progress = 5
        nearby.fix(24.7136, 46.6753)
        // nearbyResponse is set once the server answers the query made from the fix.
        waitFor { nearby.nearbyResponse != null }
        assertEquals(listOf("Nour Near"), nearby.markers.map { it.title })
        assertEquals(24.72, nearby.markers[0].position.latitude, 1e-9)
        // The list sheet opens by itself with the same users.
        idle()
        val sheet = nearby.supportFragmentManager.fragments.filterIsInstance<NearbyBottomSheetFragment>().single()
        assertEquals("Nour Near", text(row(sheet.binding.rvNearBy, 0), R.id.tv_name))

        val seekBar = nearby.binding.distanceSeekbar
        // Setting progress alone starts no query; the listener's action-up callback, called here
        // by hand, makes the screen search again with the new distance.
        seekBar.progress = 50
        seekBar.onProgressChangedListener.getProgressOnActionUp(seekBar, 50, 50f)
        waitFor { nearby.markers.size == 2 }
        // At 50 both users are in range, and the near one comes first.
        assertEquals(listOf("Nour Near", "Fadi Far"), nearby.markers.map { it.title })
        // The distance label shows the new value.
        assertTrue(nearby.binding.tvKm.text.startsWith("50 "))
    }

    // ------------------------------------------------------------------ 7. premium

    @Test
    fun premiumPagesShowUnpaidAndTheServerRefusesAnUnverifiedPurchase() {
        // Drawer row 1 opens the feature list for a user without premium.
        val features = open<PremiumFeatures>(home().tap(1))
        features.binding.btnUpgrade.performClick()
        val upgrade = open<UpgradeActivity>(shadowOf(features).nextStartedActivity)

        // No store here: the plans cannot be queried and nothing is bought.
        upgrade.binding.btnUpgrade.performClick()
        // The wait and the drain let the billing client's background work finish, after which no
        // dialog may be showing and no screen may have started.
        Thread.sleep(500)
        idle()
        assertFalse(upgrade.dialig.isShowing)
        assertNull(shadowOf(upgrade).nextStartedActivity)

        // A purchase as the store would report it: the server cannot verify it.
        val purchase = Purchase(
            """{"orderId":"GPA.0","packageName":"${app.packageName}","productId":"package_per_month",""" +
                """"purchaseTime":1,"purchaseState":0,"purchaseToken":"unverified","acknowledged":true}""",
            "unsigned"
        )
        // The update is delivered as an OK result with that one purchase, which sends it to the
        // server for checking.
        upgrade.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), listOf(purchase)
        )
        // The dialog shows during the server check and closes when the server refuses the
        // purchase.
        assertTrue(upgrade.dialig.isShowing)
        waitFor { !upgrade.dialig.isShowing }
        // Both the static flag and the stored user stay without premium, and no screen starts.
        assertFalse(Constants.IS_PREMIUM)
        assertFalse(storedUser().premium)
        assertNull(shadowOf(upgrade).nextStartedActivity)
    }

    @Test
    fun subscribedUserSeesTheSubscriptionInTheDrawerAndSettings() {
        server.setPremium(me, true)
        // The user is fetched again after premium is set, so the stored copy carries subStart and
        // subEnd.
        val user = serverUser(token)
        prefs.saveObjectToSharedPreferences("current_user", user)
        Constants.IS_PREMIUM = true

        val main = home()
        // For a subscriber, row 1 starts no activity and shows a fragment inside the main screen
        // instead.
        assertNull(main.tap(1))
        idle()
        val fragment = main.supportFragmentManager.findFragmentById(R.id.main_container) as YouAreSubscribedFragment
        assertTrue(fragment.binding.tvSubscribedFrom.text.endsWith(user.subStart))
        // The fragment hides the main toolbar, and its back button removes the fragment and shows
        // the toolbar again.
        assertEquals(View.GONE, main.toolbarBinding.toolbar.visibility)
        fragment.binding.backHome.performClick()
        idle()
        assertFalse(main.supportFragmentManager.findFragmentById(R.id.main_container) is YouAreSubscribedFragment)
        assertEquals(View.VISIBLE, main.toolbarBinding.toolbar.visibility)

        val settings = open<SettingsActivity>(main.tap(4))
        // For a subscriber the unlock row reads as manage subscriptions and opens the subscription
        // screen, which shows the end date.
        assertEquals(settings.getString(R.string.manage_subs), settings.binding.tvUnlock.text)
        settings.binding.layUnlock.performClick()
        val subscribed = open<YouAreSubscribedActivity>(shadowOf(settings).nextStartedActivity)
        assertTrue(subscribed.binding.tvSubscribedTo.text.endsWith(user.subEnd))
    }

    /** Only drawer row 6 is a label without icon, also after the drawer is scrolled back and forth. */
    @Test
    @Config(qualifiers = "h240dp")
    fun drawerRowsKeepTheirIconsWhenScrolled() {
        val rv = home().findViewById<RecyclerView>(R.id.rv_nav_drawer)
        for (position in listOf(6, 12, 0, 6)) {
            row(rv, position)
            // Only rows 1 to 11 on screen are checked, and each must show its icon unless it is
            // row 6; for example, a holder reused from row 6 for row 7 must show the icon again.
            val shown = (0 until rv.childCount).map { rv.getChildViewHolder(rv.getChildAt(it)) }.filter { it.adapterPosition in 1..11 }
            assertEquals(shown.map { it.adapterPosition != 6 }, shown.map { it.itemView.findViewById<View>(R.id.img_icon).visibility == View.VISIBLE })
        }
    }

    // ------------------------------------------------------------------ empty lists

    @Test
    fun emptyListsShowNoRows() {
        // Premium is needed to reach the visitors list, and this fresh user has no visits.
        server.setPremium(me, true)
        Constants.IS_PREMIUM = true
        val visitors = open<MyProfileVisitorActivity>(home().tap(3))
        waitFor { visitors.findViewById<View>(R.id.pbar).visibility == View.GONE }
        // The adapter may not be set when there are no rows, so a missing adapter counts as 0.
        assertEquals(0, visitors.findViewById<RecyclerView>(R.id.rv_visitors).adapter?.itemCount ?: 0)

        val notes = open<NotificationActivity>(home().tap(2))
        waitFor { notes.binding.rvNotification.adapter != null }
        assertEquals(0, notes.binding.rvNotification.adapter!!.itemCount)
        // With no notifications, the delete-all item is hidden.
        assertFalse(notes.binding.toolbar.toolbar.menu.findItem(R.id.action_delete).isVisible)

        // The permission is granted before the screen opens, so no request and answer are needed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val nearby = open<NearbyActivity>(home().tap(5))
        // No seeded user is near this point, so no markers are placed and the sheet shows its
        // empty message.
        nearby.fix(-45.0, 170.0)
        waitFor { nearby.nearbyResponse != null }
        assertTrue(nearby.markers.isEmpty())
        idle()
        val sheet = nearby.supportFragmentManager.fragments.filterIsInstance<NearbyBottomSheetFragment>().single()
        assertEquals(View.VISIBLE, sheet.binding.tvIsEmpty.visibility)
    }
}
