/*
 * Declares the app's Retrofit HTTP endpoints for login, number and name search, call-time lookups,
 * nearby locations, notifications, FAQ, profile viewers and the user profile. Each method maps to
 * a relative path that Retrofit resolves against the base URL of whatever Retrofit instance builds
 * this interface. Most calls return an RxJava Flowable, which sends the request when subscribed
 * and emits the parsed response model. outSearch instead returns a Retrofit Call, so the caller
 * runs it with execute or enqueue.
 */
package net.dalrolix.world.truenumber.services

import io.reactivex.Flowable
import net.dalrolix.world.truenumber.dataBinding.DataBinding
import net.dalrolix.world.truenumber.models.FAQResponse
import net.dalrolix.world.truenumber.models.NearbyResponse
import net.dalrolix.world.truenumber.models.NotificationResponse
import net.dalrolix.world.truenumber.models.ProfileResponse
import net.dalrolix.world.truenumber.models.SearchByNameResponse
import net.dalrolix.world.truenumber.models.SearchByNumberResponse
import net.dalrolix.world.truenumber.models.WhatsappLoginResponse
import net.dalrolix.world.truenumber.models.WhoVisitedResponse
import net.dalrolix.world.truenumber.ui.GeneralResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Request bodies are DataBinding classes serialized by the Retrofit converter, and responses are
 * parsed into the named model types.
 */
interface SearchServices {

    @POST("user/whatsapp/auth")
    fun whatsAppLogin(@Body loginRequest: DataBinding.LoginRequest):Flowable<WhatsappLoginResponse>



    @POST("search/mobile")
    fun searchForNumber(

        @Body searchByNumberRequest: DataBinding.SearchByNumberRequest
    ): Flowable<SearchByNumberResponse>

    /**
     * incomingSearch and outSearch both post a NumberSearch to search/call/in and differ only in
     * how the result is delivered; outGoingSearch posts the same body type to search/call/out.
     */
    @POST("search/call/in")
     fun incomingSearch(

        @Body numberSearch: DataBinding.NumberSearch
    ): Flowable<SearchByNumberResponse>

    @POST("search/call/in")
    fun outSearch(

        @Body numberSearch: DataBinding.NumberSearch
    ): Call<SearchByNumberResponse>

    @POST("search/call/out")
     fun outGoingSearch(

        @Body numberSearch: DataBinding.NumberSearch
    ): Flowable<SearchByNumberResponse>

    /**
     * Coordinates go in the query string as text, so the caller controls their formatting;
     * distance is sent as an integer.
     */
    @GET("locations/nearBy")
    fun getNearby(

        @Query("lat") lat: String,
        @Query("lng") lng: String,
        @Query("distance") distance: Int): Flowable<NearbyResponse>

    /**
     * Paged endpoint: the caller supplies the page number and gets one page of notifications per
     * request.
     */
    @GET("notifications")
    fun getNotifications(


        @Query("page") page:Int): Flowable<NotificationResponse>

    /**
     * The id is substituted into the path, so a request for id 42 goes to notifications/delete/42
     * as a GET.
     */
    @GET("notifications/delete/{id}")
    fun deleteNotification(@Path("id")id:String): Flowable<GeneralResponse>

    @GET("notifications/deleteAll")
    fun deleteAllNotifications(): Flowable<GeneralResponse>


    @GET("faq")
    fun getFAQ(): Flowable<FAQResponse>


    @GET("views")
    fun getViewers(@Query("page")page: Int): Flowable<WhoVisitedResponse>

    @GET("user/profile")
    fun getProfile(): Flowable<ProfileResponse>

    @POST("search/quick")
    fun quickSearchForNumber(@Body  quickSearchByNumberRequest: DataBinding.QuickSearchByNumberRequest):Flowable<SearchByNumberResponse>

    @POST("search/name")
    fun searchForName(@Body searchForNameRequest:DataBinding.SearchForNameRequest ):Flowable<SearchByNameResponse>
}
