/*
 * Stores a container with a string key, a UUID primary key and a name, plus the products that link
 * to it through their containers list. Public getters and setters go through the
 * realmGet$/realmSet$ accessors, which on an unmanaged instance just read and write the fields.
 * delete passes the container to a DeleteRulesVisitor.
 */
package com.bridabex.subtemp.realm.pojos;

import com.bridabex.subtemp.realm.interfaces.DeleteRules;
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.RealmResults;
import io.realm.com_bridabex_subtemp_realm_pojos_ContainerRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.List;
import java.util.UUID;

/**
 * Only key, uuid and name get defaults. products are the products whose containers list holds this
 * container, filled once the container is managed; on an unmanaged container getProducts returns
 * null and getProduct throws NullPointerException.
 */
public class Container extends RealmObject
        implements DeleteRules, com_bridabex_subtemp_realm_pojos_ContainerRealmProxyInterface
{
    @io.realm.annotations.LinkingObjects("containers")
    private RealmResults<Product> products;
    private String key;
    @PrimaryKey
    private String uuid;
    private String name;

    public Container() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$products(null);
        realmSet$key("Container 1");
        // A fresh random UUID string on each construction gives every new container its own
        // primary key value.
        realmSet$uuid(UUID.randomUUID().toString());
        realmSet$name("");
    }

    @Override
    public void delete(DeleteRulesVisitor visitor) {
        // Double dispatch: the visitor's overload for Container decides how the container is
        // removed.
        visitor.delete(this);
    }

    public String getKey()
    {
        return realmGet$key();
    }
    public String getName()
    {
        return realmGet$name();
    }
    public Product getProduct() {
        // Takes the first linked product. On a managed container that no product links to,
        // RealmResults.first() throws rather than returning null.
        return realmGet$products().first();
    }
    public String getProductContainerKey() {
        // Joins the product key and the container key with '@'. For example, product key "P1" and
        // container key "Container 1" give "P1@Container 1". It fails in the same cases as
        // getProduct.
        return getProduct().getKey() + "@" + getKey();
    }
    public List<Product> getProducts() {
        return realmGet$products();
    }
    public String getUuid()
    {
        return realmGet$uuid();
    }

    public void setKey(String key)
    {
        realmSet$key(key);
    }

    public void setName(String name)
    {
        realmSet$name(name);
    }

    public void setUuid(String x)
    {
        realmSet$uuid(x);
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    public RealmResults<Product> realmGet$products() {
        return products;
    }

    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$products(RealmResults<Product> products) {
        this.products = products;
    }

    @Override
    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }
}
