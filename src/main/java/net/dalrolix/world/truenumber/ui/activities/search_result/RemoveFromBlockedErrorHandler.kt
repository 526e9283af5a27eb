/*
 * Logs a failure to remove from the blocked list with its message, at debug level rather than
 * error level.
 */
package net.dalrolix.world.truenumber.ui.activities.search_result

import android.util.Log

object RemoveFromBlockedErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Log.d("remove from block", "error ${error.message}")
    }
}
