package net.dalrolix.world.truenumber.dataLayer;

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

/**
 * The interface Search a pis.
 */
public interface SearchAPIs {

    /**
     * Quick search by number flowable.
     *
     * @param request the request
     * @return the flowable
     */
    Flowable<SearchByNumberResponse> quickSearchByNumber(DataBinding.QuickSearchByNumberRequest request);

    /**
     * Search by number flowable.
     *
     * @param request the request
     * @return the flowable
     */
    Flowable<SearchByNumberResponse> searchByNumber(DataBinding.SearchByNumberRequest request);

    /**
     * In coming search flowable.
     *
     * @param request the request
     * @return the flowable
     */
    Flowable<SearchByNumberResponse> incomingSearch(DataBinding.NumberSearch request);

    /**
     * Out going search flowable.
     *
     * @param request the request
     * @return the flowable
     */
    Flowable<SearchByNumberResponse> outGoingSearch(DataBinding.NumberSearch request);

    /**
     * Search by name.
     *
     * @param request the request
     * @return the flowable
     */
    Flowable<SearchByNameResponse> searchByName(DataBinding.SearchForNameRequest request);

    /**
     * Unlike getViewers and getAllNotifications, this call takes no page argument, so a caller
     * cannot ask for a given page. Whatever the one response holds is all the FAQ data this
     * interface exposes.
     */
    Flowable<FAQResponse> getFAQ();

    /**
     * Gets viewers.
     *
     * @param page the page
     * @return the viewers
     */
    Flowable<WhoVisitedResponse> getViewers(int page);

    /**
     * Gets all notifications.
     *
     * @param page the page
     * @return the all notifications
     */
    Flowable<NotificationResponse> getAllNotifications(int page);

    /**
     * Gets profile.
     *
     * @return the profile
     */
    Flowable<ProfileResponse> getProfile();

    /**
     * Gets nearby.
     *
     * @param latitude  the latitude
     * @param longitude the longitude
     * @param radius    the radius
     * @return the nearby
     */
    Flowable<NearbyResponse> getNearby(String latitude, String longitude, int radius);

    /**
     * Delete notification flowable.
     *
     * @param id the id
     * @return the flowable
     */
    Flowable<GeneralResponse> deleteNotification(String id);

    /**
     * Delete all notifications flowable.
     *
     * @return the flowable
     */
    Flowable<GeneralResponse> deleteAllNotifications();
}
