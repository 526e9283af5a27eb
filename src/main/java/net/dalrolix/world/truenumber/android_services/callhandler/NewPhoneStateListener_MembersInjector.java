/*
 * Dagger field injector for NewPhoneStateListener. create stores a SearchViewModel provider, and
 * each injectMembers call fetches one value from it and writes that value into the listener's
 * field.
 */
package net.dalrolix.world.truenumber.android_services.callhandler;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.dalrolix.world.truenumber.viewModel.SearchViewModel;

public final class NewPhoneStateListener_MembersInjector implements MembersInjector<NewPhoneStateListener> {
  private final Provider<SearchViewModel> searchViewModelProvider;

  public NewPhoneStateListener_MembersInjector(
      Provider<SearchViewModel> searchViewModelProvider) {
    this.searchViewModelProvider = searchViewModelProvider;
  }

  public static MembersInjector<NewPhoneStateListener> create(
      Provider<SearchViewModel> searchViewModelProvider) {
    return new NewPhoneStateListener_MembersInjector(searchViewModelProvider);
  }

  @Override
  public void injectMembers(NewPhoneStateListener instance) {
    injectSearchViewModel(instance, searchViewModelProvider.get());
  }

  /**
   * Overwrites any value already in the field. Because it is static, it can set the field without
   * this injector, for example with a substitute view model.
   */
  public static void injectSearchViewModel(NewPhoneStateListener instance,
      SearchViewModel searchViewModel) {
    instance.searchViewModel = searchViewModel;
  }
}
