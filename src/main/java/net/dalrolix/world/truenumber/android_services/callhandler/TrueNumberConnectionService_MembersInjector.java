/*
 * Dagger field injector for TrueNumberConnectionService that sets its single SearchViewModel
 * field. It calls the stored provider's get on every injectMembers call and writes the result into
 * the service instance.
 */
package net.dalrolix.world.truenumber.android_services.callhandler;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.dalrolix.world.truenumber.viewModel.SearchViewModel;

public final class TrueNumberConnectionService_MembersInjector implements MembersInjector<TrueNumberConnectionService> {
  private final Provider<SearchViewModel> searchViewModelProvider;

  public TrueNumberConnectionService_MembersInjector(
      Provider<SearchViewModel> searchViewModelProvider) {
    this.searchViewModelProvider = searchViewModelProvider;
  }

  public static MembersInjector<TrueNumberConnectionService> create(
      Provider<SearchViewModel> searchViewModelProvider) {
    return new TrueNumberConnectionService_MembersInjector(searchViewModelProvider);
  }

  @Override
  public void injectMembers(TrueNumberConnectionService instance) {
    injectSearchViewModel(instance, searchViewModelProvider.get());
  }

  /**
   * Direct field assignment, so the service's searchViewModel must be accessible from this
   * package. Calling this again replaces the earlier value.
   */
  public static void injectSearchViewModel(TrueNumberConnectionService instance,
      SearchViewModel searchViewModel) {
    instance.searchViewModel = searchViewModel;
  }
}
