/*
 * Fills the contactsViewModel and preferenceHelper fields of a ContactsPermissionActivity from two
 * Dagger Providers. The constructor and create take the view model provider first and only store
 * both providers. injectMembers then queries each provider once, view model first, and passes each
 * value to a static setter that assigns the activity's field directly, so those fields must not be
 * private.
 */
package net.dalrolix.world.truenumber.ui.activities.permissions_screens;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.dalrolix.world.truenumber.utils.PreferenceHelper;
import net.dalrolix.world.truenumber.viewModel.ContactsViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContactsPermissionActivity_MembersInjector implements MembersInjector<ContactsPermissionActivity> {
  private final Provider<ContactsViewModel> contactsViewModelProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public ContactsPermissionActivity_MembersInjector(
      Provider<ContactsViewModel> contactsViewModelProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.contactsViewModelProvider = contactsViewModelProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  // Thin static wrapper over the constructor that returns the injector through the MembersInjector
  // interface.
  public static MembersInjector<ContactsPermissionActivity> create(
      Provider<ContactsViewModel> contactsViewModelProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new ContactsPermissionActivity_MembersInjector(contactsViewModelProvider, preferenceHelperProvider);
  }

  @Override
  public void injectMembers(ContactsPermissionActivity instance) {
    // The provider order sets the assignment order. A failure in the helper's get() still leaves
    // contactsViewModel set on the activity.
    injectContactsViewModel(instance, contactsViewModelProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
  }

  // Usable on its own to put a specific ContactsViewModel into an activity without this injector;
  // a null activity throws NullPointerException.
  public static void injectContactsViewModel(ContactsPermissionActivity instance,
      ContactsViewModel contactsViewModel) {
    instance.contactsViewModel = contactsViewModel;
  }

  public static void injectPreferenceHelper(ContactsPermissionActivity instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }
}
