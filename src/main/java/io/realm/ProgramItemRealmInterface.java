/*
 * Declares getter and setter pairs for the seven persisted ProgramItem fields.
 * ProgramItemRealmProxy overrides each pair to read or write its bound row.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.Category;
import com.bridabex.subtemp.realm.pojos.MeasurementProgram;
import com.bridabex.subtemp.realm.pojos.Product;
import com.bridabex.subtemp.realm.pojos.ScheduleConfig;

/**
 * Field accessors of ProgramItem, which the model implements and its proxy overrides.
 */
public interface ProgramItemRealmInterface {
    public Category realmGet$category();
    public boolean realmGet$enabled();
    public String realmGet$group();
    public Product realmGet$product();
    public MeasurementProgram realmGet$program();
    /**
     * Returns a raw RealmList, while the setter takes a typed one. The proxy's override returns
     * RealmList<ScheduleConfig>.
     */
    public RealmList realmGet$scheduleConfigs();
    public String realmGet$uuid();
    public void realmSet$category(Category category);
    public void realmSet$enabled(boolean enabled);
    public void realmSet$group(String group);
    public void realmSet$product(Product product);
    public void realmSet$program(MeasurementProgram program);
    public void realmSet$scheduleConfigs(RealmList<ScheduleConfig> scheduleConfigs);
    /**
     * On a managed proxy this throws after construction, since uuid is the primary key. During
     * construction it is ignored.
     */
    public void realmSet$uuid(String uuid);
}
