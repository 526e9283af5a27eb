/*
 * Declares the search, visitor, notification, nearby, profile and FAQ operations as
 * Flowable-returning calls. Three search methods emit a SearchByNumberResponse from different
 * request types. The paged calls take a plain int page.
 */
package net.dalrolix.world.truenumber.viewModel;

import io.reactivex.Flowable;

import net.dalrolix.world.truenumber.dataBinding.DataBinding;
import net.dalrolix.world.truenumber.models.FAQResponse;
import net.dalrolix.world.truenumber.models.NearbyResponse;
import net.dalrolix.world.truenumber.models.NotificationResponse;
import net.dalrolix.world.truenumber.models.ProfileResponse;
import net.dalrolix.world.truenumber.models.SearchByNameResponse;
import net.dalrolix.world.truenumber.models.SearchByNumberResponse;
import net.dalrolix.world.truenumber.models.WhoVisitedResponse;
import net.dalrolix.world.truenumber.ui.GeneralResponse;

public interface SearchViewModel {
    Flowable<SearchByNumberResponse> searchByNumber(DataBinding.SearchByNumberRequest searchByNumberRequest);

    Flowable<SearchByNumberResponse> quickSearchByNumber(DataBinding.QuickSearchByNumberRequest quickSearchByNumberRequest);

    Flowable<SearchByNameResponse> searchByName(DataBinding.SearchForNameRequest searchForNameRequest);

    /**
     * The page number is forwarded unchanged, and no bounds are applied at this layer.
     */
    Flowable<WhoVisitedResponse> getViewers(int page);

    /**
     * In SearchViewModelImpl this is the only method whose results are delivered on an io thread
     * instead of the Android main thread.
     */
    Flowable<SearchByNumberResponse> outGoingSearch(DataBinding.NumberSearch numberSearch);

    Flowable<SearchByNumberResponse> incomingSearch(DataBinding.NumberSearch numberSearch);

    Flowable<NotificationResponse> getAllNotifications(int page);

    Flowable<GeneralResponse> deleteAllNotifications();

    Flowable<GeneralResponse> deleteNotification(String id);

    /**
     * The latitude and longitude are strings and the radius is an int, and all three are forwarded
     * as given.
     */
    Flowable<NearbyResponse> getNearby(String lat, String lng, int radius);

    Flowable<ProfileResponse> getProfile();

    Flowable<FAQResponse> getFAQ();

}
