package net.dalrolix.world.truenumber.dataLayer;

import io.reactivex.Flowable;

import net.dalrolix.world.truenumber.models.ContactsRequest;
import net.dalrolix.world.truenumber.ui.GeneralResponse;

/**
 * The interface Contacts apis.
 */
public interface ContactsAPI {

    /**
     * Upload contacts flowable.
     *
     * @param contactsRequest the contacts request
     * @return the flowable
     */
    Flowable<GeneralResponse> uploadContacts(ContactsRequest contactsRequest);
}
