/*
 * A stored set of ActionSessionType entries keyed by a String uuid, with an extra key string.
 * Accessors forward to realmGet$ and realmSet$ methods, which alone touch the fields, and one
 * method returns the entries sorted by their order field. Unlike ProgramItem or Settings, it has
 * no DeleteRules hook.
 */
package com.bridabex.subtemp.realm.pojos;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.RealmResults;
import io.realm.SessionTypeRealmInterface;
import io.realm.internal.RealmObjectProxy;

public class SessionType extends RealmObject implements SessionTypeRealmInterface {
    private RealmList<ActionSessionType> actionTypes;
    private String key;
    @PrimaryKey
    private String uuid;

    public SessionType() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // A new SessionType starts with an empty list, so getActionTypes and the sort below have a
        // list until setActionTypes replaces it.
        realmSet$actionTypes(new RealmList<ActionSessionType>());
    }

    @SuppressWarnings("unused")
    public RealmList<ActionSessionType> getActionTypes() {
        return realmGet$actionTypes();
    }

    @SuppressWarnings("unused")
    public String getKey() {
        return realmGet$key();
    }

    @SuppressWarnings("unused")
    public RealmResults<ActionSessionType> getSortedZtActionTypes(){
        // Realm sorts ascending by the field named "order" and returns RealmResults without
        // reordering the list itself. The name is resolved at run time, so renaming that field in
        // ActionSessionType breaks this call.
        RealmResults<ActionSessionType> sortedActionTypes = this.realmGet$actionTypes().sort( "order" );
        return sortedActionTypes;
    }

    public String getUuid() {
        return realmGet$uuid();
    }

    public void setActionTypes(RealmList<ActionSessionType> actionTypes) {
        realmSet$actionTypes( actionTypes );
    }

    public void setKey(String key) {
        realmSet$key( key );
    }

    public void setUuid(String uuid) {
        realmSet$uuid( uuid );
    }

    @Override
    public RealmList realmGet$actionTypes() {
        return this.actionTypes;
    }

    @Override
    public String realmGet$key() {
        return this.key;
    }

    @Override
    public String realmGet$uuid() {
        return this.uuid;
    }

    @Override
    public void realmSet$actionTypes(RealmList actionTypes) {
        this.actionTypes = actionTypes;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }
}
