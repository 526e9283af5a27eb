/*
 * Room entity for search_history whose equality ignores the database id. Two rows for the same
 * search compare equal and have the same hash, so hash-based collections keep only one of them.
 */
package net.dalrolix.world.truenumber.localdb.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

@Entity(tableName = "search_history")
public class SearchHistoryModel {

    @PrimaryKey(autoGenerate = true)
    private int id;

    private String name;

    private String mobile;

    private String cc;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    // Equal by content, not by id, so the search screen's toSet() drops repeated entries.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchHistoryModel)) return false;
        SearchHistoryModel that = (SearchHistoryModel) o;
        // Objects.equals treats two nulls as equal, so entries that lack the same fields still
        // match.
        return Objects.equals(name, that.name) && Objects.equals(mobile, that.mobile) && Objects.equals(cc, that.cc);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, which keeps equals and hashCode
        // consistent. With all three null the result is 31 * 31 * 31 = 29791.
        return Objects.hash(name, mobile, cc);
    }
}
