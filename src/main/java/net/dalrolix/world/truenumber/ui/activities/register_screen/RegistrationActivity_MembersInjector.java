/*
 * Fills the loginViewModel and preferenceHelper fields of a RegistrationActivity from two Dagger
 * Providers. Both providers are stored when the injector is built and are queried only when
 * injectMembers runs. That method fetches the view model first, then the helper, and passes each
 * to a static setter that writes the activity's field directly.
 */
package net.dalrolix.world.truenumber.ui.activities.register_screen;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.dalrolix.world.truenumber.utils.PreferenceHelper;
import net.dalrolix.world.truenumber.viewModel.LoginViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RegistrationActivity_MembersInjector implements MembersInjector<RegistrationActivity> {
  private final Provider<LoginViewModel> loginViewModelProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public RegistrationActivity_MembersInjector(Provider<LoginViewModel> loginViewModelProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.loginViewModelProvider = loginViewModelProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  // Returns a new injector on every call; it holds no shared state beyond the two providers passed
  // in.
  public static MembersInjector<RegistrationActivity> create(
      Provider<LoginViewModel> loginViewModelProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new RegistrationActivity_MembersInjector(loginViewModelProvider, preferenceHelperProvider);
  }

  @Override
  public void injectMembers(RegistrationActivity instance) {
    // One get() per provider per call. If loginViewModelProvider.get() throws, the activity is
    // left with both fields unchanged.
    injectLoginViewModel(instance, loginViewModelProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
  }

  public static void injectLoginViewModel(RegistrationActivity instance,
      LoginViewModel loginViewModel) {
    instance.loginViewModel = loginViewModel;
  }

  // Assigns the field directly, so preferenceHelper on the activity cannot be private; this
  // replaces any earlier value.
  public static void injectPreferenceHelper(RegistrationActivity instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }
}
