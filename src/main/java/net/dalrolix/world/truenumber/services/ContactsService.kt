package net.dalrolix.world.truenumber.services

import io.reactivex.Flowable
import net.dalrolix.world.truenumber.models.ContactsRequest
import net.dalrolix.world.truenumber.ui.GeneralResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface ContactsService {

    @POST("contacts/upload")
    fun uploadContacts(@Body contactsRequest: ContactsRequest): Flowable<GeneralResponse>
}
