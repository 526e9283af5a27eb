package net.dalrolix.world.truenumber;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dalrolix.world.truenumber.localdb.DatabaseClient;

public final class AppModule_ProvidesDatabaseClientFactory implements Factory<DatabaseClient> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesDatabaseClientFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseClient get() {
    // Each get() calls providesDatabaseClient again with a context from the provider, and this
    // factory caches nothing. A null result throws NullPointerException instead of being injected.
    return Preconditions.checkNotNull(module.providesDatabaseClient(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DatabaseClient> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvidesDatabaseClientFactory(module, contextProvider);
  }

  public static DatabaseClient proxyProvidesDatabaseClient(AppModule instance, Context context) {
    return instance.providesDatabaseClient(context);
  }
}
