/*
 * Room access to helper_numbers. getAll returns every row in no fixed order, because the query has
 * no ORDER BY. updateHelper writes a row back, matched by its id. An id that is not in the table
 * leaves the table unchanged.
 */
package net.dalrolix.world.truenumber.localdb;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import net.dalrolix.world.truenumber.localdb.models.HelperNumberModel;

/**
 * Synchronous: callers run it off the main thread.
 */
@Dao
public interface HelperNumbersDao {

    @Query("SELECT * FROM helper_numbers")
    List<HelperNumberModel> getAll();

    @Update
    void updateHelper(HelperNumberModel model);
}
