/*
 * Declares a realmGet$/realmSet$ pair for each property of a location item, so an implementing
 * class can back every property with its own storage. Linked Product and Location objects sit
 * beside separate int id fields, and the interface does nothing to keep a link and its id in
 * agreement.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.Location;
import com.bridabex.subtemp.realm.pojos.Product;

/**
 * position is a primitive double and cannot be null. defaultPosition is a boxed Double and may be
 * null.
 */
public interface LocationItemRealmInterface {

    public int realmGet$id();

    public void realmSet$id(int value);

    /**
     * Product is a reference type and can be null, while product_id below is a primitive int that
     * always holds a number.
     */
    public Product realmGet$product();

    public void realmSet$product(Product value);

    public int realmGet$product_id();

    public void realmSet$product_id(int value);

    public Location realmGet$location();

    public void realmSet$location(Location value);

    public int realmGet$location_id();

    public void realmSet$location_id(int value);

    public double realmGet$position();

    public void realmSet$position(double value);

    public int realmGet$locationPosition();

    public void realmSet$locationPosition(int value);

    public Double realmGet$defaultPosition();

    public void realmSet$defaultPosition(Double value);

    public boolean realmGet$isStoreConfigured();

    public void realmSet$isStoreConfigured(boolean value);

    public boolean realmGet$isHidden();

    public void realmSet$isHidden(boolean value);
}
