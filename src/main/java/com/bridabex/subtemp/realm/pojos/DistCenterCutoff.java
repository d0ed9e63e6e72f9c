/*
 * Stores one order cut-off for a DistCenter: a day-of-week string and an hhMM time string, linked
 * to the center. The class parses neither value. Deletion goes through a DeleteRulesVisitor, and
 * accessors route through realmGet$/realmSet$ pairs.
 */
package com.bridabex.subtemp.realm.pojos;

import com.bridabex.subtemp.realm.interfaces.DeleteRules;
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * An order cut-off time (hhMM) of a distribution center on one day of the week.
 */
public class DistCenterCutoff extends RealmObject implements DeleteRules {
    /**
     * An int primary key supplied by the caller. A center with cut-offs on several days needs a
     * distinct id for each row.
     */
    @PrimaryKey
    private int id;
    private DistCenter distCenter;
    /**
     * dayOfWeek and hhMM are free text. Nothing here rejects a missing day, a duplicate day for
     * the same center, or a malformed time, so readers must validate.
     */
    private String dayOfWeek;
    private String hhMM;

    /**
     * Passes this cut-off to the visitor's DistCenterCutoff overload.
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

    public DistCenter getDistCenter() {
        return realmGet$distCenter();
    }

    public void setDistCenter(DistCenter value) {
        realmSet$distCenter(value);
    }

    public String getDayOfWeek() {
        return realmGet$dayOfWeek();
    }

    public void setDayOfWeek(String value) {
        realmSet$dayOfWeek(value);
    }

    public String getHhMM() {
        return realmGet$hhMM();
    }

    public void setHhMM(String value) {
        realmSet$hhMM(value);
    }

    public int realmGet$id() {
        return id;
    }

    public void realmSet$id(int value) {
        this.id = value;
    }

    public DistCenter realmGet$distCenter() {
        return distCenter;
    }

    public void realmSet$distCenter(DistCenter value) {
        this.distCenter = value;
    }

    public String realmGet$dayOfWeek() {
        return dayOfWeek;
    }

    public void realmSet$dayOfWeek(String value) {
        this.dayOfWeek = value;
    }

    public String realmGet$hhMM() {
        return hhMM;
    }

    public void realmSet$hhMM(String value) {
        this.hhMM = value;
    }
}
