/*
 * Shows a caller-information card as a floating overlay after a call, from a started service that
 * runs in the foreground on API 26 and later. onCreate chooses one of two layouts from the premium
 * flag set by the last start(), binds the card's views into fields, attaches the card at the
 * bottom of the screen when overlay drawing is allowed, and arms a 30-second timer that removes
 * it. onStartCommand then fills the card from a search result in the intent extras or, when the
 * intent carries Constants.NO_RESULT, shows only the number and checks the local cache before
 * handing a lookup to HttpService. Every button, the close icon, the timer and onDestroy end
 * through cancelResult, which detaches the card and stops this service along with HttpService and
 * ResultsService.
 */
package net.dalrolix.world.truenumber.android_services.callhandler

import android.Manifest
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.os.Parcelable
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.ads.nativetemplates.TemplateView

import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import net.dalrolix.world.truenumber.R
import net.dalrolix.world.truenumber.TrueApp
import net.dalrolix.world.truenumber.localdb.CacheModel
import net.dalrolix.world.truenumber.localdb.DatabaseClient
import net.dalrolix.world.truenumber.models.SearchByNumberResponse
import net.dalrolix.world.truenumber.ui.activities.register_screen.models.RegisterResponse
import net.dalrolix.world.truenumber.ui.activities.search_result.NormalUserSearchResult
import net.dalrolix.world.truenumber.utils.AdUtils
import net.dalrolix.world.truenumber.utils.Constants
import net.dalrolix.world.truenumber.utils.ContactsUtils
import net.dalrolix.world.truenumber.utils.PreferenceHelper
import net.dalrolix.world.truenumber.utils.Utils

/**
 * The view fields are assigned only in onCreate. Android always runs onCreate before the first
 * onStartCommand, so the lateinit views are ready by the time any intent is handled.
 */
class AfterCallResultsService : Service() {

    /**
     * One-shot java.util.Timer created in onCreate; its task runs on the timer's own background
     * thread, not on the main thread.
     */
    var timer: Timer? = null
    /**
     * Time in milliseconds before the card removes itself: 30000 ms is 30 seconds.
     */
    private val duration : Long = 30000
    /**
     * Set only by prepareToastData, which keeps the last intent it built there before passing it
     * to displayData.
     */
    lateinit var afterIntent : Intent
    /**
     * Built in onCreate: full width, content height, with gravity taken from position and x and y
     * taken from the root view's declared size.
     */
    var params: WindowManager.LayoutParams? = null
    var windowManager: WindowManager? = null
    /**
     * Gravity value written by setPosition; it stays 0 until onCreate calls that method.
     */
    var position = 0
    /**
     * Wrapper that is actually added to and removed from the window manager. cancelResult sets it
     * to null after removal, so a second call finds nothing left to remove and returns.
     */
    var ll: LinearLayout? = null
    /**
     * On the running service this is the service itself, because onCreate assigns this; start()
     * also writes it on whichever instance start() was called on.
     */
    var context: Context? = null
    var tvSpam: TextView? = null
    var tvAddress: TextView?= null
    var tvCarrier: TextView? = null
    var tvName: TextView? = null
    var tvCC: TextView? = null
    var imgUser: ImageView? = null
    var tvNumber: TextView? = null
    lateinit var btnView: Button
    lateinit var imgWhatsapp : ImageView
    lateinit var imgCall : ImageView
    lateinit var imgAdd : ImageView
    lateinit var imgMessages : ImageView
    lateinit var actionLay : LinearLayout
    lateinit var callPBar: ProgressBar
    lateinit var adFrame : TemplateView
    /**
     * Logged-in user restored from preferences in onCreate; it stays null for a guest, and the
     * NO_RESULT path then returns before any cache check or lookup.
     */
    var user : RegisterResponse.TrueUser? = null
    /**
     * Started-only service: binding is not supported, so clients get no binder.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }
    /**
     * Copied from startPremium in onCreate and used there only to choose the inflated layout.
     */
    var isPremium = false
    /**
     * Set only to true, by the cache scan in onStartCommand, when the called number is found in
     * the cache.
     */
    var isCached = false
    // Start of Result Service
    fun start(ctx: Context, intent: Intent) {
        // A missing extra counts as false, which selects the regular after-call layout in
        // onCreate.
        startPremium = intent.getBooleanExtra("result_premium", false)
        Log.e("result service", "started")
        context = ctx
        // A service started with startForegroundService must call startForeground promptly;
        // onCreate does so under the same API 26 check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.e("result service", ">= Build.VERSION_CODES.O")
            ctx.startForegroundService(intent)
        } else {
            ctx.startService(intent)
        }
    }

    // start() runs on an object of its own: the instance Android creates reads the premium choice here.
    companion object { private var startPremium = false }

    /**
     * Handles two kinds of intent, chosen by the NO_RESULT key. Both kinds need extras, because
     * extras!! throws on an intent that has none. Every path returns START_NOT_STICKY, so the
     * system does not recreate the service after killing it.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // Only the presence of the key matters; its value is never read.
        if(intent.extras!!.containsKey(Constants.NO_RESULT)){
            // There is no search result to open, so the view button is hidden and only the quick
            // actions remain.
            btnView.visibility = View.GONE
            imgWhatsapp.setOnClickListener {
                Utils.openWhatsAppFromService(this,intent.getStringExtra("number")!!)
                cancelResult(this)
            }
            imgCall.setOnClickListener {
                // With CALL_PHONE granted the call is placed directly; otherwise
                // launchDialerFromService is used with the same number.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED) {
                    Utils.launchCall(this,intent.getStringExtra("number")!!)
                }else{
                    Utils.launchDialerFromService(this,intent.getStringExtra("number")!!)
                }
                cancelResult(this)
            }
            imgMessages.setOnClickListener {
                Utils.launchSMSFromService(this,intent.getStringExtra("number")!!)
                cancelResult(this)
            }

            // The icon changes to the edit-contact image only when contacts can be read and the
            // number is already saved; otherwise the layout's default add icon stays.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
                if(ContactsUtils.contactExists(this,
                    intent.getStringExtra("number")!!))
                {
                    imgAdd.setImageResource(R.drawable.ic_edit_contact)
                }
            }
            // Existence is checked again at tap time, so a contact saved while the card is showing
            // gets edited rather than added twice. Without READ_CONTACTS this button is hidden in
            // onCreate and cannot be tapped.
            imgAdd.setOnClickListener {
                if(ContactsUtils.contactExists(this,
                        intent.getStringExtra("number")!!)){
                    // No search data exists here, so the contact is edited with an empty name.
                    ContactsUtils.editContact(this,
                        intent.getStringExtra("number")!!,"")
                    Log.e("contact","not Exist")
                    cancelResult(this)
                }
                else{
                    Log.e("contact","Exist")
                    Utils.addAsContactConfirmedFromService(this,"",
                        intent.getStringExtra("number")!!)
                    cancelResult(this)
                }

            }
            // The raw number is shown without the plus sign that the result path adds.
            tvNumber!!.text = intent.getStringExtra("number")

            Log.e("receiver", "register")
            // Without a token, no cache check or lookup is started, so the card shows only the
            // number and the quick actions.
            if (user == null || user!!.token == null || user!!.token!!.isEmpty()){
                Log.e("user","not logged")
                return START_NOT_STICKY
            }
            // The cache scan runs in a GlobalScope coroutine, so it is not tied to the service's
            // lifetime and is not cancelled by stopSelf.
            GlobalScope.launch {
                DatabaseClient.getInstance(this@AfterCallResultsService).appDatabase.cacheDao().getAll()
                    .subscribe({ caches ->
                        helpers@ for(helper in caches)
                        {
                            if (helper.number == intent.getStringExtra("number")) {
                                // Stamps the matched cache entry with the current time in
                                // milliseconds and writes it back.
                                helper.time = System.currentTimeMillis()
                                DatabaseClient.getInstance(this@AfterCallResultsService).appDatabase.cacheDao().updateCache(helper)
                                Log.e("", "Number exist in cache")
                                isCached = true
                                // Increments the count of the first helper row whose number equals
                                // the cache entry's helperNumber or the called number, then leaves
                                // both loops. If no helper row matches, the outer loop goes on
                                // through the remaining cache entries.
                                helperHandler@ for (helperRow in DatabaseClient.getInstance(this@AfterCallResultsService).appDatabase.helperNumbersDao().getAll()!!) {
                                    if (helperRow.number == helper.helperNumber || helperRow.number == intent.getStringExtra("number")) {

                                        helperRow.count++
                                        runBlocking {
                                            val updateJob = launch {
                                                DatabaseClient.getInstance(this@AfterCallResultsService)
                                                    .appDatabase.helperNumbersDao().updateHelper(helperRow)
                                            }
                                            updateJob.join()
                                        }
                                        break@helpers
                                    }
                                }
                            }
                        }
                        // A cache hit ends here with no network search. A miss starts HttpService
                        // with the "result" marker.
                        if (isCached)
                            return@subscribe
                        else {
                            // The called number is sent both as user_mobile and as number. The
                            // user's id and token and the current language go along with it.
                            val searchIntent = Intent(this@AfterCallResultsService, HttpService::class.java)
                            searchIntent.putExtra("result", "result")
                            searchIntent.putExtra("user_mobile", intent.getStringExtra("number"))
                            searchIntent.putExtra("number", intent.getStringExtra("number"))
                            searchIntent.putExtra("user_id", user!!.id)
                            searchIntent.putExtra("user_token", user!!.token)
                            searchIntent.putExtra("current_language", Utils.getCurrentLanguage(this@AfterCallResultsService))
                            this@AfterCallResultsService.startService(searchIntent)
                        }
                    }, { it.printStackTrace() })
            }


        }
        else{
            // Result intent: the "search_result" extra must hold a SearchByNumberResponse, because
            // a missing extra makes the cast below throw.
            Log.e("Toast service after",Utils.getCurrentLanguage(this))
            // Data has arrived, so the loading bar is hidden.
            callPBar.visibility = View.GONE
            val response = intent.extras!!.getParcelable<Parcelable>("search_result") as SearchByNumberResponse
            // NEW_TASK is needed to start an activity from a service. CLEAR_TASK also clears any
            // existing task of that activity. The first tag's title is passed as USER_TAG only
            // when the first entry has at least one tag.
            btnView.setOnClickListener {
                val i = Intent(this, NormalUserSearchResult::class.java)
                i.action = Intent.ACTION_VIEW
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                i.putExtra("search_type", "by_number_abd_code")
                i.putExtra("search_result", response)
                i.putExtra("notify", "true")
                // Every handler here uses data[0], the first entry of the response, as the caller.
                if(response.data!![0].tags != null && response.data!![0].tags!!.isNotEmpty()){
                    i.putExtra(Constants.USER_TAG, response.data!![0].tags!![0].title)
                }
                this.startActivity(i)
                cancelResult(this)
            }
            imgWhatsapp.setOnClickListener {
                // The quick actions use the mobile field from the response, not the mobile_number
                // extra.
                Utils.openWhatsAppFromService(this,response.data!![0].mobile!!)
                cancelResult(this)
            }
            imgCall.setOnClickListener {
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED) {
                    Utils.launchCall(this,response.data!![0].mobile!!)
                }else{
                    Utils.launchDialerFromService(this,response.data!![0].mobile!!)
                }
                cancelResult(this)
            }
            imgMessages.setOnClickListener {
                Utils.launchSMSFromService(this,response.data!![0].mobile!!)
                cancelResult(this)
            }

            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
                if(ContactsUtils.contactExists(this,
                        response.data!![0].mobile))
                {
                    imgAdd.setImageResource(R.drawable.ic_edit_contact)
                }
            }
            imgAdd.setOnClickListener {
                if(ContactsUtils.contactExists(this,
                        response.data!![0].mobile)){
                    ContactsUtils.editContact(this,
                        response.data!![0].mobile!!,response.data!![0].name)
                    Log.e("contact","not Exist")
                    cancelResult(this)
                }
                else{
                    Log.e("contact","Exist")
                    // A new contact is saved with a plus prepended, so a mobile of "123" is stored
                    // as "+123".
                    Utils.addAsContactConfirmedFromService(this,response.data!![0].name,
                        ("+"+response.data!![0].mobile))
                    cancelResult(this)
                }
            }
            // Opens the same result screen with NEW_TASK only, passing the parcelable straight
            // from the extras and without the notify or tag extras that the view button adds.
            tvSpam!!.setOnClickListener {
                val i = Intent(this.context, NormalUserSearchResult::class.java)
                i.putExtra("search_type", "by_number_abd_code")
                i.putExtra("search_result", intent.extras!!.getParcelable<Parcelable>("search_result"))
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                this.context!!.startActivity(i)
                cancelResult(this.context)
            }
            // Locale("", code).displayCountry gives the country name in the default locale, e.g.
            // "EG" gives "Egypt"; a missing country_id gives an empty name.
            tvCC!!.text = Locale("", intent.extras!!.getString("country_id") ?: "").displayCountry
            // The plus sign goes before the number in English and after it in any other language.
            // For example, "123" shows as "+123" in English and as "123+" otherwise.
            if (Utils.getCurrentLanguage(this) == "en") {
                Log.e("language", "en")
                tvNumber!!.text = "+" + intent.getStringExtra("mobile_number")
            } else {
                Log.e("language", "ar  ")
                tvNumber!!.text = intent.getStringExtra("mobile_number") + "+"
            }
            tvName!!.text = intent.getStringExtra("caller_name")
            // A missing latitude or the exact string "0.0" counts as no location, and the address
            // line is hidden.
            if (intent.getStringExtra("lat") != null && intent.getStringExtra("lat") != "0.0") {
                Log.e("result location", intent.getStringExtra("lat") + " lat")
                // Addresses longer than 30 characters are cut to their first 30 characters; a
                // 45-character address shows characters 0 to 29. The address is looked up once for
                // the length test and once more for the text.
                if (Utils.getCompleteAddressString(
                        this,
                        intent.getStringExtra("lat")!!.toDouble(),
                        intent.getStringExtra("lng")!!.toDouble()
                    )!!.length > 30
                ) tvAddress!!.text = (
                    Utils.getCompleteAddressString(
                        this,
                        intent.getStringExtra("lat")!!.toDouble(),
                        intent.getStringExtra("lng")!!.toDouble()
                    )!!.substring(0, 30)
                        ) else tvAddress!!.text = Utils.getCompleteAddressString(
                    this,
                    intent.getStringExtra("lat")!!.toDouble(),
                    intent.getStringExtra("lng")!!.toDouble()
                )
            } else {
                Log.e("result location", "null")
                tvAddress!!.visibility = View.GONE
            }
            // When country_id is present, " - " and the country name are appended to whatever the
            // carrier view already holds, which at first is the layout's text.
            if (intent.extras!!.containsKey("country_id")) {
                if (intent.extras!!.getString("country_id") != null) tvCarrier!!.text =
                    tvCarrier!!.text.toString() + " - " + Locale(
                        "", intent.extras!!.getString(
                            "country_id"
                        )
                    ).displayCountry
            }
            // An operator replaces that carrier text. With country_id "FR" and operator "X" the
            // text becomes "X - France"; without a country it is just "X".
            if (intent.extras!!.containsKey("operator")) {
                if (intent.extras!!.containsKey("country_id") && intent.extras!!.getString("country_id") != null) tvCarrier!!.text =
                    intent.extras!!.getString(
                        "operator"
                    ) + " - " + Locale("", intent.extras!!.getString("country_id")).displayCountry
                else tvCarrier!!.text = intent.extras!!.getString("operator")
            }
            // Loads the Avatar extra into the caller image. The user icon is shown as the
            // placeholder while loading and as the error image if the load fails.
            Glide.with(this)
                .applyDefaultRequestOptions(RequestOptions()
                    .error(R.drawable.ic_user_)
                    .placeholder(R.drawable.ic_user_))
                .load(intent.extras!!.getString("Avatar"))
                .into(imgUser!!)
        }
        return START_NOT_STICKY
    }

    /**
     * Renders a response directly on this instance rather than by starting the service. It builds
     * an intent with the same extras that onStartCommand reads and passes it to displayData. A
     * null or empty data list returns before anything is drawn, and any exception thrown while
     * building the intent is printed and swallowed, leaving the card as it was.
     */
    internal fun prepareToastData(response: SearchByNumberResponse, mobile: String, type: Int) {
        if(response.data == null ) {
            return
        }
        if( response.data!!.size==0){
            Log.e("caller data","Empty caller data ")
            GlobalScope.launch {
            }
            return}
        try {
            GlobalScope.launch {
            }
            Log.d("User data", response.data!![0].name)
            ResultsService()
            val afterIntent = Intent(this, AfterCallResultsService::class.java)
            afterIntent.putExtra("mobile_number", response.data!![0].mobile)
            afterIntent.putExtra("country_id",response.data!![0].countryCode)
            afterIntent.putExtra("user_id_",response.data!![0].id!!.toInt())
            afterIntent.putExtra("search_result", response)
            if (response.data!![0].operator != null) afterIntent.putExtra("operator", response.data!![0].operator)
            // The layout was already fixed in onCreate, and displayData never reads this extra, so
            // it does not change the card here.
            afterIntent.putExtra("result_premium", response.data!![0].isPremium)
            Log.e("is caller premium",response.data!![0].isPremium.toString())
            afterIntent.putExtra("caller_name", response.data!![0].name)
            afterIntent.putExtra("lat", response.data!![0].lat)
            afterIntent.putExtra("lng", response.data!![0].lng)
            afterIntent.putExtra("Avatar", response.data!![0].avatar)
            // Kept in the field before rendering, so the last displayed intent can be read from
            // afterIntent.
            this.afterIntent = afterIntent
            this.displayData(afterIntent)
        }catch (e: Exception){e.printStackTrace()}

    }
    /**
     * For a non-empty cache entry, starts an HttpService lookup for its number from a coroutine.
     * It needs a logged-in user, because user!! throws inside the coroutine when user is null.
     */
    internal fun displayCached(cacheModel: CacheModel) {
        GlobalScope.launch {
            if (cacheModel.isEmpty) {
                // Nothing to display
            } else {
                var searchIntent = Intent(this@AfterCallResultsService, HttpService::class.java)
                searchIntent.putExtra("number", cacheModel.number)
                searchIntent.putExtra("user_mobile", cacheModel.number)
                searchIntent.putExtra("user_id", user!!.id)
                searchIntent.putExtra("user_token", user!!.token)
                searchIntent.putExtra("current_language", Utils.getCurrentLanguage(this@AfterCallResultsService))
                this@AfterCallResultsService.startService(searchIntent)
            }
        }
    }
    /**
     * Fills the card the same way as the result branch of onStartCommand, with two differences:
     * the view button starts the activity with NEW_TASK only, and the loading bar is not hidden.
     */
    private fun displayData(intent: Intent){
        val response = intent.extras!!.getParcelable<Parcelable>("search_result") as SearchByNumberResponse
        btnView.setOnClickListener {
            val i = Intent(this, NormalUserSearchResult::class.java)
            i.action = Intent.ACTION_VIEW
            i.flags = FLAG_ACTIVITY_NEW_TASK
            i.putExtra("notify", "true")
            i.putExtra("search_type", "by_number_abd_code")
            i.putExtra("search_result", response)
            if(response.data!![0].tags != null && response.data!![0].tags!!.isNotEmpty()){
                i.putExtra(Constants.USER_TAG, response.data!![0].tags!![0].title)
            }
            this.startActivity(i)
            cancelResult(this)
        }
        imgWhatsapp.setOnClickListener {
            Utils.openWhatsAppFromService(this,response.data!![0].mobile!!)
            cancelResult(this)
        }
        imgCall.setOnClickListener {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
                Utils.launchCall(this,response.data!![0].mobile!!)
            }else{
                Utils.launchDialerFromService(this,response.data!![0].mobile!!)
            }
            cancelResult(this)
        }
        imgMessages.setOnClickListener {
            Utils.launchSMSFromService(this,response.data!![0].mobile!!)
            cancelResult(this)
        }

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CONTACTS)
            == PackageManager.PERMISSION_GRANTED) {
            if(ContactsUtils.contactExists(this,
                    response.data!![0].mobile))
            {
                imgAdd.setImageResource(R.drawable.ic_edit_contact)
            }
        }
        imgAdd.setOnClickListener {
            if(ContactsUtils.contactExists(this,
                    response.data!![0].mobile)){
                ContactsUtils.editContact(this,
                    response.data!![0].mobile!!,response.data!![0].name)
                Log.e("contact","not Exist")
                cancelResult(this)
            }
            else{
                Log.e("contact","Exist")
                Utils.addAsContactConfirmedFromService(this,response.data!![0].name,
                    ("+"+response.data!![0].mobile))
                cancelResult(this)
            }
        }
        if (intent != null) {
            tvSpam!!.setOnClickListener {
                val i = Intent(this.context, NormalUserSearchResult::class.java)
                i.putExtra("search_type", "by_number_abd_code")
                i.putExtra("search_result", intent.extras!!.getParcelable<Parcelable>("search_result"))
                i.flags = FLAG_ACTIVITY_NEW_TASK
                this.context!!.startActivity(i)
                cancelResult(this.context)
            }
            // Same country, number, name and address rules as in onStartCommand: the plus
            // placement depends on the language, "0.0" hides the address, and addresses are cut to
            // 30 characters.
            tvCC!!.text = Locale("", intent.extras!!.getString("country_id") ?: "").displayCountry
            if (Utils.getCurrentLanguage(this) == "en") {
                Log.e("language", "en")
                tvNumber!!.text = "+" + intent.getStringExtra("mobile_number")
            } else {
                Log.e("language", "ar  ")
                tvNumber!!.text = intent.getStringExtra("mobile_number") + "+"
            }
            tvName!!.text = intent.getStringExtra("caller_name")
            if (intent.getStringExtra("lat") != null && intent.getStringExtra("lat") != "0.0") {
                Log.e("result location", intent.getStringExtra("lat") + " lat")
                if (Utils.getCompleteAddressString(
                        this,
                        intent.getStringExtra("lat")!!.toDouble(),
                        intent.getStringExtra("lng")!!.toDouble()
                    )!!.length > 30
                ) tvAddress!!.text = (
                    Utils.getCompleteAddressString(
                        this,
                        intent.getStringExtra("lat")!!.toDouble(),
                        intent.getStringExtra("lng")!!.toDouble()
                    )!!.substring(0, 30)
                        ) else tvAddress!!.text = Utils.getCompleteAddressString(
                    this,
                    intent.getStringExtra("lat")!!.toDouble(),
                    intent.getStringExtra("lng")!!.toDouble()
                )
            } else {
                Log.e("result location", "null")
                tvAddress!!.visibility = View.GONE
            }
        }
        // Same carrier rule as in onStartCommand: the country is appended first, then an operator
        // replaces the whole text.
        if (intent.extras!!.containsKey("country_id")) {
            if (intent.extras!!.getString("country_id") != null) tvCarrier!!.text =
                tvCarrier!!.text.toString() + " - " + Locale(
                    "", intent.extras!!.getString(
                        "country_id"
                    )
                ).displayCountry
        }
        if (intent.extras!!.containsKey("operator")) {
            if (intent.extras!!.containsKey("country_id") && intent.extras!!.getString("country_id") != null) tvCarrier!!.text =
                intent.extras!!.getString(
                    "operator"
                ) + " - " + Locale("", intent.extras!!.getString("country_id")).displayCountry
            else tvCarrier!!.text = intent.extras!!.getString("operator")
        }
        // Uses the same image request as onStartCommand: the user icon serves as both placeholder
        // and error image.
        Glide.with(this)
            .applyDefaultRequestOptions(RequestOptions()
                .error(R.drawable.ic_user_)
                .placeholder(R.drawable.ic_user_))
            .load(intent.extras!!.getString("Avatar"))
            .into(imgUser!!)
    }

    /**
     * Runs once per instance, before any onStartCommand. The steps go in this order: set up
     * injection and language, read the user, go foreground, inflate and bind the card, load an ad,
     * attach the overlay, and arm the timer.
     */
    override fun onCreate() {
        super.onCreate()
        val app = TrueApp()
        // Injects dependencies into this service through the application's component before
        // anything else uses them.
        app.getInstance().getComponent().inject(this)
        Log.e("result","outer onCreate")
        isPremium = startPremium
        context = this
        // The language is applied before the layout is inflated below.
        app.setLocale(this,Utils.getCurrentLanguage(this))
        Constants.LANGUAGE = Utils.getCurrentLanguage(this)
        val prefs = PreferenceHelper(this)
        // Check if User Is Logged in
        if(prefs.getBoolean("is_user_logged_in",false)){
            Log.e("user","not null ")
            // Read from preferences under "current_user" only when the logged-in flag is true;
            // otherwise user stays null.
            user = prefs.getObjectFromPreferences("current_user",
                RegisterResponse.TrueUser::class.java)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // create the channel for the notification
            Log.e("result","onCreate")
            val NOTIFICATION_CHANNEL_ID = "my_app"
            // Creating a channel that already exists is allowed, so repeated onCreate calls can
            // reuse the "my_app" ID.
            val mChannel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID, "MyApp",
                NotificationManager.IMPORTANCE_HIGH
            )
            val notificationManager =
                getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(mChannel)

            val mBuilder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setContentTitle("")
                .setOngoing(true)
                .setContentText("")
            val notification = mBuilder.build()
            // FLAG_NO_CLEAR is added to the flags the builder set, such as ongoing.
            notification.flags = notification.flags or Notification.FLAG_NO_CLEAR
            // Notification ID 1 with empty text keeps the service in the foreground, as
            // startForegroundService in start() requires.
            startForeground(1, notification)
        }
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View
        // isPremium comes from the last start(). onCreate runs before onStartCommand, so a
        // value read later cannot change the layout.
        if(isPremium){
            // Both layouts must contain every ID looked up below. A missing ID makes findViewById
            // return null, and assigning that to a lateinit field throws.
            view = inflater.inflate(R.layout.premium_toast, null)
        }
        else   view = inflater.inflate(R.layout.after_call_info_toast, null)
        val root = view.findViewById<ViewGroup>(R.id.toast_Lin_layout_root)
        val imgCancel = view.findViewById<ImageView>(R.id.img_cancel)
        // The close icon ends the card through the same path as the timer and the buttons.
        imgCancel.setOnClickListener { cancelResult(context) }
        tvName = root.findViewById(R.id.tv_name)
        this.tvCarrier = root.findViewById(
            R.id.tv_carrier
        )
        this.tvAddress = root.findViewById(R.id.tv_address)
        this.tvSpam = root.findViewById(R.id.tv_spam)
        this.tvCC = root.findViewById(R.id.tv_cc)
        this.imgUser = root.findViewById(R.id.img_caller)
        this.tvNumber = root.findViewById(R.id.tv_mobile)
        this.btnView = view.findViewById(R.id.btn_view)
        this.imgWhatsapp = view.findViewById(R.id.img_whats)
        this.imgCall = view.findViewById(R.id.img_call)
        this.imgAdd = view.findViewById(R.id.img_add)
        this.imgMessages = view.findViewById(R.id.img_message)
        actionLay = view.findViewById(R.id.toast_lay_action)
        callPBar = root.findViewById(R.id.call_pbar)
        // Initialize Ad
        adFrame = root.findViewById(R.id.ad_frame)
        // Ads load only for a logged-in user who is not premium; a guest gets no ad.
        if(user != null) {
            if(!user!!.premium) AdUtils.refreshAd(adFrame,this,Constants.NATIVE_AD)
        }
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CONTACTS)
            != PackageManager.PERMISSION_GRANTED) {
            // With the add button gone, a weight sum of 3 lets the remaining three action buttons
            // share the row.
            imgAdd.visibility = View.GONE
            actionLay.weightSum = 3f
        }
        // The transparent vertical wrapper holds the card's root; this wrapper, not the root, is
        // what the window manager holds.
        ll = LinearLayout(this)
        ll!!.orientation = LinearLayout.VERTICAL
        ll!!.setBackgroundColor(Color.TRANSPARENT)
        ll!!.addView(root)
        val LAYOUT_FLAG: Int
        // TYPE_APPLICATION_OVERLAY is the overlay type allowed from API 26 on; TYPE_PHONE is used
        // on older versions.
        LAYOUT_FLAG = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }
        // NOT_FOCUSABLE leaves key input and focus with the app underneath. SHOW_WHEN_LOCKED and
        // TURN_SCREEN_ON let the card appear over the lock screen and wake the display.
        params = WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
            , LAYOUT_FLAG,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON,
            PixelFormat.TRANSLUCENT)
        // x and y take the root's declared layout width and height. For MATCH_PARENT or
        // WRAP_CONTENT these are the constants -1 and -2, not sizes in pixels.
        val dimensions = root.layoutParams
        val w = dimensions.width
        val h = dimensions.height
        // setPosition always picks Gravity.BOTTOM, so the card is docked at the bottom of the
        // screen.
        setPosition(applicationContext)
        params!!.gravity = position
        params!!.x = w
        params!!.y = h
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // Check if the application has draw over other apps permission or not?
            // The card is attached only on API 23 or later and only when overlay drawing is
            // allowed. Otherwise it is never added to the window.
            if (Settings.canDrawOverlays(this)) {
                windowManager!!.addView(ll, params)
            }
        }
        timer = Timer()
        // Fires once after duration, ends the card and then cancels its own task.
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                cancelResult(context)
                cancel()
            }
        }, duration)
    }



    /**
     * Acts only while the wrapper is attached to a window, which means it has a window token. It
     * removes the wrapper and clears it, stops HttpService and ResultsService, and then stops this
     * service. Any exception is swallowed, and the context argument is not used.
     */
    fun cancelResult(context: Context?) {
        try {
            if (ll != null) {
                if (ll!!.windowToken != null) {
                    windowManager!!.removeView(ll)
                    ll = null
                    Log.d("cancel", "Removed From window")
                    this.stopService(Intent(this, HttpService::class.java))
                    this.stopService(Intent(this, ResultsService::class.java))
                    stopSelf()
                }
            }
        }catch (e:Exception){}
    }





    /**
     * Returns true when any running service has exactly the given class name; a null name always
     * gives false. From API 26 on, getRunningServices reports only the caller's own services.
     */
    private fun isServiceRunning(activity: Context, className: String?): Boolean {
        val manager = activity
            .getSystemService(ACTIVITY_SERVICE) as ActivityManager?
        for (service in manager!!.getRunningServices(Int.MAX_VALUE)) {
            println("Service :: " + service.service.className)
            if (className != null && className == service.service.className) {
                return true
            }
        }
        return false
    }
    // Setup Position
    fun setPosition(context: Context) {
        // The context argument is ignored, and the result is always bottom placement.
        position = Gravity.BOTTOM
    }


    /**
     * On API 26 and later, stops HttpService and removes the card if it is still attached. On
     * older versions nothing is removed here.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.e("onDestroy","Destroy")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.stopService(Intent(this, HttpService::class.java))
            cancelResult(context)
        }
    }
}
