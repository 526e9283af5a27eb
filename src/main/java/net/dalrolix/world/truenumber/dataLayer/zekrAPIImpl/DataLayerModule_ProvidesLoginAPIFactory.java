/*
 * Dagger factory for the LoginAPI binding. get() resolves LoginServices through serviceProvider,
 * passes it to DataLayerModule.providesLoginAPI, and refuses a null result.
 */
package net.dalrolix.world.truenumber.dataLayer.zekrAPIImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dalrolix.world.truenumber.dataLayer.LoginAPI;
import net.dalrolix.world.truenumber.services.LoginServices;

public final class DataLayerModule_ProvidesLoginAPIFactory implements Factory<LoginAPI> {
  private final DataLayerModule module;

  private final Provider<LoginServices> serviceProvider;

  public DataLayerModule_ProvidesLoginAPIFactory(
      DataLayerModule module, Provider<LoginServices> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LoginAPI get() {
    // The service is obtained before the module method runs. A null LoginAPI throws
    // NullPointerException with the fixed message.
    return Preconditions.checkNotNull(
        module.providesLoginAPI(serviceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Construction is deferred: this only captures the module and the provider.
   */
  public static Factory<LoginAPI> create(
      DataLayerModule module, Provider<LoginServices> serviceProvider) {
    return new DataLayerModule_ProvidesLoginAPIFactory(module, serviceProvider);
  }

  /** Proxies {@link DataLayerModule#providesLoginAPI(LoginServices)}. */
  public static LoginAPI proxyProvidesLoginAPI(DataLayerModule instance, LoginServices service) {
    // This is a direct call to the module, with no null check on the returned LoginAPI.
    return instance.providesLoginAPI(service);
  }
}
