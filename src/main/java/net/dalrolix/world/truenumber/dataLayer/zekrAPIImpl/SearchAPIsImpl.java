/*
 * Implements SearchAPIs as a pass-through over SearchServices: each method calls one service
 * method with the same arguments and returns its Flowable. Several names differ between the two
 * layers, for example searchByNumber calls searchForNumber, and getAllNotifications calls
 * getNotifications. Numeric arguments such as page and distance are not range-checked here.
 */
package net.dalrolix.world.truenumber.dataLayer.zekrAPIImpl;

import io.reactivex.Flowable;

import net.dalrolix.world.truenumber.dataBinding.DataBinding;
import net.dalrolix.world.truenumber.dataLayer.SearchAPIs;
import net.dalrolix.world.truenumber.models.FAQResponse;
import net.dalrolix.world.truenumber.models.NearbyResponse;
import net.dalrolix.world.truenumber.models.NotificationResponse;
import net.dalrolix.world.truenumber.models.ProfileResponse;
import net.dalrolix.world.truenumber.models.SearchByNameResponse;
import net.dalrolix.world.truenumber.models.SearchByNumberResponse;
import net.dalrolix.world.truenumber.models.WhoVisitedResponse;
import net.dalrolix.world.truenumber.services.SearchServices;
import net.dalrolix.world.truenumber.ui.GeneralResponse;

public class SearchAPIsImpl implements SearchAPIs {

    private final SearchServices service;

    /**
     * Package-private, so construction happens in DataLayerModule.providesSearchAPI.
     */
    SearchAPIsImpl(SearchServices service) {
        this.service = service;
    }

    @Override
    public Flowable<SearchByNumberResponse> searchByNumber(DataBinding.SearchByNumberRequest searchByNumberRequest) {
        // Both this and quickSearchByNumber yield SearchByNumberResponse, but they take different
        // request types and call different service methods.
        return service.searchForNumber(searchByNumberRequest);
    }

    @Override
    public Flowable<SearchByNumberResponse> quickSearchByNumber(DataBinding.QuickSearchByNumberRequest quickSearchByNumberRequest) {
        return service.quickSearchForNumber(quickSearchByNumberRequest);
    }

    @Override
    public Flowable<SearchByNameResponse> searchByName(DataBinding.SearchForNameRequest searchForNameRequest) {
        return service.searchForName(searchForNameRequest);
    }

    @Override
    public Flowable<WhoVisitedResponse> getViewers(int page) {
        // The page number goes through unchanged, so zero or negative values reach the service as
        // given.
        return service.getViewers(page);
    }

    @Override
    public Flowable<SearchByNumberResponse> outGoingSearch(DataBinding.NumberSearch numberSearch) {
        // outGoingSearch and incomingSearch share DataBinding.NumberSearch as input and differ
        // only in the service method they call.
        return service.outGoingSearch(numberSearch);
    }

    @Override
    public Flowable<SearchByNumberResponse> incomingSearch(DataBinding.NumberSearch numberSearch) {
        return service.incomingSearch(numberSearch);
    }

    @Override
    public Flowable<NotificationResponse> getAllNotifications(int page) {
        // The layer names differ: this API method maps to service.getNotifications, with page
        // forwarded unchanged.
        return service.getNotifications(page);
    }

    @Override
    public Flowable<GeneralResponse> deleteAllNotifications() {
        return service.deleteAllNotifications();
    }

    @Override
    public Flowable<GeneralResponse> deleteNotification(String id) {
        // The id string is passed on without checks, including null or empty values.
        return service.deleteNotification(id);
    }

    @Override
    public Flowable<NearbyResponse> getNearby(String lat, String lng, int distance) {
        // Coordinates stay strings, so no numeric parsing happens here. Distance is forwarded as
        // an int in whatever units the service expects.
        return service.getNearby(lat, lng, distance);
    }

    @Override
    public Flowable<ProfileResponse> getProfile() {
        // getProfile and getFAQ take no arguments, and their results come from the service as they
        // are.
        return service.getProfile();
    }

    @Override
    public Flowable<FAQResponse> getFAQ() {
        return service.getFAQ();
    }
}
