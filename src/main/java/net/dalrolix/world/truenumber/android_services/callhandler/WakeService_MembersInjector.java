/*
 * Dagger field injector for WakeService. injectMembers pulls a SearchViewModel from the stored
 * provider and writes it into the service through the static setter below.
 */
package net.dalrolix.world.truenumber.android_services.callhandler;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.dalrolix.world.truenumber.viewModel.SearchViewModel;

public final class WakeService_MembersInjector implements MembersInjector<WakeService> {
  private final Provider<SearchViewModel> searchViewModelProvider;

  public WakeService_MembersInjector(Provider<SearchViewModel> searchViewModelProvider) {
    this.searchViewModelProvider = searchViewModelProvider;
  }

  public static MembersInjector<WakeService> create(
      Provider<SearchViewModel> searchViewModelProvider) {
    return new WakeService_MembersInjector(searchViewModelProvider);
  }

  @Override
  public void injectMembers(WakeService instance) {
    injectSearchViewModel(instance, searchViewModelProvider.get());
  }

  /**
   * Static and independent of any provider, so callers can inject a specific view model directly.
   * It overwrites whatever the field held.
   */
  public static void injectSearchViewModel(WakeService instance, SearchViewModel searchViewModel) {
    instance.searchViewModel = searchViewModel;
  }
}
