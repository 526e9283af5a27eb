/*
 * Shows a floating caller-info card over other apps for an incoming number, together with a
 * notification that opens the full search result. onCreate runs first: it applies the saved
 * language, enters the foreground on Android O and newer, and adds the hidden card as a draggable
 * overlay. onStartCommand then looks the number up in the local cache by its last nine digits, or
 * else through an authenticated Retrofit search, and fills the card through displayCached or
 * prepareToastData and displayData. Both paths record the call in call history. The shared
 * afterIntent is replaced along the way, and onDestroy hands it to AfterCallResultsService unless
 * cancelResult dismissed the card.
 */
package net.dalrolix.world.truenumber.android_services.callhandler

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcelable
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.app.NotificationCompat
import androidx.preference.PreferenceManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.dalrolix.world.truenumber.R
import net.dalrolix.world.truenumber.TrueApp
import net.dalrolix.world.truenumber.dataBinding.DataBinding
import net.dalrolix.world.truenumber.localdb.CacheModel
import net.dalrolix.world.truenumber.localdb.DatabaseClient
import net.dalrolix.world.truenumber.localdb.models.CallHistoryModel
import net.dalrolix.world.truenumber.models.SearchByNumberResponse
import net.dalrolix.world.truenumber.services.SearchServices
import net.dalrolix.world.truenumber.ui.activities.register_screen.models.RegisterResponse
import net.dalrolix.world.truenumber.ui.activities.search_result.NormalUserSearchResult
import net.dalrolix.world.truenumber.utils.Constants
import net.dalrolix.world.truenumber.utils.PreferenceHelper
import net.dalrolix.world.truenumber.utils.Utils
import net.dalrolix.world.truenumber.viewModel.SearchViewModel
import net.dalrolix.world.truenumber.viewModel.SpamViewModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import java.util.Locale
import java.util.Random
import java.util.Timer
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import okhttp3.OkHttpClient

/**
 * The view fields are assigned in onCreate, and onStartCommand, displayCached and displayData
 * dereference them with !!. They rely on Android calling onCreate before the first onStartCommand
 * of a started service.
 */
class ResultsService : Service() {
    /**
     * Filled through the app component's inject call in onCreate, together with searchViewModel
     * below.
     */
    @Inject
    lateinit var  spamViewModel:SpamViewModel
    @Inject
    lateinit var searchViewModel: SearchViewModel
    /**
     * Set only by cancelResult. onDestroy checks it so that a card the user closed does not lead
     * to the after-call service being started.
     */
    private var fromCancelResult = false
    lateinit var callPBar: ProgressBar
    private lateinit var  mNotificationManager: NotificationManager
    /**
     * Chooses the premium layout in onCreate. Nothing in this class sets it before then, so
     * onCreate inflates caller_info_toast.
     */
    var isPremium = false
    /**
     * Extras for AfterCallResultsService. onStartCommand, the cache path, the network error branch
     * and prepareToastData each replace it, and onDestroy dereferences it with !! when the card is
     * visible.
     */
    var afterIntent: Intent? = null
    var tvNumber: TextView? = null
    var tvCarrier: TextView? = null
    var tvAddress: TextView? = null
    var ll: LinearLayout? = null
    var tvName: TextView? = null
    var tvSpam: TextView? = null
    var tvCC: TextView? = null
    var imgUser: ImageView? = null
    lateinit var linLayoutRoot: ViewGroup
    var windowManager: WindowManager? = null
    /**
     * Gravity of the overlay window, set to CENTER by setPosition just before drawOverApps copies
     * it into params.
     */
    var position = 0
    /**
     * Shared by drawOverApps and the drag listener, which edits x and y in place and pushes them
     * back with updateViewLayout.
     */
    var params: WindowManager.LayoutParams? = null
    private val duration: Long = 30000
    var timer: Timer? = null
    /**
     * Used to start activities from the card's click listeners; onCreate sets it to the service
     * itself.
     */
    var context: Context? = null
    /**
     * Starts the service named in notificationIntent through the caller's context. On Android O
     * and newer startForegroundService is required from the background, and it obliges the service
     * to call startForeground shortly after, which onCreate does for those versions.
     */
    fun start(context: Context, notificationIntent: Intent) {
        Log.e("result service", "started")
        this.context = context
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.e("result service", ">= Build.VERSION_CODES.O")
            context.startForegroundService(notificationIntent)
        } else {
            context.startService(notificationIntent)
        }
    }

    /**
     * The number extra is required, because the !! throws without it. The default afterIntent is
     * flagged NO_RESULT until a lookup replaces it. The number is written into the still hidden
     * card, and the lookup starts only for a logged-in user with a token. START_NOT_STICKY means
     * the system does not recreate the service after killing it.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        number = intent.getStringExtra("number")!!
        afterIntent = Intent(this, AfterCallResultsService::class.java)
        afterIntent!!.putExtra("number", intent.getStringExtra("number"))
        afterIntent!!.putExtra(Constants.NO_RESULT, true)
        tvNumber!!.text = intent.getStringExtra("number")
        Log.e("receiver", "register")
        val preferenceHelper = PreferenceHelper(this)
        val trueUser = preferenceHelper.getObjectFromPreferences("current_user", RegisterResponse.TrueUser::class.java)
        // Without a stored user or token no lookup runs, so the card stays hidden and nothing
        // replaces the default afterIntent.
        if (trueUser == null || trueUser.token.isNullOrEmpty()) {
            Log.e("user", "not logged")
            return START_NOT_STICKY
        }

        // GlobalScope.launch without a dispatcher runs on Dispatchers.Default and is not tied to
        // the service's lifetime. The DAO stream's callbacks may therefore run off the main
        // thread, which is why this path posts view changes to the main looper or switches to
        // Dispatchers.Main.
        GlobalScope.launch {
            DatabaseClient.getInstance(this@ResultsService)!!.appDatabase.cacheDao()!!.all
                .subscribe({ cached ->
                    // Cached numbers are matched by their last nine digits
                    val cachedNumbers = cached.map { it.mobile.substring(it.mobile.length - 9, it.mobile.length) }
                    // Example: an incoming +966512345678 gives lastNine 512345678, which matches a
                    // cached 966512345678 as well as a cached 0512345678.
                    val incomingNumber = intent.getStringExtra("number")!!
                    // Numbers shorter than nine characters skip both the cache and the network
                    // lookup, so the card is never shown for them.
                    if (incomingNumber.length >= 9) {
                        val lastNine = incomingNumber.substring(incomingNumber.length - 9, incomingNumber.length)
                        if (cachedNumbers.contains(lastNine)) {

                            Log.e("Getting", "Cached")
                            afterIntent = Intent(this@ResultsService, AfterCallResultsService::class.java)
                            // last returns the final matching row in list order, so when two
                            // cached rows share the same last nine digits the later one wins. A
                            // match always exists here because contains succeeded just above.
                            val cacheModel = cached.last { it.mobile.substring(it.mobile.length - 9, it.mobile.length) == lastNine }
                            val response = Gson().fromJson(cacheModel.response, SearchByNumberResponse::class.java)
                            // The call type defaults to 0 when the extra is absent. Cached hits
                            // are counted in call history just like network results.
                            addToCallHistory(response, intent.getIntExtra("call_type", 0), this@ResultsService);
                            // The cached full mobile replaces the incoming form of the number, and
                            // the intent stays flagged NO_RESULT.
                            afterIntent!!.putExtra("number", cacheModel.mobile)
                            afterIntent!!.putExtra(Constants.NO_RESULT, true)
                            // The card must be visible before onDestroy runs for the after-call
                            // card to follow. displayCached sets visibility again on the main
                            // dispatcher.
                            Handler(Looper.getMainLooper()).post { linLayoutRoot.visibility = View.VISIBLE }
                            displayCached(cacheModel)
                        }
                        else {

                            Log.e("Getting", "Ws")
                            // A new OkHttp client and Retrofit instance are built for each lookup,
                            // with a 30 s connect timeout and a 20 s read timeout. The interceptor
                            // copies every request, adds the language and bearer-token headers,
                            // and keeps the original method and body.
                            val builder = OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS)
                            val client = builder.addInterceptor { chain ->
                                val original = chain.request()
                                // The interceptor reads Constants.LANGUAGE only when the request
                                // is sent, which happens after the assignment below has refreshed
                                // it from the current language.
                                val request = original.newBuilder().header("Accept-Language", Constants.LANGUAGE)
                                    .header("Authorization", "Bearer " + trueUser.token)
                                    .method(original.method(), original.body()).build()
                                chain.proceed(request)
                            }.build()
                            // Lenient parsing lets Gson accept JSON that strict mode would reject,
                            // such as unquoted names.
                            val gson = GsonBuilder().setLenient().create()
                            val retrofit = Retrofit.Builder().baseUrl(Constants.BASE_URL).addConverterFactory(
                                    GsonConverterFactory.create(gson)).client(client).build()
                            Constants.LANGUAGE = Utils.getCurrentLanguage(this@ResultsService)
                            Log.e("Toast  before",Utils.getCurrentLanguage(this@ResultsService))
                            val searchServices = retrofit.create(SearchServices::class.java)
                            // The number is sent without its plus sign, whether raw or
                            // URL-encoded, so both +966512345678 and %2B966512345678 become
                            // 966512345678.
                            val number = intent.getStringExtra("number")!!.replace("+","").replace("%2B","")
                            val searchCall = searchServices.outSearch(DataBinding.NumberSearch(number))
                            searchCall.enqueue(object : Callback<SearchByNumberResponse> {
                                // On Android, Retrofit runs enqueue callbacks on the main thread,
                                // so the views are changed directly here and in prepareToastData
                                // and displayData.
                                override fun onResponse(call: Call<SearchByNumberResponse>, response: Response<SearchByNumberResponse>) {
                                    callPBar.visibility = View.GONE
                                    // For one fixed number value the response is dropped after the
                                    // spinner is hidden, leaving the card and the service as they
                                    // are.
                                    if (intent.getStringExtra("number") == "5645564544554455544454544545454545544")
                                        return
                                    val code = response.body()?.code

                                    // Success needs a parsed body whose code field is 200. An HTTP
                                    // error gives a null body, so it falls to the else branch
                                    // along with any other code.
                                    if (code != null && code == 200) {
                                        Log.e("Response", "success" + response.body()!!.message)
                                        prepareToastData(response.body()!!, intent.getStringExtra("number")!!, intent.getIntExtra("call_type", 0))
                                    }
                                    else {
                                        val errorMessage = response.body()?.message
                                        Log.e("Response", "error$errorMessage " + intent.getStringExtra("number")!!.replace("%2B","").replace(" ", ""))
                                        // On this path the card was never made visible, so
                                        // onDestroy does not pass this cancel-flagged intent on.
                                        afterIntent =
                                            Intent(this@ResultsService, AfterCallResultsService::class.java)
                                        afterIntent!!.putExtra(
                                            "number",
                                            intent.getStringExtra("number")
                                        )
                                        afterIntent!!.putExtra(Constants.NO_RESULT, true)
                                        afterIntent!!.putExtra("cancel", true)
                                        // stopSelf ends the service, and onDestroy then stops the
                                        // helper services and removes the overlay window.
                                        stopForeground(0)
                                        stopSelf()
                                    }

                                }

                                // Reached on network errors, timeouts or a body Gson cannot parse;
                                // the service stops with the card still hidden.
                                override fun onFailure(call: Call<SearchByNumberResponse>, t: Throwable) {
                                    callPBar.visibility = View.GONE
                                    Log.e("Response", "error")
                                    stopForeground(0)
                                    stopSelf()
                                }
                            })
                        }
                    }
                }){
                    // An error from the cache stream also stops the service, and no network lookup
                    // is tried.
                    Log.e("cache","error ")
                    stopForeground(0)
                    stopSelf()
                }
        }
        return START_NOT_STICKY
    }

    /**
     * Only data[0] of the response is used. Null data returns without stopping the service, and an
     * empty list records an unknown caller and stops. Otherwise the first entry is saved in the
     * background and copied into afterIntent, which displayData renders.
     */
    fun prepareToastData(searchByNumberResponse: SearchByNumberResponse, mobile: String, type: Int) {

        if (searchByNumberResponse.data == null) {
            return
        }
        // An empty result list is recorded in call history as an unknown number with the call's
        // type before the service stops.
        if (searchByNumberResponse.data.size == 0) {
            // Example: a call of type 1 from 966512345678 with no results adds or bumps a
            // call-history row for that number with a blank name.
            Log.e("caller data", "Empty caller data ")
            GlobalScope.launch {
                addToUnknown(mobile, type, this@ResultsService)
            }
            stopForeground(0)
            stopSelf()
            return
        }

        // Any exception in this block, such as a null id or one that is not numeric, is caught and
        // printed. The card then stays hidden and afterIntent may be only partly filled.
        try {
            // The history and cache writes run on a background coroutine, and displaying the card
            // does not wait for them.
            GlobalScope.launch {
                addToCallHistory(searchByNumberResponse, type, this@ResultsService);
                insertToCache(searchByNumberResponse, this@ResultsService);
            }

            Log.d("User data", searchByNumberResponse.data[0].name)
            val i = ResultsService()
            afterIntent = Intent(this, AfterCallResultsService::class.java)
            afterIntent!!.putExtra("mobile_number", searchByNumberResponse.data[0].mobile)
            afterIntent!!.putExtra("country_id", searchByNumberResponse.data[0].countryCode)
            afterIntent!!.putExtra("user_id_", searchByNumberResponse.data[0].id!!.toInt())
            // The whole response goes in as a Parcelable, and displayData reads it back with
            // getParcelable under the same key.
            afterIntent!!.putExtra("search_result", searchByNumberResponse)
            // The operator key is added only when present, because displayData treats the presence
            // of the key as meaning there is an operator to show.
            if (searchByNumberResponse.data[0].operator != null) afterIntent!!.putExtra("operator", searchByNumberResponse.data[0].operator)
            afterIntent!!.putExtra("result_premium", searchByNumberResponse.data[0].isPremium)
            Log.e("is caller premium", searchByNumberResponse.data[0].isPremium.toString())
            afterIntent!!.putExtra("caller_name", searchByNumberResponse.data[0].name)
            afterIntent!!.putExtra("lat", searchByNumberResponse.data[0].lat)
            afterIntent!!.putExtra("lng", searchByNumberResponse.data[0].lng)
            afterIntent!!.putExtra("Avatar", searchByNumberResponse.data[0].avatar)
            // From here on the card is filled only from afterIntent's extras, not from the
            // response object.
            displayData(afterIntent!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Parses the stored JSON again, posts the notification, and fills the card from the cache
     * row's columns on the main dispatcher. data[0] exists for rows written by insertToCache,
     * because that runs only for non-empty results.
     */
    private fun displayCached(cacheModel: CacheModel) {
        val response = Gson().fromJson(cacheModel.response, SearchByNumberResponse::class.java)
        sendNotification(this, response.data[0].mobile,response)
        GlobalScope.launch {
            withContext(Dispatchers.Main){
                linLayoutRoot.visibility = View.VISIBLE
                // Tapping the spam label opens the full result screen as a new task and then
                // dismisses the card and stops the service through cancelResult.
                tvSpam!!.setOnClickListener {
                    val i = Intent(context, NormalUserSearchResult::class.java)
                    i.putExtra("search_type", "by_number_abd_code")
                    i.putExtra("mobile_number", cacheModel.mobile)
                    i.putExtra("country_id", cacheModel.cc)
                    i.putExtra("search_result", response)
                    i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context!!.startActivity(i)
                    cancelResult(context)
                }
                // Locale with an empty language turns a region code into its country name in the
                // default locale, for example SA becomes Saudi Arabia in English. A null cc gives
                // an empty text.
                tvCC!!.text = Locale("", cacheModel.cc ?: "").displayCountry
                if (Utils.getCurrentLanguage(this@ResultsService) == "en") {
                    Log.e("language", "en")
                    // The English UI shows the plus sign before the number, for example
                    // +966512345678. Every other language shows it after, as 966512345678+.
                    tvNumber!!.text = "+" + cacheModel.mobile
                } else {
                    Log.e("language", "ar  ")
                    tvNumber!!.text = cacheModel.mobile + "+"
                }
                tvName!!.text = cacheModel.name
                // Without an operator, the country is appended to the carrier text already in the
                // layout. With an operator, the next block replaces the text with "operator -
                // country", or just the operator when cc is null.
                if (cacheModel.cc != null) tvCarrier!!.text =
                    tvCarrier!!.text.toString() + " - " + Locale(
                        "",
                        cacheModel.cc
                    ).displayCountry
                if (cacheModel.operator != null) {
                    if (cacheModel.cc != null) tvCarrier!!.text = cacheModel.operator + " - " + Locale(
                        "",
                        cacheModel.cc
                    ).displayCountry else tvCarrier!!.text = cacheModel.operator

                }

                // Glide loads the cached image URL into the caller image and shows the default
                // user icon while loading and on failure.
                Glide.with(this@ResultsService)
                    .applyDefaultRequestOptions(
                        RequestOptions()
                            .error(R.drawable.ic_user_)
                            .placeholder(R.drawable.ic_user_)
                    )
                    .load(cacheModel.image).into(imgUser!!)
            }
            // The spinner is hidden only after the card has been filled.
            withContext(Dispatchers.Main){
                callPBar.visibility = View.GONE
            }
        }


    }

    /**
     * Does the same job as displayCached, but takes its values from the extras that
     * prepareToastData put into the intent. It must run on the main thread, which the Retrofit
     * callback provides.
     */
    private fun displayData(notificationIntent: Intent) {
        linLayoutRoot.visibility = View.VISIBLE
        // The !! calls throw if the search_result extra is missing. prepareToastData always adds
        // it before calling this method.
        val searchByNumberResponse = notificationIntent.extras!!.getParcelable<SearchByNumberResponse>("search_result")!!
        sendNotification(this, searchByNumberResponse.data[0].mobile, searchByNumberResponse)
        if (notificationIntent != null) {
            tvSpam!!.setOnClickListener {
                val i = Intent(context, NormalUserSearchResult::class.java)
                i.putExtra("search_type", "by_number_abd_code")
                // Unlike the cached path, this result intent carries only the parcelled response
                // and the search type, with no mobile_number or country_id.
                i.putExtra("search_result", notificationIntent.extras!!.getParcelable<Parcelable>("search_result"))
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context!!.startActivity(i)
                cancelResult(context)
            }
            // Example: country_id SA gives Saudi Arabia; a missing key gives an empty country
            // line.
            tvCC!!.text = Locale("", notificationIntent.extras!!.getString("country_id") ?: "").displayCountry
            if (Utils.getCurrentLanguage(this) == "en") {
                Log.e("language", "en")
                tvNumber!!.text = "+" + notificationIntent.getStringExtra("mobile_number")
            } else {
                Log.e("language", "ar  ")
                tvNumber!!.text = notificationIntent.getStringExtra("mobile_number") + "+"
            }
            tvName!!.text = notificationIntent.getStringExtra("caller_name")
        }
        // Example: with operator X and country_id SA the carrier reads "X - Saudi Arabia". With no
        // operator it reads the layout's carrier text plus " - Saudi Arabia", and with an operator
        // but no country it reads just X.
        if (notificationIntent.extras!!
                .containsKey("country_id") && notificationIntent.extras!!.getString("country_id") != null)
            tvCarrier!!.text = tvCarrier!!.text.toString() + " - " + Locale("", notificationIntent.extras!!.getString("country_id")).displayCountry
        if (notificationIntent.extras!!.containsKey("operator")) {
            if (!notificationIntent.extras!!.containsKey("country_id") || notificationIntent.extras!!.getString("country_id") == null)
                tvCarrier!!.text = notificationIntent.extras!!.getString("operator")
            else {
                tvCarrier!!.text = notificationIntent.extras!!.getString("operator") + " - " + Locale("",
                        notificationIntent.extras!!.getString("country_id")).displayCountry
            }
        }
        // Loads the Avatar URL, with the default user icon as placeholder and error image.
        Glide.with(this)
            .applyDefaultRequestOptions(RequestOptions()
                .error(R.drawable.ic_user_)
                .placeholder(R.drawable.ic_user_))
            .load(notificationIntent.extras!!.getString("Avatar")).into(imgUser!!)
    }

    /**
     * Injects dependencies, applies the saved language, and on O and newer posts a blank ongoing
     * notification with startForeground. It then builds the hidden card and adds it as an overlay,
     * all before onStartCommand delivers a number.
     */
    override fun onCreate() {
        super.onCreate()
        val app = TrueApp()
        // The component comes from app.getInstance(), and the new TrueApp object is only used to
        // reach it and setLocale.
        app.getInstance()!!.component!!.inject(this@ResultsService)
        Log.e("result", "outer onCreate")
        // start() runs on a throwaway object, so the running service is its own context.
        context = this

        // The locale is set before the layout is inflated, so the card's strings follow the saved
        // language.
        app.setLocale(this,Utils.getCurrentLanguage(this))
        Constants.LANGUAGE = Utils.getCurrentLanguage(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.e("result", "onCreate")
            val NOTIFICATION_CHANNEL_ID = "my_app"
            // Creating a channel that already exists under this id does not change its importance,
            // so repeated starts reuse the first settings.
            val channel = NotificationChannel(NOTIFICATION_CHANNEL_ID, "MyApp", NotificationManager.IMPORTANCE_HIGH)
            val service = getSystemService(
                NotificationManager::class.java
            )
            service.createNotificationChannel(channel)
            val notification = NotificationCompat.Builder(this,
                NOTIFICATION_CHANNEL_ID)
                .setContentTitle("")
                .setOngoing(true)
                .setContentText("").build()
            // FLAG_NO_CLEAR stops the user from swiping the foreground notification away. Its id
            // of 1 can also be drawn by sendNotification's random id, and such a notification then
            // replaces this one.
            notification.flags = notification.flags or Notification.FLAG_NO_CLEAR

            // start foreground service
            startForeground(1, notification)
        }
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with a null parent means the card's root layout params are not taken from a
        // parent at this point.
        val root = if (isPremium) inflater.inflate(R.layout.premium_toast, null)
        else inflater.inflate(R.layout.caller_info_toast, null)

        linLayoutRoot = root.findViewById(R.id.toast_Lin_layout_root)
        // The card stays hidden until a lookup fills it. onDestroy uses this visibility to decide
        // whether to start the after-call card.
        linLayoutRoot.visibility = View.GONE

        val cancelImg = root.findViewById<View>(R.id.img_cancel) as ImageView
        // The close button and the spam label are the only ways the user can dismiss the card
        // here, and both go through cancelResult.
        cancelImg.setOnClickListener { cancelResult(context) }

        tvName = linLayoutRoot.findViewById(R.id.tv_name)
        tvCarrier = linLayoutRoot.findViewById(R.id.tv_carrier)
        tvAddress = linLayoutRoot.findViewById(R.id.tv_address)
        tvSpam = linLayoutRoot.findViewById(R.id.tv_spam)
        tvCC = linLayoutRoot.findViewById(R.id.tv_cc)
        imgUser = linLayoutRoot.findViewById(R.id.img_caller)

        tvNumber = linLayoutRoot.findViewById(R.id.tv_mobile)
        callPBar = linLayoutRoot.findViewById(R.id.call_pbar)

        // ll is the view actually attached to the window. cancelResult and onDestroy remove ll,
        // and cancelResult sets it to null to mark it as removed.
        ll = LinearLayout(this)
        ll!!.orientation = LinearLayout.VERTICAL
        // Make root layout transparent
        ll!!.setBackgroundColor(Color.TRANSPARENT)
        ll!!.addView(linLayoutRoot)
        drawOverApps(linLayoutRoot)
    }

    /**
     * TYPE_APPLICATION_OVERLAY is required from Android O; older versions use TYPE_PHONE. The
     * window spans the full width and wraps its height. It is not focusable, so keys go to the app
     * below, and it is shown over the lock screen and turns the screen on.
     */
    private fun drawOverApps(rootLayout: ViewGroup) {
        val LAYOUT_FLAG: Int =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                WindowManager.LayoutParams.TYPE_PHONE
            }

        params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            LAYOUT_FLAG,  // window flag to display above activity
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON,
            PixelFormat.TRANSLUCENT
        )

        val relLayoutParams = rootLayout.layoutParams

        // Setup position
        setPosition(applicationContext)
        // x and y start from the card's layout-param width and height. When these are the
        // MATCH_PARENT (-1) or WRAP_CONTENT (-2) constants, the window starts one or two pixels
        // off the centred position.
        params!!.gravity = position
        params!!.x = relLayoutParams.width
        params!!.y = relLayoutParams.height


        // The window is added only on Android M and newer, and only when the draw-over-apps
        // permission is granted. Otherwise ll is never attached, its windowToken stays null, and
        // cancelResult and onDestroy skip removing it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                windowManager!!.addView(ll, params)
                try {
                    ll!!.setOnTouchListener(object : View.OnTouchListener {
                        private var initialX = 0
                        private var initialY = 0
                        private var initialTouchX = 0f
                        private var initialTouchY = 0f

                        @SuppressLint("ClickableViewAccessibility")
                        override fun onTouch(view: View, event: MotionEvent): Boolean {

                            Log.d("onTouch","onTouch")
                            // performClick is called for every event, including moves, before the
                            // action is examined.
                            view.performClick()
                            when (event.action) {
                                // On press the current window offset and the raw touch point are
                                // saved, and each move adds the finger's travel to that saved
                                // offset.
                                MotionEvent.ACTION_DOWN -> {
                                    initialX = params!!.x
                                    initialY = params!!.y
                                    initialTouchX = event.rawX
                                    initialTouchY = event.rawY

                                    return true
                                }
                                // Consuming ACTION_UP means a tap is never turned into a click on
                                // ll. Taps on the close button and the spam label go to those
                                // child views' own listeners.
                                MotionEvent.ACTION_UP -> return true
                                MotionEvent.ACTION_MOVE -> {

                                    // Example: window at x=0, finger down at rawX 300 and moved to
                                    // rawX 420 gives x=120. With CENTER gravity, that means 120
                                    // pixels to the right of centre.
                                    params!!.x = initialX + (event.rawX - initialTouchX).toInt()
                                    params!!.y = initialY + (event.rawY - initialTouchY).toInt()
                                    if (windowManager != null && ll != null)
                                        windowManager!!.updateViewLayout(ll, params)

                                    return true
                                }
                            }
                            return false
                        }
                    })
                }
                catch (e:Exception){

                }
            }
        }
    }


    /**
     * Acts only while ll is attached, so a second call does nothing. It removes the overlay, stops
     * HttpService and AfterCallResultsService, and marks the dismissal so onDestroy starts no
     * after-call card. Then it removes the foreground notification and stops the service.
     * Exceptions are swallowed.
     */
    fun cancelResult(context: Context?) {
        try {
            if (ll != null && ll!!.windowToken != null) {
                windowManager!!.removeView(ll)
                ll = null
                Log.d("cancel","Removed From window")
                stopService(Intent(this, HttpService::class.java))
                stopService(Intent(this, AfterCallResultsService::class.java))
                fromCancelResult = true
                stopForeground(true)
                stopSelf()
            }
        }
        catch (e:Exception){

        }


    }

    /**
     * The context parameter is not read; the gravity is always CENTER.
     */
    fun setPosition(applicationContext: Context?) {
        position = Gravity.CENTER
    }


    /**
     * linLayoutRoot is lateinit and set in onCreate. afterIntent is set at the start of
     * onStartCommand, so the !! below holds once a start command has arrived.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.e("onDestroy", "Destroy")
        stopService(Intent(this, HttpService::class.java))
        // The helper services are stopped before a new AfterCallResultsService may be started on
        // the next line.
        stopService(Intent(this, AfterCallResultsService::class.java))
        // The after-call card follows a card that was shown and not dismissed.
        if (!fromCancelResult && linLayoutRoot.visibility == View.VISIBLE) AfterCallResultsService().start(this, afterIntent!!)
        // A service stopped at the end of the call takes its card with it.
        if (ll?.windowToken != null) windowManager!!.removeView(ll)
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    // Here we called add to history
    private fun addToUnknown(mobile: String, type: Int, context: Context) {
            // Reads the whole call-history table and takes the count of the last row whose mobile
            // exactly equals the number. A non-zero count bumps that row, and zero inserts a new
            // row. Example: an existing row with count 3 is updated to 4 with the current time.
            val res = DatabaseClient.getInstance(context)!!.appDatabase.callHistoryDao()!!.all
            res!!.subscribe { value: List<CallHistoryModel> ->
                if (value.size == 0) {
                    Log.e("call history", "empty")
                    insertUnknown(mobile, type, context, 0)
                } else {
                    var count = 0
                    for (i in value.indices) {
                        if (value[i].mobile ==
                            mobile
                        ) {
                            count = value[i].count
                        }
                    }
                    // A row stored with count 0 is treated as missing, so a new row with count 1
                    // is inserted instead.
                    if (count != 0)
                        updateRecord(
                            context,
                            count,
                            mobile,
                            System.currentTimeMillis()
                        )
                    else insertUnknown(mobile, type, context, count)

                }


            }


    }

    // Here we insert an item to database table
    private fun insertUnknown(mobile: String, type: Int, context: Context, cnt: Int) {

        // Unknown callers are stored with empty name and cc. The time is saved both as a
        // millisecond string and as a long.
        val item = CallHistoryModel();
        item.mobile =  ""+ mobile
        item.count =  cnt +  1
        item.type =  type
        item.cc = ""
        item.name = ""
        item.date = ("" + System.currentTimeMillis())
        item.dateMilli = (System.currentTimeMillis())
        DatabaseClient.getInstance(context)?.appDatabase?.callHistoryDao()!!.insert(item).subscribe()

    }

    // Here we manage added number to history
    fun addToCallHistory(searchByNumberResponse: SearchByNumberResponse, type: Int, context: Context) {

            // Same lookup as addToUnknown, but it matches the response's first mobile exactly, not
            // the incoming number or its last nine digits.
            val res = DatabaseClient.getInstance(context)!!.appDatabase.callHistoryDao()!!.all
            res.subscribe { value: List<CallHistoryModel> ->
                if (value.size == 0) {
                    Log.e("call history", "empty")
                    insertItem(searchByNumberResponse, type, context, 0)
                } else {
                    var count = 0
                    for (i in value.indices) {
                        if (value[i].mobile ==
                            searchByNumberResponse.data[0].mobile
                        ) {
                            count = value[i].count
                        }
                    }
                    if (count != 0)
                        updateRecord(
                            context,
                            count,
                            searchByNumberResponse.data[0].mobile,
                            System.currentTimeMillis()
                        )
                    else insertItem(searchByNumberResponse, type, context, count)

                }


            }


    }

    // Here we update number count if exist in database already
    private fun updateRecord(context: Context, cnt: Int, number: String, currentTimeMillis: Long) {
        // Stores cnt + 1 and the given time in both date forms. subscribe is called without an
        // error handler.
        DatabaseClient.getInstance(context)!!.appDatabase.callHistoryDao().update(number, cnt + 1, currentTimeMillis, currentTimeMillis.toString()).subscribe()
    }

    // Here we insert response as JsonString into cache with table
    private fun insertToCache(searchByNumberResponse: SearchByNumberResponse, context: Context) {
        // One cache row per successful lookup, filled from data[0]. The full response is also kept
        // as JSON, which the cache path in onStartCommand and displayCached parse back into a
        // SearchByNumberResponse.
        val item = CacheModel()
        item.mobile = searchByNumberResponse.data[0].mobile
        // AfterCallResultsService looks cached numbers up by this field.
        item.number = item.mobile
        item.cc = searchByNumberResponse.data[0].countryCode
        item.image = searchByNumberResponse.data[0].avatar
        item.lat = searchByNumberResponse.data[0].lat
        item.lng = searchByNumberResponse.data[0].lng
        item.name = searchByNumberResponse.data[0].name
        item.operator = searchByNumberResponse.data[0].operator
        val jsonString  = Gson().toJson(searchByNumberResponse)
        item.response = jsonString
        DatabaseClient.getInstance(context)?.appDatabase?.cacheDao()!!.insert(item).subscribe()

    }

    // Here we insert History model to database list
    private fun insertItem(searchByNumberResponse: SearchByNumberResponse, type: Int, context: Context, cnt: Int) {
        // A new history row starts at cnt + 1, which is 1 on every call from addToCallHistory,
        // since it passes 0 when no matching row is found.
        val item = CallHistoryModel()
        item.mobile =  searchByNumberResponse.data[0].mobile
        item.count =  cnt + 1
        item.type =  type
        item.cc =  searchByNumberResponse.data[0].countryCode
        item.name =  searchByNumberResponse.data[0].name
        item.date =  "" + System.currentTimeMillis()
        item.dateMilli =  System.currentTimeMillis()
        DatabaseClient.getInstance(context)?.appDatabase?.callHistoryDao()!!.insert(item).subscribe()

    }

    /**
     * Overwritten by sendNotification from the mobile number's digits, while the notification
     * itself is posted under a separate random id.
     */
    var NOTIFICATION_ID = 1
    /**
     * Assigned from the number extra at the start of onStartCommand.
     */
    var number: String = ""

    /**
     * Posts a notification that opens the full result screen with the parcelled response. The
     * title is built from the click_to_show string in the saved language, together with the
     * number.
     */
    private fun sendNotification(context: Context, number: String, searchByNumberResponse: SearchByNumberResponse) {
        val app = TrueApp()
        // The language comes from the default shared preferences and falls back to en, so the
        // strings below follow the saved choice.
        app.setLocale(this, PreferenceManager.getDefaultSharedPreferences(this).getString(Constants.CURRENT_LANG, "en")!!)
        mNotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


        val i = Intent(context, NormalUserSearchResult::class.java)
        i.putExtra("search_type","by_number_abd_code")
        i.putExtra("notify", true)
        i.putExtra("search_result", searchByNumberResponse)
        // The first tag's title is passed on only when the tag list exists and is not empty.
        if (searchByNumberResponse.data[0].tags != null && !searchByNumberResponse.data[0].tags.isEmpty())
            i.putExtra(Constants.USER_TAG, searchByNumberResponse.data[0].tags[0].title)
        i.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or
                    // CLEAR_TOP closes activities above an existing result screen in the task
                    // rather than stacking another one on top.
                    Intent.FLAG_ACTIVITY_CLEAR_TOP


        try {
            // Example: mobile 966512345678 gives 512345678, which fits in an Int. A tail that is
            // not numeric or is too large, or a mobile shorter than four characters, throws, and
            // the exception leaves the previous value.
            NOTIFICATION_ID = searchByNumberResponse.data[0].mobile.substring(4).toInt()
        } catch (e: Exception) {

        }

        val random = Random()
        // A value in [0, 5000) is used both as the PendingIntent request code and as the notification
        // id. Each lookup therefore gets its own notification, and a repeated value replaces the
        // earlier one.
        val notificationId: Int = random.nextInt(5000)

        // FLAG_CANCEL_CURRENT replaces any PendingIntent with the same request code.
        // FLAG_IMMUTABLE is required for PendingIntents on apps targeting Android 12 and newer.
        val contentIntent = PendingIntent.getActivity(context, notificationId, i,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // The channel is created only once, checked by its id, and IMPORTANCE_HIGH lets the
            // notification show as a heads-up.
            if (mNotificationManager.getNotificationChannel("default_channel_id") == null ) {
                val notificationChannel = NotificationChannel(
                    "default_channel_id",
                    "desc",
                    NotificationManager.IMPORTANCE_HIGH
                )
                mNotificationManager.createNotificationChannel(notificationChannel)
            }
        }
        // Example: in English the title reads "<click_to_show> +966512345678"; otherwise it reads
        // "<click_to_show> 966512345678+".
        val msg =if( Utils.getCurrentLanguage(this) =="en")  context.getString(R.string.click_to_show) + " +"+ number
        else
            context.getString(R.string.click_to_show)+ " " + number + "+"
        val mBuilder = NotificationCompat.Builder(context, "default_channel_id")
            .setSmallIcon(R.mipmap.ic_launcher) // notification icon
            .setContentTitle(msg) // title for notification
            .setContentText("") // message for notification
            .setChannelId("default_channel_id")
            .setAutoCancel(true) // clear notification after click
        mBuilder.setContentIntent(contentIntent)
        // Posted under the random id, so it is separate from the foreground notification unless
        // that id happens to be 1.
        mNotificationManager.notify(notificationId, mBuilder.build())

    }
}
