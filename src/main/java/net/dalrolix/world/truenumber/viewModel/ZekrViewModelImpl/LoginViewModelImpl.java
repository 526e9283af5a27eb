/*
 * Implements LoginViewModel as a thin wrapper over the LoginAPI held in zekrAPI. Each method
 * forwards its arguments unchanged and adds the same two operators. subscribeOn(Schedulers.io())
 * starts the upstream work on an io worker, and observeOn(AndroidSchedulers.mainThread()) delivers
 * results and errors on the main thread. No state is kept beyond the injected API, and a call does
 * nothing until the returned Flowable is subscribed.
 */
package net.dalrolix.world.truenumber.viewModel.ZekrViewModelImpl;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.dalrolix.world.truenumber.dataBinding.DataBinding;
import net.dalrolix.world.truenumber.dataLayer.LoginAPI;
import net.dalrolix.world.truenumber.models.PaymentResponse;
import net.dalrolix.world.truenumber.models.WhatsappLogin;
import net.dalrolix.world.truenumber.models.WhatsappLoginResponse;
import net.dalrolix.world.truenumber.ui.activities.register_screen.models.RegisterResponse;
import net.dalrolix.world.truenumber.ui.activities.register_screen.models.TitleResponse;
import net.dalrolix.world.truenumber.ui.activities.verification_screen.models.CheckUserResponse;
import net.dalrolix.world.truenumber.viewModel.LoginViewModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class LoginViewModelImpl implements LoginViewModel {
    /**
     * Set once in the constructor and never reassigned; every method calls through it, so it must
     * not be null.
     */
    private LoginAPI zekrAPI;

    public LoginViewModelImpl(LoginAPI zekrAPI) {
        this.zekrAPI = zekrAPI;
    }

    @Override
    public Flowable<CheckUserResponse> checkNumber(DataBinding.LoginRequest loginRequest) {
        // Errors from LoginAPI travel down the same chain, so onError also runs on the main
        // thread.
        return zekrAPI.checkNumber(loginRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<RegisterResponse> registerUser(MultipartBody.Part image, RequestBody Name, RequestBody job_title,
                                                   RequestBody latitude, RequestBody longitude, RequestBody email,
                                                   RequestBody titleID, RequestBody countryCode, RequestBody mobile, RequestBody fcm_token) {
        // The interface's job parameter is named job_title here, but the value is passed on in
        // third position, so only the order matters.
        return zekrAPI.registerUser(image, Name, job_title, latitude, longitude,
                email, titleID, countryCode, mobile, fcm_token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<RegisterResponse> updateProfile(MultipartBody.Part image, RequestBody Name, RequestBody location,
                                                    RequestBody email, RequestBody titleID, RequestBody countryCode, RequestBody mobile,
                                                    RequestBody faceBook, RequestBody twitter, RequestBody youtube, RequestBody Snap,
                                                    RequestBody tikTok, RequestBody insta, RequestBody webSite, RequestBody companyName,
                                                    RequestBody jobField, RequestBody empNumber) {
        // All seventeen arguments go to LoginAPI in the exact order received, so swapping two here
        // would change which value LoginAPI gets in each slot.
        return zekrAPI.updateProfile(image, Name, location, email, titleID, countryCode,
                mobile, faceBook, twitter, youtube, Snap,
                tikTok, insta, webSite, companyName, jobField, empNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<TitleResponse> getTitles() {
        // Takes no input and keeps no copy of the result, so a caller that needs the titles again
        // must subscribe again.
        return zekrAPI.getTitles()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<PaymentResponse> checkPayment(DataBinding.PaymentRequest paymentRequest) {
        // The PaymentRequest is passed through untouched, with the same io-then-main-thread
        // threading as the other calls.
        return zekrAPI.checkPayment(paymentRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<WhatsappLoginResponse> whatsAppLogin(DataBinding.LoginRequest loginRequest) {
        return zekrAPI.whatsAppLogin(loginRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<WhatsappLogin> getAccountFromURL(String url) {
        // The url string is handed to LoginAPI untouched, with no validation or encoding here.
        return zekrAPI.getAccountFromURL(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
