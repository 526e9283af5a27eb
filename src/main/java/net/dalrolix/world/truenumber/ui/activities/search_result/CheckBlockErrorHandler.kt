/*
 * Logs a failed blocked-list check together with the error's message.
 */
package net.dalrolix.world.truenumber.ui.activities.search_result

import android.util.Log

object CheckBlockErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Log.e("all Blocked", "Error ${error.message}")
    }
}
