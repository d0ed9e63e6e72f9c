/*
 * Stores a downloaded configuration under an int primary key, with its lookup key, name, type,
 * update token, text payload, recorded length and the time and source of the last load. The class
 * holds values and computes nothing. Deletion goes through a DeleteRulesVisitor, and accessors
 * route through realmGet$/realmSet$ pairs.
 */
package com.bridabex.subtemp.realm.pojos;

import com.bridabex.subtemp.realm.interfaces.DeleteRules;
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import java.util.Date;

/**
 * A configuration downloaded from the server, found by its key; data holds the configuration's JSON text.
 */
public class ConfigurationEntity extends RealmObject implements DeleteRules {
    /**
     * The int id is assigned by callers, not by Realm. Two entities left at the default 0 clash on
     * the primary key.
     */
    @PrimaryKey
    private int id;
    /**
     * The key is what the configuration is found by, but it is not the primary key, so nothing
     * here prevents two rows from sharing a key.
     */
    private String key;
    private String name;
    private String type;
    private String updateToken;
    /**
     * data holds the whole configuration text in one String field, so large configurations are
     * loaded whole whenever this field is read.
     */
    private String data;
    /**
     * dataLength is stored on its own. setData does not update it, so a caller replacing data must
     * also set the length, or the two will disagree.
     */
    private int dataLength;
    /**
     * lastLoaded and loadedFrom are separate fields and are not set together by any code here;
     * either can be null while the other is set.
     */
    private Date lastLoaded;
    private String loadedFrom;

    /**
     * Passes this entity to the visitor's ConfigurationEntity overload.
     */
    @Override
    public void delete(DeleteRulesVisitor visitor) {
        visitor.delete(this);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int value) {
        realmSet$id(value);
    }

    public String getKey() {
        return realmGet$key();
    }

    public void setKey(String value) {
        realmSet$key(value);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String value) {
        realmSet$name(value);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String value) {
        realmSet$type(value);
    }

    public String getUpdateToken() {
        return realmGet$updateToken();
    }

    public void setUpdateToken(String value) {
        realmSet$updateToken(value);
    }

    public String getData() {
        return realmGet$data();
    }

    public void setData(String value) {
        realmSet$data(value);
    }

    public int getDataLength() {
        return realmGet$dataLength();
    }

    public void setDataLength(int value) {
        realmSet$dataLength(value);
    }

    public Date getLastLoaded() {
        return realmGet$lastLoaded();
    }

    public void setLastLoaded(Date value) {
        realmSet$lastLoaded(value);
    }

    public String getLoadedFrom() {
        return realmGet$loadedFrom();
    }

    public void setLoadedFrom(String value) {
        realmSet$loadedFrom(value);
    }

    public int realmGet$id() {
        return id;
    }

    public void realmSet$id(int value) {
        this.id = value;
    }

    public String realmGet$key() {
        return key;
    }

    public void realmSet$key(String value) {
        this.key = value;
    }

    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String value) {
        this.name = value;
    }

    public String realmGet$type() {
        return type;
    }

    public void realmSet$type(String value) {
        this.type = value;
    }

    public String realmGet$updateToken() {
        return updateToken;
    }

    public void realmSet$updateToken(String value) {
        this.updateToken = value;
    }

    public String realmGet$data() {
        return data;
    }

    public void realmSet$data(String value) {
        this.data = value;
    }

    public int realmGet$dataLength() {
        return dataLength;
    }

    public void realmSet$dataLength(int value) {
        this.dataLength = value;
    }

    public Date realmGet$lastLoaded() {
        return lastLoaded;
    }

    public void realmSet$lastLoaded(Date value) {
        this.lastLoaded = value;
    }

    public String realmGet$loadedFrom() {
        return loadedFrom;
    }

    public void realmSet$loadedFrom(String value) {
        this.loadedFrom = value;
    }
}
