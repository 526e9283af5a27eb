/*
 * Collects a phone number with a country picker, checks its length and sends it to the injected
 * LoginViewModel with the stored FCM token and, when coarse location permission is granted, the
 * device coordinates. The response code picks the next screen. 200 saves the user to preferences
 * and the global Constants, then opens MainScreen on a cleared task. 403, 405 and 414 open
 * RegistrationActivity with the number and country code. Other codes and stream errors are only
 * logged to Firebase Analytics and Logcat. The subscription is kept in numberCheck so onDestroy
 * can dispose it.
 */
package net.dalrolix.world.truenumber.ui.activities.mobile_screen

import android.Manifest
import android.app.ActionBar
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.disposables.Disposable
import java.util.Locale
import javax.inject.Inject
import net.dalrolix.world.truenumber.R
import net.dalrolix.world.truenumber.TrueApp
import net.dalrolix.world.truenumber.dataBinding.DataBinding
import net.dalrolix.world.truenumber.databinding.ActivityMobileScreenBinding
import net.dalrolix.world.truenumber.ui.activities.PrivacyAndTermsActivity
import net.dalrolix.world.truenumber.ui.activities.main_screen.MainScreen
import net.dalrolix.world.truenumber.ui.activities.register_screen.RegistrationActivity
import net.dalrolix.world.truenumber.ui.activities.register_screen.models.RegisterResponse
import net.dalrolix.world.truenumber.utils.Constants
import net.dalrolix.world.truenumber.utils.DialogMaker
import net.dalrolix.world.truenumber.utils.LocationUtils
import net.dalrolix.world.truenumber.utils.PreferenceHelper
import net.dalrolix.world.truenumber.utils.Utils
import net.dalrolix.world.truenumber.viewModel.LoginViewModel

class MobileScreen : AppCompatActivity() {

    /**
     * Inflated in onCreate before any view is touched, and read again on every click to rebuild
     * the number.
     */
    lateinit var binding: ActivityMobileScreenBinding

    @Inject
    lateinit var loginViewModel: LoginViewModel

    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    /**
     * Assigned in onCreate after initViews, so it is already set by the time a server response
     * reaches checkUserResult.
     */
    private lateinit var mFirebaseAnalytics: FirebaseAnalytics

    /**
     * Progress dialog built in initViews at full width, and not cancelable by back press or
     * outside touch.
     */
    lateinit var dialig: Dialog

    // The number check in flight, disposed when the screen is destroyed.
    private var numberCheck: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMobileScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Fills loginViewModel and preferenceHelper. Reading either lateinit field before this
        // line throws UninitializedPropertyAccessException.
        TrueApp().getInstance().component.inject(this)
        initViews()

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        Utils.makeStatusBarWhite(this, Color.parseColor("#2967e5"))

    }

    private fun initViews(){

        dialig = DialogMaker.makeDialog(this, R.layout.progress_dialog)
        dialig.window!!.setLayout(ActionBar.LayoutParams.MATCH_PARENT,
            ActionBar.LayoutParams.WRAP_CONTENT);
        dialig.setCancelable(false)

        binding.tvPrivacy.setOnClickListener {
            // The device language is copied into the global Constants.LANGUAGE before the privacy
            // or terms screen opens. The "type" extra is 0 for privacy and 1 for terms.
            Constants.LANGUAGE = Locale.getDefault().language
            val i = Intent(this, PrivacyAndTermsActivity::class.java)
            i.putExtra("type", 0)
            startActivity(i)
        }

        binding.tvTerms.setOnClickListener {
            Constants.LANGUAGE = Locale.getDefault().language
            val i = Intent(this, PrivacyAndTermsActivity::class.java)
            i.putExtra("type", 1)
            startActivity(i)
        }

        // OR-ing the flag adds an underline and keeps the paint flags already set on the text.
        binding.tvPrivacy.paintFlags = binding.tvPrivacy.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.tvTerms.paintFlags = binding.tvTerms.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        binding.btnGetStarted.setOnClickListener {
            // An invalid number shows an error on the field and sends no request.
            if (!validateMobile()) {
                binding.etMobile.error = getString(R.string.number_not_valid)
                return@setOnClickListener
            }
            checkNumber()

        }

        // Keeps the country label in step with the picker, since the picker only reports the
        // change.
        binding.registerCpp.setOnCountryChangeListener {
            binding.tvCountryName.text = binding.registerCpp.selectedCountryName
        }
    }

    /**
     * Counts raw characters, not digits, and accepts lengths 8 to 12 inclusive. For example,
     * "1234567" (7) fails, "12345678" passes, and "12 34 5678" counts as 10 because spaces are
     * included.
     */
    private fun validateMobile(): Boolean {
        return !(binding.etMobile.text.toString().isEmpty() ||
                binding.etMobile.text.toString().length < 8 ||
                binding.etMobile.text.toString().length > 12)
    }

    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, so a throw maps to false
     * and a normal return maps to true.
     */
    private fun appInstalledOrNot(uri: String): Boolean {
        val pm: PackageManager = packageManager
        var appInstalled = false
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
            appInstalled = true
        } catch (e: PackageManager.NameNotFoundException) {
            appInstalled = false
        }
        return appInstalled
    }

    private fun checkNumber() {

        // The logged form has no plus sign or space. Code 44 and text 7911123456 log as
        // "447911123456".
        Log.d("number_to_register", "${binding.registerCpp.selectedCountryCode}${binding.etMobile.text}")

        // Declared lateinit so that either permission branch can assign it once before use.
        lateinit var loginRequest: DataBinding.LoginRequest

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) ==
            PackageManager.PERMISSION_GRANTED
        ) {

            // With code 44 and text 7911123456 the number is sent as "+44 7911123456". The token
            // defaults to "" when "fcm_token" was never stored, and getLocation is called once for
            // latitude and once more for longitude.
            loginRequest = DataBinding.LoginRequest(
                "+${binding.registerCpp.selectedCountryCode} ${binding.etMobile.text}",
                binding.registerCpp.selectedCountryNameCode,
                PreferenceManager.getDefaultSharedPreferences(this).getString("fcm_token", "")!!,
                LocationUtils.getLocation(this).latitude.toString(),
                LocationUtils.getLocation(this).longitude.toString()
            )

        }else{
            // Without coarse location permission, the number is sent in the same "+<code> <number>"
            // form, and coordinates are sent as "0.0".
            loginRequest = DataBinding.LoginRequest(
                "+${binding.registerCpp.selectedCountryCode} ${binding.etMobile.text}",
                binding.registerCpp.selectedCountryNameCode,
                PreferenceManager.getDefaultSharedPreferences(this).getString("fcm_token", "")!!,
                "0.0",
                "0.0"
            )
        }
        // The first lambda handles each response by code, and the second handles stream errors.
        numberCheck = loginViewModel.checkNumber(loginRequest)
            .subscribe(
                {
                    // 200 signs the user in. A 200 with no user object still proceeds, using an
                    // empty TrueUser. 403, 405 and 414 lead to registration. Any other code is
                    // only logged.
                    when (it.code) {
                        200 -> {
                            Log.d("userModel", it.toString())
                            if (it.user != null)
                                // A 200 match means code is non-null here, so the !! cannot fail.
                                checkUserResult(it.code!!, it.user!!)
                            else
                                checkUserResult(it.code!!, RegisterResponse.TrueUser())
                        }
                        403 -> checkUserResult(it.code!!, RegisterResponse.TrueUser())
                        405 -> checkUserResult(it.code!!, RegisterResponse.TrueUser())
                        414 -> checkUserResult(it.code!!, RegisterResponse.TrueUser())
                        else -> {
                            val bundle = Bundle()
                            // ITEM_ID "1" marks an unexpected response code, "2" marks a stream
                            // error and "4" marks a successful login, so the events can be told
                            // apart in analytics.
                            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "1")
                            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "CLICKS")
                            bundle.putString("error1", it.message)
                            // This local shadows the field of the same name and fetches the
                            // instance again.
                            val mFirebaseAnalytics: FirebaseAnalytics =
                                FirebaseAnalytics.getInstance(this)
                            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
                            Log.e("Check register1", "${it.message}")
                        }
                    }
                },
                {
                    val bundle = Bundle()
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "2")
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "CLICKS")
                    bundle.putString("error2", it.message)
                    val mFirebaseAnalytics: FirebaseAnalytics =
                        FirebaseAnalytics.getInstance(this)
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
                    // Errors are only logged; the user sees no message and can tap the button
                    // again.
                    Log.e("Check register2", "${it.message}")
                })

    }

    /**
     * Called only from the response handler. Any code other than 200, 403, 405 or 414 falls
     * through the when and does nothing.
     */
    private fun checkUserResult(code: Int, user: RegisterResponse.TrueUser) {
        when (code) {
            200 -> {
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "4")
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "success ${user.name}")
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "CLICKS")
                mFirebaseAnalytics.logEvent("user_logged", bundle)

                val i = Intent(this, MainScreen::class.java)
                // Saves the user object, the logged-in flag and the token for later launches, then
                // sets the process-wide premium and package values. A null subscriptionId becomes
                // "".
                preferenceHelper.saveObjectToSharedPreferences("current_user", user)
                preferenceHelper.setBoolean("is_user_logged_in", true)
                preferenceHelper.set(Constants.CURRENT_TOKEN, user.token)
                Constants.IS_PREMIUM = user.premium
                Constants.CURRENT_PACKAGE = if (user.subscriptionId == null) "" else user.subscriptionId!!
                // CLEAR_TASK with NEW_TASK removes this screen and everything under it, so back
                // from MainScreen does not return here.
                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

                startActivity(i)
                finish()
            }
            // Unlike 405 and 414, this branch does not call finish, so back from registration
            // comes back to this screen.
            403 -> {
                Log.d("on", "new user")
                val i = Intent(this, RegistrationActivity::class.java)
                // The registration screen receives the "+<code> <number>" form that was sent to
                // the server.
                i.putExtra("mobile_number", "+${binding.registerCpp.selectedCountryCode} ${binding.etMobile.text}")
                i.putExtra("country_id", binding.registerCpp.selectedCountryNameCode)
                startActivity(i)
            }
            405 -> {
                Log.d("on", "complete user")
                val i = Intent(this, RegistrationActivity::class.java)
                i.putExtra("mobile_number", "+${binding.registerCpp.selectedCountryCode} ${binding.etMobile.text}")
                i.putExtra("country_id", binding.registerCpp.selectedCountryNameCode)
                startActivity(i)
                finish()
            }
            414 -> {
                Log.d("on", " user not exist block")
                val i = Intent(this, RegistrationActivity::class.java)
                i.putExtra("mobile_number", "+${binding.registerCpp.selectedCountryCode} ${binding.etMobile.text}")
                i.putExtra("country_id", binding.registerCpp.selectedCountryNameCode)
                startActivity(i)
                finish()
            }
        }
    }

    override fun onDestroy() {
        // Disposing stops the pending response from reaching the callbacks after the activity is
        // gone, since they use its views and start activities.
        numberCheck?.dispose()
        super.onDestroy()
    }

}
