/*
 * Logs a failure to add to the blocked list with its message; nothing is shown to the user.
 */
package net.dalrolix.world.truenumber.ui.activities.search_result

import android.util.Log

object AddToBlockedErrorHandler: (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Log.e("add to blocked", "error ${error.message}")
    }
}
