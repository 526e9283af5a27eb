/*
 * Sends a contacts upload through the view model that the app's component injects into a
 * SplashActivity that is built but not started. A user is seeded on TestServer and its bearer
 * stored first, so the upload carries a valid token. The returned Flowable is subscribed directly.
 * The test then waits until a value has landed and checks the server's reply message.
 */
package net.dalrolix.world.truenumber

import net.dalrolix.world.truenumber.models.ContactsRequest
import net.dalrolix.world.truenumber.ui.GeneralResponse
import net.dalrolix.world.truenumber.ui.activities.splash.SplashActivity
import net.dalrolix.world.truenumber.utils.Constants
import net.dalrolix.world.truenumber.utils.PreferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The contacts upload through the app's view model against the server stand-in: issue 5. */
@RunWith(RobolectricTestRunner::class)
class DataTest {

    private val server = TestServer.server
    private val app get() = RuntimeEnvironment.getApplication()

    /** Screens with the view models injected from the app's graph (not started). */
    private fun splash() = Robolectric.buildActivity(SplashActivity::class.java).get().also { TrueApp().getInstance().component.inject(it) }

    private fun signIn(mobile: String) =
        PreferenceHelper(app).set(Constants.CURRENT_TOKEN, server.seedUser(mobile, "EG", "Data Test"))

    /** The view models deliver on the main thread. */
    private fun <T : Any> reply(call: io.reactivex.Flowable<T>): T {
        var out: T? = null
        // The view model delivers on the main thread, so out is still null right after subscribe
        // and is only set once waitFor's condition sees it.
        call.subscribe { out = it }
        waitFor { out != null }
        return out!!
    }

    @Test
    fun contactsServiceUploadsTheList() {
        signIn("201144400006")
        // One number is in local form and one is international with spaces, and the reply counts
        // both.
        val contacts = listOf(ContactsRequest.Contact("Aunt May", "01144400007"), ContactsRequest.Contact("Uncle Ben", "+20 114 440 0008"))
        val r: GeneralResponse = reply(splash().contactsViewModel.uploadContacts(ContactsRequest(contacts)))
        // The message reports the number of contacts received: two entries give "2 contacts
        // saved".
        assertEquals("2 contacts saved", r.message)
    }
}
