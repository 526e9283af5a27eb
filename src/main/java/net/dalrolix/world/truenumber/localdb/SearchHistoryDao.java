/*
 * Stores and lists past searches in search_history through Room, with each statement wrapped in a
 * lazy Rx source that runs on subscribe. Rows come back in ascending id order. deleteAll empties
 * the table in one statement.
 */
package net.dalrolix.world.truenumber.localdb;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import net.dalrolix.world.truenumber.localdb.models.SearchHistoryModel;

/**
 * The Rx methods run the query on the thread that subscribes.
 */
@Dao
public abstract class SearchHistoryDao {

    /**
     * REPLACE only acts when the id clashes. Two inserts with the same name, mobile and cc but
     * generated ids are both kept as separate rows.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void insertNow(SearchHistoryModel model);

    @Query("SELECT * FROM search_history ORDER BY id ASC")
    abstract List<SearchHistoryModel> getAllNow();

    @Query("DELETE FROM search_history")
    abstract void deleteAllNow();

    public Completable insert(SearchHistoryModel model) {
        return Completable.fromAction(() -> insertNow(model));
    }

    public Single<List<SearchHistoryModel>> getAll() {
        return Single.fromCallable(this::getAllNow);
    }

    /**
     * Runs DELETE without a WHERE clause, so every row goes, and the Completable completes even
     * when the table was already empty.
     */
    public Completable deleteAll() {
        return Completable.fromAction(this::deleteAllNow);
    }
}
