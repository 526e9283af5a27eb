/*
 * Lets the signed-in user edit their stored profile and send it to the server through
 * EditProfileViewModel. onCreate injects dependencies, loads the saved user, fills the form,
 * attaches observers to the view model's LiveData, requests job titles and starts location
 * updates, in that order. Saving checks the required fields, shows a blocking progress dialog and
 * passes every field plus the avatar path to the view model. The avatar path comes from the image
 * picker's result or from a bundled drawable written to a cache file. The observers close the
 * dialog and, on success, store the returned user and restart MainScreen as a new task.
 */
package net.dalrolix.world.truenumber.ui.activities.edit_profile

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.facebook.CallbackManager
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.vansuita.pickimage.bean.PickResult
import com.vansuita.pickimage.listeners.IPickResult

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import javax.inject.Inject

import net.dalrolix.world.truenumber.R
import net.dalrolix.world.truenumber.TrueApp
import net.dalrolix.world.truenumber.databinding.ActivityEditProfileBinding
import net.dalrolix.world.truenumber.ui.activities.main_screen.MainScreen
import net.dalrolix.world.truenumber.ui.activities.register_screen.models.RegisterResponse
import net.dalrolix.world.truenumber.ui.activities.register_screen.models.TitleResponse
import net.dalrolix.world.truenumber.utils.Constants
import net.dalrolix.world.truenumber.utils.DialogMaker
import net.dalrolix.world.truenumber.utils.PreferenceHelper
import net.dalrolix.world.truenumber.utils.Utils
import net.dalrolix.world.truenumber.viewModel.LoginViewModel

/**
 * Implements IPickResult so onPickResult can receive that library's results; the picker started by
 * picImage returns through onActivityResult instead.
 */
class EditProfileActivity : AppCompatActivity(), IPickResult {

    /**
     * Request code for the system location-settings screen; onActivityResult matches it to call
     * getLocation again once the user returns.
     */
    private val OPEN_LOCATION_REQUEST_CODE = 50
    /**
     * Request code sent with the location permission request in getLocation.
     */
    private val LOCATION_REQUEST = 201
    /**
     * Avatar file path sent on save; it stays empty until a default icon is tapped or the picker
     * returns, and the last of those wins.
     */
    private var path = ""
    lateinit var binding : ActivityEditProfileBinding
    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    @Inject
    lateinit var loginViewModel: LoginViewModel

    private lateinit var fusedLocationClient: FusedLocationProviderClient
    lateinit var dialog : Dialog
    private var callbackManager : CallbackManager? = null

    /**
     * Job titles in server order; spinner position p shows titles[p-1] because position 0 holds
     * the prompt in allTitles.
     */
    private var titles : ArrayList<TitleResponse.Titles>? = null
    private var allTitles : ArrayList<String>? = null
    private var jobId = 0

    private lateinit var editProfileViewModel : EditProfileViewModel
    /**
     * Written by the location callback with the latest fix; both stay 0.0 until one arrives.
     */
    private var lat :Double = 0.0
    private var lng :Double = 0.0

    /**
     * Kept so that onStop can unregister the same callback getLocation registered.
     */
    private var locationCallback: LocationCallback? = null
    private var locationRequest: LocationRequest? = null

    /**
     * Loaded from preferences in onCreate; initViews and the observers read it, so it must be set
     * before either runs.
     */
    private lateinit var user : RegisterResponse.TrueUser



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)


        setupToolbar()
        // Injection must come before the next line, which reads the injected preferenceHelper;
        // reading that lateinit field earlier would throw.
        TrueApp().getInstance().getComponent().inject(this)

        // The cast throws if nothing of this type is stored under "current_user", so this screen
        // expects a signed-in user.
        user = preferenceHelper.getObjectFromPreferences("current_user",RegisterResponse.TrueUser::class.java) as RegisterResponse.TrueUser

        Constants.LANGUAGE = Utils.getCurrentLanguage(this)

        initViews()

        // Observers are attached before getTitles so they receive the titles result; they also use
        // dialog, which initViews has already created.
        editProfileViewModel = EditProfileViewModel(loginViewModel, preferenceHelper)
        observeChanges()

        editProfileViewModel.getTitles()

        /**get location from user*/
        fusedLocationClient= LocationServices.getFusedLocationProviderClient(this)
        // The client is assigned on the line above first, because getLocation and onStop both use
        // this lateinit field.
        getLocation()
    }

    private fun observeChanges() {
        // On success the returned user replaces the stored one, with the token copied over from
        // the stored record before saving. The clear-task flags start MainScreen as a fresh task,
        // so this screen is not left behind it.
        editProfileViewModel.userLiveData.observe(this, Observer {
            dialog.dismiss()
            it.token = user.token
            preferenceHelper.saveObjectToSharedPreferences("current_user", it)
            Toast.makeText(this, getString(R.string.profile_updated),Toast.LENGTH_SHORT).show()
            val intent = Intent(this, MainScreen::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        })
        // Errors close the progress dialog so the form can be used again, and the view model's
        // message is shown as it arrives.
        editProfileViewModel.profileUpdateError.observe(this, Observer {
            Log.e("error", it)
            dialog.dismiss()
            Toast.makeText(this, it, Toast.LENGTH_LONG).show()
        })
        // Rebuilds the spinner list as the prompt followed by each title, then selects the user's
        // current title. Example: titles [Nurse, Pilot] with user.title Pilot give items [prompt,
        // Nurse, Pilot] and selection 2. If no title matches, the spinner stays on the prompt; if
        // several match, the last one wins.
        editProfileViewModel.titlesLiveData.observe(this, Observer {
            allTitles = ArrayList()
            titles = it
            allTitles!!.add(getString(R.string.choose_job))
            titles!!.forEach {
                Log.e("titles",it.title+" "+user.title)
                allTitles!!.add(it.title)
            }
            val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, allTitles!!)
            binding.spJob.adapter = adapter
            for( i in 0 until titles!!.size){
                if(user.title == titles!![i].title){
                    binding.spJob.setSelection(i+1)
                }
            }
            if (it.isNotEmpty()) {
                Log.d("titles success", it[0].title)
            }
        })
        // A failed title load only shows a toast; the spinner keeps whatever adapter it already
        // had.
        editProfileViewModel.titleError.observe(this, Observer {
            Toast.makeText(this, it, Toast.LENGTH_LONG).show()
        })
    }

    private fun initViews(){
        // The progress dialog cannot be cancelled, so it stays up until one of the userLiveData or
        // profileUpdateError observers dismisses it.
        dialog = DialogMaker.makeDialog(this, R.layout.progress_dialog)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setCancelable(false)


        binding.btnSave.setOnClickListener {
            updateProfile()
        }
        // The stored name is split on runs of whitespace, and only the first two words fill the
        // fields. Example: "Ann Marie Lee" fills Ann and Marie, while "Ann" fills only the first
        // field. user.name must be non-null or the !! throws.
        var nameSplit = user.name!!.split("\\s+".toRegex()).toTypedArray()
        if(nameSplit.size>=2){
            binding.etFname.setText(nameSplit[0])
            binding.etSName.setText(nameSplit[1])
        }else{
            binding.etFname.setText(nameSplit[0])
        }
        binding.etEmail.setText(user.email)


        // Both branches prefix "+" to the stored number; languages other than "en" also align the
        // text to the start.
        if (Utils.getCurrentLanguage(this) == "en") {
            binding.etMobile.setText("+" + user.mobile)
        }else{
            binding.etMobile.setText("+" +user.mobile)
            binding.etMobile.gravity = Gravity.START
        }
        // The picker starts on the stored number's country, which the save sends back.
        user.mobile?.let { binding.editCpp.setFullNumber(it) }

        binding.etField.setText(checkEmpty(user.field))
        // The employee number is filled in only when present; toString turns the non-null value
        // into text.
        user.empNum?.let {
            binding.etEmployeeNum.setText(checkEmpty(user.empNum.toString()))
        }
        binding.etCompany.setText(checkEmpty(user.company))
        binding.etTwitter.setText(checkEmpty(user.twitter))
        binding.etFacebook.setText(checkEmpty(user.facebook))
        binding.etYoutube.setText(checkEmpty(user.youtube))
        binding.etTiktok.setText(checkEmpty(user.tiktok))
        binding.etSnap.setText(checkEmpty(user.snap))
        binding.etInsta.setText(checkEmpty(user.instagram))
        binding.etWebsite.setText(checkEmpty(user.website))
        binding.etLocation.setText(checkEmpty(user.address))



        // The upload icon shows while the avatar loads and also replaces it if loading fails.
        val requestOptions = RequestOptions()
            .error(R.drawable.ic_uploadpic)
            .placeholder(R.drawable.ic_uploadpic)

        Glide.with(this).applyDefaultRequestOptions(requestOptions)
            .load(user.avatar)
            .into(binding.icChoose)

        // The premium section is hidden only when both the app-wide flag and the user's premium
        // flag are false; otherwise it keeps its layout visibility.
        if(!Constants.IS_PREMIUM){
            if(!user.premium){
                binding.layForPremium.visibility = View.GONE
            }
        }


        binding.icChoose.setOnClickListener {
            picImage()
        }
        // A default avatar needs storage permission; without it, a request is made and nothing
        // changes until the icon is tapped again. The chosen icon gets an opaque black border and
        // the other a fully transparent one. The drawable is then written to a cache file whose
        // path becomes the avatar.
        binding.icFemale.setOnClickListener {
            if(!checkStoragePermission()) return@setOnClickListener
            binding.icFemale.borderColor = Color.parseColor("#000000")
            binding.icMale.borderColor = Color.parseColor("#00000000")
            path = getURLForResource(R.drawable.women)!!
            Log.d("path","path"+path)
        }
        binding.icMale.setOnClickListener {
            if(!checkStoragePermission()) return@setOnClickListener
            binding.icMale.borderColor = Color.parseColor("#000000")
            binding.icFemale.borderColor = Color.parseColor("#00000000")
            path = getURLForResource(R.drawable.men)!!
            Log.d("path","path"+path)
        }

    }

    /**
     * Returns true only when both read and write storage permissions are held. Otherwise it
     * requests both with code 110 and returns false, and the caller stops there.
     */
    fun checkStoragePermission(): Boolean {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED )
            return true
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE),
            110
        )

        return false
    }
    private fun updateProfile(){
        // Only first name and mobile are required; every other field may be sent empty.
        if(binding.etFname.text.isEmpty()){
            Toast.makeText(this,getString(R.string.name_required),Toast.LENGTH_LONG).show()
            return
        }

        if(binding.etMobile.text.isEmpty()){
            Toast.makeText(this,getString(R.string.mobile_required),Toast.LENGTH_LONG).show()
            return
        }


        dialog.show()
        // This local stays 0 when the prompt is selected or no titles have loaded; otherwise it
        // maps the position back to a title id. Example: position 2 with titles [Nurse id 4, Pilot
        // id 9] sends "9".
        var jobId = 0
        if(binding.spJob.selectedItemPosition!=0 && titles!=null){
            jobId = titles!![binding.spJob.selectedItemPosition-1].id
        }

        // Arguments are positional, so their order must match the view model's updateProfile
        // parameters. The name is rebuilt from both fields with one space between them, and the
        // country comes from the picker's name code.
        editProfileViewModel.updateProfile(
            path,
            getText(binding.etFname)+" "+ getText(binding.etSName) ,
            binding.editCpp.selectedCountryNameCode,
            getText(binding.etEmail),
            getText(binding.etMobile),
            getText(binding.etLocation),
            getText(binding.etFacebook),
            getText(binding.etTwitter),
            getText(binding.etYoutube),
            getText(binding.etSnap),
            getText(binding.etTiktok),
            getText(binding.etWebsite),
            getText(binding.etCompany),
            getText(binding.etField),
            getText(binding.etEmployeeNum),
            jobId.toString(),
            getText(binding.etInsta)
        )
    }


    private fun showOpenLocationDialog(){
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.open_location))
        builder.setMessage(getString(R.string.we_need_location))
        // Settings is opened for a result so that coming back from it triggers another getLocation
        // attempt.
        builder.setPositiveButton(getString(R.string.open_location)) { dialog, which ->
            startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), OPEN_LOCATION_REQUEST_CODE)
        }

        builder.setNegativeButton(getString(R.string.cancel)) { dialog, which ->
            dialog.dismiss()
        }
        builder.show()
    }

    private fun setupToolbar(){
        // The up arrow enabled here reaches onOptionsItemSelected, which routes it to
        // onBackPressed.
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        Utils.makeStatusBarWhite(this, Color.parseColor("#e1e1e1"))
        supportActionBar?.title = getString(R.string.my_account)

    }

    private fun picImage(){

        // This picker's result arrives in onActivityResult, as either RESULT_OK or
        // ImagePicker.RESULT_ERROR.
        ImagePicker.with(this)
            .crop()	    			//Crop image(Optional)
            .compress(1024)			//Final image size will be less than 1 MB(Optional)
            .maxResultSize(1080, 1080)	//Final image resolution will be less than 1080 x 1080(Optional)
            .start()
    }

    /**
     * On success this only shows the bitmap and leaves path unchanged, so an image chosen here is
     * not sent on save.
     */
    override fun onPickResult(r: PickResult) {
        Log.e("pick_result","picking")
        if (r.error == null) {


            Log.e("pick_result"," test "+r.path)
            binding.icChoose.setImageBitmap(r.bitmap)
            Log.e("pick", "success " + r.uri.path)
        } else {
            Log.e("pick", "error " + r.error)
            Toast.makeText(this, r.error.message, Toast.LENGTH_LONG).show()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The return from location settings asks for the location again; every other result is
        // the image picker's and is dispatched by resultCode.
        if (requestCode == OPEN_LOCATION_REQUEST_CODE) return getLocation()
        when (resultCode) {
            Activity.RESULT_OK -> {
                // RESULT_OK relies on data carrying a URI, and the !! throws if it is missing. The
                // URI's path becomes the avatar path, and the preview shows the same URI.
                val uri: Uri = data?.data!!
                Log.e("pick_result",data?.data!!.path.toString())
                path = data?.data!!.path.toString()
                binding.icChoose.setImageURI(uri)
            }
            ImagePicker.RESULT_ERROR -> {
                Toast.makeText(this, ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
            }
            else -> {

                Toast.makeText(this, "Task Cancelled", Toast.LENGTH_SHORT).show()
            }
        }
    }


    /**
     * Updates are removed when the screen stops so the callback no longer fires. They resume only
     * if getLocation runs again.
     */
    override fun onStop() {
        super.onStop()
        locationCallback?.let { fusedLocationClient.removeLocationUpdates(it) }

    }


    /**
     * Starts continuous updates only when location services are on and either fine or coarse
     * permission is held. Otherwise it shows the settings dialog or asks for both permissions,
     * then returns without a fix.
     */
    private fun getLocation() {
        val locationEnabled = Utils.isLocationEnabled(this)!!
        if (!locationEnabled){
            showOpenLocationDialog()
            return
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                LOCATION_REQUEST
            )
            return
        }
        locationRequest = LocationRequest.create()
        locationRequest?.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        // The interval is in milliseconds, so high-accuracy updates are requested about every 20
        // seconds and delivered on the main looper.
        locationRequest?.interval = 20000
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // A result can hold several locations; the loop leaves lat and lng at the last
                // non-null one.
                for (location in locationResult.locations) {
                    if (location != null) {
                        Log.e("current Location", location.toString())
                        lat = location.latitude
                        lng = location.longitude
                    }
                }
            }
        }
        fusedLocationClient.requestLocationUpdates(locationRequest!!, locationCallback!!, Looper.getMainLooper())
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home arrow acts like the back button.
        if (item.itemId == android.R.id.home){
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // When FROM_EDIT is set, back starts MainScreen as a new task instead of popping this
        // screen.
        if (Constants.FROM_EDIT){
            val intent = Intent(this, MainScreen:: class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            Constants.FROM_EDIT = true
            startActivity(intent)

        }
        else{
            super.onBackPressed()
        }
    }


    /**
     * Returns the field's text, or an empty string when it has none, and logs any non-empty value.
     */
    private fun getText(editText: EditText):String{
        var value: String = ""
        if (editText.text.toString().length>0){
            Log.e("value ",editText.text.toString())
            value = editText.text.toString()
        }
        return value
    }
    /**
     * Decodes the drawable and writes it to a file, so a bundled avatar is sent as a path just
     * like a picked image.
     */
    private fun getURLForResource(resourceId: Int): String? {
        val bitmap = BitmapFactory.decodeResource(resources, resourceId)
        val file = savebitmap(bitmap)
        return file.path
    }
    /**
     * Writes a JPEG at quality 60 under one fixed name in the external cache, so each call
     * overwrites the last file. FileOutputStream truncates an existing file, so createNewFile
     * returning false changes nothing. It throws if externalCacheDir is null or the write fails.
     */
    @Throws(IOException::class)
    fun savebitmap(bmp: Bitmap): File {
        var bytes = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.JPEG, 60, bytes);
        var f = File(externalCacheDir!!.getAbsolutePath() + "/" + "testimage.jpg");
        f.createNewFile()
        var fo = FileOutputStream(f);
        fo.write(bytes.toByteArray())
        fo.close()
        return f
    }

    /**
     * Maps null to "" so setText never receives null; other values pass through unchanged.
     */
    private fun checkEmpty(value: String?):String{
        return  if (value == null || value.length == 0) {
            ""
        }
        else value
    }
}
