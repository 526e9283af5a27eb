/*
 * Dagger factory for the SearchAPIs binding. get() takes a SearchServices from serviceProvider,
 * hands it to DataLayerModule.providesSearchAPI, and throws on a null result.
 */
package net.dalrolix.world.truenumber.dataLayer.zekrAPIImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dalrolix.world.truenumber.dataLayer.SearchAPIs;
import net.dalrolix.world.truenumber.services.SearchServices;

public final class DataLayerModule_ProvidesSearchAPIFactory implements Factory<SearchAPIs> {
  private final DataLayerModule module;

  private final Provider<SearchServices> serviceProvider;

  public DataLayerModule_ProvidesSearchAPIFactory(
      DataLayerModule module, Provider<SearchServices> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SearchAPIs get() {
    // Because SearchServices is unscoped, serviceProvider.get() can yield a new service on each
    // call here. Singleton caching of SearchAPIs happens outside this factory.
    return Preconditions.checkNotNull(
        module.providesSearchAPI(serviceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This only captures the module and provider. The service is not requested until get().
   */
  public static Factory<SearchAPIs> create(
      DataLayerModule module, Provider<SearchServices> serviceProvider) {
    return new DataLayerModule_ProvidesSearchAPIFactory(module, serviceProvider);
  }

  /** Proxies {@link DataLayerModule#providesSearchAPI(SearchServices)}. */
  public static SearchAPIs proxyProvidesSearchAPI(
      DataLayerModule instance, SearchServices service) {
    // This is a direct module call, so a null SearchAPIs passes through unchecked.
    return instance.providesSearchAPI(service);
  }
}
