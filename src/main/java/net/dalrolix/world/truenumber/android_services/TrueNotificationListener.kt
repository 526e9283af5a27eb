/*
 * Listens to the device's notifications, logs each one as it is posted or removed, and
 * rebroadcasts a short event string under a fixed action that only this app's package receives. An
 * inner receiver is registered in onCreate and unregistered in onDestroy. It takes a "command"
 * extra that either clears every notification or broadcasts a framed list of the active
 * notifications' package names. getNumbers pulls phone-like digit runs out of text and posts a
 * notification for the first one; tapping it opens the search result screen.
 */
package net.dalrolix.world.truenumber.android_services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager

import java.util.Random
import java.util.regex.Pattern

import net.dalrolix.world.truenumber.R
import net.dalrolix.world.truenumber.TrueApp
import net.dalrolix.world.truenumber.ui.activities.search_result.NormalUserSearchResult
import net.dalrolix.world.truenumber.utils.Constants
import net.dalrolix.world.truenumber.utils.Utils

class TrueNotificationListener : NotificationListenerService() {
    var number = ""
    private val TAG = this.javaClass.simpleName
    var NOTIFICATION_ID = 1
    /**
     * Assigned anew on every sendNotification call rather than once in onCreate.
     */
    private lateinit var mNotificationManager: NotificationManager

    private lateinit var nlservicereciver: NLServiceReceiver

    override fun onCreate() {
        super.onCreate()
        // The receiver listens for a different action from the one the callbacks send, so the
        // service never receives its own event broadcasts.
        nlservicereciver = NLServiceReceiver()
        val filter = IntentFilter()
        filter.addAction("com.sampledev.nlsexample.NOTIFICATION_LISTENER_SERVICE_EXAMPLE")
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching the receiver, so
        // only this app can issue the clear or list commands.
        ContextCompat.registerReceiver(this, nlservicereciver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(nlservicereciver)
    }

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        Log.i(TAG, "**********  onNotificationPosted")
        Log.i(TAG, "ID :" + sbn.notification.extras.getCharSequence("android.title") + "t" + sbn.getPackageName())
        // setPackage below limits delivery of this event to receivers inside this app.
        val i = Intent("com.sampledev.nlsexample.NOTIFICATION_LISTENER_EXAMPLE")
        i.putExtra("notification_event", "onNotificationPosted :" + sbn.getPackageName() + "n")
        i.setPackage(packageName)
        sendBroadcast(i)
    }


    override fun onNotificationRemoved(sbn: StatusBarNotification) {
        Log.i(TAG, "********** onNOtificationRemoved")
        Log.i(TAG, "ID :" + sbn.getId() + "t" + sbn.notification.tickerText + "t" + sbn.getPackageName())
        val i = Intent("com.sampledev.nlsexample.NOTIFICATION_LISTENER_EXAMPLE")
        i.putExtra("notification_event", "onNotificationRemoved :" + sbn.getPackageName() + "n")
        i.setPackage(packageName)
        sendBroadcast(i)
    }

    fun getNumbers(s: String): ArrayList<String> {
        // Runs of 10 to 14 digits not adjoining other digits
        val phoneReg = "(?<!\\d)\\d{10,14}(?!\\d)"
        // Hyphens are removed before matching, so "555-123-4567" becomes "5551234567", a 10-digit
        // run that matches. Spaces are kept, so "555 123 4567" yields no match.
        val matcher = Pattern.compile(phoneReg).matcher(s.replace("-", ""))
        val list = java.util.ArrayList<String>()
        while (matcher.find()) {
            Log.e("num", matcher.group())
            list.add(matcher.group())
        }
        // The notification shows only the first match, as "get results from 5551234567" for the
        // example above.
        this.sendNotification(this,"get results from "+list[0])
        return list
    }

    private fun sendNotification(context : Context ,number : String) {
        val trueApp = TrueApp()
        // The locale is set from the stored language preference, "en" when none is saved, before
        // any string resources are read, so getString returns text in that language.
        trueApp.setLocale(this, PreferenceManager.getDefaultSharedPreferences(this@TrueNotificationListener).getString(Constants.CURRENT_LANG, "en") !!)

        mNotificationManager = context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val intent: Intent = Intent(context, NormalUserSearchResult::class.java)
        // The value from 0 to 4999 serves both as the PendingIntent request code and as the
        // notification id. Distinct values let earlier notifications stay on screen, while a
        // repeated value replaces the earlier one.
        val requestID = Random().nextInt(5000)
        val pendingIntent =
                PendingIntent.getActivity(context, requestID, intent, PendingIntent.FLAG_IMMUTABLE)
        val CHANNEL_ID = "default_channel_id"
        // Channels exist only from Android O onward, and the channel is created only the first
        // time, while getNotificationChannel still returns null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mNotificationManager.getNotificationChannel(
                        CHANNEL_ID
                ) == null
        ) {
            val name: CharSequence = "desc"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel(CHANNEL_ID, name, importance)
            mNotificationManager.createNotificationChannel(mChannel)
        }
        var title: String? = ""
        title = if (Utils.getCurrentLanguage(this) == "en") {
            context.getString(R.string.click_to_show)
        } else {
            context.getString(R.string.click_to_show)
        }
        // The number argument fills both title and text. Auto-cancel dismisses the notification
        // when it is tapped, which opens NormalUserSearchResult.
        val notificationBuilder = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(number)
                .setContentText(number)
                .setChannelId(CHANNEL_ID)
                .setAutoCancel(true)
        notificationBuilder.setContentIntent(pendingIntent)

        mNotificationManager.notify(requestID, notificationBuilder.build())
    }

    /**
     * Declared inner so that it can call the service's cancelAllNotifications and
     * getActiveNotifications.
     */
    inner class NLServiceReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing or unknown command matches neither branch and does nothing.
            if (intent.getStringExtra("command") == "clearall") {
                cancelAllNotifications()
            } else if (intent.getStringExtra("command") == "list") {
                // The list command sends a border line, then one numbered line per active
                // notification, then a closing header. Two active notifications, for example, give
                // four broadcasts in that order.
                var borderIntent = Intent("com.sampledev.nlsexample.NOTIFICATION_LISTENER_EXAMPLE")
                borderIntent.putExtra("notification_event", "=====================")
                borderIntent.setPackage(this@TrueNotificationListener.packageName)
                this@TrueNotificationListener.sendBroadcast(borderIntent)
                var i = 1
                for (sbn in getActiveNotifications()) {
                    val lineIntent = Intent("com.sampledev.nlsexample.NOTIFICATION_LISTENER_EXAMPLE")
                    lineIntent.putExtra("notification_event", i.toString() + " " + sbn.getPackageName() + "n")
                    lineIntent.setPackage(this@TrueNotificationListener.packageName)
                    this@TrueNotificationListener.sendBroadcast(lineIntent)
                    i++
                }
                borderIntent = Intent("com.sampledev.nlsexample.NOTIFICATION_LISTENER_EXAMPLE")
                borderIntent.putExtra("notification_event", "===== Notification List ====")
                borderIntent.setPackage(this@TrueNotificationListener.packageName)
                this@TrueNotificationListener.sendBroadcast(borderIntent)
            }
        }
    }
}
