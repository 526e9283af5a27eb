/*
 * Implements ContactsViewModel by delegating to ContactsAPI and setting the threads. The upload is
 * subscribed on the RxJava io scheduler, and results arrive on the Android main thread.
 */
package net.dalrolix.world.truenumber.viewModel.ZekrViewModelImpl;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.dalrolix.world.truenumber.dataLayer.ContactsAPI;
import net.dalrolix.world.truenumber.models.ContactsRequest;
import net.dalrolix.world.truenumber.ui.GeneralResponse;
import net.dalrolix.world.truenumber.viewModel.ContactsViewModel;

public class ContactsViewModelImpl implements ContactsViewModel {
    private ContactsAPI  contactsAPI;

    public ContactsViewModelImpl(ContactsAPI contactsAPI) {
        this.contactsAPI = contactsAPI;
    }

    @Override
    public Flowable<GeneralResponse> uploadContacts(ContactsRequest contactsRequest) {
        // subscribeOn moves the upstream call off the caller's thread, and observeOn lets
        // subscribers touch views directly; nothing runs until someone subscribes.
        return contactsAPI.uploadContacts(contactsRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
