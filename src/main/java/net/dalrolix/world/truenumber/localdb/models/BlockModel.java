/*
 * Room entity for the blocked table, one row per stored entry holding mobile, cc and name. Room
 * maps each field to a column of the same name through its getter and setter.
 */
package net.dalrolix.world.truenumber.localdb.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "blocked")
public class BlockModel {

    /**
     * A new object keeps id 0, so Room generates the key on insert. Nothing in this class stops
     * the same mobile from being stored twice.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    private String mobile;

    private String cc;

    private String name;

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
}
