package net.dalrolix.world.truenumber;

import dagger.Component;

import javax.inject.Singleton;

import net.dalrolix.world.truenumber.android_services.TrueNumberMessagingService;
import net.dalrolix.world.truenumber.android_services.callhandler.AfterCallResultsService;
import net.dalrolix.world.truenumber.android_services.callhandler.HttpService;
import net.dalrolix.world.truenumber.android_services.callhandler.NewPhoneStateListener;
import net.dalrolix.world.truenumber.android_services.callhandler.ResultsService;
import net.dalrolix.world.truenumber.android_services.callhandler.TrueNumberConnectionService;
import net.dalrolix.world.truenumber.android_services.callhandler.WakeService;
import net.dalrolix.world.truenumber.profile_visit.MyProfileVisitorActivity;
import net.dalrolix.world.truenumber.ui.activities.PrivacyAndTermsActivity;
import net.dalrolix.world.truenumber.ui.activities.blocked.BlockedActivity;
import net.dalrolix.world.truenumber.ui.activities.edit_profile.EditProfileActivity;
import net.dalrolix.world.truenumber.ui.activities.faq.FAQActivity;
import net.dalrolix.world.truenumber.ui.activities.main_screen.MainScreen;
import net.dalrolix.world.truenumber.ui.activities.mobile_screen.MobileScreen;
import net.dalrolix.world.truenumber.ui.activities.nearby.NearbyActivity;
import net.dalrolix.world.truenumber.ui.activities.nearby.NearbyBottomSheetFragment;
import net.dalrolix.world.truenumber.ui.activities.notification.NotificationActivity;
import net.dalrolix.world.truenumber.ui.activities.permissions_screens.ContactsPermissionActivity;
import net.dalrolix.world.truenumber.ui.activities.register_screen.RegistrationActivity;
import net.dalrolix.world.truenumber.ui.activities.search_result.NormalUserSearchResult;
import net.dalrolix.world.truenumber.ui.activities.search_result.SearchByNameResultActivity;
import net.dalrolix.world.truenumber.ui.activities.search_screen.HomeFragment;
import net.dalrolix.world.truenumber.ui.activities.search_screen.SearchScreenActivity;
import net.dalrolix.world.truenumber.ui.activities.splash.PrivacySplashActivity;
import net.dalrolix.world.truenumber.ui.activities.splash.SplashActivity;
import net.dalrolix.world.truenumber.ui.activities.upgrade.UpgradeActivity;
import net.dalrolix.world.truenumber.ui.activities.verification_screen.VerificationActivity;
import net.dalrolix.world.truenumber.ui.fragments.TagsBottomSheetFragment;

@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {

    // Members injection matches the declared parameter type exactly. A subclass of a listed class
    // gets only the listed class's @Inject members, so each injected class needs its own overload.
    // Its @Inject fields stay null until this call runs, so make the call before any of them is
    // read.
    void inject(TrueNumberMessagingService service);

    void inject(AfterCallResultsService afterCallResultsService);

    void inject(HttpService httpService);

    void inject(NewPhoneStateListener newPhoneStateListener);

    void inject(ResultsService resultsService);

    void inject(TrueNumberConnectionService trueNumberConnectionService);

    void inject(WakeService wakeService);

    void inject(MyProfileVisitorActivity myProfileVisitorActivity);

    void inject(PrivacyAndTermsActivity privacyAndTermsActivity);

    void inject(BlockedActivity blockedActivity);

    void inject(EditProfileActivity editProfileActivity);

    void inject(FAQActivity faqActivity);

    void inject(MainScreen mainScreen);

    void inject(MobileScreen mobileScreen);

    void inject(NearbyActivity nearbyActivity);

    // Fragments and services must call inject on themselves, since injecting a host activity does
    // not reach them.
    void inject(NearbyBottomSheetFragment nearbyBottomSheetFragment);

    void inject(NotificationActivity notificationActivity);

    void inject(ContactsPermissionActivity contactsPermissionActivity);

    void inject(RegistrationActivity registrationActivity);

    void inject(NormalUserSearchResult normalUserSearchResult);

    void inject(SearchByNameResultActivity searchByNameResultActivity);

    void inject(HomeFragment homeFragment);

    void inject(SearchScreenActivity searchScreenActivity);

    void inject(PrivacySplashActivity privacySplashActivity);

    void inject(SplashActivity splashActivity);

    void inject(UpgradeActivity upgradeActivity);

    void inject(VerificationActivity verificationActivity);

    void inject(TagsBottomSheetFragment tagsBottomSheetFragment);
}
