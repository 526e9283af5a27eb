/*
 * Screens each call the system hands to onScreenCall. It launches an asynchronous check of the
 * caller against the block table in the local database, and that check sends the screening
 * response. For a number not in contacts, it also starts ResultsService with a call type of 0 for
 * incoming calls or 1 otherwise. On a match, the call is ended through the hidden ITelephony
 * endCall. On Android P and later this happens only when ANSWER_PHONE_CALLS is granted, and the
 * call is also rejected through CallResponse.
 */
package net.dalrolix.world.truenumber.android_services.callhandler

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.telecom.Call
import android.telecom.CallScreeningService
import android.telecom.CallScreeningService.CallResponse
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import android.util.Log

import com.android.internal.telephony.ITelephony

import io.reactivex.functions.Consumer

import java.lang.reflect.Method

import javax.inject.Inject

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import androidx.core.app.ActivityCompat

import net.dalrolix.world.truenumber.TrueApp
import net.dalrolix.world.truenumber.localdb.DatabaseClient
import net.dalrolix.world.truenumber.utils.ContactsUtils
import net.dalrolix.world.truenumber.viewModel.SearchViewModel

class TrueNumberConnectionService : CallScreeningService() {

    @Inject
    lateinit var searchViewModel: SearchViewModel

    private val TAG = "callReceiver"

    lateinit var telephonyService: ITelephony

    private var mNotificationManager: NotificationManager? = null

    var NOTIFICATION_ID = 1

    override fun onCreate() {
        super.onCreate()

        // Injection fills searchViewModel, and it must run before that field is read or lateinit
        // throws.
        TrueApp().getInstance().getComponent().inject(this@TrueNumberConnectionService)

        Log.e("screening method", "onCreate")
    }

    override fun onScreenCall(callDetails: Call.Details) {
        Log.e("method", "onScreenCall")
        // A withheld caller's call carries no handle: there is no number to check or look up.
        if (callDetails.handle == null) return respondToCall(callDetails, CallResponse.Builder().build())
        // checkBlock only launches a coroutine and returns. The contact and direction handling
        // below therefore runs before the block result is known.
        checkBlock(this, callDetails.handle.schemeSpecificPart, callDetails)
        // The handle's scheme-specific part is the number after "tel:", decoded, e.g. "+201001234567".
        if(ContactsUtils.contactExists(this, callDetails.handle.schemeSpecificPart)) {
          Log.e("onScreenCall contact", "exist")
          return
        }

        // Any other direction, including DIRECTION_UNKNOWN, falls to the else branch and is sent
        // as call_type 1.
        if (callDetails.callDirection == Call.Details.DIRECTION_INCOMING) {
            Log.e("direction", "incoming")
            //call type = 0
            try {
                val sIntent = Intent(this, ResultsService::class.java)
                sIntent.putExtra("call_type", 0)
                sIntent.putExtra("number", callDetails.handle.schemeSpecificPart)
                // Services started with startForegroundService must call startForeground within a
                // few seconds, or the system stops the app.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(sIntent);
                } else {
                    startService(sIntent);
                }
            } catch (e: Exception) {
                e.printStackTrace()


            }
        } else {
            Log.e("direction", "outgoing")
            //call_type = 1
            try {
                val sIntent = Intent(this, ResultsService::class.java)
                sIntent.putExtra("call_type", 1)
                sIntent.putExtra("number", callDetails.handle.schemeSpecificPart)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(sIntent);
                } else {
                    startService(sIntent);
                }
            } catch (e: Exception) {
                e.printStackTrace()


            }



        }
    }

    /**
     * Matches on the last 9 digits, so "+447911123456" and "07911123456" both compare as
     * "911123456"; a shorter number is compared whole. A call that is not blocked is allowed.
     */
    private fun checkBlock(
        context: Context,
        phoneNumber: String,
        callDetails: Call.Details
    ) {
       // GlobalScope is not tied to this service, so the subscription keeps going after
       // onScreenCall has returned.
       GlobalScope.launch{
           var data =
               DatabaseClient.getInstance(context).getAppDatabase().blockDao().all
           // The first consumer handles each emitted list of blocked entries. The second only
           // logs, so on an error no screening response is sent from here.
           data.subscribe(Consumer { model ->

               if(model==null || model.isEmpty()){
                   Log.d("call blocking ", "no blocks")
                   respondToCall(callDetails, CallResponse.Builder().build())
                   return@Consumer
               }
               // compare the last 9 digits of each blocked number with the caller
               if (model.none { it.mobile.takeLast(9) == phoneNumber.takeLast(9) })
                   respondToCall(callDetails, CallResponse.Builder().build())
               for (blocked in model) {
                   if (blocked.mobile.takeLast(9) == phoneNumber.takeLast(9)) {
                       Log.e("call blocking ", "number blocked")
                       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                           val telecomManager =
                               context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager

                           // Without ANSWER_PHONE_CALLS granted, the consumer returns before
                           // responding or ending the call.
                           if (ActivityCompat.checkSelfPermission(
                                   context,
                                   Manifest.permission.ANSWER_PHONE_CALLS
                               ) != PackageManager.PERMISSION_GRANTED
                           ) {
                               return@Consumer
                           }

                           // Reject and disallow together drop the call, while
                           // setSkipCallLog(false) keeps it in the call log.
                           val callResponse = CallResponse.Builder()
                           callResponse.setRejectCall(true)
                           callResponse.setDisallowCall(true)
                           callResponse.setSkipCallLog(false)
                           respondToCall(callDetails, callResponse.build())
                           blockCall(context)

                       } else {
                           // Below Android P the call is ended only through blockCall, with no
                           // screening response and no permission check.
                           blockCall(context)
                       }
                   }
               }
           }, Consumer { throwable ->
               Log.e("call blocking ", "error ${throwable.message}")

           })}
    }

    /**
     * Ends the current call through the telephony interface. From KitKat Watch on, it reads
     * TelephonyManager's private getITelephony by reflection and invokes endCall on the result;
     * older releases go through disconnectCall. Exceptions are printed and swallowed, so the
     * caller gets no signal when the call is not ended.
     */
    fun blockCall(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            try {
                val m: Method =
                    Class.forName(telephony.javaClass.name).getDeclaredMethod("getITelephony")
                // getITelephony is not public, so access has to be enabled before it can be
                // invoked.
                m.isAccessible = true
                telephonyService = m.invoke(telephony) as ITelephony // Get the internal ITelephony object
                val telephonyClass =
                    Class.forName(telephonyService.javaClass.name) // Get its class
                val endCallMethod: Method =
                    telephonyClass!!.getDeclaredMethod("endCall") // Get the "endCall()" method
                // silenceRinger is invoked before endCall; a release without it still ends the call.
                runCatching { telephonyClass.getDeclaredMethod("silenceRinger").invoke(telephonyService) }
                endCallMethod.invoke(telephonyService) // invoke the method
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            disconnectCall()
        }
    }
}
