/*
 * AccountDistCenterCutoff is a Realm record holding one cutoff entry for a distribution center: a
 * day of the week and a clock time, both kept as strings. Each entry points back to its center
 * through the distCenter field. AccountDistCenter.getCutoffTimes uses that link to list a center's
 * entries. Accessors go through the realmGet$ and realmSet$ methods so a Realm proxy can work with
 * the stored row. Equality depends on the id alone.
 */
package com.bridabex.subtemp.realm.pojos;

import com.bridabex.subtemp.realm.interfaces.DeleteRules;
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.AccountDistCenterCutoffRealmInterface;

public class AccountDistCenterCutoff extends RealmObject implements  DeleteRules, AccountDistCenterCutoffRealmInterface {
    @PrimaryKey
    private int id;

    /**
     * Link back to the owning center. AccountDistCenter.getCutoffTimes queries on "distCenter.id",
     * so an entry without a center is not listed for any center.
     */
    private AccountDistCenter distCenter;

    /**
     * Stored as plain text; no format is checked here.
     */
    private String dayOfWeek;

    /**
     * Stored as plain text; nothing here parses or validates it as a time.
     */
    private String hhMM;

    public AccountDistCenterCutoff(){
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
        if(obj != null && obj instanceof AccountDistCenterCutoff) {
            // Compares through realmGet$id because the class has no getId; two entries with the
            // same id are equal, and any other type falls back to the inherited equals.
            return ((AccountDistCenterCutoff) obj).realmGet$id() == realmGet$id();
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Hash is the id, which keeps it consistent with equals.
        return realmGet$id();
    }

    public String getDayOfWeek() {
        return realmGet$dayOfWeek();
    }

    public String getHhMM() {
        return realmGet$hhMM();
    }

    public void setDayOfWeek(String dayOfWeek) {
        realmSet$dayOfWeek(dayOfWeek);
    }

    public void setDistCenter(
        AccountDistCenter distCenter) {
        realmSet$distCenter(distCenter);
    }

    public void setHhMM(String hhMM) {
        realmSet$hhMM(hhMM);
    }

    @Override
    public String realmGet$dayOfWeek() {
        return dayOfWeek;
    }

    @Override
    public AccountDistCenter realmGet$distCenter() {
        return distCenter;
    }

    @Override
    public String realmGet$hhMM() {
        return hhMM;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$dayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    @Override
    public void realmSet$distCenter(AccountDistCenter distCenter) {
        this.distCenter = distCenter;
    }

    @Override
    public void realmSet$hhMM(String hhMM) {
        this.hhMM = hhMM;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }
}
