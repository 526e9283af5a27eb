package net.dalrolix.world.truenumber.ui.activities.edit_profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.dalrolix.world.truenumber.utils.PreferenceHelper;
import net.dalrolix.world.truenumber.viewModel.LoginViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditProfileActivity_MembersInjector implements MembersInjector<EditProfileActivity> {
  private final Provider<LoginViewModel> loginViewModelProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public EditProfileActivity_MembersInjector(Provider<LoginViewModel> loginViewModelProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.loginViewModelProvider = loginViewModelProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  public static MembersInjector<EditProfileActivity> create(
      Provider<LoginViewModel> loginViewModelProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new EditProfileActivity_MembersInjector(loginViewModelProvider, preferenceHelperProvider);
  }

  @Override
  public void injectMembers(EditProfileActivity instance) {
    injectLoginViewModel(instance, loginViewModelProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
  }

  public static void injectLoginViewModel(EditProfileActivity instance,
      LoginViewModel loginViewModel) {
    instance.loginViewModel = loginViewModel;
  }

  public static void injectPreferenceHelper(EditProfileActivity instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }
}
