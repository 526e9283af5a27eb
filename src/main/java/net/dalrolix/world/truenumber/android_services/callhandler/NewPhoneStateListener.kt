/*
 * Reacts to phone call state changes by starting a ResultsService for incoming and outgoing calls
 * and stopping it when the line goes idle. The previous state is kept in companion fields, so each
 * event is compared with the last one to tell an answered incoming call from an outgoing one. The
 * helpers look up a number on the server, either through an OkHttp/Retrofit client built per call
 * or through the injected SearchViewModel. They pass the first match to ResultsService, then count
 * the call in the local call history table. checkBlock compares a number with the stored block
 * list and ends the call through TelecomManager or, on older releases, through reflective calls
 * into the internal telephony interface.
 */
package net.dalrolix.world.truenumber.android_services.callhandler

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.telecom.TelecomManager
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Log
import androidx.core.app.ActivityCompat
import com.android.internal.telephony.ITelephony
import com.google.gson.GsonBuilder
import java.lang.reflect.Method
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.dalrolix.world.truenumber.TrueApp
import net.dalrolix.world.truenumber.dataBinding.DataBinding
import net.dalrolix.world.truenumber.localdb.DatabaseClient
import net.dalrolix.world.truenumber.localdb.models.BlockModel
import net.dalrolix.world.truenumber.localdb.models.CallHistoryModel
import net.dalrolix.world.truenumber.models.SearchByNumberResponse
import net.dalrolix.world.truenumber.services.SearchServices
import net.dalrolix.world.truenumber.ui.activities.register_screen.models.RegisterResponse
import net.dalrolix.world.truenumber.utils.PreferenceHelper
import net.dalrolix.world.truenumber.viewModel.SearchViewModel
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NewPhoneStateListener : PhoneStateListener() {

    private val TAG = "callReceiver"
    private var mNotificationManager: NotificationManager? = null

    var NOTIFICATION_ID = 1
    /**
     * Filled by the injection at the start of onCallStateChanged; getOutCaller dereferences it
     * with !!, so it must run after at least one state change.
     */
    @JvmField
    @Inject
    var searchViewModel: SearchViewModel? = null

    /**
     * Assigned only inside blockCall; reading it before then throws because it is lateinit.
     */
    lateinit var telephonyService: ITelephony


    /**
     * Ringing starts ResultsService with call_type 0. Going off hook from any state but ringing
     * starts it with call_type 1. Going idle stops it. Because lastState lives in the companion
     * object, the transition is tracked across listener instances. For example, IDLE then OFFHOOK
     * is an outgoing call, while RINGING then OFFHOOK is an answered incoming call and starts
     * nothing new.
     */
    fun onCallStateChanged(context: Context, state: Int, phoneNumber: String) {
        // Injection is repeated on every event, before the duplicate check, so searchViewModel is
        // set even when the event is ignored.
        TrueApp().getInstance().getComponent().inject(this)
        // A repeated state, such as two RINGING events in a row, returns here without updating
        // lastState.
        if (lastState == state) {
            //No change, do nothing
            return
        }

        println("Number inside onCallStateChange : " + phoneNumber)
        when (state) {
            TelephonyManager.CALL_STATE_RINGING -> {
                isIncoming = true
                Companion.callStartTime = Date()
                Log.d("call","ingoing")
                try {
                    val intent = Intent(context, ResultsService::class.java)
                    intent.putExtra("call_type", 0)
                    intent.putExtra("number", phoneNumber)
                    // From Android O a background app must use startForegroundService, and the
                    // started service is then expected to call startForeground.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(intent);
                    } else {
                        context.startService(intent);
                    }
                }catch (e: java.lang.Exception){
                    e.printStackTrace();
                }
            }
            TelephonyManager.CALL_STATE_OFFHOOK -> {
                //Transition of ringing->offhook are pickups of incoming calls. Nothing done on them
                if (lastState != TelephonyManager.CALL_STATE_RINGING) { //Outgoing call
                    isIncoming = false
                    Companion.callStartTime = Date()
                    try {
                        val intent = Intent(context, ResultsService::class.java)
                        intent.putExtra("call_type", 1)
                        intent.putExtra("number", phoneNumber)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            context.startForegroundService(intent);
                        } else {
                            context.startService(intent);
                        }
                    }catch (e: java.lang.Exception){
                        e.printStackTrace();
                    }
                }
            }
            // All three branches stop the same service, so a missed, answered or outgoing call
            // ends the display in the same way.
            TelephonyManager.CALL_STATE_IDLE -> {
                //Went to idle-  this is the end of a call.  What type depends on previous state(s)
                if (lastState == TelephonyManager.CALL_STATE_RINGING) {
                    //Ring but no pickup-  a miss
                     context.stopService(Intent(context, ResultsService::class.java))
                } else if (isIncoming) {
                   context.stopService(Intent(context, ResultsService::class.java))
                } else {
                   context.stopService(Intent(context, ResultsService::class.java))
                }
            }
        }
        // Recorded only after the when block, so the branches above still see the previous state.
        lastState = state
    }

    /**
     * Builds a new client for each lookup. Because the interceptor reads the token on every
     * request, the Authorization header carries whatever user is stored under current_user at that
     * moment. The result is handed to prepareToastData with the caller's type.
     */
    private fun getInCaller(number: String, context: Context, type: Int) {
        val pref = PreferenceHelper(context);
        val userData = pref.getObjectFromPreferences<RegisterResponse.TrueUser>("current_user", RegisterResponse.TrueUser::class.java);
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(Interceptor { chain ->
                val originalRequest = chain.request()
                val request = originalRequest.newBuilder()
                    .header("Authorization", "Bearer " + userData.getToken())
                    .method(originalRequest.method(), originalRequest.body())
                    .build()
                chain.proceed(request)
            })
            .build()
        val gson = GsonBuilder()
            .setLenient()
            .create()

        val retrofit = Retrofit.Builder()
            .baseUrl(net.dalrolix.world.truenumber.utils.Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(client)
            .build()
        val service = retrofit.create<net.dalrolix.world.truenumber.services.SearchServices>(net.dalrolix.world.truenumber.services.SearchServices::class.java)


        val myNumber = DataBinding.NumberSearch(number)
        val searchCall = service.outSearch(myNumber)

        searchCall.enqueue(object : Callback<net.dalrolix.world.truenumber.models.SearchByNumberResponse> {
            override fun onFailure(call: Call<net.dalrolix.world.truenumber.models.SearchByNumberResponse>, t: Throwable) {
                Log.e("Response", "error")
            }

            override fun onResponse(
                call: Call<net.dalrolix.world.truenumber.models.SearchByNumberResponse>,
                response: Response<net.dalrolix.world.truenumber.models.SearchByNumberResponse>
            ) {
                // An error status has no body: nothing is shown or recorded.
                Log.e("Response", "success" + response.body()?.getMessage())
                // Runs only for a response that has a body; prepareToastData then decides between
                // the unknown and the known path.
                response.body()?.let { prepareToastData(it, number, context, type) }

            }

        })

    }

    /**
     * An empty result is logged as an unknown caller with the call's type. Otherwise only the
     * first entry is used.
     */
    private fun prepareToastData(response: net.dalrolix.world.truenumber.models.SearchByNumberResponse, mobile: String, context: Context, type: Int) {
        // The unknown path records the bare number in history and does not start the service.
        if (response.getData().size == 0) {
            Log.e("caller data", "Empty caller data ")

            GlobalScope.launch {
                addToUnknown(mobile, type, context)

            }
            return
        } else try {

            // History is recorded on a coroutine before the intent is built. If a later line
            // throws, the record is still written.
            GlobalScope.launch {
                addToCallHistory(response, type, context)

            }

            Log.d("User data", response.getData().get(0).getName())
            val myService = ResultsService()
            val myIntent = Intent(context, ResultsService::class.java)
            myIntent.putExtra("mobile_number",response.getData().get(0).getMobile())
            // A null id throws here. The catch below logs it, so the service is not started for
            // that caller.
            myIntent.putExtra("user_id_",response.getData().get(0).getId()!!.toInt())
            myIntent.putExtra("caller_name", response.getData().get(0).getName())
            myIntent.putExtra("lat", response.getData().get(0).getLat())
            myIntent.putExtra("lng", response.getData().get(0).getLng())
            myIntent.putExtra("Avatar", response.getData().get(0).getAvatar())
            // A new ResultsService instance is created only to call its start with the context and
            // intent; the intent carries the first match's number, id, name, coordinates and
            // avatar.
            myService.start(context, myIntent)

        } catch (e: Exception) {
            e.printStackTrace()

        }

    }


    /**
     * Works like getInCaller but uses the injected view model's stream. Errors go to the second
     * subscribe lambda and are only logged.
     */
    private fun getOutCaller(number: String, context: Context, type: Int) {
        val prefs = PreferenceHelper(context)
        val userData = prefs.getObjectFromPreferences<RegisterResponse.TrueUser>("current_user", RegisterResponse.TrueUser::class.java)

        val myNumber = DataBinding.NumberSearch(number)
        searchViewModel!!.outGoingSearch(myNumber).subscribe({ response ->
            if (response.getData().size == 0) {
                Log.e("caller data", "Empty caller data ")
                GlobalScope.launch {
                    addToUnknown(number, type, context)

                }
                // Leaves only the subscribe lambda, not getOutCaller.
                return@subscribe
            }
            try {

                GlobalScope.launch {
                    addToCallHistory(response, type, context)
                }

                Log.d("User data", response.getData().get(0).getName())
                val myService = ResultsService()
                val myIntent = Intent(context, ResultsService::class.java)
                myIntent.putExtra("mobile_number",response.getData().get(0).getMobile())
                myIntent.putExtra("caller_name", response.getData().get(0).getName())
                myIntent.putExtra("lat", response.getData().get(0).getLat())
                myIntent.putExtra("lng", response.getData().get(0).getLng())
                myIntent.putExtra("user_id_",response.getData().get(0).getId()!!.toInt())
                myIntent.putExtra("Avatar", response.getData().get(0).getAvatar())
                myService.start(context, myIntent)
            } catch (e: Exception) {
                e.printStackTrace()

            }

        }, { e -> Log.e("Response", "error " + e.message) })


    }

    /**
     * Reads all history rows and searches for one whose mobile equals the number exactly. If
     * several match, the last one's count wins. A found count of 3 updates that row to 4. No
     * match, or a stored count of 0, inserts a new row.
     */
    internal fun addToUnknown(number: String, type: Int, context: Context) {
        val allHistory = net.dalrolix.world.truenumber.localdb.DatabaseClient.getInstance(context).getAppDatabase().callHistoryDao().all
        allHistory.subscribe { list: List<CallHistoryModel> ->
            var count = 0
            if (list.size == 0) {
                Log.e("call history", "empty")

                // Count is always 0 when insertUnknown is reached, so an unknown number starts
                // with a count of 1.
                insertUnknown(number, type, context, count)
            } else {
                for (i in list.indices) {
                    if (list[i].getMobile() == number) {
                        count = list[i].getCount()
                    }
                }
                if (count != 0) {
                    updateRecord(context, count, number, System.currentTimeMillis())
                } else {
                    insertUnknown(number, type, context, count)
                }
            }
        }
    }

    /**
     * An unknown caller has no country code or name, so both are stored empty. The date is saved
     * both as a millisecond string and as a number.
     */
    private fun insertUnknown(number: String, type: Int, context: Context, count: Int) {
        val model = CallHistoryModel()
        model.setMobile(number)
        model.setCount(count + 1)
        model.setType(type)
        model.setCc("")
        model.setName("")
        model.setDate(System.currentTimeMillis().toString())
        model.setDateMilli(System.currentTimeMillis())

        // The insert runs only once subscribed; its result and any error are not observed.
        net.dalrolix.world.truenumber.localdb.DatabaseClient.getInstance(context).getAppDatabase().callHistoryDao().insert(model).subscribe()
    }

    @SuppressLint("CheckResult")
    internal fun addToCallHistory(searchByNumberResponse: net.dalrolix.world.truenumber.models.SearchByNumberResponse, type: Int, context: Context) {
        val allHistory = net.dalrolix.world.truenumber.localdb.DatabaseClient.getInstance(context).getAppDatabase().callHistoryDao().all
        allHistory.subscribe { list: List<CallHistoryModel> ->
            var count = 0
            if (list.size == 0) {
                Log.e("call history", "empty")
                insertItem(searchByNumberResponse, type, context, count)
            } else {
                for (i in list.indices) {
                    if (list[i].getMobile() == searchByNumberResponse.getData().get(0).getMobile()) {
                        count = list[i].getCount()
                    }
                }
                if (count != 0) {
                    updateRecord(context, count, searchByNumberResponse.getData().get(0).getMobile(), System.currentTimeMillis())
                } else {
                    insertItem(searchByNumberResponse, type, context, count)
                }
            }
        }

    }

    /**
     * Writes the stored count plus one, together with the current time as both a number and its
     * string form, matching the two date fields set on insert.
     */
    private fun updateRecord(context: Context, count: Int, mobile: String, currentTimeMillis: Long) {

        net.dalrolix.world.truenumber.localdb.DatabaseClient.getInstance(context).getAppDatabase().callHistoryDao().update(mobile, count + 1, currentTimeMillis, currentTimeMillis.toString()).subscribe()
    }

    /**
     * Fills the new row from the first search result's mobile, country code and name. The count
     * passed in is 0, so the row starts at 1.
     */
    private fun insertItem(searchByNumberResponse: net.dalrolix.world.truenumber.models.SearchByNumberResponse, type: Int, context: Context, count: Int) {
        val model = CallHistoryModel()
        model.setMobile(searchByNumberResponse.getData().get(0).getMobile())
        model.setCount(count + 1)
        model.setType(type)
        model.setCc(searchByNumberResponse.getData().get(0).getCountryCode())
        model.setName(searchByNumberResponse.getData().get(0).getName())
        model.setDate(System.currentTimeMillis().toString())
        model.setDateMilli(System.currentTimeMillis())

        net.dalrolix.world.truenumber.localdb.DatabaseClient.getInstance(context).getAppDatabase().callHistoryDao().insert(model).subscribe()
    }

    /**
     * The block list is read on a coroutine, and each blocked entry is checked against the number.
     */
    private fun checkBlock(context: Context, number: String) {

        GlobalScope.launch {
            val allBlocked = net.dalrolix.world.truenumber.localdb.DatabaseClient.getInstance(context).getAppDatabase().blockDao().all
            allBlocked.subscribe({ response: List<BlockModel>? ->
                if (response.isNullOrEmpty()) {
                    Log.d("call blocking ", "no blocks")
                    return@subscribe
                }
                // Numbers are compared by their last 9 digits; a shorter number is compared whole
                for (blockedItem in response) {
                    // For example, 0551234567 and +966551234567 both end in 551234567 and match.
                    if (blockedItem.getMobile().takeLast(9) == number.takeLast(9)) {
                        Log.e("call blocking ", "number blocked")
                        // TelecomManager.endCall exists from Android P and needs
                        // ANSWER_PHONE_CALLS. Without that permission the whole subscription
                        // returns, so later entries are not checked either.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED) {
                                return@subscribe
                            }

                            val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
                            telecomManager.endCall()
                        } else {
                            blockCall(context)
                        }
                    }

                }
            }, { e: Throwable ->
                Log.e("call blocking ", "error " + e.message)
            })

        }
    }

    /**
     * From API 20 it reaches the hidden getITelephony method on the TelephonyManager's runtime
     * class and calls endCall on the returned object. Older releases fall back to disconnectCall.
     * Any reflective failure is only printed.
     */
    internal fun blockCall(context: Context) {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            try {
                var c: Class<*> = Class.forName(tm.javaClass.getName())
                var m: Method = c.getDeclaredMethod("getITelephony")
                m.setAccessible(true)
                telephonyService = m.invoke(tm) as ITelephony // Get the internal ITelephony object

                c = Class.forName(telephonyService.javaClass.getName()) // Get its class
                m = c.getDeclaredMethod("endCall") // Get the "endCall()" method from the class

                // The ringer is silenced before endCall is invoked, so the phone stops ringing
                // even if ending the call fails; a release without silenceRinger still ends it.
                runCatching { c.getDeclaredMethod("silenceRinger").invoke(telephonyService) }
                m.invoke(telephonyService)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            disconnectCall()
        }
    }

    /**
     * Gets the phone service binder through the hidden ServiceManager and wraps it with the first
     * nested class of ITelephony, expected to be its Stub. It then calls endCall on the result.
     * Any exception along this chain is caught and printed, and the call is then left as it was.
     */
    fun disconnectCall() {
        try {

            val serviceManagerClass = Class.forName("android.os.ServiceManager")

            val serviceManagerNativeClass = Class.forName("android.os.ServiceManagerNative")

            val telephonyClass = Class.forName("com.android.internal.telephony.ITelephony")

            val telephonyStubClass = telephonyClass.getClasses()[0]

            val getServiceMethod = serviceManagerClass.getMethod("getService", String::class.java)

            val asInterfaceMethod = serviceManagerNativeClass.getMethod("asInterface", IBinder::class.java)

            val binder = Binder()
            binder.attachInterface(null, "fake")

            val serviceManagerObject = asInterfaceMethod.invoke(null, binder)

            val telephonyBinder = getServiceMethod.invoke(serviceManagerObject, "phone") as IBinder

            val telephonyStubMethod = telephonyStubClass.getMethod("asInterface", IBinder::class.java)

            val telephony = telephonyStubMethod.invoke(null, telephonyBinder)

            val endCallMethod = telephonyClass.getMethod("endCall")
            endCallMethod.invoke(telephony)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Shared by every instance, so all listeners see one call state history.
     */
    companion object {
        /**
         * Starts at IDLE, so the first OFFHOOK after launch counts as an outgoing call.
         */
        private var lastState = TelephonyManager.CALL_STATE_IDLE
        private var callStartTime: Date? = null
        private var isIncoming: Boolean = false
    }
}
