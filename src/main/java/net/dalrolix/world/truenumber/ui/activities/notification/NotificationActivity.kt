/*
 * Shows the current user's notifications in a paged list, where each can be deleted alone or all
 * at once, and a tap opens a link or a screen. onCreate injects dependencies, reads the stored
 * user, sets up the toolbar, requests page 1 and attaches a scroll listener that asks for the next
 * page when the list is idle at its bottom. Each page that arrives is appended to allNotifications
 * and the adapter is rebuilt over that whole list. The delete-all menu item is shown only while
 * that list is non-empty, and the page fetch is disposed in onDestroy.
 */
package net.dalrolix.world.truenumber.ui.activities.notification

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import net.dalrolix.world.truenumber.R
import net.dalrolix.world.truenumber.TrueApp
import net.dalrolix.world.truenumber.databinding.ActivityNotificationBinding
import net.dalrolix.world.truenumber.models.NotificationResponse
import net.dalrolix.world.truenumber.profile_visit.MyProfileVisitorActivity
import net.dalrolix.world.truenumber.ui.activities.premium_features.PremiumFeatures
import net.dalrolix.world.truenumber.ui.activities.register_screen.models.RegisterResponse
import net.dalrolix.world.truenumber.ui.adapters.NotificationAdapter
import net.dalrolix.world.truenumber.utils.Constants
import net.dalrolix.world.truenumber.utils.PreferenceHelper
import net.dalrolix.world.truenumber.utils.Utils
import net.dalrolix.world.truenumber.viewModel.SearchViewModel

class NotificationActivity : AppCompatActivity(), NotificationAdapter.VisitorItemClickListener {
    lateinit var binding: ActivityNotificationBinding
    /**
     * Every loaded page in arrival order; adapter positions index straight into it, since each
     * adapter is built over this same list.
     */
    lateinit var allNotifications: ArrayList<NotificationResponse.Notification>
    /**
     * Last page number actually received, starting at 1; set only in the success callback, so
     * after a failed fetch the next scroll asks for the same page again.
     */
    var initialPage = 1
    /**
     * Size of the list before the latest page was appended, used as the scroll target: with 20
     * items and a 20-item page, it is 20, the first new row.
     */
    private var lastSize = 0
    private var notificationAdapter: NotificationAdapter? = null
    /**
     * Latest page response, read by the scroll listener for nextPageUrl; null until the first page
     * arrives.
     */
    private var notificationResponse: NotificationResponse? = null
    private var menuItem: MenuItem? = null
    /**
     * Holds only the most recent page fetch; each call to getNotifications replaces it.
     */
    private var notificationsCall: Disposable? = null
    private lateinit var user : RegisterResponse.TrueUser
    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    @Inject
    lateinit var searchViewModel: SearchViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection has to come before the next line, which uses preferenceHelper.
        TrueApp().getInstance().getComponent().inject(this)
         // A stored user is required here, because the !! throws when none is saved; its trail
         // flag decides access to the visitor screen.
         user = preferenceHelper.getObjectFromPreferences(
            "current_user",
            RegisterResponse.TrueUser::class.java
        )!!
        // Created before the first fetch and before the menu, since both read it.
        allNotifications = ArrayList()
        setupToolbar()
        getNotifications(initialPage)
        initViews()
    }

    private fun initViews() {
        binding.rvNotification.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Settling leaves Constants.scrolling as it was; only dragging sets it and idle
                // clears it.
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        Constants.scrolling = false
                        Log.e("state", "idle")
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        Constants.scrolling = true
                        Log.e("state", "scrolling")
                    }
                }
                // canScrollVertically(1) is false once nothing more lies below, meaning the bottom
                // is shown.
                if (!recyclerView.canScrollVertically(1)) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Recycler view end is reached
                        Log.d("-----", "end")
                        // Another page is requested only while the last response reports a next
                        // page URL; initialPage moves on only once that page has arrived.
                        if (notificationResponse!!.data.nextPageUrl != null) {
                            Log.e("initial page is", (initialPage + 1).toString())
                            getNotifications(initialPage + 1)
                            binding.pbar.visibility = View.VISIBLE
                        }
                    }
                }
            }
        })
    }

    private fun getNotifications(pageNumber: Int) {
        binding.pbar.visibility = View.VISIBLE
        notificationsCall = searchViewModel.getAllNotifications(pageNumber).subscribe({
            binding.pbar.visibility = View.GONE
            // The page counter moves only here, after data for pageNumber has arrived.
            initialPage = pageNumber
            if (it.data.notifications.isEmpty()) {
                Log.d("notifications","empty")
            }
            // Taken before addAll, so it marks where the new page begins.
            lastSize = allNotifications.size
            notificationResponse = it
            allNotifications.addAll(it.data.notifications)
            // Rather than notifying an insert, the whole adapter is replaced and the view jumps to
            // lastSize.
            initRvNotifications(allNotifications, lastSize)
            if (it.data.notifications.isNotEmpty()) {
                Log.d("getNotifications", it.data.notifications[0].title + " " + it.data.notifications.size)
            }
            // The delete-all action is shown only while at least one notification is loaded; a
            // page that comes before the menu is counted when the menu is made.
            menuItem?.isVisible = allNotifications.isNotEmpty()
        }, {
            binding.pbar.visibility = View.GONE
            Log.d("getViewersError", it.message.toString())
            // Any failed fetch hides the delete action, even if earlier pages are still listed.
            menuItem?.isVisible = false
        })
    }

    private fun initRvNotifications(
        allNotifications: ArrayList<NotificationResponse.Notification>?,
        previousSize: Int
    ) {
        Log.d("notification size", "size " + allNotifications?.size)
        // A fresh adapter is made on every call, always over the list passed in.
        notificationAdapter = NotificationAdapter(this, allNotifications!!, this)
        notificationAdapter?.notifyDataSetChanged()
        binding.rvNotification.layoutManager =
            LinearLayoutManager(this)
        binding.rvNotification.invalidate()
        binding.rvNotification.adapter = notificationAdapter
        // Uses the lastSize field; after a delete it keeps the position of the last page load.
        binding.rvNotification.scrollToPosition(lastSize)

    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = getString(R.string.notification)
        Utils.makeStatusBarWhite(this, Color.WHITE)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.notification, menu)
        // Visibility starts from what is already loaded; later fetch results update it through
        // menuItem.
        menuItem = menu!!.findItem(R.id.action_delete)
        menuItem!!.isVisible = allNotifications.isNotEmpty()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar up arrow acts as back.
                super.onBackPressed()
            }
            R.id.action_delete -> {
                binding.pbar.visibility = View.VISIBLE
                searchViewModel.deleteAllNotifications().subscribe({
                    Log.d("notification", "all deleted successfully")
                    binding.pbar.visibility = View.GONE
                    // Only cleared on the device after the server reports success; initialPage and
                    // notificationResponse keep their values.
                    allNotifications.clear()
                    initRvNotifications(allNotifications, lastSize)
                    Toast.makeText(this, getString(R.string.all_notification_deleted), Toast.LENGTH_SHORT).show()
                    item.isVisible = false
                }, {
                    binding.pbar.visibility = View.GONE
                    Toast.makeText(this, it.message.toString(), Toast.LENGTH_SHORT).show()
                    Log.e("notifications", "not deleted")
                })
            }
        }

        // Every item, handled or not, falls through to the superclass result.
        return super.onOptionsItemSelected(item)
    }

    override fun onDeleteNotification(position: Int) {
        binding.pbar.visibility = View.VISIBLE
        // The id is read by position before the request, and the same position is removed once it
        // succeeds.
        searchViewModel.deleteNotification(allNotifications[position].id).subscribe({
            Log.d("notification", "deleted successfully")
            binding.pbar.visibility = View.GONE
            allNotifications.removeAt(position)
            initRvNotifications(allNotifications, lastSize)
            Toast.makeText(this, getString(R.string.notification_deleted), Toast.LENGTH_SHORT).show()

        }, {
            binding.pbar.visibility = View.GONE
            Toast.makeText(this, it.message.toString(), Toast.LENGTH_SHORT).show()
            Log.e("notifications", "not deleted")
        })

    }

    /**
     * A non-empty url wins over type; with no url, only type 1 does anything, opening
     * PremiumFeatures for a non-premium user without trail and the visitor screen otherwise.
     */
    override fun onNotificationClick(position: Int) {
        if (allNotifications[position].url?.isNotEmpty() == true) {
            openWebPage(allNotifications[position].url.toString())
        } else {
            if (allNotifications[position].type == 1) {
                if (!Constants.IS_PREMIUM && !user.trail) {
                    startActivity(Intent(this, PremiumFeatures::class.java))
                } else {
                    startActivity(Intent(this, MyProfileVisitorActivity::class.java))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the latest page fetch is disposed here.
        notificationsCall?.dispose()
    }

    fun openWebPage(url: String) {
        val webPage = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, webPage)
        // When no app can handle the link, the tap does nothing and shows no message.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }
}
