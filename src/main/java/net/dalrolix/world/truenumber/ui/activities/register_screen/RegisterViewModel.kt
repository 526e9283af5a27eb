/*
 * Builds a multipart registration request from form values and an optional image path, passes it
 * to LoginViewModel.registerUser, and publishes the outcome through LiveData. A response with code
 * 200 puts its user in userLiveData. Any other code, or a failed call, puts a message in
 * registerError, so observers need to watch both. Each text value is sent as its own
 * multipart/form-data body, and title and address are fixed values rather than parameters.
 */
package net.dalrolix.world.truenumber.ui.activities.register_screen

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import net.dalrolix.world.truenumber.ui.activities.register_screen.models.RegisterResponse
import net.dalrolix.world.truenumber.ui.activities.register_screen.models.TitleResponse
import net.dalrolix.world.truenumber.utils.PreferenceHelper
import net.dalrolix.world.truenumber.viewModel.LoginViewModel
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.net.URLEncoder

class RegisterViewModel constructor(val loginViewModel: LoginViewModel, val preferenceHelper: PreferenceHelper) :
    ViewModel() {

    var userLiveData: MutableLiveData<RegisterResponse.TrueUser> = MutableLiveData()
    var titlesLiveData: MutableLiveData<ArrayList<TitleResponse.Titles>> = MutableLiveData()
    var titleError: MutableLiveData<String> = MutableLiveData()
    var registerError: MutableLiveData<String> = MutableLiveData()
    /**
     * This is kept between calls, which is why registerUser resets it before deciding whether to
     * build a new part; otherwise an earlier image would be sent again.
     */
    private var body: MultipartBody.Part? = null

    fun registerUser(
        path: String, name: String, lat: String,
        lng: String, cc: String, email: String, mobile: String,
        fcmToken: String
    ) {
        // An empty path sends no image part.
        body = null
        if (path != ""){
            val file = File(path)
            val fileBody =
                RequestBody.create(MediaType.parse("multipart/form-data"), file)
            // The file name is URL-encoded as UTF-8 before it becomes the part's filename, so "my
            // photo.jpg" is sent as "my+photo.jpg".
            body = MultipartBody.Part.createFormData(
                "image",
                URLEncoder.encode(file.name,  "utf-8"),
                fileBody
            );
        }
        val nameBody =
            RequestBody.create(MediaType.parse("multipart/form-data"), name)
        // The title is always sent as empty text.
        val titleBody =
            RequestBody.create(MediaType.parse("multipart/form-data"), "")
        val emailBody =
            RequestBody.create(MediaType.parse("multipart/form-data"), email)
        // The address is always sent as the literal text "null", so the field is present rather
        // than absent.
        val addressBody =
            RequestBody.create(MediaType.parse("multipart/form-data"), "null")
        val fcmBody =
            RequestBody.create(MediaType.parse("multipart/form-data"), fcmToken)
        val latBody =
            RequestBody.create(MediaType.parse("multipart/form-data"), lat)
        val lngBody =
            RequestBody.create(MediaType.parse("multipart/form-data"), lng)
        val ccBody =
            RequestBody.create(MediaType.parse("multipart/form-data"), cc)
        val phoneBody =
            RequestBody.create(MediaType.parse("multipart/form-data"), mobile)
        loginViewModel.registerUser(
            body,
            nameBody,
            titleBody,
            latBody,
            lngBody,
            emailBody,
            addressBody,
            ccBody,
            phoneBody,
            fcmBody
        )
            .subscribe({
                // Only code 200 counts as success, and its message is just logged; for any other
                // code the message is what observers receive as the error.
                if (it.code == 200) {
                    userLiveData.value = it.user
                    Log.d("user token", it.message)
                } else {
                    registerError.value = it.message
                }
            }, {
                // The throwable's message is nullable, so a failure without one reaches
                // registerError as the text "null".
                registerError.value = it.message.toString()
            })
    }


    private fun getTitles() {
    }

}
