/*
 * After a failed spam removal, shows a fixed short toast, logs a generic error, and then shows a
 * second toast that carries the throwable's own message.
 */
package net.dalrolix.world.truenumber.ui.activities.search_result

import android.util.Log
import android.widget.Toast
import net.dalrolix.world.truenumber.R

class SpamRemoveErrorHandler  constructor(private val screen: NormalUserSearchResult) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Toast.makeText(screen, screen.getString(R.string.not_removed_to_spam), Toast.LENGTH_SHORT)
            .show()
        Log.e("spam remove error", "error")
        Toast.makeText(screen, error.message, Toast.LENGTH_SHORT).show()

    }

}
