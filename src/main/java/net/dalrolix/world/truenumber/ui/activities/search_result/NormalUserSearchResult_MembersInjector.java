/*
 * Fills the two injected fields of a NormalUserSearchResult. The constructor, or the static create
 * factory, keeps one Provider per field. injectMembers asks each provider for a value and hands it
 * to the matching static setter, which writes the field directly. Because the setters are static,
 * one dependency can also be set on its own.
 */
package net.dalrolix.world.truenumber.ui.activities.search_result;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.dalrolix.world.truenumber.utils.PreferenceHelper;
import net.dalrolix.world.truenumber.viewModel.SpamViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NormalUserSearchResult_MembersInjector implements MembersInjector<NormalUserSearchResult> {
  // Each injectMembers call invokes get() again, so whether instances are shared depends on how
  // the provider was bound.
  private final Provider<SpamViewModel> spamViewModelProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public NormalUserSearchResult_MembersInjector(Provider<SpamViewModel> spamViewModelProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.spamViewModelProvider = spamViewModelProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  public static MembersInjector<NormalUserSearchResult> create(
      Provider<SpamViewModel> spamViewModelProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new NormalUserSearchResult_MembersInjector(spamViewModelProvider, preferenceHelperProvider);
  }

  @Override
  public void injectMembers(NormalUserSearchResult instance) {
    injectSpamViewModel(instance, spamViewModelProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
  }

  public static void injectSpamViewModel(NormalUserSearchResult instance,
      SpamViewModel spamViewModel) {
    instance.spamViewModel = spamViewModel;
  }

  public static void injectPreferenceHelper(NormalUserSearchResult instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }
}
