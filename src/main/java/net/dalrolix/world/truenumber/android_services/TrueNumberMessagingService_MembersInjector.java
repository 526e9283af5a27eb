/*
 * Dagger field injector for TrueNumberMessagingService. create wraps a PreferenceHelper provider
 * and a SearchViewModel provider. Each injectMembers call asks both providers for a value and
 * passes each one to a static setter that writes the matching field of an instance that already
 * exists.
 */
package net.dalrolix.world.truenumber.android_services;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.dalrolix.world.truenumber.utils.PreferenceHelper;
import net.dalrolix.world.truenumber.viewModel.SearchViewModel;

public final class TrueNumberMessagingService_MembersInjector implements MembersInjector<TrueNumberMessagingService> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<SearchViewModel> searchViewModelProvider;

  public TrueNumberMessagingService_MembersInjector(
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<SearchViewModel> searchViewModelProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.searchViewModelProvider = searchViewModelProvider;
  }

  public static MembersInjector<TrueNumberMessagingService> create(
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<SearchViewModel> searchViewModelProvider) {
    return new TrueNumberMessagingService_MembersInjector(
        preferenceHelperProvider, searchViewModelProvider);
  }

  /**
   * The preference helper is set before the view model, so if the first provider's get throws, the
   * view model field keeps its prior value.
   */
  @Override
  public void injectMembers(TrueNumberMessagingService instance) {
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
    injectSearchViewModel(instance, searchViewModelProvider.get());
  }

  /**
   * Writes the field directly, so that field must be visible to this package. It can also be
   * called on its own with a value the caller already holds, bypassing the provider.
   */
  public static void injectPreferenceHelper(TrueNumberMessagingService instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }

  public static void injectSearchViewModel(TrueNumberMessagingService instance,
      SearchViewModel searchViewModel) {
    instance.searchViewModel = searchViewModel;
  }
}
