/*
 * Holds one context help entry: a typed prompt with a key, a link and a display count, stored
 * under an int primary key. The @Expose fields are the ones Gson serializes when exposure
 * filtering is on. Equality and hash code both use only the id, so two instances with the same id
 * match whatever their other fields hold. setId falls back to random ids when the requested one
 * clashes with an existing primary key.
 */
package com.bridabex.subtemp.realm.pojos;

import com.google.gson.annotations.Expose;
import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.realm.interfaces.DeleteRules;
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_bridabex_subtemp_realm_pojos_ContextHelpRealmProxyInterface;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;
import io.realm.internal.RealmObjectProxy;

import java.util.UUID;

public class ContextHelp extends RealmObject
        implements DeleteRules, com_bridabex_subtemp_realm_pojos_ContextHelpRealmProxyInterface
{
    @Expose
    @PrimaryKey
    private int id;
    @Expose
    private String type;
    @Expose
    private String key;
    @Expose
    private String link;
    @Expose
    private String prompt;
    @Expose
    private int displayCount;

    public ContextHelp()
    {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public void delete(DeleteRulesVisitor visitor) {
        visitor.delete(this);
    }

    @Override
    public boolean equals(Object object) {
        // A null or non-ContextHelp argument falls back to RealmObject's own equals instead of
        // returning false directly.
        if (object == null || !(object instanceof ContextHelp)) return super.equals(object);
        return ((ContextHelp) object).getId() == this.getId();
    }


    public int getDisplayCount()
    {
        return realmGet$displayCount();
    }
    public int getId()
    {
        return realmGet$id();
    }
    public String getKey()
    {
        return realmGet$key();
    }
    public String getLink()
    {
        return realmGet$link();
    }
    public String getPrompt()
    {
        return realmGet$prompt();
    }
    public String getType()
    {
        return realmGet$type();
    }

    @Override
    public int hashCode() {
        // Matches equals: equal ids give equal hash codes.
        return this.getId();
    }


    public void setDisplayCount(int x)
    {
        realmSet$displayCount(x);
    }


    public void setId(int y)
    {
        // isOK ends the retry loop on the first successful set, and count caps the number of
        // failed retries.
        boolean isOK = false; int count = 0;
        try {
            // The catch runs only if realmSet$id throws RealmPrimaryKeyConstraintException. The
            // plain field assignment in realmSet$id never does, so on an unmanaged instance the id
            // is set as given.
            realmSet$id(y);
        } catch (RealmPrimaryKeyConstraintException e) {
            // on a primary key clash, retry a limited number of times with random ids
            while (!isOK && (count < RealmService.PRIMARY_KEY_ATTEMPTS)) {
                isOK = false;
                try {
                    // Derives an int from the hash of a random UUID string, so the new id can be
                    // negative.
                    int r = UUID.randomUUID().toString().hashCode();
                    realmSet$id(r);
                    isOK = true;
                } catch (RealmPrimaryKeyConstraintException e2) {
                    // Only clashes are counted. With PRIMARY_KEY_ATTEMPTS of 3 and three clashes
                    // in a row, the loop exits and setId returns without error or a new id.
                    count = count + 1;
                }
            }
        }
    }

    public void setKey(String x)
    {
        realmSet$key(x);
    }

    public void setLink(String x)
    {
        realmSet$link(x);
    }

    public void setPrompt(String x)
    {
        realmSet$prompt(x);
    }

    public void setType(String x)
    {
        realmSet$type(x);
    }

    @Override
    public int realmGet$displayCount() {
        return displayCount;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public String realmGet$link() {
        return link;
    }

    @Override
    public String realmGet$prompt() {
        return prompt;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$displayCount(int displayCount) {
        this.displayCount = displayCount;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public void realmSet$link(String link) {
        this.link = link;
    }

    @Override
    public void realmSet$prompt(String prompt) {
        this.prompt = prompt;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }
}
