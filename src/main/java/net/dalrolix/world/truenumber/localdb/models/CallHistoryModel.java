/*
 * Room entity for call_history. The table puts no unique constraint on mobile. Rows stay one per
 * number only if callers change an existing row through CallHistoryDao.update instead of inserting
 * again. getAll sorts on dateMilli, and date is carried only as a text copy.
 */
package net.dalrolix.world.truenumber.localdb.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row per number. type 0 is incoming, any other value outgoing. date is the epoch millis as
 * text; dateMilli holds the same instant as a number.
 */
@Entity(tableName = "call_history")
public class CallHistoryModel {

    @PrimaryKey(autoGenerate = true)
    private int id;

    private String mobile;

    /**
     * CallHistoryDao.update sets this to whatever value the caller passes. The SQL does not
     * increment it, so the caller must supply the new total.
     */
    private int count;

    private int type;

    private String cc;

    private String name;

    private String date;

    /**
     * CallHistoryDao.getAll sorts on this column, newest first. Sorting on the date text would
     * misorder values with different digit counts: as text, "1000" sorts before "999".
     */
    private long dateMilli;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCc() {
        return cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getDateMilli() {
        return dateMilli;
    }

    public void setDateMilli(long dateMilli) {
        this.dateMilli = dateMilli;
    }
}
