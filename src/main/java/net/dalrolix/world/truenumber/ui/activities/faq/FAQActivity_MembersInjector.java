/*
 * Sets the searchViewModel field of a FAQActivity from a Dagger Provider. The constructor only
 * stores the provider, and injectMembers later asks it for a value and passes that value to the
 * static setter, which writes the field directly.
 */
package net.dalrolix.world.truenumber.ui.activities.faq;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.dalrolix.world.truenumber.viewModel.SearchViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FAQActivity_MembersInjector implements MembersInjector<FAQActivity> {
  private final Provider<SearchViewModel> searchViewModelProvider;

  public FAQActivity_MembersInjector(Provider<SearchViewModel> searchViewModelProvider) {
    this.searchViewModelProvider = searchViewModelProvider;
  }

  public static MembersInjector<FAQActivity> create(
      Provider<SearchViewModel> searchViewModelProvider) {
    return new FAQActivity_MembersInjector(searchViewModelProvider);
  }

  @Override
  public void injectMembers(FAQActivity instance) {
    // The provider is asked for a value on every call, not at construction, so whatever get()
    // returns at injection time is what the activity receives.
    injectSearchViewModel(instance, searchViewModelProvider.get());
  }

  public static void injectSearchViewModel(FAQActivity instance,
      SearchViewModel searchViewModel) {
    // The direct assignment from another class means the activity's field must not be private; a
    // null instance throws NullPointerException here.
    instance.searchViewModel = searchViewModel;
  }
}
