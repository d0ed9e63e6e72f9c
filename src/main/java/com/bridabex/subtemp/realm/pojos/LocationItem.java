/*
 * Records one product placed at a store location: links to a Product and a Location, each also
 * stored as an int id, plus a double position, an int locationPosition, an optional
 * defaultPosition and the flags isStoreConfigured and isHidden. It also implements
 * LocationItemRealmInterface from the io.realm package. Its getters and setters pass through
 * realmGet$/realmSet$ so a Realm proxy can serve managed objects. Location.getItems finds these
 * records by their location link.
 */
package com.bridabex.subtemp.realm.pojos;

import com.bridabex.subtemp.realm.interfaces.DeleteRules;
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.LocationItemRealmInterface;

/**
 * A product's place in a store location, with its position there.
 */
public class LocationItem extends RealmObject implements DeleteRules, LocationItemRealmInterface {
    /**
     * Realm keeps at most one LocationItem per id; a new unmanaged instance starts at 0 until
     * setId is called.
     */
    @PrimaryKey
    private int id;
    /**
     * product/product_id and location/location_id are separate values that no setter keeps
     * matched; because Location.getItems matches on the location link, an item with only
     * location_id set is not listed there.
     */
    private Product product;
    private int product_id;
    private Location location;
    private int location_id;
    /**
     * defaultPosition is a nullable Double, unlike position and locationPosition;
     * getDefaultPosition() returns null when unset, and unboxing that into a double throws
     * NullPointerException.
     */
    private double position;
    private int locationPosition;
    private Double defaultPosition;
    private boolean isStoreConfigured;
    private boolean isHidden;

    /**
     * Passing this selects the visitor's delete overload that fits LocationItem, so the deletion
     * rule lives in the visitor.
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

    public Product getProduct() {
        return realmGet$product();
    }

    public void setProduct(Product value) {
        realmSet$product(value);
    }

    public int getProduct_id() {
        return realmGet$product_id();
    }

    public void setProduct_id(int value) {
        realmSet$product_id(value);
    }

    public Location getLocation() {
        return realmGet$location();
    }

    public void setLocation(Location value) {
        realmSet$location(value);
    }

    public int getLocation_id() {
        return realmGet$location_id();
    }

    public void setLocation_id(int value) {
        realmSet$location_id(value);
    }

    public double getPosition() {
        return realmGet$position();
    }

    public void setPosition(double value) {
        realmSet$position(value);
    }

    public int getLocationPosition() {
        return realmGet$locationPosition();
    }

    public void setLocationPosition(int value) {
        realmSet$locationPosition(value);
    }

    public Double getDefaultPosition() {
        return realmGet$defaultPosition();
    }

    public void setDefaultPosition(Double value) {
        realmSet$defaultPosition(value);
    }

    public boolean getIsStoreConfigured() {
        return realmGet$isStoreConfigured();
    }

    public void setIsStoreConfigured(boolean value) {
        realmSet$isStoreConfigured(value);
    }

    /**
     * The boolean getter is named isHidden and the setter setHidden, while the field and its realm
     * accessors keep the isHidden name; the other flag uses getIsStoreConfigured instead.
     */
    public boolean isHidden() {
        return realmGet$isHidden();
    }

    public void setHidden(boolean value) {
        realmSet$isHidden(value);
    }

    /**
     * On an unmanaged LocationItem these methods are the whole storage, reading and writing the
     * fields directly.
     */
    public int realmGet$id() {
        return id;
    }

    public void realmSet$id(int value) {
        this.id = value;
    }

    public Product realmGet$product() {
        return product;
    }

    public void realmSet$product(Product value) {
        this.product = value;
    }

    public int realmGet$product_id() {
        return product_id;
    }

    public void realmSet$product_id(int value) {
        this.product_id = value;
    }

    public Location realmGet$location() {
        return location;
    }

    public void realmSet$location(Location value) {
        this.location = value;
    }

    public int realmGet$location_id() {
        return location_id;
    }

    public void realmSet$location_id(int value) {
        this.location_id = value;
    }

    public double realmGet$position() {
        return position;
    }

    public void realmSet$position(double value) {
        this.position = value;
    }

    public int realmGet$locationPosition() {
        return locationPosition;
    }

    public void realmSet$locationPosition(int value) {
        this.locationPosition = value;
    }

    public Double realmGet$defaultPosition() {
        return defaultPosition;
    }

    public void realmSet$defaultPosition(Double value) {
        this.defaultPosition = value;
    }

    public boolean realmGet$isStoreConfigured() {
        return isStoreConfigured;
    }

    public void realmSet$isStoreConfigured(boolean value) {
        this.isStoreConfigured = value;
    }

    public boolean realmGet$isHidden() {
        return isHidden;
    }

    public void realmSet$isHidden(boolean value) {
        this.isHidden = value;
    }
}
