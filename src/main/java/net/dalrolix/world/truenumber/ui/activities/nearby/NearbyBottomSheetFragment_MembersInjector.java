/*
 * Fills the preferenceHelper and searchViewModel fields of a NearbyBottomSheetFragment from two
 * Dagger Providers, using the same wiring as the activity injector in this package. The providers
 * are kept from construction until injectMembers, which calls get() on each in turn. Each result
 * goes through a static setter that assigns the fragment's field directly.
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
public final class NearbyBottomSheetFragment_MembersInjector implements MembersInjector<NearbyBottomSheetFragment> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<SearchViewModel> searchViewModelProvider;

  public NearbyBottomSheetFragment_MembersInjector(
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<SearchViewModel> searchViewModelProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.searchViewModelProvider = searchViewModelProvider;
  }

  // Static factory that forwards both providers, unchanged and in order, to the constructor.
  public static MembersInjector<NearbyBottomSheetFragment> create(
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<SearchViewModel> searchViewModelProvider) {
    return new NearbyBottomSheetFragment_MembersInjector(preferenceHelperProvider, searchViewModelProvider);
  }

  @Override
  public void injectMembers(NearbyBottomSheetFragment instance) {
    // The helper is injected before the view model. A throw from the second get() leaves the
    // fragment half filled, with preferenceHelper set.
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
    injectSearchViewModel(instance, searchViewModelProvider.get());
  }

  public static void injectPreferenceHelper(NearbyBottomSheetFragment instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }

  // Direct field assignment, so searchViewModel on the fragment cannot be private; a null fragment
  // throws NullPointerException.
  public static void injectSearchViewModel(NearbyBottomSheetFragment instance,
      SearchViewModel searchViewModel) {
    instance.searchViewModel = searchViewModel;
  }
}
