/*
 * After a successful spam removal, logs a fixed success line and shows the server's message to the
 * user in a short toast.
 */
package net.dalrolix.world.truenumber.ui.activities.search_result

import android.util.Log
import android.widget.Toast
import net.dalrolix.world.truenumber.ui.GeneralResponse

class SpamRemoveSuccessHandler constructor(private val screen: NormalUserSearchResult) : (GeneralResponse) -> Unit {
    override fun invoke(response: GeneralResponse) {
        Log.d("spam remove", "success")
        Toast.makeText(screen, response.message, Toast.LENGTH_SHORT).show()
    }

}
