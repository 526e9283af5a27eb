package net.dalrolix.world.truenumber.services

import io.reactivex.Flowable
import net.dalrolix.world.truenumber.dataBinding.DataBinding
import net.dalrolix.world.truenumber.models.PaymentResponse
import net.dalrolix.world.truenumber.models.WhatsappLogin
import net.dalrolix.world.truenumber.models.WhatsappLoginResponse
import net.dalrolix.world.truenumber.ui.activities.register_screen.models.RegisterResponse
import net.dalrolix.world.truenumber.ui.activities.register_screen.models.TitleResponse
import net.dalrolix.world.truenumber.ui.activities.verification_screen.models.CheckUserResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

interface LoginServices {

    @POST("user/check")
    fun checkNumber(@Body loginRequest: DataBinding.LoginRequest): Flowable<CheckUserResponse>

    /**
     * A null image adds no file part.
     */
    @Multipart
    @POST("user/register")
    fun registerUser(
        @Part image: MultipartBody.Part?,
        @Part("name") name: RequestBody,
        @Part("job") job: RequestBody,
        @Part("lat") lat: RequestBody,
        @Part("lng") lng: RequestBody,
        @Part("email") email: RequestBody,
        @Part("title_id") titleId: RequestBody,
        @Part("country_code") countryCode: RequestBody,
        @Part("mobile") mobile: RequestBody,
        @Part("fcm_token") fcmToken: RequestBody
    ): Flowable<RegisterResponse>

    @Multipart
    @POST("user/update")
    fun updateProfile(
        @Part image: MultipartBody.Part?,
        @Part("name") name: RequestBody,
        @Part("address") address: RequestBody,
        @Part("email") email: RequestBody,
        @Part("title_id") titleId: RequestBody,
        @Part("country_code") countryCode: RequestBody,
        @Part("mobile") mobile: RequestBody,
        @Part("facebook") facebook: RequestBody,
        @Part("twitter") twitter: RequestBody,
        @Part("youtube") youtube: RequestBody,
        @Part("snap") snap: RequestBody,
        @Part("tiktok") tiktok: RequestBody,
        @Part("instagram") instagram: RequestBody,
        @Part("website") website: RequestBody,
        @Part("company") company: RequestBody,
        @Part("field") field: RequestBody,
        @Part("emp_num") empNum: RequestBody
    ): Flowable<RegisterResponse>

    @GET("titles")
    fun getTitles(): Flowable<TitleResponse>

    @POST("payment/check")
    fun checkPayment(@Body paymentRequest: DataBinding.PaymentRequest): Flowable<PaymentResponse>

    @POST("user/whatsapp/auth")
    fun whatsAppLogin(@Body loginRequest: DataBinding.LoginRequest): Flowable<WhatsappLoginResponse>

    /**
     * The caller passes the whole address, absolute or relative to the base URL.
     */
    @GET
    fun getAccountFromURL(@Url url: String): Flowable<WhatsappLogin>
}
