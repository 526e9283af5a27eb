/*
 * Lazily builds one Room database stored as truenumber-db and hands the same AppDatabase to every
 * caller. Room refuses queries on the main thread by default, and this builder does not turn that
 * off.
 */
package net.dalrolix.world.truenumber.localdb;

import android.content.Context;

import androidx.room.Room;

/**
 * One database for the whole process, built on the application context.
 */
public class DatabaseClient {

    private static DatabaseClient mInstance;

    private final AppDatabase appDatabase;

    private DatabaseClient(Context context) {
        appDatabase = Room.databaseBuilder(context, AppDatabase.class, "truenumber-db").build();
    }

    /**
     * synchronized, so two threads making the first call at once cannot build two databases. Only
     * the first call's context is used, and later arguments are ignored.
     */
    public static synchronized DatabaseClient getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DatabaseClient(context.getApplicationContext());
        }
        return mInstance;
    }

    public AppDatabase getAppDatabase() {
        return appDatabase;
    }
}
