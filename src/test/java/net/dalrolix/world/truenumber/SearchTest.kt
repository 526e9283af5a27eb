/*
 * Drives search by number and by name, the result screen's actions, the block list and search
 * history through the app's screens against the shared test server. Before each test a seeded user
 * is signed in by writing its token, login flag and the server's own profile into preferences.
 * Tests then open the search screen from the home screen, type a query and follow the screens it
 * starts. started() consumes queued intents past permission requests, and next() waits with
 * waitFor until a screen starts, checks its class and builds it from that intent. Results are
 * checked on toasts, bound views, the server's recorded state and the local database.
 */
package net.dalrolix.world.truenumber

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import co.lujun.androidtagview.TagContainerLayout
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import net.dalrolix.world.truenumber.localdb.DatabaseClient
import net.dalrolix.world.truenumber.profile_visit.MapsActivity
import net.dalrolix.world.truenumber.ui.activities.blocked.BlockedActivity
import net.dalrolix.world.truenumber.ui.activities.main_screen.MainScreen
import net.dalrolix.world.truenumber.ui.activities.mobile_screen.MobileScreen
import net.dalrolix.world.truenumber.ui.activities.search_result.NormalUserSearchResult
import net.dalrolix.world.truenumber.ui.activities.search_result.SearchByNameResultActivity
import net.dalrolix.world.truenumber.ui.activities.search_screen.AllSearchViewModel
import net.dalrolix.world.truenumber.ui.activities.search_screen.SearchScreenActivity
import net.dalrolix.world.truenumber.ui.activities.settings.SettingsActivity
import net.dalrolix.world.truenumber.ui.fragments.TagsBottomSheetFragment
import net.dalrolix.world.truenumber.utils.Constants
import net.dalrolix.world.truenumber.utils.PreferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Search by number and by name, the result screen's actions, the block list and history: issue 7. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    private val server = TestServer.server
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        // IS_PREMIUM is a process-wide static, so it is reset to keep another test's premium state
        // out of this one.
        Constants.IS_PREMIUM = false
        val token = server.seedUser("201000000001", "EG", "Sam Searcher")
        val prefs = PreferenceHelper(app)
        prefs.set(Constants.CURRENT_TOKEN, token)
        prefs.setBoolean("is_user_logged_in", true)
        // The stored user is read from the server with the new token, so it matches what the
        // server holds for that account.
        prefs.saveObjectToSharedPreferences("current_user", serverUser(token))
    }

    /** The search screen, opened from the home screen's search entry. */
    private fun searchScreen(): SearchScreenActivity {
        val main = Robolectric.buildActivity(MainScreen::class.java).setup().get()
        main.findViewById<View>(R.id.tv_search).performClick()
        return next(main, SearchScreenActivity::class.java)
    }

    /** The next screen [from] started, passing over the system's permission requests. */
    private fun started(from: Activity): Intent? {
        // Each pass consumes one queued intent; permission requests are dropped, and null comes
        // back at once when nothing is queued.
        while (true) {
            val intent = shadowOf(from).nextStartedActivity ?: return null
            if (intent.action != PackageManager.ACTION_REQUEST_PERMISSIONS) return intent
        }
    }

    /** Waits for the screen [from] starts, checks it is [screen] and opens it. */
    private fun <T : Activity> next(from: Activity, screen: Class<T>): T {
        var intent: Intent? = null
        // The lambda assigns the outer intent, so the first non-null one is kept; waitFor fails
        // with "timed out" after ten seconds.
        waitFor { intent = started(from); intent != null }
        assertEquals(screen.name, intent!!.component?.className)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    private fun SearchScreenActivity.search(text: String) {
        binding.etSearch.setText(text)
        // The IME search action is sent straight to the field, as the keyboard's search key would
        // send it.
        binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    private fun result(mobile: String): NormalUserSearchResult {
        val search = searchScreen()
        search.search(mobile)
        return next(search, NormalUserSearchResult::class.java)
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    @Test
    fun numberSearchOpensTheResult() {
        server.seedContact("201011111111", "Nadia Number")
        // The number is typed in local form, 01011111111, yet the result must show the contact
        // seeded as 201011111111.
        assertEquals("Nadia Number", result("01011111111").binding.tvName.text.toString())
    }

    @Test
    fun registeredUsersAddressOpensTheMap() {
        server.seedUser("201077777777", "EG", "Rana Located", 30.05, 31.25)
        val result = result("201077777777")
        assertEquals("Rana Located", result.binding.tvName.text.toString())
        result.binding.tvAddress.performClick()
        // started() does not wait, so the address click must start the map screen at once.
        val map = started(result)!!
        assertEquals(MapsActivity::class.java.name, map.component?.className)
        // The coordinates travel as string extras, so 30.05 must arrive as exactly "30.05".
        assertEquals("30.05", map.getStringExtra("lat"))
        assertEquals("31.25", map.getStringExtra("lng"))
    }

    @Test
    fun nameSearchListsMatchesAndOpensOne() {
        server.seedContact("201022222222", "Quentin Namesake")
        val search = searchScreen()
        search.search("Namesake")
        val list = next(search, SearchByNameResultActivity::class.java)
        val row = rows(list.binding.rvNamesResults).single()
        assertEquals("Quentin Namesake", row.text(R.id.tv_name))
        row.findViewById<View>(R.id.img_info).performClick()
        assertEquals("Quentin Namesake", next(list, NormalUserSearchResult::class.java).binding.tvName.text.toString())
    }

    @Test
    fun reportSpamThenRemoveIt() {
        server.seedContact("201033333333", "Spammy Sender")
        val result = result("201033333333")
        result.binding.tvReportSpam.performClick()
        // The toast carries the server's report count, 1 after this first report.
        waitFor { ShadowToast.getTextOfLatestToast() == "Reported as spam (1 reports)" }
        assertEquals(1, server.spamReasons("201033333333").size)
        result.binding.tvNotSpam.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Spam report removed" }
        assertTrue(server.spamReasons("201033333333").isEmpty())
        // A removal of a number this user never reported shows the server's refusal.
        result.binding.tvNotSpam.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "You have not reported this number" }
    }

    @Test
    fun addATag() {
        server.seedContact("201044444444", "Tagged Person")
        val result = result("201044444444")
        // The add-tag click waits until the tag list has arrived on tagResponse.
        waitFor { result.tagResponse != null }
        result.binding.tvAddTag.performClick()
        // Idling the main looper runs the fragment transaction that shows the bottom sheet.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val sheet = result.supportFragmentManager.fragments.filterIsInstance<TagsBottomSheetFragment>().single()
        val tags = sheet.requireView().findViewById<TagContainerLayout>(R.id.tag_view)
        // Clicking the first chip must leave exactly one tag on the server and put that tag's text
        // on the add-tag label.
        tags.getChildAt(0).performClick()
        waitFor { server.tagsOf("201044444444").isNotEmpty() }
        val tag = server.tagsOf("201044444444").single()
        waitFor { result.binding.tvAddTag.text.toString() == tag }
    }

    @Test
    fun blockThenUnblockInTheBlockedList() {
        server.seedContact("201055555555", "Blocked Caller")
        val result = result("201055555555")
        result.binding.imgBlock.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { result.blockStatus == 0 }

        // A fresh settings screen opens the block list, so the block is checked outside the result
        // screen.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.binding.laySpamer.performClick()
        val blocked = next(settings, BlockedActivity::class.java)
        waitFor { blocked.binding.rvBlocked.adapter?.itemCount == 1 }
        val row = rows(blocked.binding.rvBlocked).single()
        assertEquals("Blocked Caller", row.text(R.id.tv_name))
        row.findViewById<View>(R.id.img_unblock).performClick()
        waitFor { blocked.binding.rvBlocked.adapter?.itemCount == 0 }
        assertEquals(View.VISIBLE, blocked.binding.tvNoBlocked.visibility)
        // The query runs on the io scheduler and blocks for its list, so it stays off the main
        // thread.
        assertTrue(DatabaseClient.getInstance(app).appDatabase.blockDao().all
            .subscribeOn(Schedulers.io()).blockingGet().none { it.mobile == "201055555555" })
    }

    @Test
    fun twoQuickKeystrokesAskForOneQuickSearch() {
        server.seedContact("201012121212", "Quick Quinn")
        val search = searchScreen()
        // The view model comes from the private field allSearchViewModel by reflection; renaming
        // that field breaks this test.
        val model = SearchScreenActivity::class.java.getDeclaredField("allSearchViewModel")
            .apply { isAccessible = true }.get(search) as AllSearchViewModel
        var answers = 0
        model.quickSearchResultLiveData.observeForever { answers++ }
        search.binding.etSearch.setText("2010121")
        search.binding.etSearch.setText("20101212")
        // Both texts are set within 100 ms of looper time; one answer then shows that quick typing
        // is merged into one quick search.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        waitFor { answers > 0 }
        // The real sleep and the last idle leave room for a late second answer, which would make
        // the count 2.
        Thread.sleep(500)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, answers)
    }

    @Test
    fun historyIsSavedAndReopens() {
        server.seedContact("201066666666", "Hana History")
        result("201066666666")
        // History is written in the background, so the database is polled until it holds the
        // number.
        waitFor {
            DatabaseClient.getInstance(app).appDatabase.searchHistoryDao().all
                .subscribeOn(Schedulers.io()).blockingGet().any { it.mobile == "201066666666" }
        }
        val later = searchScreen()
        waitFor { (later.binding.rvSearchHistory.adapter?.itemCount ?: 0) > 0 }
        val row = rows(later.binding.rvSearchHistory).first { it.text(R.id.tv_name) == "Hana History" }
        row.performClick()
        assertEquals("Hana History", next(later, NormalUserSearchResult::class.java).binding.tvName.text.toString())
    }

    @Test
    fun emptyQueryAsksForText() {
        val search = searchScreen()
        // Spaces alone count as empty: a toast asks for a number and no screen starts.
        search.search("   ")
        assertEquals(app.getString(R.string.please_enter_number_to_search), toast())
        assertNull(started(search))
    }

    @Test
    fun unknownNumberHasNoResult() {
        val search = searchScreen()
        search.search("201099999999")
        waitFor { toast() == app.getString(R.string.no_result_in_this_country) }
        assertNull(started(search))
        // After an unknown number the dialig must be closed again.
        assertFalse(search.dialig.isShowing)
    }

    @Test
    fun endedSessionLogsOut() {
        val search = searchScreen()
        // The token is changed after the screen opened, so only the search request carries a token
        // the server does not know.
        PreferenceHelper(app).set(Constants.CURRENT_TOKEN, "expired")
        search.search("201011111111")
        var intent: Intent? = null
        waitFor { intent = started(search); intent != null }
        assertEquals(MobileScreen::class.java.name, intent!!.component?.className)
        // The default true makes this fail unless logout writes false to the flag.
        assertFalse(PreferenceHelper(app).getBoolean("is_user_logged_in", true))
        assertFalse(search.dialig.isShowing)
    }
}
