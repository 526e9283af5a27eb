/*
 * Declares the Room database over five entity classes, with five abstract DAO accessors. Room
 * supplies the implementations, and callers reach the tables only through those DAOs.
 */
package net.dalrolix.world.truenumber.localdb;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import net.dalrolix.world.truenumber.localdb.models.BlockModel;
import net.dalrolix.world.truenumber.localdb.models.CallHistoryModel;
import net.dalrolix.world.truenumber.localdb.models.HelperNumberModel;
import net.dalrolix.world.truenumber.localdb.models.SearchHistoryModel;

/**
 * Version 1 with no exported schema, so no schema file is written. Changing an entity's columns
 * needs a version bump and a migration, or Room fails when the database opens.
 */
@Database(entities = {SearchHistoryModel.class, BlockModel.class, CallHistoryModel.class, CacheModel.class,
        HelperNumberModel.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract SearchHistoryDao searchHistoryDao();

    public abstract BlockDao blockDao();

    public abstract CallHistoryDao callHistoryDao();

    public abstract CacheDao cacheDao();

    public abstract HelperNumbersDao helperNumbersDao();
}
