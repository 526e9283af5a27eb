/*
 * Collects a user's registration details on a form and submits them through a RegisterViewModel
 * built from the injected LoginViewModel and PreferenceHelper. The form can be typed in by hand or
 * prefilled from a Facebook or Google sign-in. That sign-in's profile picture is shown and, once
 * storage write permission is granted, saved as a JPEG whose file path becomes the avatar path; an
 * image picker can set that path too. Location updates run meanwhile to fill lat and lng for the
 * request. Results from the picker, the settings screen, Google and Facebook all come back through
 * onActivityResult, which dispatches them by request code. A successful registration stores the
 * user and token and replaces the task with MainScreen.
 */
package net.dalrolix.world.truenumber.ui.activities.register_screen

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.vansuita.pickimage.bean.PickResult
import com.vansuita.pickimage.listeners.IPickResult

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.net.URLConnection

import javax.inject.Inject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import net.dalrolix.world.truenumber.R
import net.dalrolix.world.truenumber.TrueApp
import net.dalrolix.world.truenumber.databinding.ActivityRegisterationBinding
import net.dalrolix.world.truenumber.ui.activities.main_screen.MainScreen
import net.dalrolix.world.truenumber.utils.Constants
import net.dalrolix.world.truenumber.utils.DialogMaker
import net.dalrolix.world.truenumber.utils.PreferenceHelper
import net.dalrolix.world.truenumber.utils.Utils
import net.dalrolix.world.truenumber.viewModel.LoginViewModel

import org.json.JSONException

/**
 * Implements IPickResult so a PickResult can also set the avatar path through onPickResult, apart
 * from the ImagePicker result handled in onActivityResult.
 */
class RegistrationActivity : AppCompatActivity(), IPickResult {

    lateinit var binding: ActivityRegisterationBinding
    /**
     * Created in initializeFacebook; it receives every activity result whose request code matches
     * none of the other branches, which is how the Facebook login result reaches its callback.
     */
    private lateinit var callbackManager: CallbackManager
    private var accessToken: AccessToken? = null

    /**
     * Both are null until getLocation gets past the location and permission checks; keeping the
     * callback lets onStop remove exactly the one that was registered.
     */
    private var locationRequest: LocationRequest? = null
    private var locationCallback: LocationCallback? = null

    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * Last known coordinates; they stay 0.0 if no fix arrives before the user registers, and are
     * then sent as the strings "0.0".
     */
    private var lat = 0.0
    private var lng = 0.0

    /**
     * Identifies the return from the system location settings screen in onActivityResult.
     */
    private val OPEN_LOCATION_REQUEST_CODE = 50
    /**
     * Matched in onRequestPermissionsResult to run getLocation again after the location permission
     * prompt.
     */
    private val LOCATION_REQUEST = 201

    /**
     * Both injected fields are filled by the component call in onCreate and must not be read
     * before it.
     */
    @Inject
    lateinit var loginViewModel: LoginViewModel

    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    /**
     * Built by hand from the two injected objects, so it can only be created after injection.
     */
    private lateinit var registerViewModel: RegisterViewModel

    /**
     * Non-cancelable progress dialog shown while a registration request runs; both observers in
     * observeChanges dismiss it.
     */
    lateinit var dialog: Dialog

    private lateinit var mFirebaseAnalytics: FirebaseAnalytics

    /**
     * Local file path of the avatar to upload, empty when none was chosen; the picker,
     * onPickResult and the Facebook and Google image saves all write it, and the last one to run
     * wins.
     */
    private var path: String = ""

    private lateinit var mGoogleSignInClient: GoogleSignInClient
    /**
     * Identifies the Google sign-in result in onActivityResult.
     */
    private val RC_SIGN_IN = 5000


    /**
     * Holds the latest sign-in picture so that onRequestPermissionsResult can save it once storage
     * permission is granted after the prompt.
     */
    var lastBitmap: Bitmap? = null

    /**
     * The order matters: initViews creates the dialog that the observers dismiss, injection must
     * precede RegisterViewModel and observeChanges, and fusedLocationClient must exist before
     * getLocation uses it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterationBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        initializeFacebook()
        initViews()
        // Runs after initViews, which is possible because the click listeners set up there only
        // touch injected objects when tapped, after onCreate has finished.
        TrueApp().getInstance().getComponent().inject(this)
        registerViewModel = RegisterViewModel(loginViewModel, preferenceHelper)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        observeChanges()
        getLocation()
        setupGoogle()
    }

    private fun observeChanges() {
        // On success the user is saved and the token is stored as the current token, the premium
        // flag is copied into Constants, and MainScreen starts.
        registerViewModel.userLiveData.observe(this) {
            dialog.dismiss()
            Log.d("user token", it.token)
            binding.pbar.visibility = View.GONE
            Glide.with(this).load(it.avatar).into(binding.imgChooseImage)
            preferenceHelper.saveObjectToSharedPreferences("current_user", it)
            val intent = Intent(this, MainScreen::class.java)
            // NEW_TASK with CLEAR_TASK drops this activity and everything under it, so going back
            // from MainScreen does not return to registration.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            preferenceHelper.setBoolean("is_user_logged_in", true)
            preferenceHelper.set(Constants.CURRENT_TOKEN, it.token)
            Constants.IS_PREMIUM = it.premium
            finish()
        }

        // The error message is logged as a select-content analytics event under the key "register"
        // before the user is shown the same text in a toast.
        registerViewModel.registerError.observe(this) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "3")
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE,  "CLICKS")
            bundle.putString("register",  it)
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
            dialog.dismiss()
            Toast.makeText(this, it, Toast.LENGTH_LONG).show()
            binding.pbar.visibility = View.GONE
        }
    }

    /**
     * Shows the home-as-up arrow with an empty title; tapping it reaches onNavigateUp.
     */
    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = ""
        Utils.makeStatusBarWhite(this, Color.WHITE)
    }

    /**
     * Treats the up arrow as a back press before letting the superclass handle navigation.
     */
    override fun onNavigateUp(): Boolean {
        onBackPressed()
        return super.onNavigateUp()
    }

    /**
     * Works in three stages: with location services off it shows the settings dialog and returns;
     * with no location permission it requests one and returns; otherwise it starts updates. The
     * first two stages re-enter here, from onActivityResult and from onRequestPermissionsResult.
     */
    private fun getLocation() {
        val locationEnabled = Utils.isLocationEnabled(this)!!
        if (!locationEnabled) {
            showOpenLocationDialog()
            return
        }

        // Permission is requested only when both are missing, since either fine or coarse access
        // is enough to continue.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ),
                LOCATION_REQUEST
            )

            return
        }

        // Asks for high-accuracy fixes about every 20000 ms, that is every 20 seconds.
        locationRequest = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            interval = 20000
        }

        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // Each non-null location in a batch overwrites the previous one, so the last fix
                // in the batch is the one kept.
                for (location in locationResult.locations) {
                    if (location != null) {
                        Log.e("current Location", "$location")
                        lat = location.latitude
                        lng = location.longitude
                    }
                }
            }
        }

        // Delivering on the main looper means lat and lng are written on the same thread that
        // reads them in sendRegisterRequest.
        fusedLocationClient.requestLocationUpdates(
            locationRequest!!,
            locationCallback!!,
            Looper.getMainLooper()
        )
    }

    /**
     * The positive button opens the system location settings, and their return calls getLocation
     * again, which checks the location services state afresh; cancelling leaves lat and lng at
     * 0.0.
     */
    private fun showOpenLocationDialog() {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setTitle(getString(R.string.open_location))

        alertDialogBuilder
            .setMessage(getString(R.string.we_need_location))
            .setPositiveButton(getString(R.string.open_location)) { _, _ ->
                startActivityForResult(
                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                    OPEN_LOCATION_REQUEST_CODE
                )
            }.setNegativeButton(getString(R.string.cancel)) { dialogInterface, which ->
                dialogInterface.dismiss()
            }
        alertDialogBuilder.show()
    }


    private fun initViews() {
        dialog = DialogMaker.makeDialog(this, R.layout.progress_dialog)
        // Stretches the progress dialog to the full screen width while keeping its height at its
        // content size.
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setCancelable(false)
        binding.btnFaceBook.setOnClickListener {
            // The login result comes back through onActivityResult's last branch to
            // callbackManager and then to the callback registered in initializeFacebook.
            LoginManager.getInstance().logInWithReadPermissions(
                this,
                callbackManager,
                listOf("public_profile", "email")
            )
        }

        binding.imgChooseImage.setOnClickListener {
            picImage()
        }

        binding.btnCreateAccount.setOnClickListener {
            sendRegisterRequest()
        }
    }

    /**
     * The cropped and compressed result returns to onActivityResult under
     * ImagePicker.REQUEST_CODE.
     */
    private fun picImage() {
        ImagePicker.with(this)
            .crop()	    			//Crop image(Optional), Check Customization for more option
            .compress(1024)			//Final image size will be less than 1 MB(Optional)
            .maxResultSize(1080, 1080)	//Final image resolution will be less than 1080 x 1080(Optional)
            .start()
    }

    /**
     * Sends nothing unless isValidInputs passes. The arguments go positionally to registerUser, so
     * their order must match it. The country id and mobile number come from the extras of the
     * launching intent, and the FCM token defaults to an empty string.
     */
    private fun sendRegisterRequest() {
        if (isValidInputs()) {
            dialog.show()

            registerViewModel.registerUser(
                path,
                "${binding.etFName.text.toString()} ${binding.etSecondName.text}",
                "$lat",
                "$lng",
                intent.extras?.getString("country_id")!!,
                binding.etEmail.text.toString(),
                intent.extras?.getString("mobile_number")!!,
                preferenceHelper.get("fcm_token", "")
            )
        }
    }

    /**
     * Only the first name is checked; when it is empty it sets an error on that field and returns
     * false.
     */
    private fun isValidInputs(): Boolean {
        if (binding.etFName.text.toString().isEmpty()) {
            binding.etFName.error = getString(R.string.empty_email)
            return false
        }

        return true
    }



    /**
     * Dispatches by request code to Google sign-in, the return from location settings, the image
     * picker, or the Facebook callbackManager. The superclass is called after every branch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        } else if (requestCode == OPEN_LOCATION_REQUEST_CODE) {
            // Runs whatever the result code is, because the settings screen reports nothing
            // useful; getLocation re-checks the real state itself.
            getLocation()
        }

        else if (requestCode == ImagePicker.REQUEST_CODE) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val uri = data?.data!!
                    Log.e("pick_result", "${data.data!!.path}")
                    // Stores the Uri's path component as the avatar path and shows the picked
                    // image from the Uri.
                    path = "${data.data!!.path}"
                    binding.imgChooseImage.setImageURI(uri)
                }
                ImagePicker.RESULT_ERROR -> {
                    Toast.makeText(this, ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
                }
                else -> {
                    // Any result code other than OK or the picker's error code counts as a cancel.
                    Toast.makeText(this, "Task Cancelled", Toast.LENGTH_SHORT).show()
                }
            }
        }

        else  {
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }


        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun initializeFacebook() {
        callbackManager = CallbackManager.Factory.create()

        LoginManager.getInstance().registerCallback(callbackManager,
            object : FacebookCallback<LoginResult> {
                // Asks the Graph API for the profile, fills the form from it, and downloads the
                // profile picture in the background.
                override fun onSuccess(loginResult: LoginResult) {
                    Log.d("API123", loginResult.accessToken.userId)
                    val accessToken = loginResult.accessToken

                    // Captured because inside the callback object `this` refers to the callback,
                    // not the activity.
                    val activity = this@RegistrationActivity

                    // JSONObject.getString throws JSONException on a missing key, for example
                    // "email" when it was not granted. That exception is caught below, so in that
                    // case no form field is filled. A failed request gives no object and fills none.
                    val request = GraphRequest.newMeRequest(accessToken) { `object`, response ->
                        Log.d("TAG", `object`.toString() + "")
                        if (`object` == null) return@newMeRequest
                        try {
                            val firstName = `object`.getString("first_name")
                            val lastName = `object`.getString("last_name")
                            val email = `object`.getString("email")
                            val id = `object`.getString("id")
                            // The picture URL is built from the user id in the response.
                            val image_url = "https://graph.facebook.com/$id/picture?type=normal"

                            Log.d("TAG", firstName)
                            // Download the profile picture off the main thread; a failed
                            // download or an undecodable picture leaves the form's image as it is.
                            GlobalScope.launch(CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
                                val connection =
                                    FirebasePerfUrlConnection.instrument(URL(image_url).openConnection()) as URLConnection
                                val bitmap: Bitmap = BitmapFactory.decodeStream(connection.inputStream)
                                runOnUiThread {
                                    binding.imgChooseImage.setImageBitmap(bitmap)
                                }


                                // Kept so the picture can be saved later if the permission prompt
                                // below is answered with a grant.
                                lastBitmap = bitmap

                                if (ContextCompat.checkSelfPermission(
                                        activity,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    ) != PackageManager.PERMISSION_GRANTED
                                ) {
                                    // Request code 106 is matched in onRequestPermissionsResult,
                                    // which saves lastBitmap when the write permission is granted.
                                    ActivityCompat.requestPermissions(
                                        activity,
                                        arrayOf(
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE
                                        ),
                                        106
                                    )
                                } else {

                                    val file = savebitmap(bitmap)

                                    path = file.path
                                }

                            }

                            // The text fields are set straight away, without waiting for the
                            // picture download started above.
                            binding.etFName.setText(firstName)
                            binding.etSecondName.setText(lastName)
                            binding.etEmail.setText(email)
                            // Ends the Facebook session right after the form is prefilled; only
                            // the copied values remain.
                            LoginManager.getInstance().logOut()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                    val parameters = Bundle()
                    // Restricts the response to the four keys read in the callback above.
                    parameters.putString("fields", "first_name,last_name,email,id")
                    request.parameters = parameters
                    request.executeAsync()
                }

                override fun onCancel() {
                    Log.e("FacebookException", "cancel")
                }

                override fun onError(exception: FacebookException) {
                    Log.e("FacebookException", exception.localizedMessage.toString())
                }
            })
    }

    /**
     * Compresses to JPEG at quality 60 into a fixed file name in the external cache directory.
     * Each save therefore overwrites the previous one: createNewFile does nothing if the file
     * exists, and FileOutputStream truncates it. IO failures propagate to the caller as
     * IOException.
     */
    @Throws(IOException::class)
    fun savebitmap(bmp: Bitmap): File {
        val bytes = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.JPEG, 60, bytes)
        val f = File(externalCacheDir!!.absolutePath + "/" + "testimage.jpg")
        f.createNewFile()
        val fos = FileOutputStream(f)
        fos.write(bytes.toByteArray())
        fos.close()

        return f
    }

    private fun setupGoogle() {
        // Configure sign-in to request the user's ID, email address, and basic
// profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()

// Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)


        // The sign-in result arrives in onActivityResult under RC_SIGN_IN.
        binding.signInButton.setOnClickListener {
            signInWithGoogle()
        }
    }

    private fun signInWithGoogle() {
        val signInIntent = mGoogleSignInClient.signInIntent
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }


    /**
     * Fills the form from the signed-in account. The name is split at the first space: "Ana Maria
     * Lopez" gives "Ana" and "Maria Lopez". A failed sign-in throws ApiException from getResult,
     * which is logged with its status code, and the form is left unchanged.
     */
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)

            val fullName = account?.displayName!!
            val spaceIndex = fullName.indexOf(" ")
            // A name without a space has no last name part
            val firstName = if (spaceIndex >= 0) fullName.substring(0, spaceIndex) else fullName
            val lastName = if (spaceIndex >= 0) fullName.substring(spaceIndex).trim() else ""


            binding.etFName.setText(firstName)
            binding.etSecondName.setText(lastName)
            binding.etEmail.setText(account.email)
            if (account.photoUrl != null)
                saveGoogleImage(account.photoUrl)
            // Ends the Google session right after the form is prefilled, as the Facebook path
            // does.
            mGoogleSignInClient.signOut()
        } catch (e: ApiException) {
            Log.w("Registration", "signInResult:failed code=" + e.statusCode)

        }
    }

    /**
     * Loads the photo with Glide into the avatar view; the listener takes over display and saving
     * once the image is ready.
     */
    private fun saveGoogleImage(photoUrl: Uri?) {
        val imgSrc = photoUrl.toString()
        val activity = this@RegistrationActivity

        Glide.with(this).load(imgSrc).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                // The form keeps any image chosen before; false lets Glide handle the failure.
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                // The image is set by hand here, so the return values below only decide whether
                // Glide sets it on the target as well.
                binding.imgChooseImage.setImageBitmap(resource!!.toBitmap())
                lastBitmap = resource!!.toBitmap()

                if (ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Same request code 106 as the Facebook path; lastBitmap, set just above, is
                    // saved when the grant arrives.
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ),
                        106
                    )
                    // Returning false lets Glide set the drawable on the target too, which is
                    // harmless because the same image is already shown.
                    return false
                } else {

                    val file = savebitmap(resource!!.toBitmap())

                    path = file.path
                }

                // Returning true tells Glide the resource was handled, so it does not set it on
                // the target again.
                return true
            }
        }).into(binding.imgChooseImage)
    }

    /**
     * On success the picker's path becomes the avatar path and its bitmap is shown; otherwise the
     * error message is shown in a toast.
     */
    override fun onPickResult(r: PickResult) {
        if (r.error == null) {
            path = r.path
            binding.imgChooseImage.setImageBitmap(r.bitmap)
        } else {
            Toast.makeText(this, r.error.message, Toast.LENGTH_LONG).show()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // An empty result, as happens when the prompt is interrupted, is ignored.
        if (grantResults.isEmpty()) {
            return
        } else {
            when (requestCode) {
                // Only the first grant result is checked for each request: coarse location for the
                // location request, and storage write for code 106.
                LOCATION_REQUEST -> {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                        getLocation()
                }

                106 -> {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                        // Saves whichever sign-in picture was kept last and makes its file the
                        // avatar path.
                        lastBitmap?.let { path = savebitmap(it).path }
                }
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onStop() {
        super.onStop()
        // When getLocation never got as far as creating a callback, because location services were
        // off or permission was missing, there is nothing to remove.
        if (locationCallback != null)
            fusedLocationClient.removeLocationUpdates(locationCallback!!)
    }


}
