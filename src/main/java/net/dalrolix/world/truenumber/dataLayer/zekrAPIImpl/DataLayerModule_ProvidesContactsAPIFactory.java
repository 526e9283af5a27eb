/*
 * Dagger factory for the ContactsAPI binding. get() first pulls a ContactsService from the
 * supplied provider, then passes it to DataLayerModule.providesContactsAPI. It rejects a null
 * result.
 */
package net.dalrolix.world.truenumber.dataLayer.zekrAPIImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dalrolix.world.truenumber.dataLayer.ContactsAPI;
import net.dalrolix.world.truenumber.services.ContactsService;

public final class DataLayerModule_ProvidesContactsAPIFactory implements Factory<ContactsAPI> {
  private final DataLayerModule module;

  private final Provider<ContactsService> serviceProvider;

  public DataLayerModule_ProvidesContactsAPIFactory(
      DataLayerModule module, Provider<ContactsService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ContactsAPI get() {
    // serviceProvider.get() runs before the module method is called, so building the service
    // happens first. A null API result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesContactsAPI(serviceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This only stores the module and provider. Nothing is built until get() is called.
   */
  public static Factory<ContactsAPI> create(
      DataLayerModule module, Provider<ContactsService> serviceProvider) {
    return new DataLayerModule_ProvidesContactsAPIFactory(module, serviceProvider);
  }

  /** Proxies {@link DataLayerModule#providesContactsAPI(ContactsService)}. */
  public static ContactsAPI proxyProvidesContactsAPI(
      DataLayerModule instance, ContactsService service) {
    // Unlike get(), this calls the module directly and does not check the result for null.
    return instance.providesContactsAPI(service);
  }
}
