/*
 * Exercises MainScreen's three home tabs: call history from the app's local database, device
 * contacts, and SMS conversations. @Before builds a signed-in state for each test: premium off,
 * the global contact list cleared, the database reset, and a seeded user whose token and user
 * object are stored in preferences. Device data comes from RowsProvider, registered under the
 * contacts or "sms" authority. Call rows are written through the DAO before home() runs
 * SplashActivity and builds MainScreen from the intent it starts. Tabs are switched by TabLayout
 * position, and list contents are read back through the row helpers.
 */
package net.dalrolix.world.truenumber

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.provider.Telephony
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import io.reactivex.schedulers.Schedulers
import net.dalrolix.world.truenumber.localdb.DatabaseClient
import net.dalrolix.world.truenumber.localdb.models.CallHistoryModel
import net.dalrolix.world.truenumber.ui.activities.main_screen.MainScreen
import net.dalrolix.world.truenumber.ui.activities.splash.SplashActivity
import net.dalrolix.world.truenumber.utils.Constants
import net.dalrolix.world.truenumber.utils.PreferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** MainScreen's home tabs: the call history, the device contacts and the SMS conversations. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * One instant shared by SMS dates and call rows, so minutesAgo offsets give a consistent
     * newest-first order.
     */
    private val now = System.currentTimeMillis()

    @Before
    fun signIn() {
        Constants.IS_PREMIUM = false
        // ALL_CONTACTS is a global list; clearing it keeps contacts loaded by an earlier test out
        // of this one.
        Constants.ALL_CONTACTS.clear()
        resetDatabase()
        val token = TestServer.server.seedUser("201066600000", "EG", "Hoda Home")
        val prefs = PreferenceHelper(app)
        prefs.set(Constants.CURRENT_TOKEN, token)
        // home() asserts that SplashActivity routes to MainScreen, and these stored values make up
        // the signed-in state it starts from.
        prefs.setBoolean("is_user_logged_in", true)
        prefs.saveObjectToSharedPreferences("current_user", serverUser(token))
    }

    /** A phone's provider as the test fills it: rows of named columns, a "column = ?" selection, a "column ASC|DESC" order. */
    class RowsProvider : ContentProvider() {
        /**
         * Filled by provider() after the provider is created; every query reads this list as it is
         * at that moment.
         */
        val rows = ArrayList<Map<String, Any>>()

        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
            // Only the column name before the first space of the selection is used, and only
            // args[0] is compared. So "number = ?" keeps rows whose number equals the argument,
            // and a null selection keeps every row.
            var found = rows.filter { selection == null || it[selection.substringBefore(" ")] == args!![0] }
            if (order != null) {
                // The order must be two words, a column and ASC or DESC.
                val (column, way) = order.split(" ")
                // Values are compared as text. The epoch-millis dates here have the same digit
                // count, so text order matches time order.
                found = found.sortedBy { it[column].toString() }
                if (way == "DESC") found = found.reversed()
            }
            // Columns follow the caller's projection in order, and a column a row lacks comes out
            // as null.
            return MatrixCursor(projection).apply { found.forEach { row -> addRow(projection!!.map { row[it] }) } }
        }

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /**
     * Robolectric registers the created provider under this authority, so queries the app makes to
     * it are answered from these rows.
     */
    private fun provider(authority: String, vararg rows: Map<String, Any>) =
        Robolectric.buildContentProvider(RowsProvider::class.java).create(authority).get().rows.addAll(rows)

    private fun contact(name: String, number: String) = mapOf(
        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME to name, ContactsContract.CommonDataKinds.Phone.NUMBER to number
    )

    /**
     * DATE is epoch millis: minutesAgo 3 gives now - 180000.
     */
    private fun sms(number: String, body: String, minutesAgo: Int) = mapOf(
        Telephony.Sms.ADDRESS to number, Telephony.Sms.BODY to body, Telephony.Sms.DATE to now - minutesAgo * 60_000L
    )

    /** A row as the call services write it: an unknown caller gets an empty name. */
    private fun call(mobile: String, name: String?, count: Int, type: Int, minutesAgo: Int) {
        val model = CallHistoryModel().apply {
            this.mobile = mobile; this.name = name; this.count = count; this.type = type
            // date holds the same instant as dateMilli, written as a string.
            dateMilli = now - minutesAgo * 60_000L; date = dateMilli.toString()
        }
        // The insert runs on an io thread and blockingAwait waits for it, so the row is stored
        // before home() reads the table.
        DatabaseClient.getInstance(app).appDatabase.callHistoryDao().insert(model).subscribeOn(Schedulers.io()).blockingAwait()
    }

    /** A signed-in start from the launcher. */
    private fun home(): MainScreen {
        // setup() runs the splash through create, start and resume. The intent it starts is
        // checked to target MainScreen and is then reused to build that screen.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainScreen::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(MainScreen::class.java, intent).setup().get()
    }

    /**
     * getTabAt returns null past the last tab, and !! turns that into an immediate failure.
     */
    private fun Activity.tab(position: Int) = findViewById<TabLayout>(R.id.tabs).getTabAt(position)!!.select()

    /**
     * Walks the view tree depth first and collects every RecyclerView without looking inside one;
     * this finds the list inside the dialog.
     */
    private fun lists(root: View): List<RecyclerView> = when (root) {
        is RecyclerView -> listOf(root)
        is ViewGroup -> (0 until root.childCount).flatMap { lists(root.getChildAt(it)) }
        else -> listOf()
    }

    @Test
    fun callsAndContactsTabsListTheHistoryAndTheFilterNarrowsTheContacts() {
        // Granted before the screen starts, so the contacts tab can query the provider at once.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        // Badr is inserted first, yet the tab lists Amal first, so the order comes from sorting by
        // name.
        provider(ContactsContract.AUTHORITY, contact("Badr Nour", "+201266600002"), contact("Amal Fathy", "+201266600001"))
        // Three calls, 5, 60 and 120 minutes old: a contact's number with an empty stored name, a
        // number with a stored name, and an unknown number with an empty name.
        call("+201266600001", "", 3, 0, 5)
        call("+201266600009", "Server Name", 1, 1, 60)
        call("+201266600008", "", 1, 1, 120)

        val home = home()
        waitFor { home.findViewById<RecyclerView>(R.id.rv_calls).adapter?.itemCount == 3 }
        val calls = rows(home.findViewById(R.id.rv_calls))
        // Newest first. The empty name of +201266600001 is taken from the matching contact, a
        // stored name is kept, and an unknown number shows itself.
        assertEquals(listOf("Amal Fathy", "Server Name", "+201266600008"), calls.map { it.text(R.id.tv_name) })
        // A count of 3 is shown as "(3)", while a count of 1 shows nothing.
        assertEquals(listOf("(3)", "", ""), calls.map { it.text(R.id.tv_count) })
        // Type 0 gets the incoming-call label and type 1 does not.
        assertEquals(listOf(true, false, false), calls.map { it.text(R.id.tv_type).startsWith(home.getString(R.string.incomming_call)) })

        home.tab(1)
        val contacts = home.findViewById<View>(R.id.lay_contacts)
        val rv = contacts.findViewById<RecyclerView>(R.id.rv_contacts)
        assertEquals(listOf("Amal Fathy", "Badr Nour"), rows(rv).map { it.text(R.id.tv_name) })

        val filter = contacts.findViewById<TextView>(R.id.sv)
        // Matching ignores case: "amal" finds "Amal Fathy".
        filter.text = "amal"
        waitFor { rv.adapter!!.itemCount == 1 }
        assertEquals("+201266600001", rows(rv).single().text(R.id.tv_number))
        filter.text = "zzz"
        // A filter that matches nothing empties the list and makes tv_is_empty visible.
        waitFor { rv.adapter!!.itemCount == 0 }
        assertEquals(View.VISIBLE, contacts.findViewById<View>(R.id.tv_is_empty).visibility)
    }

    /** Scrolled back and forth, only rows 0 and 20 keep an ad slot; an unnamed call no contact knows shows its number. */
    @Test
    fun scrolledCallHistoryShowsAdSlotsOnlyOnTheirRows() {
        // 25 calls, 1 to 25 minutes old, with the index zero-padded to five digits: i = 7 gives
        // +201266600007.
        for (i in 1..25) call("+2012666%05d".format(i), "Caller $i", 1, 0, i)
        // At 30 minutes this is the oldest row, adapter position 25. No contact is registered in
        // this test, so its null name falls back to the number.
        call("+201266600099", null, 1, 0, 30)
        val rv = home().findViewById<RecyclerView>(R.id.rv_calls)
        waitFor { rv.adapter?.itemCount == 26 }
        // End, top, end again: the list rebinds recycled holders, so a holder that showed an ad at
        // row 0 or 20 must hide it on reuse.
        for (position in listOf(25, 0, 25)) {
            rv.scrollToPosition(position)
            // Idling the main looper lets the scroll lay out and bind rows before the children are
            // read.
            shadowOf(Looper.getMainLooper()).idle()
            val shown = (0 until rv.childCount).map { rv.getChildViewHolder(rv.getChildAt(it)) }
            // Each visible holder's ad_frame is visible exactly when its adapter position is a
            // multiple of 20, which with 26 rows means 0 and 20.
            assertEquals(shown.map { it.adapterPosition % 20 == 0 }, shown.map { it.itemView.findViewById<View>(R.id.ad_frame).visibility == View.VISIBLE })
        }
        assertEquals("+201266600099", rv.findViewHolderForAdapterPosition(25)!!.itemView.text(R.id.tv_name))
    }

    @Test
    fun messagesTabListsOneRowPerNumberAndOpensItsConversation() {
        // +201266600001 has two messages, 30 and 3 minutes old, and +201266600002 has one, 10
        // minutes old.
        provider("sms", sms("+201266600001", "See you at ten", 30), sms("+201266600002", "Your code is 4431", 10),
            sms("+201266600001", "Running late, sorry", 3))
        val home = home()
        home.tab(2)
        val messages = home.findViewById<View>(R.id.lay_messages)
        // READ_SMS is not granted yet, so opening the tab makes the screen request it; the
        // captured request is replayed below.
        val asked = shadowOf(home).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_SMS), asked.requestedPermissions.toList())
        assertEquals(View.VISIBLE, messages.findViewById<View>(R.id.tv_is_empty).visibility)

        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS)
        // IntArray(1) holds a single 0, which equals PERMISSION_GRANTED, so the callback sees the
        // grant.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(1))
        val rows = rows(messages.findViewById(R.id.rv_messages))
        // One row per number with its newest body, ordered by newest message: 3 minutes old comes
        // before 10.
        assertEquals(listOf("+201266600001" to "Running late, sorry", "+201266600002" to "Your code is 4431"),
            rows.map { it.text(R.id.tv_name) to it.text(R.id.tv_body) })
        assertEquals(View.GONE, messages.findViewById<View>(R.id.tv_is_empty).visibility)

        // Clicking a row opens an AlertDialog whose single list holds that number's messages,
        // newest first.
        rows[0].findViewById<View>(R.id.lay_data).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(listOf("Running late, sorry", "See you at ten"),
            rows(lists(dialog.window!!.decorView).single()).map { it.text(R.id.tv_message_body) })
    }

    /** A message with no number is passed over by the search. */
    @Test
    fun messageSearchPassesOverAMessageWithoutNumber() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS)
        // The second message has an empty address.
        provider("sms", sms("+201266600001", "See you at ten", 3), sms("", "Draft", 1))
        val home = home()
        home.tab(2)
        val messages = home.findViewById<View>(R.id.lay_messages)
        val rv = messages.findViewById<RecyclerView>(R.id.rv_messages)
        // "0001" matches the end of +201266600001, and the draft with no number is left out of the
        // results.
        messages.findViewById<TextView>(R.id.sv).text = "0001"
        waitFor { rv.adapter!!.itemCount == 1 }
        assertEquals("+201266600001", rows(rv).single().text(R.id.tv_name))
    }
}
