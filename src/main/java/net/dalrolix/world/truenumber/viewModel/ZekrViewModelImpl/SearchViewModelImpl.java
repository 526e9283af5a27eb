/*
 * Implements SearchViewModel by forwarding each call to SearchAPIs with its arguments unchanged
 * and adding scheduler operators. Eleven of the twelve methods subscribe on Schedulers.io() and
 * deliver on the Android main thread. outGoingSearch instead subscribes and observes on
 * Schedulers.io(). The class holds only the injected SearchAPIs reference, and no call runs until
 * its Flowable is subscribed.
 */
package net.dalrolix.world.truenumber.viewModel.ZekrViewModelImpl;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.dalrolix.world.truenumber.dataBinding.DataBinding;
import net.dalrolix.world.truenumber.dataLayer.SearchAPIs;
import net.dalrolix.world.truenumber.models.FAQResponse;
import net.dalrolix.world.truenumber.models.NearbyResponse;
import net.dalrolix.world.truenumber.models.NotificationResponse;
import net.dalrolix.world.truenumber.models.ProfileResponse;
import net.dalrolix.world.truenumber.models.SearchByNameResponse;
import net.dalrolix.world.truenumber.models.SearchByNumberResponse;
import net.dalrolix.world.truenumber.models.WhoVisitedResponse;
import net.dalrolix.world.truenumber.ui.GeneralResponse;
import net.dalrolix.world.truenumber.viewModel.SearchViewModel;

public class SearchViewModelImpl implements SearchViewModel {
    /**
     * This is the only field; it is assigned in the constructor and used by every method.
     */
    private SearchAPIs searchAPIs;

    public SearchViewModelImpl(SearchAPIs searchAPIs) {
        this.searchAPIs = searchAPIs;
    }

    @Override
    public Flowable<SearchByNumberResponse> searchByNumber(DataBinding.SearchByNumberRequest searchByNumberRequest) {
        // searchByNumber and quickSearchByNumber emit the same SearchByNumberResponse type from
        // different request types.
        return searchAPIs.searchByNumber(searchByNumberRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<SearchByNumberResponse> quickSearchByNumber(DataBinding.QuickSearchByNumberRequest quickSearchByNumberRequest) {
        return searchAPIs.quickSearchByNumber(quickSearchByNumberRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<SearchByNameResponse> searchByName(DataBinding.SearchForNameRequest searchForNameRequest) {
        return searchAPIs.searchByName(searchForNameRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<WhoVisitedResponse> getViewers(int page) {
        // The page goes to SearchAPIs as given, and this class checks neither zero nor negative
        // values.
        return searchAPIs.getViewers(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<SearchByNumberResponse> outGoingSearch(DataBinding.NumberSearch numberSearch) {
        // Unlike every other method in this class, results arrive on an io worker thread, so a
        // subscriber that updates views must switch to the main thread itself.
        return searchAPIs.outGoingSearch(numberSearch)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    @Override
    public Flowable<SearchByNumberResponse> incomingSearch(DataBinding.NumberSearch numberSearch) {
        // Takes the same NumberSearch input as outGoingSearch, but is observed on the main thread,
        // so its subscriber may touch views directly.
        return searchAPIs.incomingSearch(numberSearch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<NotificationResponse> getAllNotifications(int page) {
        // The paging rule matches getViewers: the page number is passed through with no checks.
        return searchAPIs.getAllNotifications(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<GeneralResponse> deleteAllNotifications() {
        return searchAPIs.deleteAllNotifications()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<GeneralResponse> deleteNotification(String id) {
        // The id is not checked here, while deleteAllNotifications takes no argument and targets
        // no single entry.
        return searchAPIs.deleteNotification(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<NearbyResponse> getNearby(String lat, String lng, int radius) {
        // The coordinates arrive as strings and the radius as an int, and none are parsed or
        // range-checked before SearchAPIs receives them.
        return searchAPIs.getNearby(lat, lng, radius)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<ProfileResponse> getProfile() {
        return searchAPIs.getProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<FAQResponse> getFAQ() {
        return searchAPIs.getFAQ()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
