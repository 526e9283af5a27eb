/*
 * On process start, the application records itself in a static field, builds the component from an
 * AppModule over itself, stores the language Utils reports in Constants and makes sure WorkManager
 * is initialised. getInstance and getComponent only hand back what onCreate stored, so both give
 * null before it runs. setLocale rewrites a context's resource configuration to a given language.
 */
package net.dalrolix.world.truenumber;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.work.WorkManager;

import java.util.Locale;

import net.dalrolix.world.truenumber.utils.Constants;
import net.dalrolix.world.truenumber.utils.Utils;

/**
 * The application. Callers reach it through throwaway objects (TrueApp().getInstance()), so the
 * running instance is kept in a static field set in onCreate.
 */
public class TrueApp extends Application {

    private static TrueApp instance;

    private AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The component must exist before anything is injected; AppModule keeps this Application
        // as the singleton Context.
        component = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        Constants.INSTANCE.setLANGUAGE(Utils.INSTANCE.getCurrentLanguage(this));
        // WorkManager's own initializer comes from its library manifest, which is not merged.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(this, new androidx.work.Configuration.Builder().build());
        }
    }

    public TrueApp getInstance() {
        return instance;
    }

    /**
     * component is an instance field, unlike instance, so this returns null on throwaway objects;
     * call it on the result of getInstance.
     */
    public AppComponent getComponent() {
        return component;
    }

    /**
     * Applies the language to the given context's resources in place. Only the argument is used,
     * since this is called on throwaway TrueApp objects.
     */
    public void setLocale(Context context, String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        // Layout direction follows the locale, so right-to-left languages mirror the layouts of
        // this context.
        config.setLayoutDirection(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
