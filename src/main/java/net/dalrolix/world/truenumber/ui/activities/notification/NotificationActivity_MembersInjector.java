/*
 * Fills the searchViewModel and preferenceHelper fields of a NotificationActivity from two Dagger
 * Providers. Unlike the nearby injectors, the view model provider comes first in the constructor
 * and in create, and it is also injected first. injectMembers takes one value from each provider
 * and passes it to a static setter that writes the activity's field directly.
 */
package net.dalrolix.world.truenumber.ui.activities.notification;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.dalrolix.world.truenumber.utils.PreferenceHelper;
import net.dalrolix.world.truenumber.viewModel.SearchViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationActivity_MembersInjector implements MembersInjector<NotificationActivity> {
  private final Provider<SearchViewModel> searchViewModelProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public NotificationActivity_MembersInjector(Provider<SearchViewModel> searchViewModelProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.searchViewModelProvider = searchViewModelProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  // The argument order matters: swapping the two providers will not compile, because they carry
  // different Provider types.
  public static MembersInjector<NotificationActivity> create(
      Provider<SearchViewModel> searchViewModelProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new NotificationActivity_MembersInjector(searchViewModelProvider, preferenceHelperProvider);
  }

  @Override
  public void injectMembers(NotificationActivity instance) {
    // If searchViewModelProvider.get() throws, neither field is assigned. If the helper provider
    // throws, only searchViewModel has changed.
    injectSearchViewModel(instance, searchViewModelProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
  }

  public static void injectSearchViewModel(NotificationActivity instance,
      SearchViewModel searchViewModel) {
    instance.searchViewModel = searchViewModel;
  }

  // Static so callers can set the helper without a provider; it overwrites any value already in
  // the field.
  public static void injectPreferenceHelper(NotificationActivity instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }
}
