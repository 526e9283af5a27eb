/*
 * Receives Firebase Cloud Messaging events. On a new token it stores the token and subscribes to
 * the "android_users" topic. On a data message of type 4 it fetches the user profile again and
 * copies the premium status into shared constants and the stored user. Dependencies are injected
 * in onCreate, which has to run before getProfile touches them.
 */
package net.dalrolix.world.truenumber.android_services

import android.util.Log

import androidx.preference.PreferenceManager

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import javax.inject.Inject

import net.dalrolix.world.truenumber.R
import net.dalrolix.world.truenumber.TrueApp
import net.dalrolix.world.truenumber.models.ProfileResponse
import net.dalrolix.world.truenumber.ui.activities.register_screen.models.RegisterResponse
import net.dalrolix.world.truenumber.utils.Constants
import net.dalrolix.world.truenumber.utils.PreferenceHelper
import net.dalrolix.world.truenumber.viewModel.SearchViewModel

import org.json.JSONObject

class TrueNumberMessagingService : FirebaseMessagingService() {
    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    @Inject
    lateinit var searchViewModel: SearchViewModel
    override fun onCreate() {
        super.onCreate()
        // Fills both @Inject fields. Reading either lateinit field before this call throws
        // UninitializedPropertyAccessException.
        TrueApp().instance!!.component.inject(this)
    }

    lateinit var user: RegisterResponse.TrueUser
    private fun getProfile(){
        // The cast on the next line throws if nothing is stored under "current_user" or if the
        // stored object is of another type.
        var data = preferenceHelper.getObjectFromPreferences("current_user", RegisterResponse.TrueUser::class.java)
        user = data as RegisterResponse.TrueUser
        Log.e("splash token", Constants.CURRENT_TOKEN)
        val profileFlow = searchViewModel.profile
        // On success, premium is written to Constants and to the cached user, and the user is
        // saved back to preferences. On failure the error is only logged, so the earlier values
        // stay in place.
        profileFlow.subscribe({ profileResponse: ProfileResponse ->
            Log.d("profile", "retrieved " + profileResponse.data.premium)
            Constants.IS_PREMIUM = profileResponse.data.premium
            user.premium = profileResponse.data.premium
            preferenceHelper.saveObjectToSharedPreferences("current_user", user)
            // A null subscriptionId leaves the previous CURRENT_PACKAGE untouched.
            if (profileResponse.data.subscriptionId != null) {
                Constants.CURRENT_PACKAGE = profileResponse.data.subscriptionId!!
            }

        }) { throwable: Throwable? -> Log.d("profile", "not retrieved") }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.from)
        // Only the data payload's "json" key is read; messages without it are ignored. A malformed
        // value makes JSONObject throw JSONException.
        if (remoteMessage.data.get("json") != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.data.get("json"))
            val messageData = JSONObject(remoteMessage.data.get("json").toString())
            // Type 4 signals a premium status change, so the profile is fetched again
            if (messageData.has("type") && messageData.getInt("type") == 4) {
                Log.d("notification", "premium")
                getProfile()
            }
        }
    }

    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token: $token")

        // The token is stored under "fcm_token" in default shared preferences.
        PreferenceManager.getDefaultSharedPreferences(this@TrueNumberMessagingService)
                .edit()
                .putString("fcm_token", token)
                .apply()

        // The topic subscription is requested again on every token refresh, and its outcome is
        // only logged.
        FirebaseMessaging.getInstance().subscribeToTopic("android_users")
                .addOnCompleteListener { task ->
                    var msg = getString(R.string.msg_subscribed)
                    if (!task.isSuccessful) {
                        msg = getString(R.string.msg_subscribe_failed)
                    }
                    Log.e(TAG, msg)
                }
    }

    companion object {
        private const val TAG = "TrueNumberMessage"
    }
}
