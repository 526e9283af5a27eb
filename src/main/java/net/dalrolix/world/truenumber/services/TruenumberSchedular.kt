/*
 * Runs as a scheduled JobService that turns a job into a ResultsService start. It copies the job's
 * extras into an Intent, choosing a foreground or plain service start by Android version, and
 * reports the job as finished straight away.
 */
package net.dalrolix.world.truenumber.services

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Intent
import android.os.Build
import android.util.Log
import net.dalrolix.world.truenumber.android_services.callhandler.ResultsService

class TruenumberSchedular : JobService() {
    override fun onStartJob(params: JobParameters): Boolean {

        Log.e("TruenumberSchedular", "started")
        val serviceIntent = Intent(applicationContext, ResultsService::class.java)
        // The job's "type" extra is passed on under the key "call_type"; getInt yields 0 if the
        // job carried no type.
        val bundle = params.extras
        serviceIntent.putExtra("call_type", bundle.getInt("type"))
        serviceIntent.putExtra("number", bundle.getString("number"))

        // From Android 8.0 (API 26) a background app must use startForegroundService, and the
        // started service then has to call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            applicationContext.startForegroundService(serviceIntent)
        } else {
            applicationContext.startService(serviceIntent)
        }
        // Returning false tells the system that no work continues after this method, so the job is
        // finished.
        return false
    }

    override fun onStopJob(params: JobParameters): Boolean {
        return true
    }
}
