/*
 * Dagger factory for the ContactsService binding. Each get() call runs
 * DataLayerModule.providesContactsService and throws NullPointerException if it returns null.
 */
package net.dalrolix.world.truenumber.dataLayer.zekrAPIImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dalrolix.world.truenumber.services.ContactsService;

public final class DataLayerModule_ProvidesContactsServiceFactory
    implements Factory<ContactsService> {
  private final DataLayerModule module;

  public DataLayerModule_ProvidesContactsServiceFactory(DataLayerModule module) {
    this.module = module;
  }

  @Override
  public ContactsService get() {
    // Any caching comes from the component's @Singleton handling around this factory, not from the
    // factory itself.
    return Preconditions.checkNotNull(
        module.providesContactsService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactsService> create(DataLayerModule module) {
    return new DataLayerModule_ProvidesContactsServiceFactory(module);
  }

  /** Proxies {@link DataLayerModule#providesContactsService()}. */
  public static ContactsService proxyProvidesContactsService(DataLayerModule instance) {
    // There is no null check here, unlike get().
    return instance.providesContactsService();
  }
}
