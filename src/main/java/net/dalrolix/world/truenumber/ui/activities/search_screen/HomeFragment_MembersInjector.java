/*
 * Sets HomeFragment's three injected fields. The constructor, or the static create factory, stores
 * one Provider per field. injectMembers takes a value from each provider and passes it to the
 * static setter that writes the matching field directly. Each setter can also be called alone to
 * set one field.
 */
package net.dalrolix.world.truenumber.ui.activities.search_screen;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.dalrolix.world.truenumber.utils.PreferenceHelper;
import net.dalrolix.world.truenumber.viewModel.ContactsViewModel;
import net.dalrolix.world.truenumber.viewModel.SearchViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  // Held for the injector's lifetime and asked anew on each injectMembers call.
  private final Provider<SearchViewModel> searchViewModelProvider;

  private final Provider<ContactsViewModel> contactsViewModelProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public HomeFragment_MembersInjector(Provider<SearchViewModel> searchViewModelProvider,
      Provider<ContactsViewModel> contactsViewModelProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.searchViewModelProvider = searchViewModelProvider;
    this.contactsViewModelProvider = contactsViewModelProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<SearchViewModel> searchViewModelProvider,
      Provider<ContactsViewModel> contactsViewModelProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new HomeFragment_MembersInjector(searchViewModelProvider, contactsViewModelProvider, preferenceHelperProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    injectSearchViewModel(instance, searchViewModelProvider.get());
    injectContactsViewModel(instance, contactsViewModelProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
  }

  public static void injectSearchViewModel(HomeFragment instance,
      SearchViewModel searchViewModel) {
    instance.searchViewModel = searchViewModel;
  }

  public static void injectContactsViewModel(HomeFragment instance,
      ContactsViewModel contactsViewModel) {
    instance.contactsViewModel = contactsViewModel;
  }

  public static void injectPreferenceHelper(HomeFragment instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }
}
