/*
 * Describes one stored store location: its name, key, image name, POS fields, position and flags,
 * plus links to a Store and a virtual Category, each also kept as an int id. Its allowed measures
 * and placed items are not held in fields. Instead, two getters query RealmService for records
 * whose location.id equals this id, so each call reads the database as it is then. As with the
 * other stored types, accessors pass through realmGet$/realmSet$ so a Realm proxy can serve
 * managed objects, and deletion is handed to a DeleteRulesVisitor.
 */
package com.bridabex.subtemp.realm.pojos;

import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.realm.interfaces.DeleteRules;
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Stored Location; the fields follow its Realm proxy's schema.
 */
public class Location extends RealmObject implements DeleteRules {
    /**
     * exportPOSKey and posKey are boxed Integers and may be null, unlike the int fields, which
     * default to 0; unboxing a null from getPosKey() into an int throws NullPointerException.
     */
    private Integer exportPOSKey;
    private String flags;
    /**
     * At most one Location per id. getAllowedMeasures and getItems key their queries on this
     * value, so an unset id of 0 would match records linked to a location whose id is 0.
     */
    @PrimaryKey
    private int id;
    private String imageName;
    private String key;
    private String name;
    private String posDesc;
    private Integer posKey;
    private int position;
    /**
     * store and store_id are separate fields, and no setter keeps them matched; the same holds for
     * virtualCategory and virtualCategory_id.
     */
    private Store store;
    private int store_id;
    private Category virtualCategory;
    private int virtualCategory_id;

    /**
     * Passing this selects the visitor's delete overload that fits Location, so the deletion rule
     * for locations is kept in the visitor.
     */
    @Override
    public void delete(DeleteRulesVisitor visitor) {
        visitor.delete(this);
    }

    // The measures allowed here are the AllowedMeasures whose location link is this one.
    public RealmList<AllowedMeasures> getAllowedMeasures() {
        // getId() is used rather than the field so that a managed proxy's stored id is read; each
        // call runs a fresh lookup through the RealmService singleton, and nothing is cached on
        // this object.
        return RealmService.getInstance().findAllAndConvert("location.id", getId(), AllowedMeasures.class);
    }

    // The items placed here are the LocationItems whose location link is this one.
    public RealmList<LocationItem> getItems() {
        // The query path is the item's location link, not its location_id field, so a LocationItem
        // with only location_id set is not returned here.
        return RealmService.getInstance().findAllAndConvert("location.id", getId(), LocationItem.class);
    }

    public Integer getExportPOSKey() {
        return realmGet$exportPOSKey();
    }

    public void setExportPOSKey(Integer value) {
        realmSet$exportPOSKey(value);
    }

    public String getFlags() {
        return realmGet$flags();
    }

    public void setFlags(String value) {
        realmSet$flags(value);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int value) {
        realmSet$id(value);
    }

    public String getImageName() {
        return realmGet$imageName();
    }

    public void setImageName(String value) {
        realmSet$imageName(value);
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

    public String getPosDesc() {
        return realmGet$posDesc();
    }

    public void setPosDesc(String value) {
        realmSet$posDesc(value);
    }

    public Integer getPosKey() {
        return realmGet$posKey();
    }

    public void setPosKey(Integer value) {
        realmSet$posKey(value);
    }

    /**
     * This position is an int, while LocationItem keeps its own position as a double.
     */
    public int getPosition() {
        return realmGet$position();
    }

    public void setPosition(int value) {
        realmSet$position(value);
    }

    public Store getStore() {
        return realmGet$store();
    }

    public void setStore(Store value) {
        realmSet$store(value);
    }

    public int getStore_id() {
        return realmGet$store_id();
    }

    public void setStore_id(int value) {
        realmSet$store_id(value);
    }

    public Category getVirtualCategory() {
        return realmGet$virtualCategory();
    }

    public void setVirtualCategory(Category value) {
        realmSet$virtualCategory(value);
    }

    public int getVirtualCategory_id() {
        return realmGet$virtualCategory_id();
    }

    public void setVirtualCategory_id(int value) {
        realmSet$virtualCategory_id(value);
    }

    /**
     * On an unmanaged Location these methods are the only storage, reading and writing the fields
     * directly; the public getters and setters above all pass through them.
     */
    public Integer realmGet$exportPOSKey() {
        return exportPOSKey;
    }

    public void realmSet$exportPOSKey(Integer value) {
        this.exportPOSKey = value;
    }

    public String realmGet$flags() {
        return flags;
    }

    public void realmSet$flags(String value) {
        this.flags = value;
    }

    public int realmGet$id() {
        return id;
    }

    public void realmSet$id(int value) {
        this.id = value;
    }

    public String realmGet$imageName() {
        return imageName;
    }

    public void realmSet$imageName(String value) {
        this.imageName = value;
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

    public String realmGet$posDesc() {
        return posDesc;
    }

    public void realmSet$posDesc(String value) {
        this.posDesc = value;
    }

    public Integer realmGet$posKey() {
        return posKey;
    }

    public void realmSet$posKey(Integer value) {
        this.posKey = value;
    }

    public int realmGet$position() {
        return position;
    }

    public void realmSet$position(int value) {
        this.position = value;
    }

    public Store realmGet$store() {
        return store;
    }

    public void realmSet$store(Store value) {
        this.store = value;
    }

    public int realmGet$store_id() {
        return store_id;
    }

    public void realmSet$store_id(int value) {
        this.store_id = value;
    }

    public Category realmGet$virtualCategory() {
        return virtualCategory;
    }

    public void realmSet$virtualCategory(Category value) {
        this.virtualCategory = value;
    }

    public int realmGet$virtualCategory_id() {
        return virtualCategory_id;
    }

    public void realmSet$virtualCategory_id(int value) {
        this.virtualCategory_id = value;
    }
}
