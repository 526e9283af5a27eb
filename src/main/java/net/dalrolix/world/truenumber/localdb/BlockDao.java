/*
 * Accesses the blocked table. Package-private synchronous methods list, insert and delete by
 * number, and public Rx methods wrap each one. Nothing runs when an Rx value is created, and each
 * subscription runs its query again.
 */
package net.dalrolix.world.truenumber.localdb;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import net.dalrolix.world.truenumber.localdb.models.BlockModel;

/**
 * The Rx methods run the query on the thread that subscribes.
 */
@Dao
public abstract class BlockDao {

    @Query("SELECT * FROM blocked")
    abstract List<BlockModel> getAllNow();

    /**
     * A row whose primary key already exists is replaced rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void insertNow(BlockModel model);

    /**
     * Removes every row with this mobile value; an absent number deletes nothing, and the call
     * still completes normally.
     */
    @Query("DELETE FROM blocked WHERE mobile = :mobile")
    abstract void deleteBlockedUserNow(String mobile);

    public Single<List<BlockModel>> getAll() {
        return Single.fromCallable(this::getAllNow);
    }

    public Completable insert(BlockModel model) {
        return Completable.fromAction(() -> insertNow(model));
    }

    public Completable deleteBlockedUser(String mobile) {
        return Completable.fromAction(() -> deleteBlockedUserNow(mobile));
    }
}
