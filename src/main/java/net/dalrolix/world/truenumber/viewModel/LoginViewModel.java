/*
 * Declares the login and account operations the UI calls: checking a number, registering, updating
 * a profile, fetching titles, checking payment, and WhatsApp-based login. Every method returns a
 * Flowable, so nothing runs until a caller subscribes. Registration and profile updates take each
 * form field as a separate okhttp RequestBody, plus a MultipartBody.Part for the image.
 */
package net.dalrolix.world.truenumber.viewModel;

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

public interface LoginViewModel {
    /**
     * Takes the same LoginRequest type as whatsAppLogin but emits a CheckUserResponse instead.
     */
    Flowable<CheckUserResponse> checkNumber(DataBinding.LoginRequest loginRequest);

    Flowable<RegisterResponse> registerUser(@Part MultipartBody.Part image, @Part("name") RequestBody Name,
                                            @Part("job") RequestBody job, @Part("lat") RequestBody latitude,
                                            @Part("lng") RequestBody longitude, @Part("email") RequestBody email,
                                            @Part("title_id") RequestBody titleID,
                                            @Part("country_code") RequestBody countryCode,
                                            @Part("mobile") RequestBody mobile, @Part("fcm_token") RequestBody fcm_token);

    /**
     * The same positional rule applies as for registerUser: seventeen arguments, one image part
     * followed by sixteen RequestBody parts, are passed on in this order.
     */
    Flowable<RegisterResponse> updateProfile(@Part MultipartBody.Part image, @Part("name") RequestBody Name,
                                             @Part("address") RequestBody location, @Part("email") RequestBody email,
                                             @Part("title_id") RequestBody titleID,
                                             @Part("country_code") RequestBody countryCode,
                                             @Part("mobile") RequestBody mobile, @Part("facebook") RequestBody faceBook,
                                             @Part("twitter") RequestBody twitter, @Part("youtube") RequestBody youtube,
                                             @Part("snap") RequestBody Snap, @Part("tiktok") RequestBody tikTok,
                                             @Part("instagram") RequestBody insta, @Part("website") RequestBody webSite,
                                             @Part("company") RequestBody companyName, @Part("field") RequestBody jobField,
                                             @Part("emp_num") RequestBody empNumber);

    Flowable<TitleResponse> getTitles();

    Flowable<PaymentResponse> checkPayment(@Body DataBinding.PaymentRequest paymentRequest);

    Flowable<WhatsappLoginResponse> whatsAppLogin  (DataBinding.LoginRequest loginRequest);

    /**
     * Takes a raw URL string rather than a request object, and LoginViewModelImpl passes it
     * straight to LoginAPI.
     */
    Flowable<WhatsappLogin> getAccountFromURL(String url);
}
