package net.dalrolix.world.truenumber;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dalrolix.world.truenumber.utils.PreferenceHelper;

public final class AppModule_ProvidesHelperFactory implements Factory<PreferenceHelper> {
  private final AppModule module;

  public AppModule_ProvidesHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PreferenceHelper get() {
    // This factory caches nothing, so every get() asks the module again. A null PreferenceHelper
    // fails fast with NullPointerException rather than reaching an injected field.
    return Preconditions.checkNotNull(module.providesHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PreferenceHelper> create(AppModule module) {
    return new AppModule_ProvidesHelperFactory(module);
  }

  public static PreferenceHelper proxyProvidesHelper(AppModule instance) {
    return instance.providesHelper();
  }
}
