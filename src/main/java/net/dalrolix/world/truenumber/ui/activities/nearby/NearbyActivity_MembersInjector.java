/*
 * Fills the preferenceHelper and searchViewModel fields of a NearbyActivity from two Dagger
 * Providers. Construction only records the providers. injectMembers fetches one value from each,
 * helper first, and passes it to a static setter that assigns the activity's field directly, so
 * both fields must be visible within the package.
 */
package net.dalrolix.world.truenumber.ui.activities.nearby;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.dalrolix.world.truenumber.utils.PreferenceHelper;
import net.dalrolix.world.truenumber.viewModel.SearchViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NearbyActivity_MembersInjector implements MembersInjector<NearbyActivity> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<SearchViewModel> searchViewModelProvider;

  public NearbyActivity_MembersInjector(Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<SearchViewModel> searchViewModelProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.searchViewModelProvider = searchViewModelProvider;
  }

  public static MembersInjector<NearbyActivity> create(
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<SearchViewModel> searchViewModelProvider) {
    // Same as the constructor call, with the helper provider first and the view model provider
    // second.
    return new NearbyActivity_MembersInjector(preferenceHelperProvider, searchViewModelProvider);
  }

  @Override
  public void injectMembers(NearbyActivity instance) {
    // One get() per provider for each injectMembers call. If the search view model provider
    // throws, preferenceHelper has already been replaced.
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
    injectSearchViewModel(instance, searchViewModelProvider.get());
  }

  public static void injectPreferenceHelper(NearbyActivity instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }

  // Lets a caller set the view model directly, for example with a test double, bypassing the
  // provider.
  public static void injectSearchViewModel(NearbyActivity instance,
      SearchViewModel searchViewModel) {
    instance.searchViewModel = searchViewModel;
  }
}
