/*
 * Fills the preferenceHelper and loginViewModel fields of a MobileScreen from two Dagger
 * Providers. The providers are stored at construction and only queried inside injectMembers. That
 * method hands each result to a static setter that writes straight into the screen's non-private
 * field.
 */
package net.dalrolix.world.truenumber.ui.activities.mobile_screen;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.dalrolix.world.truenumber.utils.PreferenceHelper;
import net.dalrolix.world.truenumber.viewModel.LoginViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MobileScreen_MembersInjector implements MembersInjector<MobileScreen> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<LoginViewModel> loginViewModelProvider;

  public MobileScreen_MembersInjector(Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<LoginViewModel> loginViewModelProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.loginViewModelProvider = loginViewModelProvider;
  }

  // Adds nothing beyond the constructor; it returns the injector typed as
  // MembersInjector<MobileScreen>.
  public static MembersInjector<MobileScreen> create(
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<LoginViewModel> loginViewModelProvider) {
    return new MobileScreen_MembersInjector(preferenceHelperProvider, loginViewModelProvider);
  }

  @Override
  public void injectMembers(MobileScreen instance) {
    // Runs in a fixed order: the helper is fetched and set first, so a failing
    // loginViewModelProvider.get() leaves only the second field untouched.
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
    injectLoginViewModel(instance, loginViewModelProvider.get());
  }

  public static void injectPreferenceHelper(MobileScreen instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }

  // Plain field write, usable without any provider; a null instance throws NullPointerException.
  public static void injectLoginViewModel(MobileScreen instance,
      LoginViewModel loginViewModel) {
    instance.loginViewModel = loginViewModel;
  }
}
