/*
 * Sets the three injected fields of SearchScreenActivity: a SearchViewModel, a PreferenceHelper
 * and a DatabaseClient. create and the constructor keep one Provider per field. injectMembers asks
 * each provider for a value in that order and hands it to a static setter that assigns the field
 * directly. Because each setter is public and static, one field can be set without the others.
 */
package net.dalrolix.world.truenumber.ui.activities.search_screen;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.dalrolix.world.truenumber.localdb.DatabaseClient;
import net.dalrolix.world.truenumber.utils.PreferenceHelper;
import net.dalrolix.world.truenumber.viewModel.SearchViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchScreenActivity_MembersInjector implements MembersInjector<SearchScreenActivity> {
  private final Provider<SearchViewModel> searchViewModelProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  // Here the database handle is injected like the other fields, whereas HomeFragment reaches it
  // through DatabaseClient.getInstance.
  private final Provider<DatabaseClient> databaseClientProvider;

  public SearchScreenActivity_MembersInjector(Provider<SearchViewModel> searchViewModelProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<DatabaseClient> databaseClientProvider) {
    this.searchViewModelProvider = searchViewModelProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.databaseClientProvider = databaseClientProvider;
  }

  public static MembersInjector<SearchScreenActivity> create(
      Provider<SearchViewModel> searchViewModelProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<DatabaseClient> databaseClientProvider) {
    return new SearchScreenActivity_MembersInjector(searchViewModelProvider, preferenceHelperProvider, databaseClientProvider);
  }

  @Override
  public void injectMembers(SearchScreenActivity instance) {
    injectSearchViewModel(instance, searchViewModelProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
    injectDatabaseClient(instance, databaseClientProvider.get());
  }

  public static void injectSearchViewModel(SearchScreenActivity instance,
      SearchViewModel searchViewModel) {
    instance.searchViewModel = searchViewModel;
  }

  public static void injectPreferenceHelper(SearchScreenActivity instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }

  public static void injectDatabaseClient(SearchScreenActivity instance,
      DatabaseClient databaseClient) {
    instance.databaseClient = databaseClient;
  }
}
