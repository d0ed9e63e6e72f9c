/*
 * Records, for one Location and Category pair, which of four measure kinds may be taken, each as
 * its own boolean flag. All four flags are false until set, so a new row allows nothing. The row
 * takes part in the shared deletion scheme by handing itself to a DeleteRulesVisitor. Its
 * accessors follow the same realmGet$/realmSet$ routing as the other stored types.
 */
package com.bridabex.subtemp.realm.pojos;

import com.bridabex.subtemp.realm.interfaces.DeleteRules;
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Which measure types (case, inner, loose, other) are allowed for a category at a location.
 */
public class AllowedMeasures extends RealmObject implements DeleteRules {
    /**
     * The int primary key is not assigned by Realm. An object saved without setting it uses 0, and
     * a second such object clashes with the first.
     */
    @PrimaryKey
    private int id;
    /**
     * Location and category are independent to-one links. Either may be null, and nothing here
     * stops two rows from naming the same pair.
     */
    private Location location;
    private Category category;
    private boolean caseAllowed;
    private boolean innerAllowed;
    private boolean looseAllowed;
    private boolean otherAllowed;

    /**
     * The visitor chooses its delete overload for AllowedMeasures at compile time. Any cascading
     * deletes or checks live in the visitor, not in this class.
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

    public Location getLocation() {
        return realmGet$location();
    }

    public void setLocation(Location value) {
        realmSet$location(value);
    }

    public Category getCategory() {
        return realmGet$category();
    }

    public void setCategory(Category value) {
        realmSet$category(value);
    }

    public boolean isCaseAllowed() {
        return realmGet$caseAllowed();
    }

    public void setCaseAllowed(boolean value) {
        realmSet$caseAllowed(value);
    }

    public boolean isInnerAllowed() {
        return realmGet$innerAllowed();
    }

    public void setInnerAllowed(boolean value) {
        realmSet$innerAllowed(value);
    }

    public boolean isLooseAllowed() {
        return realmGet$looseAllowed();
    }

    public void setLooseAllowed(boolean value) {
        realmSet$looseAllowed(value);
    }

    public boolean isOtherAllowed() {
        return realmGet$otherAllowed();
    }

    public void setOtherAllowed(boolean value) {
        realmSet$otherAllowed(value);
    }

    public int realmGet$id() {
        return id;
    }

    public void realmSet$id(int value) {
        this.id = value;
    }

    public Location realmGet$location() {
        return location;
    }

    public void realmSet$location(Location value) {
        this.location = value;
    }

    public Category realmGet$category() {
        return category;
    }

    public void realmSet$category(Category value) {
        this.category = value;
    }

    public boolean realmGet$caseAllowed() {
        return caseAllowed;
    }

    public void realmSet$caseAllowed(boolean value) {
        this.caseAllowed = value;
    }

    public boolean realmGet$innerAllowed() {
        return innerAllowed;
    }

    public void realmSet$innerAllowed(boolean value) {
        this.innerAllowed = value;
    }

    public boolean realmGet$looseAllowed() {
        return looseAllowed;
    }

    public void realmSet$looseAllowed(boolean value) {
        this.looseAllowed = value;
    }

    public boolean realmGet$otherAllowed() {
        return otherAllowed;
    }

    public void realmSet$otherAllowed(boolean value) {
        this.otherAllowed = value;
    }
}
