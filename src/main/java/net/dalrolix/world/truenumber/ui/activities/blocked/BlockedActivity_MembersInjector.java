package net.dalrolix.world.truenumber.ui.activities.blocked;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.dalrolix.world.truenumber.viewModel.SearchViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BlockedActivity_MembersInjector implements MembersInjector<BlockedActivity> {
  private final Provider<SearchViewModel> searchViewModelProvider;

  public BlockedActivity_MembersInjector(Provider<SearchViewModel> searchViewModelProvider) {
    this.searchViewModelProvider = searchViewModelProvider;
  }

  public static MembersInjector<BlockedActivity> create(
      Provider<SearchViewModel> searchViewModelProvider) {
    return new BlockedActivity_MembersInjector(searchViewModelProvider);
  }

  @Override
  public void injectMembers(BlockedActivity instance) {
    injectSearchViewModel(instance, searchViewModelProvider.get());
  }

  public static void injectSearchViewModel(BlockedActivity instance,
      SearchViewModel searchViewModel) {
    instance.searchViewModel = searchViewModel;
  }
}
