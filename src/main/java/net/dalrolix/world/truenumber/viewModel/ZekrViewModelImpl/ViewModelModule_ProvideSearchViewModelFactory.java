/*
 * Exposes ViewModelModule.provideSearchViewModel as a Dagger Factory. Each get() call takes a
 * SearchAPIs from the injected provider, hands it to the module, and rejects a null result.
 */
package net.dalrolix.world.truenumber.viewModel.ZekrViewModelImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dalrolix.world.truenumber.dataLayer.SearchAPIs;
import net.dalrolix.world.truenumber.viewModel.SearchViewModel;

public final class ViewModelModule_ProvideSearchViewModelFactory implements Factory<SearchViewModel> {
  private final ViewModelModule module;

  /**
   * This provider is queried again on every get(), so each SearchViewModel gets whatever instance
   * the provider yields at that call.
   */
  private final Provider<SearchAPIs> apiProvider;

  public ViewModelModule_ProvideSearchViewModelFactory(ViewModelModule module,
      Provider<SearchAPIs> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public SearchViewModel get() {
    // If the module returns null, this throws with the message below, because the provide method
    // is not marked @Nullable.
    return Preconditions.checkNotNull(module.provideSearchViewModel(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchViewModel> create(ViewModelModule module,
      Provider<SearchAPIs> apiProvider) {
    return new ViewModelModule_ProvideSearchViewModelFactory(module, apiProvider);
  }

  /** Proxies {@link ViewModelModule#provideSearchViewModel(SearchAPIs)}. */
  public static SearchViewModel proxyProvideSearchViewModel(ViewModelModule instance,
      SearchAPIs api) {
    // This path skips both the provider and the null check, since the caller passes the SearchAPIs
    // in directly.
    return instance.provideSearchViewModel(api);
  }
}
