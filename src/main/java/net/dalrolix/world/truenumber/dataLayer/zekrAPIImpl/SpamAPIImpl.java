/*
 * Implements SpamAPI by forwarding each call to a SpamService and returning that service's
 * Flowable. The calls cover reporting and unreporting spam, reading and adding tags, and fetching
 * the terms and privacy texts. Only the injected service is held, and DataLayerModule builds it.
 */
package net.dalrolix.world.truenumber.dataLayer.zekrAPIImpl;

import io.reactivex.Flowable;

import net.dalrolix.world.truenumber.dataBinding.DataBinding;
import net.dalrolix.world.truenumber.dataLayer.SpamAPI;
import net.dalrolix.world.truenumber.models.TagsResponse;
import net.dalrolix.world.truenumber.models.TermsPrivacy;
import net.dalrolix.world.truenumber.services.SpamService;
import net.dalrolix.world.truenumber.ui.GeneralResponse;

public class SpamAPIImpl implements SpamAPI {
    private final SpamService service;

    /**
     * Package-private, so it is created through DataLayerModule.providesSpamAPI.
     */
    SpamAPIImpl(SpamService service) {
        this.service = service;
    }

    @Override
    public Flowable<GeneralResponse> addSpam(DataBinding.SpamRequest spamRequest) {
        // addSpam and removeSpam accept the same DataBinding.SpamRequest. Only the service method
        // chosen differs.
        return service.addSpam(spamRequest);
    }

    @Override
    public Flowable<GeneralResponse> removeSpam(DataBinding.SpamRequest spamRequest) {
        return service.removeSpam(spamRequest);
    }

    @Override
    public Flowable<TagsResponse> getTags() {
        return service.getTags();
    }

    @Override
    public Flowable<GeneralResponse> addTag(DataBinding.AddTag addTag) {
        return service.addTag(addTag);
    }

    @Override
    public Flowable<TermsPrivacy> getTerms() {
        // getTerms and getPrivacy both return TermsPrivacy and differ only in which service call
        // they make.
        return service.getTerms();
    }

    @Override
    public Flowable<TermsPrivacy> getPrivacy() {
        return service.getPrivacy();
    }
}
