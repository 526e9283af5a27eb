/*
 * Dagger field injector for HttpService. It holds one SearchViewModel provider and calls that
 * provider's get each time injectMembers runs. Whether the value is shared between instances is
 * decided by the provider, not by this class.
 */
package net.dalrolix.world.truenumber.android_services.callhandler;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.dalrolix.world.truenumber.viewModel.SearchViewModel;

public final class HttpService_MembersInjector implements MembersInjector<HttpService> {
  private final Provider<SearchViewModel> searchViewModelProvider;

  public HttpService_MembersInjector(Provider<SearchViewModel> searchViewModelProvider) {
    this.searchViewModelProvider = searchViewModelProvider;
  }

  public static MembersInjector<HttpService> create(
      Provider<SearchViewModel> searchViewModelProvider) {
    return new HttpService_MembersInjector(searchViewModelProvider);
  }

  @Override
  public void injectMembers(HttpService instance) {
    injectSearchViewModel(instance, searchViewModelProvider.get());
  }

  /**
   * Assigns the field directly, so HttpService's searchViewModel must be visible within this
   * package. It can be used on its own with a value already in hand.
   */
  public static void injectSearchViewModel(HttpService instance, SearchViewModel searchViewModel) {
    instance.searchViewModel = searchViewModel;
  }
}
