/*
 * Dagger factory that builds SpamService through DataLayerModule.providesSpamService, checking
 * each result for null.
 */
package net.dalrolix.world.truenumber.dataLayer.zekrAPIImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dalrolix.world.truenumber.services.SpamService;

public final class DataLayerModule_ProvidesSpamServiceFactory implements Factory<SpamService> {
  private final DataLayerModule module;

  public DataLayerModule_ProvidesSpamServiceFactory(DataLayerModule module) {
    this.module = module;
  }

  @Override
  public SpamService get() {
    // SpamService has no scope, so each call creates a new service through the module.
    return Preconditions.checkNotNull(
        module.providesSpamService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SpamService> create(DataLayerModule module) {
    return new DataLayerModule_ProvidesSpamServiceFactory(module);
  }

  /** Proxies {@link DataLayerModule#providesSpamService()}. */
  public static SpamService proxyProvidesSpamService(DataLayerModule instance) {
    // This is a direct module call, and null is not checked.
    return instance.providesSpamService();
  }
}
