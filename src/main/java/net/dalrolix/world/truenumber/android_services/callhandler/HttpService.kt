/*
 * Relays a call's details to ResultsService and then stops itself. On creation it posts an ongoing
 * notification and enters the foreground on Android O and later, injects its dependencies, and
 * schedules ServiceWorker as unique periodic work. Each start command either stops the service
 * when the number extra equals a fixed string, or passes the number and call type on to
 * ResultsService, then leaves the foreground and stops.
 */
package net.dalrolix.world.truenumber.android_services.callhandler

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.PowerManager

import androidx.core.app.NotificationCompat
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import com.android.internal.telephony.ITelephony

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import net.dalrolix.world.truenumber.R
import net.dalrolix.world.truenumber.TrueApp
import net.dalrolix.world.truenumber.services.ServiceWorker
import net.dalrolix.world.truenumber.viewModel.SearchViewModel

class HttpService : Service() {

    @Inject lateinit var searchViewModel: SearchViewModel

    private val TAG = "callReceiver"

    lateinit var telephonyService: ITelephony

    private var mNotificationManager: NotificationManager? = null

    var wl: PowerManager.WakeLock? = null

    var NOTIFICATION_ID = 1

    override fun onBind(intent: Intent?): IBinder? {
        TODO("Not yet implemented")
    }

    fun stop() {
        stopSelf()
    }

    override fun onCreate() {
        super.onCreate()

        // Below Android O no channel or notification is created and startForeground is never
        // called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel has to be registered before a notification built for "my_app" can be
            // shown on Android O and later.
            val channel = NotificationChannel("my_app", "MyApp", NotificationManager.IMPORTANCE_HIGH)
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)

            val notification = NotificationCompat.Builder(this, "my_app")
                .setContentText("TrueNumber is Running")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setSmallIcon(R.mipmap.ic_launcher,0)
                .setSound(null)
                .setOngoing(true)
                .build()
            // FLAG_NO_CLEAR stops the notification from being dismissed by clear-all.
            notification.flags = notification.flags or Notification.FLAG_NO_CLEAR
            startForeground(1, notification)

        }
        TrueApp().getInstance().getComponent().inject(this@HttpService)

        // Runs every 45 minutes, in a flex window that covers the last minute of each period.
        val periodicRequest: PeriodicWorkRequest.Builder =
            PeriodicWorkRequest.Builder(ServiceWorker::class.java,
                45,
                TimeUnit.MINUTES,
                1,
                TimeUnit.MINUTES)
        // KEEP leaves an already scheduled "service_wake" request in place, so repeated onCreate
        // calls do not reset its timing.
        WorkManager.getInstance().enqueueUniquePeriodicWork(
            "service_wake",
            ExistingPeriodicWorkPolicy.KEEP,
            periodicRequest.build()
        )


    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // This fixed value only shuts the service down: nothing is forwarded, and START_NOT_STICKY
        // tells the system not to recreate it.
        if (intent.getStringExtra("number") == "5645564544554455544454544545454545544") {
            stopForeground(true)
            stopSelf()

            return START_NOT_STICKY
        }

        // Forwards number and call_type to ResultsService; a missing call_type is forwarded as 0.
        val resultIntent = Intent(this,ResultsService::class.java)
        resultIntent.putExtra("number", intent.getStringExtra("number") )
        resultIntent.putExtra("call_type", intent.getIntExtra("call_type", 0) )

        // On Android O and later a service started from the background must use
        // startForegroundService, and the started service must then call startForeground soon
        // after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(resultIntent);
        } else {
            startService(resultIntent);
        }

        stopForeground(true)
        stopSelf()

        return START_STICKY
    }
}
