package net.dalrolix.world.truenumber.ui.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.dalrolix.world.truenumber.viewModel.SpamViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PrivacyAndTermsActivity_MembersInjector implements MembersInjector<PrivacyAndTermsActivity> {
  private final Provider<SpamViewModel> spamViewModelProvider;

  public PrivacyAndTermsActivity_MembersInjector(Provider<SpamViewModel> spamViewModelProvider) {
    this.spamViewModelProvider = spamViewModelProvider;
  }

  public static MembersInjector<PrivacyAndTermsActivity> create(
      Provider<SpamViewModel> spamViewModelProvider) {
    return new PrivacyAndTermsActivity_MembersInjector(spamViewModelProvider);
  }

  @Override
  public void injectMembers(PrivacyAndTermsActivity instance) {
    injectSpamViewModel(instance, spamViewModelProvider.get());
  }

  public static void injectSpamViewModel(PrivacyAndTermsActivity instance,
      SpamViewModel spamViewModel) {
    instance.spamViewModel = spamViewModel;
  }
}
