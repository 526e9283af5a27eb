/*
 * Keeps the call_history table through Room and wraps each package-private ...Now statement in a
 * lazy Rx source. Callers list rows newest first and insert new ones. They change or remove rows
 * by mobile rather than by id, so mobile is the key for the update and delete paths.
 */
package net.dalrolix.world.truenumber.localdb;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import net.dalrolix.world.truenumber.localdb.models.CallHistoryModel;

/**
 * The Rx methods run the query on the thread that subscribes. getAll() emits once, so a caller
 * that writes to the table from its subscription is not called again.
 */
@Dao
public abstract class CallHistoryDao {

    @Query("SELECT * FROM call_history ORDER BY dateMilli DESC")
    abstract List<CallHistoryModel> getAllNow();

    /**
     * Uses Room's default ABORT strategy, so a clashing id fails the write and the Completable
     * emits an error. With id left at 0 a new key is generated, so no clash arises.
     */
    @Insert
    abstract void insertNow(CallHistoryModel model);

    /**
     * Rewrites every row whose mobile matches. If no row matches, nothing changes and nothing is
     * inserted, so a new number must be added with insert first. date and dateMilli arrive
     * separately, and the caller must give them the same instant.
     */
    @Query("UPDATE call_history SET count = :count, dateMilli = :dateMilli, date = :date WHERE mobile = :mobile")
    abstract void updateNow(String mobile, int count, long dateMilli, String date);

    /**
     * Removes every row with that mobile, whatever its id. An unknown mobile deletes nothing and
     * still completes.
     */
    @Query("DELETE FROM call_history WHERE mobile = :mobile")
    abstract void deleteNow(String mobile);

    public Single<List<CallHistoryModel>> getAll() {
        return Single.fromCallable(this::getAllNow);
    }

    public Completable insert(CallHistoryModel model) {
        return Completable.fromAction(() -> insertNow(model));
    }

    public Completable update(String mobile, int count, long dateMilli, String date) {
        return Completable.fromAction(() -> updateNow(mobile, count, dateMilli, date));
    }

    public Completable delete(String mobile) {
        return Completable.fromAction(() -> deleteNow(mobile));
    }
}
