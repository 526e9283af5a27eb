/*
 * Fills the four @Inject fields of a SplashActivity from Dagger providers. create builds the
 * injector from one provider per field. injectMembers then asks each provider for a value and
 * assigns it straight into the activity's field through the static inject methods, which also let
 * a single field be set on its own. SplashActivity reads preferenceHelper and searchViewModel
 * right after its inject call, so injectMembers must have completed before those reads.
 */
package net.dalrolix.world.truenumber.ui.activities.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.dalrolix.world.truenumber.utils.PreferenceHelper;
import net.dalrolix.world.truenumber.viewModel.ContactsViewModel;
import net.dalrolix.world.truenumber.viewModel.LoginViewModel;
import net.dalrolix.world.truenumber.viewModel.SearchViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  // Providers are kept rather than values, so each injectMembers call runs a fresh get(); whether
  // that yields a new or a shared instance depends on how the binding is scoped.
  private final Provider<ContactsViewModel> contactsViewModelProvider;

  private final Provider<SearchViewModel> searchViewModelProvider;

  private final Provider<LoginViewModel> loginViewModelProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public SplashActivity_MembersInjector(Provider<ContactsViewModel> contactsViewModelProvider,
      Provider<SearchViewModel> searchViewModelProvider,
      Provider<LoginViewModel> loginViewModelProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.contactsViewModelProvider = contactsViewModelProvider;
    this.searchViewModelProvider = searchViewModelProvider;
    this.loginViewModelProvider = loginViewModelProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<ContactsViewModel> contactsViewModelProvider,
      Provider<SearchViewModel> searchViewModelProvider,
      Provider<LoginViewModel> loginViewModelProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new SplashActivity_MembersInjector(contactsViewModelProvider, searchViewModelProvider, loginViewModelProvider, preferenceHelperProvider);
  }

  // Providers are read in declaration order: contacts, search, login, then preferences. A provider
  // that throws leaves the fields after it unassigned.
  @Override
  public void injectMembers(SplashActivity instance) {
    injectContactsViewModel(instance, contactsViewModelProvider.get());
    injectSearchViewModel(instance, searchViewModelProvider.get());
    injectLoginViewModel(instance, loginViewModelProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
  }

  public static void injectContactsViewModel(SplashActivity instance,
      ContactsViewModel contactsViewModel) {
    // Direct assignment works because a Kotlin lateinit property exposes its backing field with
    // the setter's visibility, which here is public.
    instance.contactsViewModel = contactsViewModel;
  }

  public static void injectSearchViewModel(SplashActivity instance,
      SearchViewModel searchViewModel) {
    instance.searchViewModel = searchViewModel;
  }

  public static void injectLoginViewModel(SplashActivity instance,
      LoginViewModel loginViewModel) {
    instance.loginViewModel = loginViewModel;
  }

  public static void injectPreferenceHelper(SplashActivity instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }
}
