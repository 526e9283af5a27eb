/*
 * Sets PrivacySplashActivity's two injected fields. The constructor or create stores one Provider
 * for the contacts view model and one for the preference helper. injectMembers takes a value from
 * each, in that order, and passes it to the static setter that writes the field directly.
 */
package net.dalrolix.world.truenumber.ui.activities.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.dalrolix.world.truenumber.utils.PreferenceHelper;
import net.dalrolix.world.truenumber.viewModel.ContactsViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PrivacySplashActivity_MembersInjector implements MembersInjector<PrivacySplashActivity> {
  private final Provider<ContactsViewModel> contactsViewModelProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public PrivacySplashActivity_MembersInjector(Provider<ContactsViewModel> contactsViewModelProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.contactsViewModelProvider = contactsViewModelProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  public static MembersInjector<PrivacySplashActivity> create(
      Provider<ContactsViewModel> contactsViewModelProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new PrivacySplashActivity_MembersInjector(contactsViewModelProvider, preferenceHelperProvider);
  }

  @Override
  public void injectMembers(PrivacySplashActivity instance) {
    injectContactsViewModel(instance, contactsViewModelProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
  }

  public static void injectContactsViewModel(PrivacySplashActivity instance,
      ContactsViewModel contactsViewModel) {
    instance.contactsViewModel = contactsViewModel;
  }

  public static void injectPreferenceHelper(PrivacySplashActivity instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }
}
