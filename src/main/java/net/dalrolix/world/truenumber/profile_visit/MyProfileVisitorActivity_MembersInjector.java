package net.dalrolix.world.truenumber.profile_visit;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.dalrolix.world.truenumber.viewModel.SearchViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyProfileVisitorActivity_MembersInjector implements MembersInjector<MyProfileVisitorActivity> {
  private final Provider<SearchViewModel> searchViewModelProvider;

  public MyProfileVisitorActivity_MembersInjector(Provider<SearchViewModel> searchViewModelProvider) {
    this.searchViewModelProvider = searchViewModelProvider;
  }

  public static MembersInjector<MyProfileVisitorActivity> create(
      Provider<SearchViewModel> searchViewModelProvider) {
    return new MyProfileVisitorActivity_MembersInjector(searchViewModelProvider);
  }

  @Override
  public void injectMembers(MyProfileVisitorActivity instance) {
    injectSearchViewModel(instance, searchViewModelProvider.get());
  }

  public static void injectSearchViewModel(MyProfileVisitorActivity instance,
      SearchViewModel searchViewModel) {
    instance.searchViewModel = searchViewModel;
  }
}
