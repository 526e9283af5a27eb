/*
 * Looks up the phone number carried by a queued work intent against the search backend and turns
 * the reply into a call-history row, a notification and a start of ResultsService. onHandleWork
 * builds its own Retrofit client whose interceptor adds the stored user's bearer token, then hands
 * any reply with a body to prepareToastData. An empty reply only records the number as unknown.
 * History writes read every stored row, then either raise the count of the matching number through
 * updateRecord or insert a new row with count 1. Further methods look numbers up through the
 * injected view model, match them against the block list and end a call through TelecomManager or
 * through reflection into internal telephony classes.
 */
package net.dalrolix.world.truenumber.android_services.callhandler

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import android.util.Log

import androidx.core.app.ActivityCompat
import androidx.core.app.JobIntentService
import androidx.core.app.NotificationCompat

import com.android.internal.telephony.ITelephony
import com.google.gson.GsonBuilder

import java.lang.reflect.Method
import java.util.Date
import java.util.Random
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import net.dalrolix.world.truenumber.R
import net.dalrolix.world.truenumber.TrueApp
import net.dalrolix.world.truenumber.dataBinding.DataBinding
import net.dalrolix.world.truenumber.localdb.DatabaseClient
import net.dalrolix.world.truenumber.localdb.models.CallHistoryModel
import net.dalrolix.world.truenumber.models.SearchByNumberResponse
import net.dalrolix.world.truenumber.services.SearchServices
import net.dalrolix.world.truenumber.ui.activities.register_screen.models.RegisterResponse
import net.dalrolix.world.truenumber.ui.activities.search_result.NormalUserSearchResult
import net.dalrolix.world.truenumber.utils.PreferenceHelper
import net.dalrolix.world.truenumber.utils.RetrofitFactory
import net.dalrolix.world.truenumber.viewModel.SearchViewModel

import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * JobIntentService runs queued intents one at a time on a background thread and calls onHandleWork
 * for each; work reaches it through enqueue in the companion.
 */
class WakeService : JobIntentService() {

    /**
     * Assigned again on every sendNotification call, so it holds a value only after the first
     * notification has been built.
     */
    private lateinit var mNotificationManager: NotificationManager

    /**
     * Filled by the component in onCreate; getInCaller and getOutCaller read it, so they depend on
     * onCreate having run first.
     */
    @Inject
    lateinit var searchViewModel: SearchViewModel

    /**
     * Assigned only inside blockCall; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var telephonyService: ITelephony
    /**
     * Starts at 1 and is overwritten in sendNotification from the caller's number; the
     * notification itself is posted under a separate random id.
     */
    var NOTIFICATION_ID = 1;
    private val TAG = "callReceiver"


    override fun onCreate() {
        super.onCreate()
        // Injection has to follow super.onCreate and come before any work is handled, since
        // searchViewModel is lateinit.
        TrueApp().instance.component.inject(this)
    }

    /**
     * These fields live in the companion, so every instance of the service shares them instead of
     * getting fresh values each time the system recreates it.
     */
    companion object {
        private var callStartTime: Date? = null
        private var isIncoming = false
        private var lastState = TelephonyManager.CALL_STATE_IDLE
        fun enqueue(context: Context, work: Intent) {
            // JobIntentService expects every enqueue for one service class to use the same job id,
            // so 123 must stay the same for all WakeService work.
            enqueueWork(context, WakeService::class.java, 123, work)
        }
    }


    /**
     * Requires a "number" string extra; without it the !! throws before any request is made. The
     * method returns as soon as the request is queued, and the reply is handled later in the
     * callback.
     */
    override fun onHandleWork(intent: Intent) {
        Log.e("service started", "Wake Service")
        val srvc = RetrofitFactory.createService(SearchServices::class.java)

        val cache = PreferenceHelper(this)
        val user: RegisterResponse.TrueUser =
            cache.getObjectFromPreferences("current_user", RegisterResponse.TrueUser::class.java)
        // Connect timeout of 30 s and read timeout of 20 s apply only to this lookup's client.
        val httpClient = OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
        // Each outgoing request is rebuilt with an Authorization header built from the user read
        // above, keeping the original method and body.
        httpClient.addInterceptor { chain ->
            val originalRequest = chain.request()
            val requestBuilder = originalRequest.newBuilder()
                .header("Authorization", "Bearer " + user.token)
                .method(originalRequest.method(), originalRequest.body())
            val request = requestBuilder.build()
            chain.proceed(request)
        }
        // Lenient parsing lets Gson accept replies that are not strictly valid JSON.
        val gson = GsonBuilder()
            .setLenient()
            .create()

        val rf = Retrofit.Builder().baseUrl(net.dalrolix.world.truenumber.utils.Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create(gson)).client(httpClient.build()).build()

        val apiService = rf.create(SearchServices::class.java)
        val call = apiService.outSearch(DataBinding.NumberSearch(intent.getStringExtra("number")!!))
        // Retrofit delivers these callbacks on the Android main thread by default.
        call.enqueue(object : Callback<SearchByNumberResponse> {
            // A network or parsing failure is only logged; nothing is stored and no notification
            // is shown.
            override fun onFailure(call: Call<SearchByNumberResponse>, t: Throwable) {
                Log.e("Response", "error")
            }

            override fun onResponse(
                call: Call<SearchByNumberResponse>,
                response: Response<SearchByNumberResponse>
            ) {
                // An error status has no body, and an unknown number has no data[0].
                Log.e("Response", "success" + response.body()?.data?.firstOrNull()?.name)
                // Only a reply with a body reaches prepareToastData; an error status ends here
                // after logging.
                response.body()?.let { prepareToastData(it, intent.getStringExtra("number")!!) }
            }
        })
    }



    /**
     * Follows the same steps as the success branches of getInCaller and getOutCaller, with the
     * history type fixed at 1.
     */
    private fun prepareToastData(response: SearchByNumberResponse, mobile: String) {
        // An empty data list means the backend knows no caller, so only the bare number is
        // recorded and neither a notification nor a ResultsService start happens.
        if(response.data.size == 0){
            Log.e("caller data", "Empty caller data ")
            GlobalScope.launch {
                addToUnknown(mobile,1,this@WakeService)
            }
            return
        }
        // The history coroutine is launched first, so it still runs if a later step throws, for
        // example id.toInt() on a non-numeric id, which the catch below only prints.
        try {
            GlobalScope.launch {
                addToCallHistory(response,1,this@WakeService)
            }
            Log.d("User data", response.data[0].name)
            sendNotification(this, response)
            // A ResultsService instance is created only to call its start method; the extras carry
            // the fields of the first match.
            val s = ResultsService()
            val intent = Intent(this, ResultsService::class.java)
            intent.putExtra("mobile_number", response.data[0].mobile)
            intent.putExtra("user_id_", response.data[0].id.toInt())
            intent.putExtra("caller_name", response.data[0].name)
            intent.putExtra("lat", response.data[0].lat)
            intent.putExtra("lng", response.data[0].lng)
            intent.putExtra("Avatar", response.data[0].avatar)
            s.start(this, intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }



    private fun getInCaller(phoneNumber: String, context: Context,type:Int) {
        val res = searchViewModel.incomingSearch(DataBinding.NumberSearch(phoneNumber))
        // Both branches stop the service: on success before anything else is done, on error after
        // logging.
        res.subscribe({ response ->
            stopForeground(true)
            stopSelf()
            stopForeground(true)
            if(response.data.size == 0){
                Log.e("caller data", "Empty caller data ")
                GlobalScope.launch {
                    addToUnknown(phoneNumber,type,context)
                }
                // return@subscribe leaves only this lambda, so an empty reply records the number
                // as unknown and does nothing more.
                return@subscribe
            }
            try {

                GlobalScope.launch {
                    addToCallHistory(response,type,context)
                }
                Log.d("User data", response.data[0].name)
                sendNotification(context, response)
                val s = ResultsService()
                val intent = Intent(context, ResultsService::class.java)
                intent.putExtra("mobile_number", response.data[0].mobile)
                intent.putExtra("user_id_", response.data[0].id.toInt())
                intent.putExtra("caller_name", response.data[0].name)
                intent.putExtra("lat", response.data[0].lat)
                intent.putExtra("lng", response.data[0].lng)
                intent.putExtra("Avatar", response.data[0].avatar)
                s.start(context, intent)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }, { e ->
            Log.e("error", e.message.toString())
            stopForeground(true)
            stopSelf()

        })

    }

    /**
     * Unlike getInCaller, a non-empty successful reply does not stop the service; only an empty
     * reply or an error does.
     */
    private fun getOutCaller(phoneNumber: String, context: Context,type: Int){
        val res = searchViewModel.outGoingSearch(DataBinding.NumberSearch(phoneNumber))
        res.subscribe({ response ->
            if(response.data.size == 0){
                Log.e("caller data", "Empty caller data ")
                stopForeground(true)
                stopSelf()
                GlobalScope.launch {
                    addToUnknown(phoneNumber,type,context)
                }
                return@subscribe
            }
            try {
                GlobalScope.launch {
                    addToCallHistory(response,type,context)
                }
                Log.d("User data", response.data[0].name)
                sendNotification(context, response)
                val s = ResultsService()
                val intent = Intent(context, ResultsService::class.java)
                intent.putExtra("mobile_number", response.data[0].mobile)
                intent.putExtra("caller_name", response.data[0].name)
                intent.putExtra("lat", response.data[0].lat)
                intent.putExtra("lng", response.data[0].lng)
                intent.putExtra("user_id_", response.data[0].id.toInt())
                intent.putExtra("Avatar", response.data[0].avatar)
                s.start(context, intent)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }, { e ->
            Log.e("out error", e.message.toString())
            stopForeground(true)
            stopSelf()

        })
    }

    /**
     * Reads all call-history rows and keeps the count of the last row whose mobile equals
     * phoneNumber exactly. Example: a stored row with count 3 leads to updateRecord, which writes
     * 4; no matching row leads to insertUnknown with count 0, which writes 1.
     */
    fun addToUnknown(phoneNumber: String, type :Int , context: Context) {
        val getAll = DatabaseClient
            .getInstance(context)!!
            .appDatabase
            .callHistoryDao()
            .getAll()

        getAll.subscribe { list ->
            var count = 0
            // An empty table and a table without this number both end in an insert; this branch
            // only adds a log line.
            if (list.size == 0) {
                Log.e("call history", "empty")
                insertUnknown(phoneNumber, type,context,count)
            } else {
                for (i in list.indices) {
                    if (list[i].mobile == phoneNumber) {
                        count = list[i].count
                    }
                }
                if (count != 0) {
                    updateRecord(context, count, phoneNumber, System.currentTimeMillis())
                } else {
                    insertUnknown(phoneNumber, type, context,count)
                }
            }
        }
    }

    /**
     * Writes a row with empty name and country code, count+1, and the current time both as a
     * decimal string and as milliseconds.
     */
    private fun insertUnknown(phoneNumber: String,
                              type: Int,
                              context: Context,count: Int) {
        val callHistoryModel = CallHistoryModel()
        callHistoryModel.mobile = phoneNumber
        callHistoryModel.count = count+1
        callHistoryModel.type = type
        callHistoryModel.cc = ""
        callHistoryModel.name = ""
        callHistoryModel.date = System.currentTimeMillis().toString()
        callHistoryModel.setDateMilli(System.currentTimeMillis())
        // The returned task is subscribed with no handlers, so its result and any error are not
        // observed here.
        DatabaseClient
            .getInstance(context)!!
            .appDatabase
            .callHistoryDao()
            .insert(callHistoryModel)
            .subscribe()
    }


    /**
     * Same read-then-update-or-insert steps as addToUnknown but matched on data[0].mobile, so the
     * response must hold at least one entry; every caller shown checks for an empty list first.
     */
    fun addToCallHistory(searchByNumberResponse: SearchByNumberResponse,
                         type: Int,
                         context: Context) {
        val getAllTask = DatabaseClient
            .getInstance(context)!!
            .appDatabase
            .callHistoryDao()
            .getAll()

        getAllTask.subscribe { list ->
            var count = 0
            if (list.size == 0) {
                Log.e("call history", "empty")
                insertItem(searchByNumberResponse, type,context,count)
            } else {
                for (i in list.indices) {
                    if (list[i].mobile == searchByNumberResponse.data[0].mobile) {
                        count = list[i].count
                    }
                }
                if (count != 0) {
                    updateRecord(context,count,searchByNumberResponse.data[0].mobile,System.currentTimeMillis())
                } else {
                    insertItem(searchByNumberResponse,type,context,count)
                }
            }
        }
    }

    /**
     * Receives the count found in the table and writes count+1, together with the time as
     * milliseconds and as its decimal string, to the row for mobile.
     */
    private fun updateRecord(context: Context,
                             count: Int,
                             mobile: String,
                         time: Long) {

        DatabaseClient.getInstance(context)!!
            .appDatabase
            .callHistoryDao()
            .update(mobile,count+1,time,time.toString())
            .subscribe()
    }

    /**
     * Copies mobile, country code and name from the first match; callers pass count 0, so the new
     * row starts at 1.
     */
    private fun insertItem(searchByNumberResponse: SearchByNumberResponse,
                           type: Int,
                           context: Context ,count : Int) {
        val callHistoryModel = CallHistoryModel()
        callHistoryModel.mobile = searchByNumberResponse.data[0].mobile
        callHistoryModel.count = count+1
        callHistoryModel.type = type
        callHistoryModel.cc = searchByNumberResponse.data[0].countryCode
        callHistoryModel.name = searchByNumberResponse.data[0].name
        callHistoryModel.date = System.currentTimeMillis().toString()
        callHistoryModel.setDateMilli(System.currentTimeMillis())
        DatabaseClient
            .getInstance(context)!!
            .appDatabase
            .callHistoryDao()
            .insert(callHistoryModel)
            .subscribe()
    }


    /**
     * Loads the block list inside a coroutine and compares each stored number with phoneNumber.
     * Every matching entry triggers an end-call attempt, so a number listed twice tries to end the
     * call twice.
     */
    private fun checkBlock(context: Context, phoneNumber: String) {
        GlobalScope.launch {
            val getAll = DatabaseClient
                .getInstance(context)!!
                .appDatabase
                .blockDao().all
            getAll.subscribe({ list ->
                if (list.isEmpty()) {
                    Log.d("call blocking ", "no blocks")
                } else {
                    val size: Int = list.size
                    for (i in 0 until size) {
                        val numThis: String = list.get(i).mobile
                        // Numbers are matched on their last 9 characters, so a stored
                        // +962791234567 and an incoming 0791234567 both reduce to 791234567 and
                        // match. A shorter number is compared whole.
                        val numThisLast = numThis.takeLast(9)
                        val numLast =
                            phoneNumber.takeLast(9)
                        if (numThisLast == numLast) {
                            Log.e("call blocking ", "number blocked")
                            // From Android 9 the public TelecomManager.endCall is used, which
                            // needs ANSWER_PHONE_CALLS; older releases go through blockCall.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                val telecomManager: TelecomManager =
                                    context.getSystemService(TELECOM_SERVICE) as TelecomManager
                                if (ActivityCompat.checkSelfPermission(
                                        context,
                                        Manifest.permission.ANSWER_PHONE_CALLS
                                    ) != PackageManager.PERMISSION_GRANTED
                                ) {
                                    // Leaves the whole subscribe lambda, so once the permission is
                                    // found missing the remaining entries are not checked.
                                    return@subscribe
                                }
                                telecomManager.endCall()
                            } else {
                                blockCall(context)
                            }
                        }
                    }
                }
            }) { e -> Log.e("call blocking ", "error " + e.message) }
        }

    }


    /**
     * On API 20 and above it reaches TelephonyManager's non-public getITelephony by reflection,
     * stores the result in telephonyService and invokes its endCall; below that it goes through
     * disconnectCall. Any reflection failure is printed and the call is left as it was.
     */
    fun blockCall(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            val telephonyManager = context.getSystemService(TELEPHONY_SERVICE) as TelephonyManager
            try {
                // The class comes from the runtime object, so getDeclaredMethod searches the
                // concrete TelephonyManager class.
                val c = Class.forName(telephonyManager.javaClass.name)
                val m = c.getDeclaredMethod("getITelephony")
                // getITelephony is not public, so access checks must be turned off before it can
                // be invoked.
                m.setAccessible(true)
                telephonyService = m.invoke(telephonyManager) as ITelephony // Get the internal ITelephony object
                var telephonyInterfaceClass: Class<*>? =
                    Class.forName(telephonyService.javaClass.name) // Get its class
                var methodEndCall: Method? =
                    telephonyInterfaceClass!!.getDeclaredMethod("endCall") // Get the "endCall()" method
                // A release without silenceRinger still ends the call.
                runCatching { telephonyInterfaceClass!!.getDeclaredMethod("silenceRinger").invoke(telephonyService) }
                methodEndCall!!.invoke(telephonyService) // Invoke endCall()
            } catch (e: Exception) { // Many things can go wrong with reflection calls
                e.printStackTrace()
            }
        } else {
            disconnectCall()
        }
    }

    /**
     * Builds a high-importance notification whose tap opens NormalUserSearchResult with the whole
     * response as an extra; the title is the click_to_show text followed by the first match's
     * mobile. Requires data to be non-empty.
     */
    private fun sendNotification(context: Context, searchByNumberResponse: SearchByNumberResponse) {
        mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val intent = Intent(context, NormalUserSearchResult::class.java)
        intent.putExtra("search_type", "by_number_abd_code")
        intent.putExtra("search_result", searchByNumberResponse)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

        try {
            // Drops the first four characters of the mobile and parses the rest, e.g.
            // +962791234567 gives 791234567; a string of four or fewer characters, or digits
            // outside the Int range, throw and leave NOTIFICATION_ID unchanged.
            val mobile = searchByNumberResponse.data[0].mobile
            val idDigits = mobile.substring(4)
            NOTIFICATION_ID = idDigits.toInt()
        } catch (e: Exception) {
        }
        // A random id below 5000 serves as both the PendingIntent request code and the
        // notification id, so each lookup posts its own entry with its own extras unless two draws
        // happen to collide.
        val notificationId = Random().nextInt(5000)
        val contentIntent = PendingIntent.getActivity(
            context, notificationId, intent, 0
        )
        // The channel is created only when it does not exist yet; the builder below refers to it
        // by the same id string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Notification Channel is required for Android O and above
            val id = "default_channel_id"
            // The user-visible name of the channel.
            val description = "desc"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel: NotificationChannel?
            if (mNotificationManager.getNotificationChannel(id) == null) {
                mChannel = NotificationChannel(id, description, importance)
                mNotificationManager.createNotificationChannel(mChannel)
            }
        }
        val builder = NotificationCompat.Builder(context, "default_channel_id")
            .setSmallIcon(R.drawable.ic_logo_home)
            .setContentTitle(context.getString(R.string.click_to_show) + " " + searchByNumberResponse.data[0].mobile)
            .setContentText("")
            .setChannelId("default_channel_id")
            .setAutoCancel(true)
        builder.setContentIntent(contentIntent)
        mNotificationManager.notify(notificationId, builder.build())
    }

    /**
     * Ends the call without TelephonyManager: it obtains a ServiceManager object through
     * ServiceManagerNative.asInterface, asks it for the "phone" binder, wraps that binder with the
     * asInterface of ITelephony's nested class and invokes endCall. Any missing class or method is
     * printed and ignored.
     */
    fun disconnectCall() {
        try {
            val serviceManagerName = "android.os.ServiceManager"
            val serviceManagerNativeName = "android.os.ServiceManagerNative"
            val telephonyName = "com.android.internal.telephony.ITelephony"
            val telephonyClass: Class<*>
            val telephonyStubClass: Class<*>
            val serviceManagerClass: Class<*>
            val serviceManagerNativeClass: Class<*>
            val telephonyObject: Any
            val getService: Method
            val telephonyCall: Method
            val serviceManagerObject: Any
            telephonyClass = Class.forName(telephonyName)
            // classes[0] is taken to be the nested class that provides asInterface; if it is not,
            // the lookup at serviceMethod throws and ends in the catch.
            telephonyStubClass = telephonyClass.classes[0]
            serviceManagerClass = Class.forName(serviceManagerName)
            serviceManagerNativeClass = Class.forName(serviceManagerNativeName)
            getService = serviceManagerClass.getMethod("getService", String::class.java)
            val tempInterfaceMethod: Method
            tempInterfaceMethod = serviceManagerNativeClass.getMethod("asInterface", IBinder::class.java)
            // This local Binder is only the argument handed to asInterface to obtain the object
            // that getService is invoked on.
            val tmpBinder = Binder()
            tmpBinder.attachInterface(null, "fake")
            serviceManagerObject = tempInterfaceMethod.invoke(null, tmpBinder)
            val telephonyBinder: IBinder
            telephonyBinder = getService.invoke(serviceManagerObject, "phone") as IBinder
            val serviceMethod: Method
            serviceMethod = telephonyStubClass.getMethod("asInterface", IBinder::class.java)
            telephonyObject = serviceMethod.invoke(null, telephonyBinder)
            telephonyCall = telephonyClass.getMethod("endCall")
            telephonyCall.invoke(telephonyObject)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


}
