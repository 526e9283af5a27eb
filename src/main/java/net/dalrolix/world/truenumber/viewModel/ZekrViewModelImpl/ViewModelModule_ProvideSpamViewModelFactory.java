/*
 * Adapts ViewModelModule.provideSpamViewModel to Dagger's Factory interface. get() asks the
 * provider for a SpamAPI on each call, builds the view model through the module, and refuses a
 * null return.
 */
package net.dalrolix.world.truenumber.viewModel.ZekrViewModelImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dalrolix.world.truenumber.dataLayer.SpamAPI;
import net.dalrolix.world.truenumber.viewModel.SpamViewModel;

public final class ViewModelModule_ProvideSpamViewModelFactory implements Factory<SpamViewModel> {
  private final ViewModelModule module;

  /**
   * This provider is read only inside get(), not at construction, so no SpamAPI is obtained until
   * a view model is requested.
   */
  private final Provider<SpamAPI> apiProvider;

  public ViewModelModule_ProvideSpamViewModelFactory(ViewModelModule module,
      Provider<SpamAPI> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public SpamViewModel get() {
    // A null return from the module fails here instead of reaching the injection site.
    return Preconditions.checkNotNull(module.provideSpamViewModel(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SpamViewModel> create(ViewModelModule module,
      Provider<SpamAPI> apiProvider) {
    return new ViewModelModule_ProvideSpamViewModelFactory(module, apiProvider);
  }

  /** Proxies {@link ViewModelModule#provideSpamViewModel(SpamAPI)}. */
  public static SpamViewModel proxyProvideSpamViewModel(ViewModelModule instance, SpamAPI api) {
    // This calls the module directly with a caller-supplied SpamAPI and applies no null check.
    return instance.provideSpamViewModel(api);
  }
}
