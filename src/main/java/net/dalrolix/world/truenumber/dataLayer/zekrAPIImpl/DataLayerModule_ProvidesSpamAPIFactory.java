/*
 * Dagger factory for the SpamAPI binding. get() resolves SpamService from serviceProvider, passes
 * it to DataLayerModule.providesSpamAPI, and rejects null.
 */
package net.dalrolix.world.truenumber.dataLayer.zekrAPIImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dalrolix.world.truenumber.dataLayer.SpamAPI;
import net.dalrolix.world.truenumber.services.SpamService;

public final class DataLayerModule_ProvidesSpamAPIFactory implements Factory<SpamAPI> {
  private final DataLayerModule module;

  private final Provider<SpamService> serviceProvider;

  public DataLayerModule_ProvidesSpamAPIFactory(
      DataLayerModule module, Provider<SpamService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SpamAPI get() {
    // The service is fetched first, and since SpamService is unscoped it may be a new instance. A
    // null SpamAPI throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providesSpamAPI(serviceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This only stores the module and provider. No SpamService is built here.
   */
  public static Factory<SpamAPI> create(
      DataLayerModule module, Provider<SpamService> serviceProvider) {
    return new DataLayerModule_ProvidesSpamAPIFactory(module, serviceProvider);
  }

  /** Proxies {@link DataLayerModule#providesSpamAPI(SpamService)}. */
  public static SpamAPI proxyProvidesSpamAPI(DataLayerModule instance, SpamService service) {
    // There is no null check on this path, unlike get().
    return instance.providesSpamAPI(service);
  }
}
