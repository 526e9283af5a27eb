/*
 * Room entity for one row of the cache table. Room maps each private field that has a getter and a
 * setter to a column of the same name. After creating the object with the implicit no-argument
 * constructor, Room fills it through the setters.
 */
package net.dalrolix.world.truenumber.localdb;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A number looked up during a call. response holds the whole SearchByNumberResponse as Gson JSON.
 */
@Entity(tableName = "cache")
public class CacheModel {

    /**
     * Leave this at 0 on a new object so that Room assigns the next generated key on insert.
     * CacheDao.updateCache and the REPLACE insert both find the row by this value.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    private String mobile;

    private String cc;

    private String image;

    private String lat;

    private String lng;

    private String name;

    private String operator;

    /**
     * Kept as plain text, so reading anything inside the response means parsing this string back
     * into SearchByNumberResponse with Gson. The other columns are separate values and do not
     * change when this string changes.
     */
    private String response;

    private String number;

    /**
     * Stored as an INTEGER column. Nothing in this class limits its range.
     */
    private long time;

    private String helperNumber;

    /**
     * Room stores the boolean as INTEGER 1 or 0.
     */
    private boolean empty;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getHelperNumber() {
        return helperNumber;
    }

    public void setHelperNumber(String helperNumber) {
        this.helperNumber = helperNumber;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
