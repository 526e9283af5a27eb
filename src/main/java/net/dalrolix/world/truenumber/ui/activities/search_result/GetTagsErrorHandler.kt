/*
 * Logs a failure to load tags, without the error's details.
 */
package net.dalrolix.world.truenumber.ui.activities.search_result

import android.util.Log

object GetTagsErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Log.e("tags", "error")
    }
}
