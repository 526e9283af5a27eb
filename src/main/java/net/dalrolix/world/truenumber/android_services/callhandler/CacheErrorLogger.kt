/*
 * Function object that logs a fixed cache error for any Throwable.
 */
package net.dalrolix.world.truenumber.android_services.callhandler

import android.util.Log

object CacheErrorLogger : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        Log.e("cache", "error ")
    }
}
