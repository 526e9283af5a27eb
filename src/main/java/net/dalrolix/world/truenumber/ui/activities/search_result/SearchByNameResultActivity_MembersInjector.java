/*
 * Sets the single injected field of SearchByNameResultActivity. The constructor or create keeps a
 * SearchViewModel provider. injectMembers takes a value from it and passes it to
 * injectSearchViewModel, which writes the field directly.
 */
package net.dalrolix.world.truenumber.ui.activities.search_result;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.dalrolix.world.truenumber.viewModel.SearchViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchByNameResultActivity_MembersInjector implements MembersInjector<SearchByNameResultActivity> {
  private final Provider<SearchViewModel> searchViewModelProvider;

  public SearchByNameResultActivity_MembersInjector(Provider<SearchViewModel> searchViewModelProvider) {
    this.searchViewModelProvider = searchViewModelProvider;
  }

  public static MembersInjector<SearchByNameResultActivity> create(
      Provider<SearchViewModel> searchViewModelProvider) {
    return new SearchByNameResultActivity_MembersInjector(searchViewModelProvider);
  }

  @Override
  public void injectMembers(SearchByNameResultActivity instance) {
    injectSearchViewModel(instance, searchViewModelProvider.get());
  }

  public static void injectSearchViewModel(SearchByNameResultActivity instance,
      SearchViewModel searchViewModel) {
    instance.searchViewModel = searchViewModel;
  }
}
