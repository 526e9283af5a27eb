/*
 * Dagger member injector that sets UpgradeActivity's preferenceHelper and loginViewModel fields.
 * create wraps the two providers. injectMembers pulls one value from each, preferences first, and
 * assigns it through the static inject methods.
 */
package net.dalrolix.world.truenumber.ui.activities.upgrade;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.dalrolix.world.truenumber.utils.PreferenceHelper;
import net.dalrolix.world.truenumber.viewModel.LoginViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UpgradeActivity_MembersInjector implements MembersInjector<UpgradeActivity> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<LoginViewModel> loginViewModelProvider;

  public UpgradeActivity_MembersInjector(Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<LoginViewModel> loginViewModelProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.loginViewModelProvider = loginViewModelProvider;
  }

  public static MembersInjector<UpgradeActivity> create(
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<LoginViewModel> loginViewModelProvider) {
    return new UpgradeActivity_MembersInjector(preferenceHelperProvider, loginViewModelProvider);
  }

  // Each call asks both providers again, so injecting a recreated activity gives it references
  // taken from the providers at that moment.
  @Override
  public void injectMembers(UpgradeActivity instance) {
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
    injectLoginViewModel(instance, loginViewModelProvider.get());
  }

  public static void injectPreferenceHelper(UpgradeActivity instance,
      PreferenceHelper preferenceHelper) {
    // Plain field assignment requires the field to be visible from this package.
    instance.preferenceHelper = preferenceHelper;
  }

  public static void injectLoginViewModel(UpgradeActivity instance,
      LoginViewModel loginViewModel) {
    instance.loginViewModel = loginViewModel;
  }
}
