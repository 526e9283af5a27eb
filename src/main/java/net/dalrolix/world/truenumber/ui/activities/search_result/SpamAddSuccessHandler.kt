/*
 * Logs the server's message for a successful spam add and shows that same message to the user in a
 * short toast.
 */
package net.dalrolix.world.truenumber.ui.activities.search_result

import android.util.Log
import android.widget.Toast
import net.dalrolix.world.truenumber.ui.GeneralResponse

class SpamAddSuccessHandler constructor(val screen: NormalUserSearchResult) : (GeneralResponse) -> Unit {
    override fun invoke(response: GeneralResponse) {
        Log.d("spam add ", response.message)
        Toast.makeText(screen, response.message, Toast.LENGTH_SHORT).show()
    }

}
