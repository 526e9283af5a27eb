package net.dalrolix.world.truenumber.services

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * The periodic "service_wake" work that HttpService enqueues. The code gives it no task of its
 * own, so a run only reports success.
 */
class ServiceWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result = Result.success()
}
