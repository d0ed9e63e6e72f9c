/*
 * Stored record with its own primary key, a numeric distId and typeId, a name, and a link to a
 * POSInfo. Public accessors forward to realmGet$/realmSet$ methods, which are the only code
 * touching the fields and which a Realm proxy overrides for stored objects. delete hands this
 * object to a DeleteRulesVisitor.
 */
package com.bridabex.subtemp.realm.pojos;

import com.bridabex.subtemp.realm.interfaces.DeleteRules;
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Stored POSDistributor; the fields follow its Realm proxy's schema.
 */
public class POSDistributor extends RealmObject implements DeleteRules {
    /**
     * Realm keeps this key unique within POSDistributor; it is separate from distId.
     */
    @PrimaryKey
    private int id;
    /**
     * distId and typeId are plain ints, 0 when never set; nothing here checks them or links them
     * to other records.
     */
    private int distId;
    private String name;
    private int typeId;
    /**
     * A link that may be null; the POSInfo in turn links to a Store.
     */
    private POSInfo posInfo;

    /**
     * Passing this with its static type picks the visitor's overload for POSDistributor.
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

    public int getDistId() {
        return realmGet$distId();
    }

    public void setDistId(int value) {
        realmSet$distId(value);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String value) {
        realmSet$name(value);
    }

    public int getTypeId() {
        return realmGet$typeId();
    }

    public void setTypeId(int value) {
        realmSet$typeId(value);
    }

    public POSInfo getPosInfo() {
        return realmGet$posInfo();
    }

    public void setPosInfo(POSInfo value) {
        realmSet$posInfo(value);
    }

    /**
     * The public accessors depend on these exact realmGet$/realmSet$ names.
     */
    public int realmGet$id() {
        return id;
    }

    public void realmSet$id(int value) {
        this.id = value;
    }

    public int realmGet$distId() {
        return distId;
    }

    public void realmSet$distId(int value) {
        this.distId = value;
    }

    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String value) {
        this.name = value;
    }

    public int realmGet$typeId() {
        return typeId;
    }

    public void realmSet$typeId(int value) {
        this.typeId = value;
    }

    public POSInfo realmGet$posInfo() {
        return posInfo;
    }

    public void realmSet$posInfo(POSInfo value) {
        this.posInfo = value;
    }
}
