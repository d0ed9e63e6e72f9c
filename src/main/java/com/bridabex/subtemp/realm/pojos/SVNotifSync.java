/*
 * A stored record that holds a file string and a json string, keyed by an int id, with all three
 * fields marked by Gson's @Expose. Identity is the id: equals and hashCode both use it. The
 * private setId tries a requested id and falls back to random ids when the key constraint rejects
 * it.
 */
package com.bridabex.subtemp.realm.pojos;

import com.google.gson.annotations.Expose;
import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.realm.interfaces.DeleteRules;
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor;

import io.realm.SVNotifSyncRealmInterface;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

public class SVNotifSync extends RealmObject implements DeleteRules, SVNotifSyncRealmInterface {
    @Expose
    private String file;
    @Expose
    @PrimaryKey
    private int id;
    @Expose
    private String json;

    public SVNotifSync() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // if the given id is already taken, retry with random ids
    private void setId(int id) {
        // triesToKey counts only rejected random ids, not the first rejected requested id. So up
        // to PRIMARY_KEY_ATTEMPTS plus one ids are tried in all.
        boolean keySuccess = false;
        int triesToKey = 0;
        try {
            realmSet$id(id);
        } catch (RealmPrimaryKeyConstraintException e) {
            while (!keySuccess && triesToKey < RealmService.PRIMARY_KEY_ATTEMPTS) {
                keySuccess = false;
                try {
                    // The hashCode of a random UUID string gives an int that may be negative. If
                    // PRIMARY_KEY_ATTEMPTS is 3 and three candidates are rejected, the loop ends
                    // without throwing.
                    realmSet$id(UUID.randomUUID().toString().hashCode());
                    keySuccess = true;
                } catch (RealmPrimaryKeyConstraintException retryException) {
                    triesToKey++;
                }
            }
        }
    }

    @Override
    public void delete(DeleteRulesVisitor visitor) {
        visitor.delete(this);
    }

    @Override
    public boolean equals(Object b) {
        // Two SVNotifSync objects, subclass instances included, are equal when their ids match,
        // whatever their file and json. Null or any other type falls through to the inherited
        // equals.
        if (b != null && (b instanceof SVNotifSync)) {
            return ((SVNotifSync)b).realmGet$id() == this.realmGet$id();
        }
        return super.equals(b);
    }

    @SuppressWarnings("unused")
    public String getFile() {
        return realmGet$file();
    }

    @SuppressWarnings("unused")
    public int getId() {
        return realmGet$id();
    }

    public String getJson() {
        return realmGet$json();
    }

    @Override
    public int hashCode() {
        // Returning the id keeps hashCode in line with equals: two records with id 42 compare
        // equal and both hash to 42.
        return this.realmGet$id();
    }

    @SuppressWarnings("unused")
    public void setFile(String file) {
        realmSet$file( file );
    }

    @SuppressWarnings("unused")
    public void setJson(String json) {
        realmSet$json( json );
    }

    @Override
    public String realmGet$file() {
        return this.file;
    }

    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$json() {
        return this.json;
    }

    @Override
    public void realmSet$file(String file) {
        this.file = file;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$json(String json) {
        this.json = json;
    }
}
