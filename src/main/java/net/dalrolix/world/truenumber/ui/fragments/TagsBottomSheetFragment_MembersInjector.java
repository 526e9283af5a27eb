/*
 * Fills the spamViewModel field of a TagsBottomSheetFragment from a Provider of SpamViewModel.
 * injectMembers asks the provider for a value on each call and hands it to the static
 * injectSpamViewModel, which writes the field.
 */
package net.dalrolix.world.truenumber.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.dalrolix.world.truenumber.viewModel.SpamViewModel;

public final class TagsBottomSheetFragment_MembersInjector implements MembersInjector<TagsBottomSheetFragment> {
  private final Provider<SpamViewModel> spamViewModelProvider;

  public TagsBottomSheetFragment_MembersInjector(Provider<SpamViewModel> spamViewModelProvider) {
    this.spamViewModelProvider = spamViewModelProvider;
  }

  public static MembersInjector<TagsBottomSheetFragment> create(
      Provider<SpamViewModel> spamViewModelProvider) {
    return new TagsBottomSheetFragment_MembersInjector(spamViewModelProvider);
  }

  @Override
  public void injectMembers(TagsBottomSheetFragment instance) {
    injectSpamViewModel(instance, spamViewModelProvider.get());
  }

  public static void injectSpamViewModel(TagsBottomSheetFragment instance,
      SpamViewModel spamViewModel) {
    // Assigns the field directly, so the field must stay visible to this package; the value is not
    // checked for null here.
    instance.spamViewModel = spamViewModel;
  }
}
