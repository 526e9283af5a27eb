/*
 * Declares one operation that uploads a ContactsRequest and emits the resulting GeneralResponse
 * through a Flowable.
 */
package net.dalrolix.world.truenumber.viewModel;

import io.reactivex.Flowable;

import net.dalrolix.world.truenumber.models.ContactsRequest;
import net.dalrolix.world.truenumber.ui.GeneralResponse;

public interface ContactsViewModel {
    Flowable<GeneralResponse> uploadContacts(ContactsRequest contactsRequest);
}
