/*
 * Dagger factory that supplies LoginServices by calling DataLayerModule.providesOrderService. Each
 * get() call makes one module call and applies a null check.
 */
package net.dalrolix.world.truenumber.dataLayer.zekrAPIImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dalrolix.world.truenumber.services.LoginServices;

public final class DataLayerModule_ProvidesOrderServiceFactory
    implements Factory<LoginServices> {
  private final DataLayerModule module;

  public DataLayerModule_ProvidesOrderServiceFactory(DataLayerModule module) {
    this.module = module;
  }

  @Override
  public LoginServices get() {
    // Caching of the result comes from the component's @Singleton wrapper, not from this factory.
    return Preconditions.checkNotNull(
        module.providesOrderService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginServices> create(DataLayerModule module) {
    return new DataLayerModule_ProvidesOrderServiceFactory(module);
  }

  /** Proxies {@link DataLayerModule#providesOrderService()}. */
  public static LoginServices proxyProvidesOrderService(DataLayerModule instance) {
    // This skips the null check that get() applies.
    return instance.providesOrderService();
  }
}
