/*
 * A Dagger factory for ContactsViewModel. get() fetches a ContactsAPI from apiProvider, passes it
 * to ViewModelModule.provideContactsViewModel, and rejects a null result. create builds the
 * factory from a module and a provider. proxyProvideContactsViewModel calls the module method
 * directly.
 */
package net.dalrolix.world.truenumber.viewModel.ZekrViewModelImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dalrolix.world.truenumber.dataLayer.ContactsAPI;
import net.dalrolix.world.truenumber.viewModel.ContactsViewModel;

public final class ViewModelModule_ProvideContactsViewModelFactory implements Factory<ContactsViewModel> {
  private final ViewModelModule module;

  private final Provider<ContactsAPI> apiProvider;

  public ViewModelModule_ProvideContactsViewModelFactory(ViewModelModule module,
      Provider<ContactsAPI> apiProvider) {
    this.module = module;
    // Storing the provider rather than a ContactsAPI defers fetching the API until get() runs.
    this.apiProvider = apiProvider;
  }

  @Override
  public ContactsViewModel get() {
    // A null from the module method throws a NullPointerException with this message rather than
    // being handed to injection sites.
    return Preconditions.checkNotNull(module.provideContactsViewModel(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactsViewModel> create(ViewModelModule module,
      Provider<ContactsAPI> apiProvider) {
    return new ViewModelModule_ProvideContactsViewModelFactory(module, apiProvider);
  }

  /**
   * Proxies {@link ViewModelModule#provideContactsViewModel(ContactsAPI)}.
   */
  public static ContactsViewModel proxyProvideContactsViewModel(ViewModelModule instance,
      ContactsAPI contactsAPI) {
    // Unlike get(), this path does no null check.
    return instance.provideContactsViewModel(contactsAPI);
  }
}
