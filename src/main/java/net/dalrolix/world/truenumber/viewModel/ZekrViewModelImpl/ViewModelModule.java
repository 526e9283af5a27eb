/*
 * A Dagger module that binds each of the four view-model interfaces to its Impl class, built from
 * the matching data-layer API that the graph supplies. All four providers are @Singleton, so
 * within a Singleton-scoped component each interface resolves to one shared instance.
 */
package net.dalrolix.world.truenumber.viewModel.ZekrViewModelImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import net.dalrolix.world.truenumber.dataLayer.ContactsAPI;
import net.dalrolix.world.truenumber.dataLayer.LoginAPI;
import net.dalrolix.world.truenumber.dataLayer.SearchAPIs;
import net.dalrolix.world.truenumber.dataLayer.SpamAPI;
import net.dalrolix.world.truenumber.viewModel.ContactsViewModel;
import net.dalrolix.world.truenumber.viewModel.LoginViewModel;
import net.dalrolix.world.truenumber.viewModel.SearchViewModel;
import net.dalrolix.world.truenumber.viewModel.SpamViewModel;

@Module
public class ViewModelModule {
    @Singleton
    @Provides
    LoginViewModel provideLoginViewModel(LoginAPI api) {
        // Returns a new object on each call; the single-instance behaviour comes from the
        // @Singleton scope, not from this method.
        return new LoginViewModelImpl(api);
    }

    @Singleton
    @Provides
    ContactsViewModel provideContactsViewModel(ContactsAPI contactsAPI) {
        return new ContactsViewModelImpl(contactsAPI);
    }

    @Singleton
    @Provides
    SearchViewModel provideSearchViewModel(SearchAPIs searchAPIs) {
        return new SearchViewModelImpl(searchAPIs);
    }

    @Singleton
    @Provides
    SpamViewModel provideSpamViewModel(SpamAPI spamAPI) {
        return new SpamViewModelImpl(spamAPI);
    }
}
