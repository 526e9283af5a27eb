/*
 * Dagger module that wires the data layer. Each endpoint group has two providers: one builds a
 * service interface through RetrofitFactory.createService, and the other wraps that service in its
 * package-private *Impl class behind the matching API interface. Dagger resolves the service
 * first, because each API provider takes it as a parameter. All four API bindings, and the login
 * and contacts services, are @Singleton. The search and spam services are not.
 */
package net.dalrolix.world.truenumber.dataLayer.zekrAPIImpl;

import dagger.Provides;

import javax.inject.Singleton;

import net.dalrolix.world.truenumber.dataLayer.ContactsAPI;
import net.dalrolix.world.truenumber.dataLayer.LoginAPI;
import net.dalrolix.world.truenumber.dataLayer.SearchAPIs;
import net.dalrolix.world.truenumber.dataLayer.SpamAPI;
import net.dalrolix.world.truenumber.services.ContactsService;
import net.dalrolix.world.truenumber.services.LoginServices;
import net.dalrolix.world.truenumber.services.SearchServices;
import net.dalrolix.world.truenumber.services.SpamService;
import net.dalrolix.world.truenumber.utils.RetrofitFactory;

@dagger.Module
public class DataLayerModule {

    /**
     * Despite its name, this provider returns LoginServices, and it is the only LoginServices
     * binding in this module.
     */
    @Provides
    @Singleton
    LoginServices providesOrderService() {
        return RetrofitFactory.createService(LoginServices.class);
    }


    @Provides
    @Singleton
    LoginAPI providesLoginAPI(LoginServices service) {
        return new LoginAPIImpl(service);
    }

    @Provides
    @Singleton
    ContactsService providesContactsService() {
        return RetrofitFactory.createService(ContactsService.class);
    }


    @Provides
    @Singleton
    ContactsAPI providesContactsAPI(ContactsService service) {
        return new ContactsAPIImpl(service);
    }


    /**
     * This binding is unscoped, so each injection point that asks for SearchServices gets a new
     * createService result. The singleton SearchAPIs keeps only the first one it receives.
     */
    @Provides
    SearchServices providesSearchService() {
        return RetrofitFactory.createService(SearchServices.class);
    }


    @Provides
    @Singleton
    SearchAPIs providesSearchAPI(SearchServices service) {
        return new SearchAPIsImpl(service);
    }

    /**
     * This binding is unscoped, like the search service. Every direct request for SpamService
     * builds a new instance.
     */
    @Provides
    SpamService providesSpamService() {
        return RetrofitFactory.createService(SpamService.class);
    }

    @Provides
    @Singleton
    SpamAPI providesSpamAPI(SpamService service) {
        return new SpamAPIImpl(service);
    }

}
