/*
 * Implements SpamViewModel over SpamAPI. Each of the six methods forwards its argument unchanged,
 * runs the upstream on Schedulers.io(), and delivers emissions and errors on the Android main
 * thread. The @Body annotations in the interface are not repeated here and play no part in this
 * forwarding.
 */
package net.dalrolix.world.truenumber.viewModel.ZekrViewModelImpl;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.dalrolix.world.truenumber.dataBinding.DataBinding;
import net.dalrolix.world.truenumber.dataLayer.SpamAPI;
import net.dalrolix.world.truenumber.models.TagsResponse;
import net.dalrolix.world.truenumber.models.TermsPrivacy;
import net.dalrolix.world.truenumber.ui.GeneralResponse;
import net.dalrolix.world.truenumber.viewModel.SpamViewModel;

public class SpamViewModelImpl implements SpamViewModel {
    /**
     * Set only in the constructor, and used by every method.
     */
    private SpamAPI spamAPI;

    public SpamViewModelImpl(SpamAPI spamAPI) {
        this.spamAPI = spamAPI;
    }

    @Override
    public Flowable<GeneralResponse> addSpam(DataBinding.SpamRequest spamRequest) {
        // addSpam and removeSpam differ only in which SpamAPI method receives the same
        // SpamRequest, and neither changes any local state.
        return spamAPI.addSpam(spamRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<GeneralResponse> removeSpam(DataBinding.SpamRequest spamRequest) {
        return spamAPI.removeSpam(spamRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<TagsResponse> getTags() {
        // getTags keeps no copy of the TagsResponse, so each listing needs a new subscription.
        return spamAPI.getTags()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<GeneralResponse> addTag(DataBinding.AddTag addTag) {
        // The AddTag object goes to SpamAPI unchanged, and the outcome comes back as a
        // GeneralResponse on the main thread.
        return spamAPI.addTag(addTag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<TermsPrivacy> getTerms() {
        // Terms and privacy share the TermsPrivacy type and identical threading.
        return spamAPI.getTerms()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<TermsPrivacy> getPrivacy() {
        return spamAPI.getPrivacy()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
