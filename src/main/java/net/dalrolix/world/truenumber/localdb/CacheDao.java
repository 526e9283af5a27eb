/*
 * Reads and writes the cache table through Room. The abstract ...Now methods hold the SQL, and
 * Room writes their bodies. getAll and insert wrap them in Rx types, so the database is not
 * touched until something subscribes. Each new subscription runs the statement again.
 */
package net.dalrolix.world.truenumber.localdb;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * The Rx methods run the query on the thread that subscribes. updateCache runs at once.
 */
@Dao
public abstract class CacheDao {

    @Query("SELECT * FROM cache ORDER BY id ASC")
    abstract List<CacheModel> getAllNow();

    /**
     * REPLACE swaps out the whole row when the id already exists. A new model left with id 0 gets
     * a freshly generated id instead.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void insertNow(CacheModel model);

    @Update
    public abstract void updateCache(CacheModel model);

    public Single<List<CacheModel>> getAll() {
        return Single.fromCallable(this::getAllNow);
    }

    public Completable insert(CacheModel model) {
        return Completable.fromAction(() -> insertNow(model));
    }
}
