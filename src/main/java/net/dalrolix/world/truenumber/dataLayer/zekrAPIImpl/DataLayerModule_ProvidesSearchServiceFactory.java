/*
 * Dagger factory that creates SearchServices through DataLayerModule.providesSearchService, with a
 * null check on every get().
 */
package net.dalrolix.world.truenumber.dataLayer.zekrAPIImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dalrolix.world.truenumber.services.SearchServices;

public final class DataLayerModule_ProvidesSearchServiceFactory
    implements Factory<SearchServices> {
  private final DataLayerModule module;

  public DataLayerModule_ProvidesSearchServiceFactory(DataLayerModule module) {
    this.module = module;
  }

  @Override
  public SearchServices get() {
    // No scope wraps this binding, so each get() reaches RetrofitFactory.createService again.
    return Preconditions.checkNotNull(
        module.providesSearchService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchServices> create(DataLayerModule module) {
    return new DataLayerModule_ProvidesSearchServiceFactory(module);
  }

  /** Proxies {@link DataLayerModule#providesSearchService()}. */
  public static SearchServices proxyProvidesSearchService(DataLayerModule instance) {
    // This calls the module without the null check that get() performs.
    return instance.providesSearchService();
  }
}
