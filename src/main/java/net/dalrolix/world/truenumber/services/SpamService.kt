package net.dalrolix.world.truenumber.services

import io.reactivex.Flowable
import net.dalrolix.world.truenumber.dataBinding.DataBinding
import net.dalrolix.world.truenumber.models.TagsResponse
import net.dalrolix.world.truenumber.models.TermsPrivacy
import net.dalrolix.world.truenumber.ui.GeneralResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface SpamService {

    @POST("spam/add")
    fun addSpam(@Body spamRequest: DataBinding.SpamRequest): Flowable<GeneralResponse>

    @POST("spam/remove")
    fun removeSpam(@Body spamRequest: DataBinding.SpamRequest): Flowable<GeneralResponse>

    @GET("tags")
    fun getTags(): Flowable<TagsResponse>

    @POST("tags/add")
    fun addTag(@Body addTag: DataBinding.AddTag): Flowable<GeneralResponse>

    @GET("terms")
    fun getTerms(): Flowable<TermsPrivacy>

    @GET("privacy")
    fun getPrivacy(): Flowable<TermsPrivacy>
}
