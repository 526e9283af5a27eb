/*
 * Dagger field injector for ResultsService. create takes a SearchViewModel provider and a
 * SpamViewModel provider, and injectMembers fetches one value from each and hands it to the static
 * setter for the matching field.
 */
package net.dalrolix.world.truenumber.android_services.callhandler;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.dalrolix.world.truenumber.viewModel.SearchViewModel;
import net.dalrolix.world.truenumber.viewModel.SpamViewModel;

public final class ResultsService_MembersInjector implements MembersInjector<ResultsService> {
  private final Provider<SearchViewModel> searchViewModelProvider;

  private final Provider<SpamViewModel> spamViewModelProvider;

  public ResultsService_MembersInjector(Provider<SearchViewModel> searchViewModelProvider,
      Provider<SpamViewModel> spamViewModelProvider) {
    this.searchViewModelProvider = searchViewModelProvider;
    this.spamViewModelProvider = spamViewModelProvider;
  }

  public static MembersInjector<ResultsService> create(
      Provider<SearchViewModel> searchViewModelProvider,
      Provider<SpamViewModel> spamViewModelProvider) {
    return new ResultsService_MembersInjector(searchViewModelProvider, spamViewModelProvider);
  }

  /**
   * The search view model is assigned first, so an exception from the spam provider leaves a
   * half-injected instance that has only searchViewModel set.
   */
  @Override
  public void injectMembers(ResultsService instance) {
    injectSearchViewModel(instance, searchViewModelProvider.get());
    injectSpamViewModel(instance, spamViewModelProvider.get());
  }

  public static void injectSearchViewModel(ResultsService instance,
      SearchViewModel searchViewModel) {
    instance.searchViewModel = searchViewModel;
  }

  /**
   * Writes the field directly with no null check, so a null argument simply clears spamViewModel.
   */
  public static void injectSpamViewModel(ResultsService instance, SpamViewModel spamViewModel) {
    instance.spamViewModel = spamViewModel;
  }
}
