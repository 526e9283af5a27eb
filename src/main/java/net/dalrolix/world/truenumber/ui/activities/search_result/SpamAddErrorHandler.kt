/*
 * Shows the user a short toast saying the number was not added to spam, then logs a generic error
 * without the throwable's message.
 */
package net.dalrolix.world.truenumber.ui.activities.search_result

import android.util.Log
import android.widget.Toast
import net.dalrolix.world.truenumber.R

class SpamAddErrorHandler constructor(val screen: NormalUserSearchResult) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Toast.makeText(screen, screen.getString(R.string.not_added_to_spam), Toast.LENGTH_SHORT)
            .show()
        Log.e("spam error", "error")

    }

}
