/*
 * AccountDistCenter is a Realm record that links one account to its distribution center rows,
 * which are identified by an integer primary key. Account.getDistCenters finds these rows by
 * following the account field back to the account's id. The cutoff times of a center are found the
 * same way, by querying cutoff rows whose distCenter link has this id. Accessors go through the
 * realmGet$ and realmSet$ methods, so a Realm proxy can work with the stored row.
 */
package com.bridabex.subtemp.realm.pojos;

import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.realm.interfaces.DeleteRules;
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.AccountDistCenterRealmInterface;

public class AccountDistCenter extends RealmObject implements  DeleteRules, AccountDistCenterRealmInterface {
    @PrimaryKey
    private int id;
    private String key;
    /**
     * Owning account. The "account.id" query in Account.getDistCenters matches on this link, so a
     * center without an account is never returned there.
     */
    private Account account;

    public AccountDistCenter() {
        // Injects the Realm context when this instance is a proxy.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    @Override
    public void delete(DeleteRulesVisitor deleteRulesVisitor) {
        deleteRulesVisitor.delete(this);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hash use only the id, the same rule as in Account.
        if(obj != null && obj instanceof AccountDistCenter) {
            return ((AccountDistCenter) obj).getId() == getId();
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return getId();
    }

    public RealmList<AccountDistCenterCutoff> getCutoffTimes() {
        // Queried again on each call; finds the AccountDistCenterCutoff rows whose distCenter link
        // points to this center's id.
        return RealmService.getInstance()
            .findAllAndConvert("distCenter.id", getId(), AccountDistCenterCutoff.class);
    }

    public int getId() {
        return realmGet$id();
    }

    public String getKey() {
        return realmGet$key();
    }

    public void setAccount(Account account) {
        realmSet$account(account);
    }

    public void setKey(String key) {
        realmSet$key(key);
    }

    @Override
    public Account realmGet$account() {
        return account;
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
    public void realmSet$account(Account account) {
        this.account = account;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }
}
