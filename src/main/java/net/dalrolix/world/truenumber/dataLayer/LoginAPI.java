package net.dalrolix.world.truenumber.dataLayer;

import io.reactivex.Flowable;

import net.dalrolix.world.truenumber.dataBinding.DataBinding;
import net.dalrolix.world.truenumber.models.PaymentResponse;
import net.dalrolix.world.truenumber.models.WhatsappLogin;
import net.dalrolix.world.truenumber.models.WhatsappLoginResponse;
import net.dalrolix.world.truenumber.ui.activities.register_screen.models.RegisterResponse;
import net.dalrolix.world.truenumber.ui.activities.register_screen.models.TitleResponse;
import net.dalrolix.world.truenumber.ui.activities.verification_screen.models.CheckUserResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Part;

/**
 * The interface Login aPi.
 */
public interface LoginAPI {

    /**
     * Check number flowable.
     *
     * @param request the request
     * @return the flowable
     */
    Flowable<CheckUserResponse> checkNumber(DataBinding.LoginRequest request);

    /**
     * Check payment flowable.
     *
     * @param request the request
     * @return the flowable
     */
    Flowable<PaymentResponse> checkPayment(@Body DataBinding.PaymentRequest request);

    /**
     * Register user flowable.
     *
     * @param image       the image
     * @param name        the name
     * @param job         the job
     * @param lat         the lat
     * @param lng         the lng
     * @param email       the email
     * @param title_id    the title id
     * @param country     the country
     * @param phone       the phone
     * @param fcmToken the fcm
     * @return the flowable
     */
    Flowable<RegisterResponse> registerUser(@Part MultipartBody.Part image,
                                            @Part("name") RequestBody name,
                                            @Part("job") RequestBody job,
                                            @Part("lat") RequestBody lat,
                                            @Part("lng") RequestBody lng,
                                            @Part("email") RequestBody email,
                                            @Part("title_id") RequestBody title_id,
                                            @Part("country_code") RequestBody country,
                                            @Part("mobile") RequestBody phone,
                                            @Part("fcm_token") RequestBody fcmToken);

    /**
     * Update profile flowable.
     *
     * @param image       the image
     * @param name        the name
     * @param address     the address
     * @param email       the email
     * @param title_id    the title id
     * @param country     the country
     * @param phone       the phone
     * @param facebook    the facebook
     * @param twitter     the twitter
     * @param youtube     the youtube
     * @param snapchat    the snapchat
     * @param tiktok      the tiktok
     * @param instagram   the instagram
     * @param website     the website
     * @param company     the company
     * @param position    the position
     * @param employessNo the employess no
     * @return the flowable
     */
    Flowable<RegisterResponse> updateProfile(@Part MultipartBody.Part image,
                                             @Part("name") RequestBody name,
                                             @Part("address") RequestBody address,
                                             @Part("email") RequestBody email,
                                             @Part("title_id") RequestBody title_id,
                                             @Part("country_code") RequestBody country,
                                             @Part("mobile") RequestBody phone,
                                             @Part("facebook") RequestBody facebook,
                                             @Part("twitter") RequestBody twitter,
                                             @Part("youtube") RequestBody youtube,
                                             @Part("snap") RequestBody snapchat,
                                             @Part("tiktok") RequestBody tiktok,
                                             @Part("instagram") RequestBody instagram,
                                             @Part("website") RequestBody website,
                                             @Part("company") RequestBody company,
                                             @Part("field") RequestBody position,
                                             @Part("emp_num") RequestBody employessNo);

    /**
     * Gets titles.
     *
     * @return the titles
     */
    Flowable<TitleResponse> getTitles();


    /**
     * Takes a whole URL string rather than typed request fields, so the caller builds the full
     * address. The result type is WhatsappLogin, which differs from the WhatsappLoginResponse that
     * whatsAppLogin returns, so the two results are not interchangeable.
     */
    Flowable<WhatsappLogin> getAccountFromURL(String url);

    /**
     * Takes the same DataBinding.LoginRequest type as checkNumber, so one request object can feed
     * either call. The two calls still return different types: CheckUserResponse from checkNumber
     * and WhatsappLoginResponse here. Callers must handle each result on its own.
     */
    Flowable<WhatsappLoginResponse> whatsAppLogin(DataBinding.LoginRequest request);

}
