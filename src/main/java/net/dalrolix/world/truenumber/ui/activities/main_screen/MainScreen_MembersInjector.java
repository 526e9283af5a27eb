/*
 * Fills the preferenceHelper and contactsViewModel fields of a MainScreen from two Dagger
 * Providers. create and the constructor only keep the providers. injectMembers then calls get() on
 * each provider once and passes each result to its static setter, which assigns the field
 * directly. Because of that direct assignment, neither field on MainScreen can be private.
 */
package net.dalrolix.world.truenumber.ui.activities.main_screen;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.dalrolix.world.truenumber.utils.PreferenceHelper;
import net.dalrolix.world.truenumber.viewModel.ContactsViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainScreen_MembersInjector implements MembersInjector<MainScreen> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<ContactsViewModel> contactsViewModelProvider;

  public MainScreen_MembersInjector(Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<ContactsViewModel> contactsViewModelProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.contactsViewModelProvider = contactsViewModelProvider;
  }

  // Static factory that just wraps the constructor; its arguments go in the same order as the
  // constructor's.
  public static MembersInjector<MainScreen> create(
          Provider<PreferenceHelper> preferenceHelperProvider,
          Provider<ContactsViewModel> contactsViewModelProvider) {
    return new MainScreen_MembersInjector(preferenceHelperProvider, contactsViewModelProvider);
  }

  @Override
  public void injectMembers(MainScreen instance) {
    // The helper is set before the view model. If contactsViewModelProvider.get() throws, the
    // screen keeps the new preferenceHelper while contactsViewModel stays unchanged.
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
    injectContactsViewModel(instance, contactsViewModelProvider.get());
  }

  // Static so a caller that already holds a PreferenceHelper can set the field without building
  // this injector or any provider.
  public static void injectPreferenceHelper(MainScreen instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }

  public static void injectContactsViewModel(MainScreen instance,
      ContactsViewModel contactsViewModel) {
    instance.contactsViewModel = contactsViewModel;
  }
}
