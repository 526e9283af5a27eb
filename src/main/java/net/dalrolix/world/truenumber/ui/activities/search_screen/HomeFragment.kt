/*
 * Builds the main screen's home: a search entry point and three lists switched by a TabLayout, for
 * stored call history, device contacts and SMS conversations. Call history reloads from the DAO on
 * every onResume. Contacts and messages load lazily the first time their tab is picked and then
 * stay cached in their adapters. All three RecyclerViews share one scroll listener that toggles
 * the global Constants.scrolling flag. Row callbacks from each adapter come back here, and every
 * info action goes through searchNumber, which queries SearchViewModel and opens the result
 * screen.
 */
package net.dalrolix.world.truenumber.ui.activities.search_screen

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Telephony
import android.telephony.TelephonyManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date
import javax.inject.Inject
import net.dalrolix.world.truenumber.R
import net.dalrolix.world.truenumber.TrueApp
import net.dalrolix.world.truenumber.dataBinding.DataBinding
import net.dalrolix.world.truenumber.databinding.ContactsFragmentBinding
import net.dalrolix.world.truenumber.databinding.FragmentMessagesBinding
import net.dalrolix.world.truenumber.localdb.DatabaseClient
import net.dalrolix.world.truenumber.localdb.models.CallHistoryModel
import net.dalrolix.world.truenumber.models.SearchByNumberResponse
import net.dalrolix.world.truenumber.models.SingleMessage
import net.dalrolix.world.truenumber.ui.activities.permissions_screens.ContactsPermissionActivity
import net.dalrolix.world.truenumber.ui.adapters.CallHistoryAdapter
import net.dalrolix.world.truenumber.ui.adapters.ContactsAdapter
import net.dalrolix.world.truenumber.ui.adapters.MessageDetailsAdapter
import net.dalrolix.world.truenumber.ui.adapters.MessagesAdapter
import net.dalrolix.world.truenumber.utils.Constants
import net.dalrolix.world.truenumber.utils.LocationUtils
import net.dalrolix.world.truenumber.utils.PreferenceHelper
import net.dalrolix.world.truenumber.utils.Utils
import net.dalrolix.world.truenumber.viewModel.ContactsViewModel
import net.dalrolix.world.truenumber.viewModel.SearchViewModel
import org.json.JSONArray
import org.json.JSONObject

/**
 * MainScreen's home: a search entry that opens SearchScreenActivity, and three tabs: the call
 * history from the local database, the device contacts and the SMS conversations.
 */
class HomeFragment : Fragment(), CallHistoryAdapter.ItemClickListener, ContactsAdapter.ContactsActions {

    /**
     * Filled in onCreate, before any view exists, so every listener set later can rely on it.
     */
    @Inject
    lateinit var searchViewModel: SearchViewModel

    @Inject
    lateinit var contactsViewModel: ContactsViewModel

    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    /**
     * Set in onViewCreated; being lateinit, they throw if touched before that.
     */
    lateinit var rvCalls: RecyclerView
    lateinit var contactsBinding: ContactsFragmentBinding
    lateinit var messagesBinding: FragmentMessagesBinding

    /**
     * Mirrors the list the current CallHistoryAdapter shows, so the row positions it reports index
     * the same data.
     */
    private var history: List<CallHistoryModel> = listOf()
    /**
     * Null until the contacts tab first loads, and the tab listener treats null as "load now". It
     * stays null when no contacts were read, so each later selection tries again.
     */
    private var contactsAdapter: ContactsAdapter? = null
    /**
     * Stays null while READ_SMS is missing, so reselecting the tab asks for it again.
     */
    private var messagesAdapter: MessagesAdapter? = null

    /** Each conversation's messages, newest first, as MessageDetailsAdapter reads them. */
    private val threads = HashMap<String, JSONArray>()

    /**
     * Request code linking requestPermissions in showMessages to onRequestPermissionsResult.
     */
    private val SMS_REQUEST = 104

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here, ahead of onViewCreated, and fills the three injected fields.
        TrueApp().getInstance().getComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! makes a layout without these ids fail at once rather than on first use.
        view.findViewById<View>(R.id.tv_search)!!.setOnClickListener {
            startActivity(Intent(requireContext(), SearchScreenActivity::class.java))
        }

        rvCalls = view.findViewById<RecyclerView>(R.id.rv_calls)!!
        // Binds the included layouts instead of inflating new ones, so these bindings drive the
        // views actually on screen.
        contactsBinding = ContactsFragmentBinding.bind(view.findViewById<View>(R.id.lay_contacts)!!)
        messagesBinding = FragmentMessagesBinding.bind(view.findViewById<View>(R.id.lay_messages)!!)
        // Each list needs its own layout manager, since one cannot be shared. All three share
        // scrollListener, which exists from construction because property initializers run before
        // onViewCreated.
        for (rv in listOf(rvCalls, contactsBinding.rvContacts, messagesBinding.rvMessages)) {
            rv.layoutManager = LinearLayoutManager(requireContext())
            rv.addOnScrollListener(scrollListener)
        }

        // Filtering goes through the adapter's Filter; before the adapter exists, the text change
        // is simply dropped.
        contactsBinding.sv.doAfterTextChanged { contactsAdapter?.filter?.filter(it.toString()) }
        // Setting empty text fires the watcher above, which resets the filter to show every row.
        contactsBinding.clearAll.setOnClickListener { contactsBinding.sv.setText("") }
        messagesBinding.sv.doAfterTextChanged { messagesAdapter?.filter?.filter(it.toString()) }
        messagesBinding.clearAll.setOnClickListener { messagesBinding.sv.setText("") }

        view.findViewById<TabLayout>(R.id.tabs)!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Exactly one view is visible per tab: position 0 calls, 1 contacts, 2 messages.
                rvCalls.visibility = if (tab.position == 0) View.VISIBLE else View.GONE
                contactsBinding.root.visibility = if (tab.position == 1) View.VISIBLE else View.GONE
                messagesBinding.root.visibility = if (tab.position == 2) View.VISIBLE else View.GONE
                // Loads only while the adapter is still null, so switching back to a loaded tab
                // runs no new query.
                if (tab.position == 1 && contactsAdapter == null) showContacts()
                if (tab.position == 2 && messagesAdapter == null) showMessages()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    override fun onResume() {
        super.onResume()
        // The call services add rows while the app is away.
        loadCalls()
    }

    // The adapters skip loading native ads while a list is being dragged.
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // SCROLL_STATE_SETTLING is not handled, so the flag stays true through a fling until
            // the list comes to rest.
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> Constants.scrolling = false
                RecyclerView.SCROLL_STATE_DRAGGING -> Constants.scrolling = true
            }
        }
    }

    /**
     * Reads all rows on the io scheduler and delivers them on the main thread. Each load swaps in
     * a new adapter and updates history in the same step, so clicks index the list on screen.
     * Errors are only logged, and the previous list stays shown.
     */
    private fun loadCalls() {
        // Taken up front; the callback uses this captured context rather than asking the fragment
        // again.
        val context = requireContext()
        DatabaseClient.getInstance(context).appDatabase.callHistoryDao().all
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                history = it
                rvCalls.adapter = CallHistoryAdapter(context, it, this)
            }, { Log.e("call history", "${it.message}") })
    }

    /**
     * ContactsPermissionActivity.loadContacts fills Constants.ALL_CONTACTS. The adapter then gets
     * its own ArrayList copy, separate from the shared list.
     */
    private fun showContacts() {
        ContactsPermissionActivity.loadContacts(requireContext())
        // The spinner hides whatever the outcome; the empty label shows only when no contacts were
        // read.
        contactsBinding.pbar.visibility = View.GONE
        contactsBinding.tvIsEmpty.visibility = if (Constants.ALL_CONTACTS.isEmpty()) View.VISIBLE else View.GONE
        // With no contacts, contactsAdapter stays null, so the next selection of the tab calls
        // this again.
        if (Constants.ALL_CONTACTS.isEmpty()) return
        contactsAdapter = ContactsAdapter(
            ArrayList(Constants.ALL_CONTACTS), this, whatsAppNumbers(), requireContext(), networkCountry()
        )
        contactsBinding.rvContacts.adapter = contactsAdapter
    }

    /** The last 9 characters of every number that has a WhatsApp account, as ContactsAdapter looks them up. */
    private fun whatsAppNumbers(): ArrayList<String> {
        // For "+966501234567" this keeps "501234567", and a number of nine characters or fewer is
        // kept whole. Rows with a null number are skipped.
        val numbers = ArrayList<String>()
        // Filters on the account_type column with the WhatsApp package as its argument. A null
        // cursor yields an empty list, and use closes the cursor when done.
        requireContext().contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
            ContactsContract.RawContacts.ACCOUNT_TYPE + " = ?",
            arrayOf("com.whatsapp"),
            null
        )?.use {
            while (it.moveToNext()) {
                val number = it.getString(0) ?: continue
                numbers.add(number.takeLast(9))
            }
        }
        return numbers
    }

    private fun showMessages() {
        // Without READ_SMS this shows the empty label, asks for the permission and returns with
        // messagesAdapter still null. onRequestPermissionsResult calls it again once the
        // permission is granted.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_SMS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            messagesBinding.pbar.visibility = View.GONE
            messagesBinding.tvIsEmpty.visibility = View.VISIBLE
            requestPermissions(arrayOf(Manifest.permission.READ_SMS), SMS_REQUEST)
            return
        }
        // One row per number: its newest message. The whole conversation goes to threads.
        val conversations = ArrayList<SingleMessage>()
        // Cleared first so a repeat load does not add to the old conversations.
        threads.clear()
        // DEFAULT_SORT_ORDER lists newest first, so the first row met for a number is its latest
        // message.
        requireContext().contentResolver.query(
            Telephony.Sms.CONTENT_URI,
            arrayOf(Telephony.Sms.ADDRESS, Telephony.Sms.BODY, Telephony.Sms.DATE),
            null, null,
            Telephony.Sms.DEFAULT_SORT_ORDER
        )?.use {
            while (it.moveToNext()) {
                // Rows without an address are skipped; a missing body becomes empty text.
                val number = it.getString(0) ?: continue
                val body = it.getString(1) ?: ""
                val date = Date(it.getLong(2))
                // getOrPut runs its block only on a number's first row, giving one conversation
                // row per number. E.g. rows A 10:05, B 10:03, A 09:00 give rows [A, B], and thread
                // A holds both of its messages, 10:05 first.
                val thread = threads.getOrPut(number) {
                    conversations.add(SingleMessage(number, null, body, date))
                    JSONArray()
                }
                // MessageDetailsAdapter parses the date back with Date(String).
                thread.put(JSONObject().put("body", body).put("date", date.toGMTString()))
            }
        }
        messagesBinding.pbar.visibility = View.GONE
        // Unlike contacts, the adapter is set even when the list is empty, so the tab does not
        // load again.
        messagesBinding.tvIsEmpty.visibility = if (conversations.isEmpty()) View.VISIBLE else View.GONE
        messagesAdapter = MessagesAdapter(requireContext(), conversations, messagesListener)
        messagesBinding.rvMessages.adapter = messagesAdapter
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only a grant for this request reloads; a denial leaves the empty label and a null
        // adapter.
        if (requestCode == SMS_REQUEST && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            showMessages()
    }

    /**
     * ISO country code of the current network, used as the default country for lookups.
     */
    private fun networkCountry(): String =
        (requireContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkCountryIso

    /** Looks the number up and opens its result screen, as the visitors list does. */
    private fun searchNumber(mobile: String, cc: String?) {
        val activity = requireActivity()
        // A null or empty cc falls back to the network country; message rows always pass null.
        // Latitude and longitude come from LocationUtils and go into the request as strings.
        searchViewModel.searchByNumber(
            DataBinding.SearchByNumberRequest(
                mobile,
                if (cc.isNullOrEmpty()) networkCountry() else cc,
                LocationUtils.getLocation(activity).latitude.toString(),
                LocationUtils.getLocation(activity).longitude.toString()
            )
        ).subscribe({ response: SearchByNumberResponse ->
            Utils.openSearchResult(activity, response)
        }, { e -> Log.e("search error", e.message.toString()) })
    }

    // Call history rows
    override fun onWhatsappClicked(position: Int) {
        // Positions index history, which loadCalls keeps in step with the adapter.
        Utils.openWhatsApp(requireContext(), history[position].mobile)
    }

    override fun onInfoClicked(position: Int) {
        searchNumber(history[position].mobile, history[position].cc)
    }

    override fun onCallClicked(position: Int) {
        Utils.launchDialer(requireContext(), history[position].mobile)
    }

    override fun onAddContactClicked(position: Int) {
        Utils.addAsContactConfirmed(requireContext(), history[position].name, history[position].mobile)
    }

    /**
     * Deletes by number off the main thread, then reloads the whole list so history and the
     * adapter match again.
     */
    override fun onDeleteClicked(position: Int) {
        val context = requireContext()
        val mobile = history[position].mobile
        DatabaseClient.getInstance(context).appDatabase.callHistoryDao().delete(mobile)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loadCalls() }, { Log.e("call history", "${it.message}") })
    }

    // Contact rows
    override fun onCallClicked(position: Int, number: String) {
        // Contact rows report the number itself, so no lookup by position is needed.
        Utils.launchDialer(requireContext(), number)
    }

    override fun onWhatsappClicked(position: Int, number: String) {
        Utils.openWhatsApp(requireContext(), number)
    }

    override fun onSMSClicked(position: Int, number: String) {
        Utils.launchSMS(requireContext(), number)
    }

    // 0 means the filter matched nothing.
    override fun onSearchChange(result: Int) {
        contactsBinding.tvIsEmpty.visibility = if (result == 0) View.VISIBLE else View.GONE
    }

    // Message rows. A separate listener, since its callbacks clash with the contact rows' ones.
    private val messagesListener = object : MessagesAdapter.VisitorItemClickListener {
        override fun onWhatsappClicked(position: Int, number: String?) {
            // Message rows may carry a null number; in that case each action does nothing.
            Utils.openWhatsApp(requireContext(), number ?: return)
        }

        override fun onCallClicked(position: Int, number: String?) {
            Utils.launchDialer(requireContext(), number ?: return)
        }

        override fun onSearchChange(result: Int) {
            messagesBinding.tvIsEmpty.visibility = if (result == 0) View.VISIBLE else View.GONE
        }

        override fun onInfoClicked(position: Int, number: String?) {
            // Passing null as the country makes searchNumber use the network country.
            searchNumber(number ?: return, null)
        }

        /** Shows one conversation in a dialog. */
        override fun onMessageClick(position: Int, number: String?, name: String?) {
            // threads holds the full conversation built by showMessages; a number with no entry
            // shows no dialog.
            val messages = threads[number] ?: return
            // A RecyclerView created in code is the dialog's content, with its own layout manager.
            val list = RecyclerView(requireContext())
            list.layoutManager = LinearLayoutManager(requireContext())
            list.adapter = MessageDetailsAdapter(requireContext(), messages)
            AlertDialog.Builder(requireContext())
                .setTitle(number)
                .setView(list)
                .setPositiveButton(getString(R.string.ok_)) { dialog, _ -> dialog.dismiss() }
                .show()
        }
    }
}
