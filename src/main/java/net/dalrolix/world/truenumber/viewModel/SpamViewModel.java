/*
 * Declares the spam, tag and terms/privacy operations as Flowable-returning calls. addSpam and
 * removeSpam take the same SpamRequest type, so one request object can drive both.
 */
package net.dalrolix.world.truenumber.viewModel;

import io.reactivex.Flowable;

import net.dalrolix.world.truenumber.dataBinding.DataBinding;
import net.dalrolix.world.truenumber.models.TagsResponse;
import net.dalrolix.world.truenumber.models.TermsPrivacy;
import net.dalrolix.world.truenumber.ui.GeneralResponse;

import retrofit2.http.Body;

/**
 * Spam marking, tags and terms/privacy text.
 */
public interface SpamViewModel {
    Flowable<GeneralResponse> addSpam(@Body DataBinding.SpamRequest spamRequest);

    Flowable<GeneralResponse> removeSpam(@Body DataBinding.SpamRequest spamRequest);

    Flowable<TagsResponse> getTags();
    Flowable<GeneralResponse> addTag(DataBinding.AddTag addTag);

    /**
     * getTerms and getPrivacy share the TermsPrivacy result type.
     */
    Flowable<TermsPrivacy> getTerms();

    Flowable<TermsPrivacy> getPrivacy();
}
