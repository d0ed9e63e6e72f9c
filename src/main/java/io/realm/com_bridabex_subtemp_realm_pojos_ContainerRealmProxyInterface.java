package io.realm;

import com.bridabex.subtemp.realm.pojos.Product;

/**
 * Field accessors of Container, which the model implements and its proxy overrides.
 */
public interface com_bridabex_subtemp_realm_pojos_ContainerRealmProxyInterface {
    public String realmGet$key();
    public String realmGet$name();
    public RealmResults<Product> realmGet$products();
    public String realmGet$uuid();
    public void realmSet$key(String key);
    public void realmSet$name(String name);
    public void realmSet$products(RealmResults<Product> products);
    public void realmSet$uuid(String uuid);
}
