/*
 * Implements ContactsAPI by handing each upload request directly to a ContactsService and
 * returning that service's Flowable unchanged. DataLayerModule builds the one instance the graph
 * uses.
 */
package net.dalrolix.world.truenumber.dataLayer.zekrAPIImpl;

import io.reactivex.Flowable;

import net.dalrolix.world.truenumber.dataLayer.ContactsAPI;
import net.dalrolix.world.truenumber.models.ContactsRequest;
import net.dalrolix.world.truenumber.services.ContactsService;
import net.dalrolix.world.truenumber.ui.GeneralResponse;

public class ContactsAPIImpl implements ContactsAPI {


    private final ContactsService service;

    /**
     * Package-private, so only code in this package, such as DataLayerModule, can construct it.
     */
    ContactsAPIImpl(ContactsService service) {
        this.service = service;
    }

    @Override
    public Flowable<GeneralResponse> uploadContacts(ContactsRequest contactsRequest) {
        // The request is not checked or copied, so later changes the caller makes to it are seen
        // by the service.
        return service.uploadContacts(contactsRequest);
    }
}
