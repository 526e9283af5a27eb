/*
 * Room entity for helper_numbers, holding one number string and an int count per row.
 * HelperNumbersDao reads every row and writes a row back, matched by its id.
 */
package net.dalrolix.world.truenumber.localdb.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "helper_numbers")
public class HelperNumberModel {

    /**
     * Generated on insert when left at 0. updateHelper relies on it to find the row.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    private String number;

    private int count;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
