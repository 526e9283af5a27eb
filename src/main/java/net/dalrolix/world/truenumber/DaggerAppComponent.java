/*
 * Wires the app's object graph. A Builder collects three modules, the constructor turns them into
 * a chain of providers, and each inject overload fills the fields of one activity, fragment or
 * service from those providers. Values flow from module factory methods through service and API
 * providers up to four view models, a preference helper and a database client. Most providers are
 * wrapped by DoubleCheck, so every target receives the same instance of a given view model, helper
 * or client for as long as this component lives. Callers must obtain the component through
 * builder(), supplying an AppModule, before any inject call.
 */
package net.dalrolix.world.truenumber;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dalrolix.world.truenumber.android_services.TrueNumberMessagingService;
import net.dalrolix.world.truenumber.android_services.TrueNumberMessagingService_MembersInjector;
import net.dalrolix.world.truenumber.android_services.callhandler.AfterCallResultsService;
import net.dalrolix.world.truenumber.android_services.callhandler.HttpService;
import net.dalrolix.world.truenumber.android_services.callhandler.HttpService_MembersInjector;
import net.dalrolix.world.truenumber.android_services.callhandler.NewPhoneStateListener;
import net.dalrolix.world.truenumber.android_services.callhandler.NewPhoneStateListener_MembersInjector;
import net.dalrolix.world.truenumber.android_services.callhandler.ResultsService;
import net.dalrolix.world.truenumber.android_services.callhandler.ResultsService_MembersInjector;
import net.dalrolix.world.truenumber.android_services.callhandler.TrueNumberConnectionService;
import net.dalrolix.world.truenumber.android_services.callhandler.TrueNumberConnectionService_MembersInjector;
import net.dalrolix.world.truenumber.android_services.callhandler.WakeService;
import net.dalrolix.world.truenumber.android_services.callhandler.WakeService_MembersInjector;
import net.dalrolix.world.truenumber.dataLayer.ContactsAPI;
import net.dalrolix.world.truenumber.dataLayer.LoginAPI;
import net.dalrolix.world.truenumber.dataLayer.SearchAPIs;
import net.dalrolix.world.truenumber.dataLayer.SpamAPI;
import net.dalrolix.world.truenumber.dataLayer.zekrAPIImpl.DataLayerModule;
import net.dalrolix.world.truenumber.dataLayer.zekrAPIImpl.DataLayerModule_ProvidesContactsAPIFactory;
import net.dalrolix.world.truenumber.dataLayer.zekrAPIImpl.DataLayerModule_ProvidesContactsServiceFactory;
import net.dalrolix.world.truenumber.dataLayer.zekrAPIImpl.DataLayerModule_ProvidesLoginAPIFactory;
import net.dalrolix.world.truenumber.dataLayer.zekrAPIImpl.DataLayerModule_ProvidesOrderServiceFactory;
import net.dalrolix.world.truenumber.dataLayer.zekrAPIImpl.DataLayerModule_ProvidesSearchAPIFactory;
import net.dalrolix.world.truenumber.dataLayer.zekrAPIImpl.DataLayerModule_ProvidesSearchServiceFactory;
import net.dalrolix.world.truenumber.dataLayer.zekrAPIImpl.DataLayerModule_ProvidesSpamAPIFactory;
import net.dalrolix.world.truenumber.dataLayer.zekrAPIImpl.DataLayerModule_ProvidesSpamServiceFactory;
import net.dalrolix.world.truenumber.localdb.DatabaseClient;
import net.dalrolix.world.truenumber.profile_visit.MyProfileVisitorActivity;
import net.dalrolix.world.truenumber.profile_visit.MyProfileVisitorActivity_MembersInjector;
import net.dalrolix.world.truenumber.services.ContactsService;
import net.dalrolix.world.truenumber.services.LoginServices;
import net.dalrolix.world.truenumber.services.SearchServices;
import net.dalrolix.world.truenumber.services.SpamService;
import net.dalrolix.world.truenumber.ui.activities.PrivacyAndTermsActivity;
import net.dalrolix.world.truenumber.ui.activities.PrivacyAndTermsActivity_MembersInjector;
import net.dalrolix.world.truenumber.ui.activities.blocked.BlockedActivity;
import net.dalrolix.world.truenumber.ui.activities.blocked.BlockedActivity_MembersInjector;
import net.dalrolix.world.truenumber.ui.activities.edit_profile.EditProfileActivity;
import net.dalrolix.world.truenumber.ui.activities.edit_profile.EditProfileActivity_MembersInjector;
import net.dalrolix.world.truenumber.ui.activities.faq.FAQActivity;
import net.dalrolix.world.truenumber.ui.activities.faq.FAQActivity_MembersInjector;
import net.dalrolix.world.truenumber.ui.activities.main_screen.MainScreen;
import net.dalrolix.world.truenumber.ui.activities.main_screen.MainScreen_MembersInjector;
import net.dalrolix.world.truenumber.ui.activities.mobile_screen.MobileScreen;
import net.dalrolix.world.truenumber.ui.activities.mobile_screen.MobileScreen_MembersInjector;
import net.dalrolix.world.truenumber.ui.activities.nearby.NearbyActivity;
import net.dalrolix.world.truenumber.ui.activities.nearby.NearbyActivity_MembersInjector;
import net.dalrolix.world.truenumber.ui.activities.nearby.NearbyBottomSheetFragment;
import net.dalrolix.world.truenumber.ui.activities.nearby.NearbyBottomSheetFragment_MembersInjector;
import net.dalrolix.world.truenumber.ui.activities.notification.NotificationActivity;
import net.dalrolix.world.truenumber.ui.activities.notification.NotificationActivity_MembersInjector;
import net.dalrolix.world.truenumber.ui.activities.permissions_screens.ContactsPermissionActivity;
import net.dalrolix.world.truenumber.ui.activities.permissions_screens.ContactsPermissionActivity_MembersInjector;
import net.dalrolix.world.truenumber.ui.activities.register_screen.RegistrationActivity;
import net.dalrolix.world.truenumber.ui.activities.register_screen.RegistrationActivity_MembersInjector;
import net.dalrolix.world.truenumber.ui.activities.search_result.NormalUserSearchResult;
import net.dalrolix.world.truenumber.ui.activities.search_result.NormalUserSearchResult_MembersInjector;
import net.dalrolix.world.truenumber.ui.activities.search_result.SearchByNameResultActivity;
import net.dalrolix.world.truenumber.ui.activities.search_result.SearchByNameResultActivity_MembersInjector;
import net.dalrolix.world.truenumber.ui.activities.search_screen.HomeFragment;
import net.dalrolix.world.truenumber.ui.activities.search_screen.HomeFragment_MembersInjector;
import net.dalrolix.world.truenumber.ui.activities.search_screen.SearchScreenActivity;
import net.dalrolix.world.truenumber.ui.activities.search_screen.SearchScreenActivity_MembersInjector;
import net.dalrolix.world.truenumber.ui.activities.splash.PrivacySplashActivity;
import net.dalrolix.world.truenumber.ui.activities.splash.PrivacySplashActivity_MembersInjector;
import net.dalrolix.world.truenumber.ui.activities.splash.SplashActivity;
import net.dalrolix.world.truenumber.ui.activities.splash.SplashActivity_MembersInjector;
import net.dalrolix.world.truenumber.ui.activities.upgrade.UpgradeActivity;
import net.dalrolix.world.truenumber.ui.activities.upgrade.UpgradeActivity_MembersInjector;
import net.dalrolix.world.truenumber.ui.activities.verification_screen.VerificationActivity;
import net.dalrolix.world.truenumber.ui.fragments.TagsBottomSheetFragment;
import net.dalrolix.world.truenumber.ui.fragments.TagsBottomSheetFragment_MembersInjector;
import net.dalrolix.world.truenumber.utils.PreferenceHelper;
import net.dalrolix.world.truenumber.viewModel.ContactsViewModel;
import net.dalrolix.world.truenumber.viewModel.LoginViewModel;
import net.dalrolix.world.truenumber.viewModel.SearchViewModel;
import net.dalrolix.world.truenumber.viewModel.SpamViewModel;
import net.dalrolix.world.truenumber.viewModel.ZekrViewModelImpl.ViewModelModule;
import net.dalrolix.world.truenumber.viewModel.ZekrViewModelImpl.ViewModelModule_ProvideContactsViewModelFactory;
import net.dalrolix.world.truenumber.viewModel.ZekrViewModelImpl.ViewModelModule_ProvideLoginViewModelFactory;
import net.dalrolix.world.truenumber.viewModel.ZekrViewModelImpl.ViewModelModule_ProvideSearchViewModelFactory;
import net.dalrolix.world.truenumber.viewModel.ZekrViewModelImpl.ViewModelModule_ProvideSpamViewModelFactory;

/**
 * Holds one provider field per binding. All are assigned once in initialize and only read
 * afterwards, so the component keeps no other mutable state.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // Comes from the AppModule and feeds only the database client provider below.
  private Provider<Context> providesContextProvider;

  // Memoized, so every SearchScreenActivity gets the one DatabaseClient built from the module's
  // context on the first request.
  private Provider<DatabaseClient> providesDatabaseClientProvider;

  // Yields the LoginServices instance that the login API provider wraps. It has no inputs besides
  // the data-layer module.
  private Provider<LoginServices> providesOrderServiceProvider;

  private Provider<LoginAPI> providesLoginAPIProvider;

  // Top of the chain LoginServices, then LoginAPI, then LoginViewModel. It is shared by the
  // registration, splash, edit-profile, upgrade and mobile screens.
  private Provider<LoginViewModel> provideLoginViewModelProvider;

  // Built straight from the AppModule with no other inputs. It is the value requested by the
  // largest number of targets here.
  private Provider<PreferenceHelper> providesHelperProvider;

  // Not wrapped in DoubleCheck, so each get() on this provider runs the module's search-service
  // method again, unlike most providers in this class.
  private Provider<SearchServices> providesSearchServiceProvider;

  private Provider<SearchAPIs> providesSearchAPIProvider;

  // Requested by more targets than any other binding: several activities, two fragments, the
  // phone-state listener and the call-handling and messaging services.
  private Provider<SearchViewModel> provideSearchViewModelProvider;

  private Provider<ContactsService> providesContactsServiceProvider;

  private Provider<ContactsAPI> providesContactsAPIProvider;

  private Provider<ContactsViewModel> provideContactsViewModelProvider;

  // Left unwrapped like the search service, so each get() on it produces a fresh SpamService.
  private Provider<SpamService> providesSpamServiceProvider;

  private Provider<SpamAPI> providesSpamAPIProvider;

  // Shared by the normal-user search result, the tags sheet, the privacy screen and the results
  // service.
  private Provider<SpamViewModel> provideSpamViewModelProvider;

  // Private so that instances come only from Builder.build, which has already defaulted or
  // validated every module before initialize reads them.
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  // The returned builder starts with no modules set. AppModule must be supplied before build.
  public static Builder builder() {
    return new Builder();
  }

  // Builds providers in dependency order. Each factory's create receives the provider fields it
  // depends on, so a field must be assigned before a later statement passes it along, or that
  // factory would capture null. For example, the order-service provider is assigned before the
  // login API factory is handed it, and the login API provider before the login view model
  // factory. DoubleCheck.provider builds its value lazily on the first get() and returns that same
  // object afterwards, so no module method runs during initialize itself.
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.providesOrderServiceProvider = DoubleCheck.provider(DataLayerModule_ProvidesOrderServiceFactory.create(builder.dataLayerModule));
    this.providesLoginAPIProvider = DoubleCheck.provider(DataLayerModule_ProvidesLoginAPIFactory.create(builder.dataLayerModule, providesOrderServiceProvider));
    this.provideLoginViewModelProvider = DoubleCheck.provider(ViewModelModule_ProvideLoginViewModelFactory.create(builder.viewModelModule, providesLoginAPIProvider));
    this.providesHelperProvider = DoubleCheck.provider(AppModule_ProvidesHelperFactory.create(builder.appModule));
    this.providesSearchServiceProvider = DataLayerModule_ProvidesSearchServiceFactory.create(builder.dataLayerModule);
    this.providesSearchAPIProvider = DoubleCheck.provider(DataLayerModule_ProvidesSearchAPIFactory.create(builder.dataLayerModule, providesSearchServiceProvider));
    this.provideSearchViewModelProvider = DoubleCheck.provider(ViewModelModule_ProvideSearchViewModelFactory.create(builder.viewModelModule, providesSearchAPIProvider));
    this.providesContactsServiceProvider = DoubleCheck.provider(DataLayerModule_ProvidesContactsServiceFactory.create(builder.dataLayerModule));
    this.providesContactsAPIProvider = DoubleCheck.provider(DataLayerModule_ProvidesContactsAPIFactory.create(builder.dataLayerModule, providesContactsServiceProvider));
    this.provideContactsViewModelProvider = DoubleCheck.provider(ViewModelModule_ProvideContactsViewModelFactory.create(builder.viewModelModule, providesContactsAPIProvider));
    // Context and database client are declared first among the fields but assigned here. Nothing
    // earlier depends on them; only their order relative to each other matters.
    this.providesContextProvider = DoubleCheck.provider(AppModule_ProvidesContextFactory.create(builder.appModule));
    this.providesDatabaseClientProvider = DoubleCheck.provider(AppModule_ProvidesDatabaseClientFactory.create(builder.appModule, providesContextProvider));
    this.providesSpamServiceProvider = DataLayerModule_ProvidesSpamServiceFactory.create(builder.dataLayerModule);
    this.providesSpamAPIProvider = DoubleCheck.provider(DataLayerModule_ProvidesSpamAPIFactory.create(builder.dataLayerModule, providesSpamServiceProvider));
    this.provideSpamViewModelProvider = DoubleCheck.provider(ViewModelModule_ProvideSpamViewModelFactory.create(builder.viewModelModule, providesSpamAPIProvider));
  }

  // Each public overload hands its argument to a private helper of matching type. The helper's
  // returned instance is ignored here.
  @Override
  public void inject(RegistrationActivity registrationActivity) {
    injectRegistrationActivity(registrationActivity);
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(PrivacySplashActivity privacySplashActivity) {
    injectPrivacySplashActivity(privacySplashActivity);
  }

  @Override
  public void inject(SearchScreenActivity searchScreenActivity) {
    injectSearchScreenActivity(searchScreenActivity);
  }

  @Override
  public void inject(SearchByNameResultActivity searchByNameResultActivity) {
    injectSearchByNameResultActivity(searchByNameResultActivity);
  }

  @Override
  public void inject(NewPhoneStateListener newPhoneStateListener) {
    injectNewPhoneStateListener(newPhoneStateListener);
  }

  @Override
  public void inject(NormalUserSearchResult normalUserSearchResult) {
    injectNormalUserSearchResult(normalUserSearchResult);
  }

  @Override
  public void inject(BlockedActivity blockedActivity) {
    injectBlockedActivity(blockedActivity);
  }

  @Override
  public void inject(EditProfileActivity editProfileActivity) {
    injectEditProfileActivity(editProfileActivity);
  }

  @Override
  public void inject(MainScreen mainScreen) {
    injectMainScreen(mainScreen);
  }

  @Override
  public void inject(ContactsPermissionActivity contactsPermissionActivity) {
    injectContactsPermissionActivity(contactsPermissionActivity);
  }

  @Override
  public void inject(MyProfileVisitorActivity myProfileVisitor) {
    injectMyProfileVisitorActivity(myProfileVisitor);
  }

  @Override
  public void inject(TagsBottomSheetFragment tagsBottomSheetFragment) {
    injectTagsBottomSheetFragment(tagsBottomSheetFragment);
  }

  @Override
  public void inject(NotificationActivity notificationActivity) {
    injectNotificationActivity(notificationActivity);
  }

  @Override
  public void inject(NearbyActivity nearbyActivity) {
    injectNearbyActivity(nearbyActivity);
  }

  @Override
  public void inject(NearbyBottomSheetFragment nearbyBottomSheetFragment) {
    injectNearbyBottomSheetFragment(nearbyBottomSheetFragment);
  }

  @Override
  public void inject(ResultsService resultsService) {
    injectResultsService(resultsService);
  }

  @Override
  public void inject(TrueNumberConnectionService trueNumberConnectionService) {
    injectTrueNumberConnectionService(trueNumberConnectionService);
  }

  @Override
  public void inject(HttpService httpService) {
    injectHttpService(httpService);
  }

  @Override
  public void inject(WakeService wakeService) {
    injectWakeService(wakeService);
  }

  @Override
  public void inject(UpgradeActivity upgradeActivity) {
    injectUpgradeActivity(upgradeActivity);
  }

  @Override
  public void inject(MobileScreen mobileScreen) {
    injectMobileScreen(mobileScreen);
  }

  @Override
  public void inject(FAQActivity faqActivity) {
    injectFAQActivity(faqActivity);
  }

  @Override
  public void inject(PrivacyAndTermsActivity privacyAndTermsActivity) {
    injectPrivacyAndTermsActivity(privacyAndTermsActivity);
  }

  @Override
  public void inject(TrueNumberMessagingService trueNumberMessagingService) {
    injectTrueNumberMessagingService(trueNumberMessagingService);
  }

  // Does nothing: the activity receives no values from this component and is left unchanged.
  @Override
  public void inject(VerificationActivity verificationActivity) {
  }

  // Likewise leaves the service unchanged.
  @Override
  public void inject(AfterCallResultsService afterCallResultsService) {
  }

  // Sets fields through the matching members-injector class, one call per dependency. Call order
  // does not change the result, because each memoized provider returns the same instance however
  // often and in whatever order it is asked.
  private RegistrationActivity injectRegistrationActivity(RegistrationActivity instance) {
    RegistrationActivity_MembersInjector.injectLoginViewModel(instance, provideLoginViewModelProvider.get());
    RegistrationActivity_MembersInjector.injectPreferenceHelper(instance, providesHelperProvider.get());
    return instance;
  }

  // Receives both search and contacts view models. Both providers are memoized, so these are the
  // same objects SplashActivity and the other screens hold.
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    HomeFragment_MembersInjector.injectSearchViewModel(instance, provideSearchViewModelProvider.get());
    HomeFragment_MembersInjector.injectContactsViewModel(instance, provideContactsViewModelProvider.get());
    HomeFragment_MembersInjector.injectPreferenceHelper(instance, providesHelperProvider.get());
    return instance;
  }

  // The first get() on a view-model provider triggers the whole chain beneath it. For example, the
  // contacts view model builds ContactsService, then ContactsAPI, then the view model itself, once
  // for the whole component.
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectContactsViewModel(instance, provideContactsViewModelProvider.get());
    SplashActivity_MembersInjector.injectSearchViewModel(instance, provideSearchViewModelProvider.get());
    SplashActivity_MembersInjector.injectLoginViewModel(instance, provideLoginViewModelProvider.get());
    SplashActivity_MembersInjector.injectPreferenceHelper(instance, providesHelperProvider.get());
    return instance;
  }

  private PrivacySplashActivity injectPrivacySplashActivity(PrivacySplashActivity instance) {
    PrivacySplashActivity_MembersInjector.injectContactsViewModel(instance, provideContactsViewModelProvider.get());
    PrivacySplashActivity_MembersInjector.injectPreferenceHelper(instance, providesHelperProvider.get());
    return instance;
  }

  private SearchScreenActivity injectSearchScreenActivity(SearchScreenActivity instance) {
    SearchScreenActivity_MembersInjector.injectSearchViewModel(instance, provideSearchViewModelProvider.get());
    SearchScreenActivity_MembersInjector.injectPreferenceHelper(instance, providesHelperProvider.get());
    // The only place the database client is requested. Its first get() here also resolves the
    // context provider it was built from.
    SearchScreenActivity_MembersInjector.injectDatabaseClient(instance, providesDatabaseClientProvider.get());
    return instance;
  }

  private SearchByNameResultActivity injectSearchByNameResultActivity(
      SearchByNameResultActivity instance) {
    SearchByNameResultActivity_MembersInjector.injectSearchViewModel(instance, provideSearchViewModelProvider.get());
    return instance;
  }

  // The phone-state listener needs only the search view model. Its first use, if it precedes any
  // screen, is what builds the search chain.
  private NewPhoneStateListener injectNewPhoneStateListener(NewPhoneStateListener instance) {
    NewPhoneStateListener_MembersInjector.injectSearchViewModel(instance, provideSearchViewModelProvider.get());
    return instance;
  }

  // A first get() on the spam view model builds a SpamService through the unmemoized provider,
  // wraps it in SpamAPI and then the view model. Later requests from any target reuse that view
  // model.
  private NormalUserSearchResult injectNormalUserSearchResult(NormalUserSearchResult instance) {
    NormalUserSearchResult_MembersInjector.injectSpamViewModel(instance, provideSpamViewModelProvider.get());
    NormalUserSearchResult_MembersInjector.injectPreferenceHelper(instance, providesHelperProvider.get());
    return instance;
  }

  private BlockedActivity injectBlockedActivity(BlockedActivity instance) {
    BlockedActivity_MembersInjector.injectSearchViewModel(instance, provideSearchViewModelProvider.get());
    return instance;
  }

  private EditProfileActivity injectEditProfileActivity(EditProfileActivity instance) {
    EditProfileActivity_MembersInjector.injectLoginViewModel(instance, provideLoginViewModelProvider.get());
    EditProfileActivity_MembersInjector.injectPreferenceHelper(instance, providesHelperProvider.get());
    return instance;
  }

  private MainScreen injectMainScreen(MainScreen instance) {
    MainScreen_MembersInjector.injectPreferenceHelper(instance, providesHelperProvider.get());
    MainScreen_MembersInjector.injectContactsViewModel(instance, provideContactsViewModelProvider.get());
    return instance;
  }

  private ContactsPermissionActivity injectContactsPermissionActivity(
      ContactsPermissionActivity instance) {
    ContactsPermissionActivity_MembersInjector.injectContactsViewModel(instance, provideContactsViewModelProvider.get());
    ContactsPermissionActivity_MembersInjector.injectPreferenceHelper(instance, providesHelperProvider.get());
    return instance;
  }

  private MyProfileVisitorActivity injectMyProfileVisitorActivity(MyProfileVisitorActivity instance) {
    MyProfileVisitorActivity_MembersInjector.injectSearchViewModel(instance, provideSearchViewModelProvider.get());
    return instance;
  }

  private TagsBottomSheetFragment injectTagsBottomSheetFragment(TagsBottomSheetFragment instance) {
    TagsBottomSheetFragment_MembersInjector.injectSpamViewModel(instance, provideSpamViewModelProvider.get());
    return instance;
  }

  private NotificationActivity injectNotificationActivity(NotificationActivity instance) {
    NotificationActivity_MembersInjector.injectSearchViewModel(instance, provideSearchViewModelProvider.get());
    NotificationActivity_MembersInjector.injectPreferenceHelper(instance, providesHelperProvider.get());
    return instance;
  }

  // Same two bindings as the nearby bottom sheet, so the activity and its sheet share one search
  // view model and one preference helper.
  private NearbyActivity injectNearbyActivity(NearbyActivity instance) {
    NearbyActivity_MembersInjector.injectPreferenceHelper(instance, providesHelperProvider.get());
    NearbyActivity_MembersInjector.injectSearchViewModel(instance, provideSearchViewModelProvider.get());
    return instance;
  }

  private NearbyBottomSheetFragment injectNearbyBottomSheetFragment(
      NearbyBottomSheetFragment instance) {
    NearbyBottomSheetFragment_MembersInjector.injectPreferenceHelper(instance, providesHelperProvider.get());
    NearbyBottomSheetFragment_MembersInjector.injectSearchViewModel(instance, provideSearchViewModelProvider.get());
    return instance;
  }

  // Gets both search and spam view models, the same instances the UI screens hold, so the service
  // and the screens work against the same objects.
  private ResultsService injectResultsService(ResultsService instance) {
    ResultsService_MembersInjector.injectSearchViewModel(instance, provideSearchViewModelProvider.get());
    ResultsService_MembersInjector.injectSpamViewModel(instance, provideSpamViewModelProvider.get());
    return instance;
  }

  // The connection, HTTP and wake services each take only the search view model, all receiving the
  // one shared instance.
  private TrueNumberConnectionService injectTrueNumberConnectionService(
      TrueNumberConnectionService instance) {
    TrueNumberConnectionService_MembersInjector.injectSearchViewModel(instance, provideSearchViewModelProvider.get());
    return instance;
  }

  private HttpService injectHttpService(HttpService instance) {
    HttpService_MembersInjector.injectSearchViewModel(instance, provideSearchViewModelProvider.get());
    return instance;
  }

  private WakeService injectWakeService(WakeService instance) {
    WakeService_MembersInjector.injectSearchViewModel(instance, provideSearchViewModelProvider.get());
    return instance;
  }

  // Upgrade and mobile screens take the same pair: preference helper plus the shared login view
  // model.
  private UpgradeActivity injectUpgradeActivity(UpgradeActivity instance) {
    UpgradeActivity_MembersInjector.injectPreferenceHelper(instance, providesHelperProvider.get());
    UpgradeActivity_MembersInjector.injectLoginViewModel(instance, provideLoginViewModelProvider.get());
    return instance;
  }

  private MobileScreen injectMobileScreen(MobileScreen instance) {
    MobileScreen_MembersInjector.injectPreferenceHelper(instance, providesHelperProvider.get());
    MobileScreen_MembersInjector.injectLoginViewModel(instance, provideLoginViewModelProvider.get());
    return instance;
  }

  private FAQActivity injectFAQActivity(FAQActivity instance) {
    FAQActivity_MembersInjector.injectSearchViewModel(instance, provideSearchViewModelProvider.get());
    return instance;
  }

  // The privacy screen takes the spam view model rather than the search one, so a first visit here
  // can be what builds the spam chain.
  private PrivacyAndTermsActivity injectPrivacyAndTermsActivity(
      PrivacyAndTermsActivity instance) {
    PrivacyAndTermsActivity_MembersInjector.injectSpamViewModel(instance, provideSpamViewModelProvider.get());
    return instance;
  }

  // The messaging service is one of the two services given the preference helper as well as the
  // search view model.
  private TrueNumberMessagingService injectTrueNumberMessagingService(
      TrueNumberMessagingService instance) {
    TrueNumberMessagingService_MembersInjector.injectPreferenceHelper(instance, providesHelperProvider.get());
    TrueNumberMessagingService_MembersInjector.injectSearchViewModel(instance, provideSearchViewModelProvider.get());
    return instance;
  }

  // Collects modules before construction. Each setter may be called more than once, and the last
  // value passed wins.
  public static final class Builder {
    /**
     * The only required module: build fails if it is still unset.
     */
    private AppModule appModule;

    private DataLayerModule dataLayerModule;

    private ViewModelModule viewModelModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so passing null never clears
     * a module that was set earlier.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder dataLayerModule(DataLayerModule dataLayerModule) {
      this.dataLayerModule = Preconditions.checkNotNull(dataLayerModule);
      return this;
    }

    public Builder viewModelModule(ViewModelModule viewModelModule) {
      this.viewModelModule = Preconditions.checkNotNull(viewModelModule);
      return this;
    }

    /**
     * Supplies a default DataLayerModule and ViewModelModule through their no-argument
     * constructors when absent. AppModule has no default, so omitting it throws
     * IllegalStateException naming its class. For example, builder().build() fails, while
     * builder().appModule(m).build() succeeds with fresh data-layer and view-model modules.
     * Calling build twice on one builder yields two components with separate memoized providers
     * that share the same module objects.
     */
    public AppComponent build() {
      if (dataLayerModule == null) {
        this.dataLayerModule = new DataLayerModule();
      }
      if (viewModelModule == null) {
        this.viewModelModule = new ViewModelModule();
      }
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }
  }
}
