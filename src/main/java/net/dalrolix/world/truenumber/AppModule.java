/*
 * Supplies the Android context, a PreferenceHelper and a DatabaseClient to the dependency graph,
 * and pulls in the data-layer and view-model modules through includes. All three bindings are
 * singletons, so one component hands out one of each for its whole lifetime.
 */
package net.dalrolix.world.truenumber;

import android.content.Context;

import dagger.Provides;

import javax.inject.Singleton;

import net.dalrolix.world.truenumber.dataLayer.zekrAPIImpl.DataLayerModule;
import net.dalrolix.world.truenumber.localdb.DatabaseClient;
import net.dalrolix.world.truenumber.utils.PreferenceHelper;
import net.dalrolix.world.truenumber.viewModel.ZekrViewModelImpl.ViewModelModule;

/**
 * Provides the application context, the preference helper and the database client. It holds the
 * context it is built with, so it has no default instance.
 */
@dagger.Module(includes = {DataLayerModule.class, ViewModelModule.class})
public class AppModule {

    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    Context providesContext() {
        return context;
    }

    @Provides
    @Singleton
    PreferenceHelper providesHelper() {
        return new PreferenceHelper(context);
    }

    @Provides
    @Singleton
    DatabaseClient providesDatabaseClient(Context context) {
        // The Context argument is resolved through the graph by providesContext, so it is the same
        // object held in the field.
        return DatabaseClient.getInstance(context);
    }
}
