/*
 * Holds the edit-profile screen's state and passes title loading and profile updates on to the
 * LoginViewModel, publishing each outcome through LiveData. getTitles fills titlesLiveData on
 * success or titleError on failure. updateProfile turns every form value into its own multipart
 * text part, adds an image part when a path is given, and then fills userLiveData or
 * profileUpdateError. Neither subscribe call sets a scheduler, so the callbacks run on whatever
 * thread the observables from LoginViewModel deliver on.
 */
package net.dalrolix.world.truenumber.ui.activities.edit_profile

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.io.File
import java.net.URLEncoder
import net.dalrolix.world.truenumber.ui.activities.register_screen.models.RegisterResponse
import net.dalrolix.world.truenumber.ui.activities.register_screen.models.TitleResponse
import net.dalrolix.world.truenumber.utils.PreferenceHelper
import net.dalrolix.world.truenumber.viewModel.LoginViewModel
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class EditProfileViewModel(val loginViewModel: LoginViewModel,val preferenceHelper: PreferenceHelper) : ViewModel() {
    /**
     * Set only when an update response has code 200.
     */
    var userLiveData = MutableLiveData<RegisterResponse.TrueUser>()
    /**
     * Replaced as a whole list on each successful getTitles call.
     */
    var titlesLiveData = MutableLiveData<ArrayList<TitleResponse.Titles>>()
    /**
     * Holds the throwable's message text when loading titles fails.
     */
    var titleError = MutableLiveData<String>()
    /**
     * Gets the server message for a non-200 code, or the throwable's localized message for a
     * failed request.
     */
    var profileUpdateError = MutableLiveData<String>()
    fun getTitles() {
        loginViewModel.getTitles().subscribe({ response: TitleResponse ->
            titlesLiveData.setValue(
                response.titles as ArrayList<TitleResponse.Titles>
            )
        }) { error: Throwable ->
            titleError.value = error.message.toString()
        }
    }

    /**
     * Stays null until a call with a non-empty path, so an update made before then sends no image
     * part.
     */
    private var body: MultipartBody.Part? = null
    fun updateProfile(
        path: String,
        name: String,
        cc: String,
        email: String,
        mobile: String,
        location: String,
        facebook: String,
        twitter: String,
        youtube: String,
        snap: String,
        tiktok: String,
        website: String,
        company: String,
        field: String,
        empNum: String,
        titleId: String,
        insta: String
    ) {
        // An empty path means no new image is attached by this call.
        if (path != "") {
            val file = File(path)
            // Sends the whole file as the part body, typed as multipart/form-data.
            val requestFile: RequestBody =
                RequestBody.create(MediaType.parse("multipart/form-data"), file)
            // The file name is URL-encoded as UTF-8, so "my photo.jpg" is sent as "my+photo.jpg"
            // in the "image" field.
            body = MultipartBody.Part.createFormData(
                "image",
                URLEncoder.encode(file.name, "utf-8"),
                requestFile
            )
        }
        // Each field gets its own part with the same media type; an empty string still produces an
        // empty part.
        val nameRequest = RequestBody.create(MediaType.parse("multipart/form-data"), name)
        val emailRequest = RequestBody.create(MediaType.parse("multipart/form-data"), email)
        val addressRequest = RequestBody.create(MediaType.parse("multipart/form-data"), location)
        val facebookRequest = RequestBody.create(MediaType.parse("multipart/form-data"), facebook)
        val twitterRequest = RequestBody.create(MediaType.parse("multipart/form-data"), twitter)
        val youtubeRequest = RequestBody.create(MediaType.parse("multipart/form-data"), youtube)
        val snapchatRequest = RequestBody.create(MediaType.parse("multipart/form-data"), snap)
        val tiktokRequest = RequestBody.create(MediaType.parse("multipart/form-data"), tiktok)
        val instaRequest = RequestBody.create(MediaType.parse("multipart/form-data"), insta)
        val websiteRequest = RequestBody.create(MediaType.parse("multipart/form-data"), website)
        val companyRequest = RequestBody.create(MediaType.parse("multipart/form-data"), company)
        val fieldRequest = RequestBody.create(MediaType.parse("multipart/form-data"), field)
        val emp_numRequest = RequestBody.create(MediaType.parse("multipart/form-data"), empNum)
        val title_idRequest = RequestBody.create(MediaType.parse("multipart/form-data"), titleId)
        val country_codeRequest =
            RequestBody.create(MediaType.parse("multipart/form-data"), cc)
        val phoneRequest = RequestBody.create(MediaType.parse("multipart/form-data"), mobile)
        // The argument order differs from this method's parameters (address before email, title id
        // before country code), so it must match LoginViewModel.updateProfile's positions, not the
        // order here.
        val profileUpdate = loginViewModel.updateProfile(
            body,
            nameRequest,
            addressRequest,
            emailRequest,
            title_idRequest,
            country_codeRequest,
            phoneRequest,
            facebookRequest,
            twitterRequest,
            youtubeRequest,
            snapchatRequest,
            tiktokRequest,
            instaRequest,
            websiteRequest,
            companyRequest,
            fieldRequest,
            emp_numRequest
        )
        // On code 200 only user is published; any other code goes to profileUpdateError.
        profileUpdate.subscribe({ response: RegisterResponse ->
            Log.e("success message", response.message.toString())
            if (response.code == 200) userLiveData.value = response.user
            else profileUpdateError.value = response.message.toString()
        }) { error: Throwable ->
            profileUpdateError.value = error.localizedMessage
        }
    }
}
