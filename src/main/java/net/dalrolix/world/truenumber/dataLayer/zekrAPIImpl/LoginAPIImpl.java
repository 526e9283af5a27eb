/*
 * Implements LoginAPI by forwarding each call unchanged to a LoginServices instance and returning
 * its Flowable. The methods cover number checks, registration and profile update with multipart
 * parts, title and payment lookups, WhatsApp login, and account lookup by URL. The wrapper holds
 * no state of its own beyond the injected service, which DataLayerModule provides as a singleton.
 */
package net.dalrolix.world.truenumber.dataLayer.zekrAPIImpl;

import io.reactivex.Flowable;

import net.dalrolix.world.truenumber.dataBinding.DataBinding;
import net.dalrolix.world.truenumber.dataLayer.LoginAPI;
import net.dalrolix.world.truenumber.models.PaymentResponse;
import net.dalrolix.world.truenumber.models.WhatsappLogin;
import net.dalrolix.world.truenumber.models.WhatsappLoginResponse;
import net.dalrolix.world.truenumber.services.LoginServices;
import net.dalrolix.world.truenumber.ui.activities.register_screen.models.RegisterResponse;
import net.dalrolix.world.truenumber.ui.activities.register_screen.models.TitleResponse;
import net.dalrolix.world.truenumber.ui.activities.verification_screen.models.CheckUserResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class LoginAPIImpl implements LoginAPI {
    private final LoginServices service;

    /**
     * Package-private, so it is built only from this package, through
     * DataLayerModule.providesLoginAPI.
     */
    LoginAPIImpl(LoginServices service) {
        this.service = service;
    }

    @Override
    public Flowable<CheckUserResponse> checkNumber(DataBinding.LoginRequest loginRequest) {
        // checkNumber and whatsAppLogin take the same DataBinding.LoginRequest type but reach
        // different service methods.
        return service.checkNumber(loginRequest);
    }

    @Override
    public Flowable<RegisterResponse> registerUser(MultipartBody.Part image, RequestBody name, RequestBody job,
                                                   RequestBody latitude, RequestBody longitude, RequestBody email, RequestBody titleId, RequestBody countryCode, RequestBody mobile, RequestBody fcmToken) {
        // All ten text fields are RequestBody, so the compiler cannot catch a swapped argument.
        // This list must match the service signature position by position, for example latitude
        // before longitude.
        return service.registerUser(image, name, job, latitude, longitude, email, titleId, countryCode, mobile, fcmToken);
    }

    @Override
    public Flowable<RegisterResponse> updateProfile(MultipartBody.Part image, RequestBody name, RequestBody location, RequestBody email, RequestBody titleId, RequestBody countryCode, RequestBody mobile, RequestBody facebook, RequestBody twitter, RequestBody youtube, RequestBody snap, RequestBody tiktok, RequestBody insta, RequestBody website, RequestBody company, RequestBody field, RequestBody empNum) {

        // The seventeen arguments are forwarded in declared order. Because every field after image
        // shares one type, reordering any two silently sends values under the wrong part names.
        return service.updateProfile(image, name, location, email, titleId, countryCode, mobile, facebook, twitter, youtube, snap, tiktok, insta, website, company, field, empNum);
    }


    @Override
    public Flowable<TitleResponse> getTitles() {
        return service.getTitles();
    }

    @Override
    public Flowable<PaymentResponse> checkPayment(DataBinding.PaymentRequest paymentRequest) {
        // The payment request is forwarded as is, and the PaymentResponse comes straight from the
        // service.
        return service.checkPayment(paymentRequest);
    }

    @Override
    public Flowable<WhatsappLoginResponse> whatsAppLogin(DataBinding.LoginRequest loginRequest) {
        return service.whatsAppLogin(loginRequest);
    }

    @Override
    public Flowable<WhatsappLogin> getAccountFromURL(String url) {
        // url reaches the service as given, with no encoding or checks.
        return service.getAccountFromURL(url);
    }
}
