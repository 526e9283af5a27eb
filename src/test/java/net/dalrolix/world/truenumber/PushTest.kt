/*
 * Covers TrueNumberMessagingService, which handles Firebase Cloud Messaging data messages and new
 * tokens, and TrueNotificationListener, which reports notification events by broadcast. Test
 * messages are RemoteMessage bundles from the android_users topic carrying string data entries. A
 * "json" entry of type 4 makes the app fetch premium status from TestServer and update both
 * Constants and the stored user. Listener output is read back from the broadcasts Robolectric
 * records for the app, keeping only the example action sent to this package.
 */
package net.dalrolix.world.truenumber

import android.app.Notification
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.preference.PreferenceManager
import com.google.firebase.messaging.RemoteMessage
import net.dalrolix.world.truenumber.android_services.TrueNotificationListener
import net.dalrolix.world.truenumber.android_services.TrueNumberMessagingService
import net.dalrolix.world.truenumber.ui.activities.mobile_screen.MobileScreen
import net.dalrolix.world.truenumber.ui.activities.register_screen.models.RegisterResponse
import net.dalrolix.world.truenumber.utils.Constants
import net.dalrolix.world.truenumber.utils.PreferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNotificationListenerService

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val app = RuntimeEnvironment.getApplication() as TrueApp
    private val server = TestServer.server
    private val prefs = PreferenceHelper(app)

    @Before
    fun reset() {
        // IS_PREMIUM and CURRENT_PACKAGE are process-wide, so a premium result from one test would
        // otherwise carry into the next one's assertions.
        Constants.IS_PREMIUM = false
        Constants.CURRENT_PACKAGE = ""
    }

    /** A user the server knows, stored on the device as signed in (not premium). */
    private fun signedIn(mobile: String) {
        val bearer = server.seedUser(mobile, "EG", "Push Test")
        prefs.saveObjectToSharedPreferences("current_user", RegisterResponse.TrueUser().apply { token = bearer })
        prefs.set(Constants.CURRENT_TOKEN, bearer)
    }

    /**
     * !! fails the test at once if nothing is stored under "current_user".
     */
    private fun storedUser() = prefs.getObjectFromPreferences("current_user", RegisterResponse.TrueUser::class.java)!!

    private fun message(vararg data: Pair<String, String>) =
        RemoteMessage(Bundle().apply { putString("from", "/topics/android_users"); data.forEach { putString(it.first, it.second) } })

    private fun messaging() = Robolectric.buildService(TrueNumberMessagingService::class.java).create().get()

    private fun listener() = Robolectric.buildService(TrueNotificationListener::class.java).create().get()

    /**
     * broadcastIntents keeps every broadcast the app sent, in send order, so events() lists them
     * in the order they were sent.
     */
    private fun events() = shadowOf(app).broadcastIntents
        .filter { it.action == "com.sampledev.nlsexample.NOTIFICATION_LISTENER_EXAMPLE" && it.`package` == app.packageName }
        .map { it.getStringExtra("notification_event") }

    @Test
    fun type4MessageTakesThePremiumStatusFromTheServer() {
        signedIn("201009870001")
        server.setPremium("201009870001", true)
        val service = messaging()

        service.onMessageReceived(message("json" to """{"type":4}"""))
        // The update arrives asynchronously, so the test waits on the stored user before checking
        // the globals.
        waitFor { storedUser().premium }
        assertTrue(Constants.IS_PREMIUM)
        assertEquals("package_per_month", Constants.CURRENT_PACKAGE)

        // The same message after the server turns premium off must clear the flag, so the status
        // is fetched again on every type-4 message.
        server.setPremium("201009870001", false)
        service.onMessageReceived(message("json" to """{"type":4}"""))
        waitFor { !storedUser().premium }
        assertFalse(Constants.IS_PREMIUM)
    }

    @Test
    fun messageWithoutJsonIsIgnored() {
        signedIn("201009870002")
        server.setPremium("201009870002", true)

        // The type is a plain data entry rather than inside "json", so nothing is fetched.
        messaging().onMessageReceived(message("type" to "4"))
        // There is no condition to wait for when nothing should happen. The test sleeps briefly
        // and drains the main looper, then checks that premium stayed false.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(Constants.IS_PREMIUM)
        assertFalse(storedUser().premium)
    }

    @Test
    fun newTokenIsStoredSubscribedAndSentAtSignIn() {
        // Seeded on the server only; sign-in happens through MobileScreen below.
        server.seedUser("201009870003", "EG", "Push Test")

        messaging().onNewToken("fcm-token-new")
        shadowOf(Looper.getMainLooper()).idle()
        // onNewToken keeps the token in the default shared preferences, and the subscription shows
        // up as the subscribed message logged under TrueNumberMessage.
        assertEquals("fcm-token-new", PreferenceManager.getDefaultSharedPreferences(app).getString("fcm_token", null))
        assertTrue(ShadowLog.getLogsForTag("TrueNumberMessage").any { it.msg == app.getString(R.string.msg_subscribed) })

        val screen = Robolectric.buildActivity(MobileScreen::class.java).setup().get()
        screen.binding.registerCpp.setCountryForNameCode("EG")
        // EG's country code 20 followed by these digits forms the seeded number 201009870003.
        screen.binding.etMobile.setText("1009870003")
        screen.binding.btnGetStarted.performClick()
        // The server holding the token stored earlier shows that sign-in sends it.
        waitFor { server.fcmTokenOf("201009870003") == "fcm-token-new" }
    }

    @Test
    fun postedAndRemovedNotificationsAreBroadcastToThisPackage() {
        val service = listener()
        // The shadow adds an active notification for com.example.chat with id 7, and reading it
        // back gives the object passed to both callbacks.
        Shadow.extract<ShadowNotificationListenerService>(service).addActiveNotification("com.example.chat", 7, Notification())
        val sbn = service.activeNotifications[0]

        service.onNotificationPosted(sbn)
        service.onNotificationRemoved(sbn)

        // Each callback sends one broadcast, in call order, naming the notification's package.
        assertEquals(listOf("onNotificationPosted :com.example.chatn", "onNotificationRemoved :com.example.chatn"), events())
    }

    @Test
    fun listCommandAnswersWithTheActiveNotifications() {
        val shadow = Shadow.extract<ShadowNotificationListenerService>(listener())
        shadow.addActiveNotification("com.example.a", 1, Notification())
        shadow.addActiveNotification("com.example.b", 2, Notification())

        // The "list" command makes the listener answer with one broadcast per line: a separator,
        // one id-and-package line per active notification, then a closing title line.
        app.sendBroadcast(Intent("com.sampledev.nlsexample.NOTIFICATION_LISTENER_SERVICE_EXAMPLE")
            .setPackage(app.packageName).putExtra("command", "list"))
        // Idling the main looper lets the listener's receiver handle the broadcast before events()
        // reads the answers.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("=====================", "1 com.example.an", "2 com.example.bn", "===== Notification List ===="), events())
    }
}
