/*
 * Drives the app's call handling under Robolectric against TestServer.server: call screening in
 * TrueNumberConnectionService, the caller card in ResultsService, the after-call card in
 * AfterCallResultsService, phone-state broadcasts, and the HttpService relay. setUp clears the
 * shared Room database and the listener's static lastState, allows overlays, signs in a seeded
 * user and swaps Retrofit's platform for its Android one, so callbacks land on the main looper;
 * tearDown undoes each swap and cancels after-call timers. Each test starts a service from an
 * intent built by lookup and then polls with waitFor on card text, database rows (read off the
 * main thread through bg), notifications and overlay windows.
 */
package net.dalrolix.world.truenumber

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.telecom.Call
import android.telephony.TelephonyManager
import android.view.View
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.concurrent.Executor
import net.dalrolix.world.truenumber.android_services.callhandler.AfterCallResultsService
import net.dalrolix.world.truenumber.android_services.callhandler.HttpService
import net.dalrolix.world.truenumber.android_services.callhandler.NewPhoneStateListener
import net.dalrolix.world.truenumber.android_services.callhandler.ResultsService
import net.dalrolix.world.truenumber.android_services.callhandler.TrueNumberConnectionService
import net.dalrolix.world.truenumber.localdb.AppDatabase
import net.dalrolix.world.truenumber.localdb.CacheModel
import net.dalrolix.world.truenumber.localdb.DatabaseClient
import net.dalrolix.world.truenumber.localdb.models.BlockModel
import net.dalrolix.world.truenumber.models.SearchByNumberResponse
import net.dalrolix.world.truenumber.ui.activities.register_screen.models.RegisterResponse
import net.dalrolix.world.truenumber.ui.activities.search_result.NormalUserSearchResult
import net.dalrolix.world.truenumber.utils.Constants
import net.dalrolix.world.truenumber.utils.PreferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.CallDetailsBuilder
import org.robolectric.shadows.ShadowCallScreeningService
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import sun.misc.Unsafe

/** Call handling: screening, the caller-id card, the after-call card, blocking, phone state, wake work. */
@RunWith(RobolectricTestRunner::class)
class CallsTest {

    /**
     * A getter, so each test reads the application Robolectric built for it.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The database client and the phone-state listener keep static state between tests.
        resetDatabase()
        // lastState is static, so a call state left over from an earlier test would change how the
        // next broadcast is read; it is reset to idle.
        NewPhoneStateListener::class.java.getDeclaredField("lastState").apply { isAccessible = true }
            .setInt(null, TelephonyManager.CALL_STATE_IDLE)
        // Overlays are allowed by default, so cards add their windows; one test turns this off.
        ShadowSettings.setCanDrawOverlays(true)
        // The seeded user's token becomes the stored session that the services send to the server.
        signIn(TestServer.server.seedUser("201277700000", "EG", "Call Tester"))
        // The host platform is saved before the swap, so tearDown can put it back.
        hostPlatform = retrofitPlatform.get(null)
        // Platform$Android has a private constructor, hence the reflection.
        setRetrofitPlatform(Class.forName("retrofit2.Platform\$Android").getDeclaredConstructor()
            .apply { isAccessible = true }.newInstance())
    }

    @After
    fun tearDown() {
        // Timers are cancelled first, so no timer thread acts on a card after this test ends.
        afterCallCards.forEach { it.timer?.cancel() }
        // Only the wake-work test sets hostWorkManager; the other tests leave the delegate alone.
        hostWorkManager?.let { WorkManagerImpl.setDelegate(it) }
        setRetrofitPlatform(hostPlatform)
        // Cleared again at the end as well as in setUp, so no rows stay behind for the next test
        // class.
        resetDatabase()
    }

    @Test
    fun incomingUnknownNumberShowsTheServersName() {
        TestServer.server.seedUser("201277700001", "EG", "Omar Caller")
        val screening = Robolectric.buildService(TrueNumberConnectionService::class.java).create().get()
        // Screening hands the number to ResultsService with call_type 0 for an incoming call,
        // keeping the number as the call's handle gave it.
        screening.onScreenCall(call("+201277700001"))

        val start = shadowOf(app).nextStartedService
        assertEquals(ResultsService::class.java.name, start.component?.className)
        assertEquals(0, start.getIntExtra("call_type", -1))
        assertEquals("+201277700001", start.getStringExtra("number"))
        // A call that is not blocked is let through at once, not left to the screening timeout.
        waitFor { answer(screening) != null }
        assertFalse(answer(screening)!!.disallowCall)

        // The card service is built from the very intent screening started.
        val card = results(start)
        waitFor { card.tvName!!.text.toString() == "Omar Caller" }
        assertEquals(View.VISIBLE, card.linLayoutRoot.visibility)
        // Exactly one overlay window, the card, is added.
        assertEquals(1, overlays().size)
        // Tapping the notification opens the search result screen with the server's answer as a
        // parcel.
        val click = shadowOf(callerNotifications().single().contentIntent).savedIntent
        assertEquals(NormalUserSearchResult::class.java.name, click.component?.className)
        assertEquals("201277700001",
            click.getParcelableExtra<SearchByNumberResponse>("search_result")!!.data[0].mobile)
        // One lookup writes one history row and one cache row, on a background thread.
        waitFor { bg { db().callHistoryDao().all.blockingGet().size == 1 && db().cacheDao().all.blockingGet().size == 1 } }

        // A withheld caller has no handle: the call is let through and nothing is looked up.
        val withheld = Robolectric.buildService(TrueNumberConnectionService::class.java).create().get()
        // The builder is given no handle, so this call has no number.
        withheld.onScreenCall(CallDetailsBuilder.newBuilder().setCallDirection(Call.Details.DIRECTION_INCOMING).build())
        assertFalse(answer(withheld)!!.disallowCall)
        // Nothing was looked up, so no card service was started.
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun cachedNumberShowsItsCardWithoutARequest() {
        cache("201277700002", "Cached Caller")
        // The request count is taken before the lookup, so an unchanged count afterwards shows the
        // card came from the cache alone.
        val requests = TestServer.server.requestCount()

        // The number is looked up in a national form with a leading 0, yet it finds the cache row
        // stored in full international form.
        val card = results(lookup("0277700002"))
        waitFor { card.tvName!!.text.toString() == "Cached Caller" }
        assertEquals(1, callerNotifications().size)
        waitFor { bg { db().callHistoryDao().all.blockingGet().size == 1 } }
        assertEquals(requests, TestServer.server.requestCount())

        // The spam link opens the search result built from the cached answer.
        card.tvSpam!!.performClick()
        val open = shadowOf(app).nextStartedActivity
        assertEquals("201277700002", open.getParcelableExtra<SearchByNumberResponse>("search_result")!!.data[0].mobile)

        // A cached answer without a country code shows its card too.
        cache("201277700012", "Nameless Country", cc = null)
        val other = results(lookup("0277700012"))
        waitFor { other.tvName!!.text.toString() == "Nameless Country" }
    }

    @Test
    fun blockedNumberIsRefused() {
        // The permission is granted so that screening can reject the call and not only disallow
        // it.
        shadowOf(app).grantPermissions(Manifest.permission.ANSWER_PHONE_CALLS)
        // The block row is stored in "+" international form, while the call below arrives in
        // national form with a leading 0 and must still match.
        bg { db().blockDao().insert(BlockModel().apply { mobile = "+962791234567" }).blockingAwait() }
        // A short service code is compared whole and let through.
        val service = Robolectric.buildService(TrueNumberConnectionService::class.java).create().get()
        service.onScreenCall(call("1234"))
        waitFor { answer(service) != null }
        // The short code is not matched against the block list and is let through.
        assertFalse(answer(service)!!.disallowCall)

        val screening = Robolectric.buildService(TrueNumberConnectionService::class.java).create().get()
        screening.onScreenCall(call("0791234567"))

        waitFor { answer(screening) != null }
        assertTrue(answer(screening)!!.disallowCall)
        // A matched call is both disallowed and rejected.
        assertTrue(answer(screening)!!.rejectCall)
    }

    @Test
    fun callEndShowsThePremiumAfterCallCard() {
        TestServer.server.seedUser("201277700004", "EG", "Sara Caller")
        TestServer.server.setPremium("201277700004", true)
        // startCommand runs onStartCommand with this intent, as a real start would.
        val controller = Robolectric.buildService(ResultsService::class.java, lookup("+201277700004")).create().startCommand(0, 1)
        waitFor { controller.get().tvName!!.text.toString() == "Sara Caller" }
        // Destroying the card service after a call is what starts the after-call card.
        controller.destroy()

        val after = shadowOf(app).nextStartedService
        assertEquals(AfterCallResultsService::class.java.name, after.component?.className)
        val card = afterCall(after)
        assertEquals("Sara Caller", card.tvName!!.text.toString())
        // Only the after-call card's view remains as an overlay, so the caller card removed its
        // own window.
        assertEquals(listOf<View?>(card.ll), overlays())
        // A premium caller's card includes the crown view.
        assertTrue(card.ll!!.findViewById<View>(R.id.img_crown) != null)

        // Both the spam link and the view button open the search result for the caller's number.
        card.tvSpam!!.performClick()
        assertEquals("201277700004",
            shadowOf(app).nextStartedActivity.getParcelableExtra<SearchByNumberResponse>("search_result")!!.data[0].mobile)

        card.btnView.performClick()
        val open = shadowOf(app).nextStartedActivity
        assertEquals(NormalUserSearchResult::class.java.name, open.component?.className)
        assertEquals("201277700004", open.getParcelableExtra<SearchByNumberResponse>("search_result")!!.data[0].mobile)
    }

    @Test
    fun afterCallCardFindsTheNumberInTheCache() {
        TestServer.server.seedUser("201277700007", "EG", "Lina Caller")
        // The first lookup stores the answer in the cache, which the after-call card below relies
        // on.
        results(lookup("+201277700007"))
        waitFor { bg { db().cacheDao().all.blockingGet().size == 1 } }
        val controller = Robolectric.buildService(ResultsService::class.java, lookup("+201277700007")).create().startCommand(0, 1)
        waitFor { controller.get().tvName!!.text.toString() == "Lina Caller" }
        controller.destroy()

        val after = shadowOf(app).nextStartedService
        // The intent carries NO_RESULT, so the card hides its view button, shows the bare number
        // and then finds the number in the cache.
        assertTrue(after.hasExtra(Constants.NO_RESULT))
        val card = afterCall(after)
        assertEquals(View.GONE, card.btnView.visibility)
        assertEquals("201277700007", card.tvNumber!!.text.toString())
        waitFor { card.isCached }
        // Finding it in the cache starts no further service.
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun ringingShowsTheCardAndIdleStopsIt() {
        TestServer.server.seedUser("201277700005", "EG", "Nour Caller")
        // phoneState drains the looper, so the receiver has already run when the started service
        // is read.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+201277700005")

        val start = shadowOf(app).nextStartedService
        assertEquals("+201277700005", start.getStringExtra("number"))
        assertEquals(0, start.getIntExtra("call_type", -1))
        val card = results(start)
        waitFor { card.tvName!!.text.toString() == "Nour Caller" }

        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null)
        // Going idle stops the card service.
        assertEquals(ResultsService::class.java.name, shadowOf(app).nextStoppedService.component?.className)
        // Off-hook starts it again with call_type 1.
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, "+201277700005")
        assertEquals(1, shadowOf(app).nextStartedService.getIntExtra("call_type", -1))
    }

    @Test
    fun relayStartsTheCardOnceAndEnqueuesTheWakeWork() {
        // With a synchronous executor, work runs on the calling thread, so its state can be read
        // as soon as the call returns.
        val sync = Executor { it.run() }
        val config = Configuration.Builder().setExecutor(sync).setTaskExecutor(sync).build()
        val tasks = WorkManagerTaskExecutor(sync)
        val workManager = WorkManagerImpl(app, config, tasks, true)
        // The app's own WorkManager is saved here and restored in tearDown.
        hostWorkManager = WorkManagerImpl.getInstance()
        // setDelegate makes getInstance return the synchronous manager while this test runs.
        WorkManagerImpl.setDelegate(workManager)

        // The relay passes call_type through to ResultsService unchanged.
        Robolectric.buildService(HttpService::class.java, lookup("201277700006").putExtra("call_type", 1))
            .create().startCommand(0, 1)
        val start = shadowOf(app).nextStartedService
        assertEquals(ResultsService::class.java.name, start.component?.className)
        assertEquals(1, start.getIntExtra("call_type", -1))
        // The card service is started exactly once.
        assertNull(shadowOf(app).nextStartedService)

        // The relay queues unique work named service_wake, which is still enqueued when checked.
        val work = workManager.getWorkInfosForUniqueWork("service_wake").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
    }

    @Test
    fun withoutOverlayPermissionOnlyTheNotificationShows() {
        // Without overlay permission, the card shows only as a notification and adds no window.
        ShadowSettings.setCanDrawOverlays(false)
        TestServer.server.seedUser("201277700008", "EG", "Hidden Caller")
        results(lookup("+201277700008"))

        waitFor { callerNotifications().size == 1 }
        assertTrue(overlays().isEmpty())
    }

    @Test
    fun serverErrorStopsTheServiceWithoutACard() {
        TestServer.server.seedUser("201277700009", "EG", "Refused Caller")
        // The stored user's token is one the server does not know.
        val prefs = PreferenceHelper(app)
        // Only the token is changed; the rest of the stored user stays as signIn saved it.
        prefs.saveObjectToSharedPreferences("current_user",
            prefs.getObjectFromPreferences("current_user", RegisterResponse.TrueUser::class.java).apply { token = "no-such-token" })
        val card = results(lookup("+201277700009"))

        // When the server refuses the token, the service stops itself with its card hidden and
        // posts no notification.
        waitFor { shadowOf(card).isStoppedBySelf }
        assertEquals(View.GONE, card.linLayoutRoot.visibility)
        assertTrue(callerNotifications().isEmpty())
    }

    @Test
    fun noResultRecordsAnUnknownCaller() {
        // This number was never seeded, so the server has no result for it.
        val controller = Robolectric.buildService(ResultsService::class.java, lookup("+201277700010").putExtra("call_type", 0)).create().startCommand(0, 1)

        waitFor { shadowOf(controller.get()).isStoppedBySelf }
        // Even with no result, the call is recorded in the history under the number as it was
        // passed in.
        waitFor { bg { db().callHistoryDao().all.blockingGet().singleOrNull()?.mobile == "+201277700010" } }
        // An incoming call (call_type 0) stays incoming in the history.
        assertEquals(0, bg { db().callHistoryDao().all.blockingGet().single().type })
        assertEquals(View.GONE, controller.get().linLayoutRoot.visibility)
        controller.destroy()
        // Destroying a service that had no result starts no after-call card.
        assertNull(shadowOf(app).nextStartedService)
    }

    /**
     * Retrofit chooses its platform by java.vm.name: on this host its callbacks would run on OkHttp's
     * threads, not on the main thread as on a device. These tests run it as on a device.
     */
    private var hostPlatform: Any? = null
    /**
     * Retrofit's static PLATFORM field, through which every Retrofit instance picks its callback
     * executor.
     */
    private val retrofitPlatform = Class.forName("retrofit2.Platform").getDeclaredField("PLATFORM").apply { isAccessible = true }

    private fun setRetrofitPlatform(platform: Any?) {
        // PLATFORM is static final, which Field.set refuses to change, so Unsafe writes the new
        // value straight into the field's slot.
        val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
        unsafe.putObject(unsafe.staticFieldBase(retrofitPlatform), unsafe.staticFieldOffset(retrofitPlatform), platform)
    }

    private fun signIn(token: String) {
        val prefs = PreferenceHelper(app)
        // The token is paired with the user object fetched from the server, plus the logged-in
        // flag.
        prefs.saveObjectToSharedPreferences("current_user", serverUser(token))
        prefs.setBoolean("is_user_logged_in", true)
    }

    private fun db(): AppDatabase = DatabaseClient.getInstance(app).appDatabase

    /** Room refuses the main thread. */
    private fun <T> bg(block: () -> T): T {
        // runCatching holds any exception from the thread, and getOrThrow rethrows it here, so a
        // failing query fails the test.
        var out: Result<T>? = null
        // join blocks until the worker finishes, so out is set before it is read.
        Thread { out = runCatching(block) }.apply { start(); join() }
        return out!!.getOrThrow()
    }

    /** A cache row as ResultsService writes it after a lookup: the server stand-in's answer for [mobile]. */
    private fun cache(mobile: String, name: String, cc: String? = "EG") {
        // The contact is seeded first, so the server's answer for this number carries the given
        // name.
        TestServer.server.seedContact(mobile, name)
        // The request uses the signed-in user's own token.
        val bearer = PreferenceHelper(app).getObjectFromPreferences("current_user", RegisterResponse.TrueUser::class.java).token
        val response = api("search/call/in", bearer, """{"mobile":"$mobile"}""")
        val row = CacheModel().apply {
            // response keeps the server's JSON as a string, as the services read it back.
            this.mobile = mobile; this.name = name; this.cc = cc; this.response = response.toString()
        }
        bg { db().cacheDao().insert(row).blockingAwait() }
    }

    /** The WorkManager that TrueApp set up, put back after the test that swaps in a synchronous one. */
    private var hostWorkManager: WorkManagerImpl? = null

    /** After-call cards dismiss themselves after 30 s on a timer thread: tearDown stops those timers. */
    private val afterCallCards = ArrayList<AfterCallResultsService>()

    private fun afterCall(intent: Intent): AfterCallResultsService =
        Robolectric.buildService(AfterCallResultsService::class.java, intent).create().startCommand(0, 1).get()
            .also { afterCallCards += it }

    /**
     * The intent carries only the number; tests add call_type where they need it.
     */
    private fun lookup(number: String) = Intent(app, ResultsService::class.java).putExtra("number", number)

    private fun results(intent: Intent): ResultsService =
        Robolectric.buildService(ResultsService::class.java, intent).create().startCommand(0, 1).get()

    /**
     * The number travels as a tel Uri handle on an incoming call.
     */
    private fun call(number: String): Call.Details = CallDetailsBuilder.newBuilder()
        .setHandle(Uri.fromParts("tel", number, null)).setCallDirection(Call.Details.DIRECTION_INCOMING).build()

    private fun answer(screening: TrueNumberConnectionService) =
        Shadow.extract<ShadowCallScreeningService>(screening).lastRespondToCallInput.orElse(null)?.callResponse

    private fun phoneState(state: String, number: String?) {
        app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number))
        // Draining the looper delivers the broadcast before the test reads started or stopped
        // services.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun overlays(): List<View> =
        Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE)).views

    private fun callerNotifications(): List<Notification> =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .filter { it.channelId == "default_channel_id" }
}
