/*
 * A stored record that ties one Product, one Category and one MeasurementProgram together under a
 * String uuid primary key. It also holds an enabled flag, a group string and a list of
 * ScheduleConfig entries. Every public getter and setter forwards to a matching realmGet$ or
 * realmSet$ method, and only those methods touch the fields, so a subclass that overrides them
 * changes what all public accessors see. Deletion is handed to a DeleteRulesVisitor.
 */
package com.bridabex.subtemp.realm.pojos;

import com.bridabex.subtemp.realm.interfaces.DeleteRules;
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.ProgramItemRealmInterface;

public class ProgramItem extends RealmObject implements DeleteRules, ProgramItemRealmInterface {

    private Category category;
    private boolean enabled;
    private String group;
    private Product product;
    private MeasurementProgram program;
    /**
     * The constructor sets this to an empty list, so getScheduleConfigs on a new item returns a
     * list, not null. setScheduleConfigs can still replace it with null or another list, which is
     * stored by reference.
     */
    private RealmList<ScheduleConfig> scheduleConfigs;
    /**
     * Nothing in this class assigns a uuid, so it stays null until setUuid is called.
     */
    @PrimaryKey
    private String uuid;

    public ProgramItem() {
        // The instanceof test is true only for a subclass that implements RealmObjectProxy. Only
        // such an instance gets its object context injected; a plain new ProgramItem works on its
        // own fields.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // This runs after the context injection, so an overriding realmSet$scheduleConfigs in a
        // subclass already has its context when it receives the empty list.
        realmSet$scheduleConfigs(new RealmList<ScheduleConfig>());
    }

    @Override
    public void delete(DeleteRulesVisitor visitor) {
        // The call is compiled against the static type ProgramItem, so if the visitor has a delete
        // overload for this type, that overload runs.
        visitor.delete(this);
    }

    @SuppressWarnings("unused")
    public Category getCategory() {
        return realmGet$category();
    }

    @SuppressWarnings("unused")
    public String getGroup() {
        return realmGet$group();
    }

    @SuppressWarnings("unused")
    public Product getProduct() {
        return realmGet$product();
    }

    @SuppressWarnings("unused")
    public MeasurementProgram getProgram() {
        return realmGet$program();
    }

    @SuppressWarnings("unused")
    public RealmList<ScheduleConfig> getScheduleConfigs() {
        return realmGet$scheduleConfigs();
    }

    @SuppressWarnings("unused")
    public String getUuid() {
        return realmGet$uuid();
    }

    @SuppressWarnings("unused")
    public boolean isEnabled() {
        return realmGet$enabled();
    }

    public void setCategory(Category category) {
        realmSet$category(category);
    }

    public void setEnabled(boolean enabled) {
        realmSet$enabled( enabled );
    }

    public void setGroup(String group) {
        realmSet$group(group);
    }

    @SuppressWarnings("unused")
    public void setProduct(Product product) {
        realmSet$product( product );
    }

    public void setProgram(MeasurementProgram program) {
        realmSet$program(program);
    }

    @SuppressWarnings("unused")
    public void setScheduleConfigs(RealmList<ScheduleConfig> scheduleConfigs) {
        realmSet$scheduleConfigs(scheduleConfigs);
    }

    public void setUuid(String uuid) {
        realmSet$uuid(uuid);
    }

    @Override
    public Category realmGet$category() {
        return this.category;
    }

    @Override
    public boolean realmGet$enabled() {
        return this.enabled;
    }

    @Override
    public String realmGet$group() {
        return this.group;
    }

    @Override
    public Product realmGet$product() {
        return this.product;
    }

    @Override
    public MeasurementProgram realmGet$program() {
        return this.program;
    }

    /**
     * Returns the raw RealmList type; the typed getScheduleConfigs depends on an unchecked
     * conversion from it.
     */
    @Override
    public RealmList realmGet$scheduleConfigs() {
        return this.scheduleConfigs;
    }

    @Override
    public String realmGet$uuid() {
        return this.uuid;
    }

    @Override
    public void realmSet$category(Category category) {
        this.category = category;
    }

    @Override
    public void realmSet$enabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void realmSet$group(String group) {
        this.group = group;
    }

    @Override
    public void realmSet$product(Product product) {
        this.product = product;
    }

    @Override
    public void realmSet$program(MeasurementProgram program) {
        this.program = program;
    }

    @Override
    public void realmSet$scheduleConfigs(RealmList<ScheduleConfig> scheduleConfigs) {
        this.scheduleConfigs = scheduleConfigs;
    }

    @Override
    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }
}
