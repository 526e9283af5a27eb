package net.dalrolix.world.truenumber.dataLayer;

import io.reactivex.Flowable;

import net.dalrolix.world.truenumber.dataBinding.DataBinding;
import net.dalrolix.world.truenumber.models.TagsResponse;
import net.dalrolix.world.truenumber.models.TermsPrivacy;
import net.dalrolix.world.truenumber.ui.GeneralResponse;

import retrofit2.http.Body;

/**
 * The interface Spam aPi.
 */
public interface SpamAPI {

    /**
     * Add spam flowable.
     *
     * @param request the request
     * @return the flowable
     */
    Flowable<GeneralResponse> addSpam(@Body DataBinding.SpamRequest request);

    /**
     * Remove spam flowable.
     *
     * @param request the request
     * @return the flowable
     */
    Flowable<GeneralResponse> removeSpam(@Body DataBinding.SpamRequest request);

    /**
     * Gets terms.
     *
     * @return the terms
     */
    Flowable<TermsPrivacy> getTerms();

    /**
     * Gets privacy.
     *
     * @return the privacy
     */
    Flowable<TermsPrivacy> getPrivacy();

    /**
     * Gets tags.
     *
     * @return the tags
     */
    Flowable<TagsResponse> getTags();

    /**
     * Add tag flowable.
     *
     * @param addTag the add tag
     * @return the flowable
     */
    Flowable<GeneralResponse> addTag(DataBinding.AddTag addTag);

}
