/*
 * A Dagger factory for LoginViewModel. get() asks apiProvider for a LoginAPI, passes it to
 * ViewModelModule.provideLoginViewModel, and rejects a null result. create wraps a module and
 * provider in a new factory, and proxyProvideLoginViewModel calls the module method directly.
 */
package net.dalrolix.world.truenumber.viewModel.ZekrViewModelImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dalrolix.world.truenumber.dataLayer.LoginAPI;
import net.dalrolix.world.truenumber.viewModel.LoginViewModel;

public final class ViewModelModule_ProvideLoginViewModelFactory implements Factory<LoginViewModel> {
  private final ViewModelModule module;

  private final Provider<LoginAPI> apiProvider;

  public ViewModelModule_ProvideLoginViewModelFactory(ViewModelModule module,
      Provider<LoginAPI> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public LoginViewModel get() {
    // A null from the module method becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideLoginViewModel(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginViewModel> create(ViewModelModule module,
      Provider<LoginAPI> apiProvider) {
    return new ViewModelModule_ProvideLoginViewModelFactory(module, apiProvider);
  }

  /**
   * Proxies {@link ViewModelModule#provideLoginViewModel(LoginAPI)}.
   */
  public static LoginViewModel proxyProvideLoginViewModel(ViewModelModule instance, LoginAPI api) {
    // Skips the null check that get() applies.
    return instance.provideLoginViewModel(api);
  }
}
