/*
 * Persists one tracked item, a product in a named container under a measurement program, together
 * with its list of measurement sessions. The entry belongs to either a MeasurementLog or a DayLog
 * through stored parent ids, and lookups through RealmService resolve those ids. Content setters
 * stamp lastUpdatedDate and pass the change upward, preferring the MeasurementLog parent and
 * falling back to the DayLog. Nullable task settings mean not set, and their getters fall back to
 * the program or to TaskMeta defaults. fillMle populates the item fields in a single step from a
 * Container and a ProgramItem.
 */
package com.bridabex.subtemp.realm.pojos;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bridabex.nomeMp.data.TaskMeta;
import com.bridabex.subtemp.database.manager.ProductManager;
import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.realm.interfaces.DeleteRules;
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor;
import com.bridabex.subtemp.realm.pojos.extentions.MeasurementLogEntryExtentionKt;
import com.bridabex.subtemp.realm.pojos.extentions.TaskMetaExtensionsKt;
import com.bridabex.subtemp.sync.LastModifiedDateTrigger;
import com.bridabex.subtemp.utilities.EntityManager;
import com.bridabex.subtemp.utilities.ZYLog;

import io.realm.internal.RealmObjectProxy;
import io.realm.com_bridabex_subtemp_realm_pojos_MeasurementLogEntryRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.List;

public class MeasurementLogEntry extends RealmObject
        implements DeleteRules, LastModifiedDateTrigger, com_bridabex_subtemp_realm_pojos_MeasurementLogEntryRealmProxyInterface {

    private static final String TAG = MeasurementLogEntry.class.getSimpleName();

    /**
     * Returns the entry whose primary key equals id, exactly as findNoCopy gives it.
     */
    public static MeasurementLogEntry getMeasurementLogEntryById(String id) {
        MeasurementLogEntry logEntry = RealmService.getInstance().findNoCopy("id", id, MeasurementLogEntry.class);
        return logEntry;
    }

    /**
     * Double dispatch: the visitor's overload for MeasurementLogEntry decides how this entry is
     * removed.
     */
    @Override
    public void delete(DeleteRulesVisitor visitor) {
        visitor.delete(this);
    }

    /**
     * While true, updateTimestamp is skipped, so setters store values without stamping this entry
     * or its parents.
     */
    private boolean doNotTrackUpdates;
    @Override
    public boolean getDoNotTrackUpdates() {
        return doNotTrackUpdates;
    }

    public void setDoNotTrackUpdates(boolean value) {
        doNotTrackUpdates = value;
    }


    @PrimaryKey
    private String id;

    private String ingKey;
    private String itemKey;
    private String itemName;
    private String itemCategory;
    private String itemImageName;
    private MeasurementProgram measurementProgram;
    private String containerKey;
    private String containerName;
    private Date lastUpdatedDate;
    private RealmList<MeasurementSession> measurementSessions;

    /**
     * Each of these nullable task settings uses null to mean not set, and the matching getter then
     * supplies a fallback.
     */
    @Nullable
    private Integer taskDisplayOrder;
    @Nullable
    private Integer sectionDisplayOrder;
    @Nullable
    private String categoryKey;
    @Nullable
    private String sectionKey;
    @Nullable
    private Boolean isRequired;
    @Nullable
    private Integer minimumOccurrences;
    @Nullable
    private Boolean isMultipleOccurrences;
    private String taskMetaKey;

    /**
     * Treats both null and "" as unset and derives a default key from this entry. Because the
     * constructor stores "", a new entry reports the default until a key is set.
     */
    public String getTaskMetaKey() {
        if (TextUtils.isEmpty(realmGet$taskMetaKey())) {
            return TaskMetaExtensionsKt.getDefaultTaskMetaKey(this);
        }
        else {
            return realmGet$taskMetaKey();
        }
    }
    public void setTaskMetaKey(String taskMetaKey) {
        this.realmSet$taskMetaKey(taskMetaKey);
    }
    @Nullable
    public Integer getTaskDisplayOrder() {
        return realmGet$taskDisplayOrder();
    }
    @Nullable
    public Integer getSectionDisplayOrder() {
        return realmGet$sectionDisplayOrder();
    }
    @Nullable
    public String getCategoryKey() {
        return realmGet$categoryKey();
    }
    @Nullable
    public String getSectionKey() {
        return realmGet$sectionKey();
    }
    @Nullable
    public Integer getMinimumOccurrences() {
        return realmGet$minimumOccurrences();
    }
    /**
     * When the setting is null, the program's isSimultaneousSessionsAllowed answers instead, so a
     * measurementProgram must be present in that case.
     */
    public boolean getMultipleOccurrences() {
        if (this.realmGet$isMultipleOccurrences() == null) {
            return getMeasurementProgram().isSimultaneousSessionsAllowed();
        }
        else {
            return this.realmGet$isMultipleOccurrences();
        }
    }
    /**
     * When the setting is null, uses the required flag of the TaskMeta found for this entry, and
     * returns true when no TaskMeta is found.
     */
    public boolean getRequired() {
        if (this.realmGet$isRequired() == null) {
            //Fall back to the task meta default
            TaskMeta _taskMeta = MeasurementLogEntryExtentionKt.taskMeta(this);
            if (_taskMeta != null) return _taskMeta.isRequired();
            else return true;
        }
        else {
            return this.realmGet$isRequired();
        }
    }

    /**
     * These task-setting setters do not call updateTimestamp, so they leave lastUpdatedDate and
     * the parent logs unchanged.
     */
    public void setTaskDisplayOrder(@Nullable Integer taskDisplayOrder) {
        this.realmSet$taskDisplayOrder(taskDisplayOrder);
    }
    public void setSectionDisplayOrder(@Nullable Integer sectionDisplayOrder) {
        this.realmSet$sectionDisplayOrder(sectionDisplayOrder);
    }

    public void setCategoryKey(@Nullable String categoryKey) {
        this.realmSet$categoryKey(categoryKey);
    }
    public void setSectionKey(@Nullable String sectionKey) {
        this.realmSet$sectionKey(sectionKey);
    }

    public void setMinimumOccurrences(@Nullable Integer minimumOccurrences) {
        this.realmSet$minimumOccurrences(minimumOccurrences);
    }
    public void setMultipleOccurrences(Boolean multipleOccurrences) {
        this.realmSet$isMultipleOccurrences(multipleOccurrences);
    }
    public void setRequired(Boolean required) {
        this.realmSet$isRequired(required);
    }

    /**
     * Writes through the realmSet$ accessors instead of the public setters, so it sets one
     * timestamp directly and does not pass anything up to a parent log. The item key is stored in
     * uniqueItemKey form, the same form that getProduct compares against.
     */
    public void fillMle(Container container, ProgramItem programItem) {
        Product product = programItem.getProduct();
        realmSet$itemName(product.getName());
        realmSet$itemImageName(product.getImageName());
        realmSet$itemCategory(programItem.getCategory().getName());
        realmSet$itemKey(ProductManager.uniqueItemKey(programItem.getProduct().getKey()));
        realmSet$ingKey(product.getZyIngKey());
        realmSet$containerKey(container.getKey());
        realmSet$containerName(container.getName());
        realmSet$measurementProgram(programItem.getProgram());
        realmSet$lastUpdatedDate(new Date());
    }

    /**
     * A back-link filled from MeasurementLog.measurementLogEntries; getMeasurementLog does not
     * read it and resolves the parent through measurementLogId.
     */
    @io.realm.annotations.LinkingObjects("measurementLogEntries")
    private RealmResults<MeasurementLog> measurementLogs;

    /**
     * Takes position 0 of the ascending sort and returns null when there are no sessions.
     */
    @Nullable
    public MeasurementSession getFirstMeasurementSession() {
        if (realmGet$measurementSessions().size() > 0) {
            return getSortedMeasurementSessions(false).get(0);
        }
        else {
            return null;
        }
    }

    @Deprecated
    @Nullable
    public MeasurementSession getLatestMeasurementSession() {
        // Takes position 0 of the descending sort, which is the last session in ascending order,
        // and returns null when there are no sessions.
        if (realmGet$measurementSessions().size() > 0) {
            return getSortedMeasurementSessions(true).get(0);
        }
        else {
            return null;
        }
    }
    @Nullable
    public MeasurementSession getLastMeasurementSession() {
        return getLatestMeasurementSession();
    }

    public List<MeasurementSession> getSortedMeasurementSessions() {
        return getSortedMeasurementSessions(false);
    }

    /**
     * Delegates to the extension sortSessions, which defines the ordering for both directions.
     */
    public List<MeasurementSession> getSortedMeasurementSessions(boolean descending) {
        return MeasurementLogEntryExtentionKt.sortSessions(realmGet$measurementSessions(), descending);
    }

    public String getItemCategory() {
        return realmGet$itemCategory();
    }
    /**
     * Maps a stored null to "".
     */
    public String getItemImageName() {
        return realmGet$itemImageName() == null ? "" : realmGet$itemImageName();
    }
    public String getId() {
        return realmGet$id();
    }
    public String getIngKey() {
        return realmGet$ingKey();
    }
    public String getItemKey() {
        return realmGet$itemKey();
    }
    public String getItemName() {
        return realmGet$itemName();
    }
    public Date getLastUpdatedDate() {
        return realmGet$lastUpdatedDate();
    }
    public RealmList<MeasurementSession> getMeasurementSessions() {
        return realmGet$measurementSessions();
    }
    public String getContainerKey() {
        return realmGet$containerKey();
    }
    public String getContainerName() {
        return realmGet$containerName();
    }
    public MeasurementProgram getMeasurementProgram() {
        return realmGet$measurementProgram();
    }

    /**
     * For an entry inside a MeasurementLog, returns that log's DayLog; otherwise returns the
     * DayLog this entry is attached to directly. Either path can return null.
     */
    public DayLog getRootDaylog() {
        MeasurementLog measurementLog = getMeasurementLog();
        if (measurementLog == null) {
            return getDayLog();
        }
        else {
            return measurementLog.getDayLog();
        }
    }

    /**
     * True only when dayLogId resolves to a stored DayLog, so entries that reach a day only
     * through a MeasurementLog give false.
     */
    public boolean isDaily() {
        return (getDayLog() != null);
    }

    /**
     * Calls isEmpty on itemName directly, so itemName must be non-null. When the name is
     * non-empty, the program decides, so measurementProgram must also be non-null.
     */
    public boolean isRegularTask() {
        return realmGet$itemName().isEmpty() || getMeasurementProgram().isItemLess();
    }

    /**
     * For example, item "Milk" in container "Fridge 2" gives "Milk - Fridge 2", and a null or
     * empty container name gives just "Milk".
     */
    public String getFullName() {
        if (TextUtils.isEmpty(realmGet$containerName())) {
            return realmGet$itemName();
        }
        else {
            return realmGet$itemName() + " - " + realmGet$containerName();
        }
    }

    /**
     * Returns only the suffix that getFullName adds, or "" when there is no container name.
     */
    public String appendContainerName () {
        if (TextUtils.isEmpty(realmGet$containerName())) {
            return "";
        } else {
            return " - " + realmGet$containerName();
        }
    }

    /**
     * Scans the current store's products one by one, normalizing each key with uniqueItemKey
     * before comparing it to the stored itemKey. Returns the first match, or null when no product
     * matches.
     */
    @Nullable
    public Product getProduct() {
        List<Product> products = ProductManager.getProductsByStoreId(EntityManager.currentStore().getId());
        for (Product findProduct: products) {
            if (ProductManager.uniqueItemKey(findProduct.getKey()).equals(realmGet$itemKey())) {
                return findProduct;
            }
        }
        return null;
    }

    /**
     * For example, item key "k1" and container key "c2" give "k1@c2", and a null part appears as
     * the text "null".
     */
    public String getProductContainerKey() {
        return this.getItemKey() + "@" + this.getContainerKey();
    }

    /**
     * A back-link filled from DayLog.dailyMeasurementLogEntries; getDayLog resolves the parent
     * through dayLogId instead.
     */
    @io.realm.annotations.LinkingObjects("dailyMeasurementLogEntries")
    private RealmResults<DayLog> dayLogs;

    @Deprecated
    public DayLog getDayLog() {
        if (this.realmGet$dayLogId() == null) {
            return null;
        }
        return RealmService.getInstance().findNoCopy("id", this.realmGet$dayLogId(), DayLog.class);
    }
    /**
     * Records dayLogId before updateTimestamp runs, so the timestamp can reach this DayLog through
     * the lookup when no MeasurementLog parent is set.
     */
    public void setDayLog(DayLog dayLog, boolean updateTimestamp) {
        dayLog.addDailyMeasurementLogEntry(this); //TODO: Check this not already in there
        this.realmSet$dayLogId(dayLog.getId());
        if (updateTimestamp) updateTimestamp();
    }


    /**
     * The parent ids are the links the getters resolve. Only one of them is used for propagation:
     * measurementLogId wins whenever it resolves.
     */
    private String dayLogId;

    private String measurementLogId;

    @Deprecated
    public MeasurementLog getMeasurementLog() {
        if (this.realmGet$measurementLogId() == null) {
            return null;
        }
        return RealmService.getInstance().findNoCopy("id", this.realmGet$measurementLogId(), MeasurementLog.class);
    }
    /**
     * addMeasurementLogEntry already stamps the log. The id is then stored before updateTimestamp,
     * so the entry's own stamp also reaches this log.
     */
    public void setMeasurementLog(MeasurementLog log) {
        log.addMeasurementLogEntry(this); //TODO: Check this not already in there
        this.realmSet$measurementLogId(log.getId());
        updateTimestamp();
    }


    /**
     * Starting taskMetaKey at "" and the other task settings at null makes every task getter use
     * its fallback until a value is stored.
     */
    public MeasurementLogEntry() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$measurementLogs(null);
        this.realmSet$dayLogs(null);
        this.setTaskMetaKey("");
        this.setMultipleOccurrences(null);
        this.setMinimumOccurrences(null);
        this.setTaskDisplayOrder(null);
        this.setSectionDisplayOrder(null);
        this.setCategoryKey(null);
        this.setSectionKey(null);
        this.setRequired(null);
    }

    private void updateTimestamp() {
        updateTimestamp(null);
    }

    /**
     * A null value stamps the current time here and is passed on as null, so each parent picks its
     * own time. A MeasurementLog parent is updated in preference to the DayLog, which is then
     * reached through that log's own updateTimestamp.
     */
    public void updateTimestamp(@Nullable Date value) {
        if (!doNotTrackUpdates) {
            ZYLog.log(TAG + ": updateTimestamp");
            if (value == null) {
                this.setLastUpdatedDate(new Date());
            } else {
                this.setLastUpdatedDate(value);
            }
            if (getMeasurementLog() != null) {
                getMeasurementLog().updateTimestamp(value);
            }
            else if (getDayLog() != null) {
                getDayLog().updateTimestamp(value);
            }
        }
    }

    public void setId(String id) {
        this.realmSet$id(id);
        updateTimestamp();
    }
    public void setIngKey(String ingKey) {
        this.realmSet$ingKey(ingKey);
        updateTimestamp();
    }
    public void setItemCategory(String itemCategory) {
        this.realmSet$itemCategory(itemCategory);
        updateTimestamp();
    }
    /**
     * Stores "" in place of null, matching what getItemImageName returns.
     */
    public void setItemImageName(String itemImageName) {
        this.realmSet$itemImageName(itemImageName == null ? "" : itemImageName);
        updateTimestamp();
    }
    public void setItemKey(String itemKey) {
        this.realmSet$itemKey(itemKey);
        updateTimestamp();
    }
    public void setItemName(String itemName) {
        this.realmSet$itemName(itemName);
        updateTimestamp();
    }
    /**
     * Does not call updateTimestamp, because that method writes through this setter and would
     * otherwise recurse.
     */
    public void setLastUpdatedDate(Date lastUpdatedDate) {
        this.realmSet$lastUpdatedDate(lastUpdatedDate);
    }
    public void setMeasurementProgram(MeasurementProgram program) {
        this.realmSet$measurementProgram(program);
        updateTimestamp();
    }
    public void setContainerKey(String containerKey) {
        this.realmSet$containerKey(containerKey);
        updateTimestamp();
    }
    public void setContainerName(String containerName) {
        this.realmSet$containerName(containerName);
        updateTimestamp();
    }

    /**
     * Appends to the stored session list, which must already exist, and then stamps the entry and
     * its parent.
     */
    public void addMeasurementSession(MeasurementSession measurementSession) {
        realmGet$measurementSessions().add(measurementSession);
        updateTimestamp();
    }

    /**
     * Plain field accessors used by the getters and setters above; none of them stamps
     * lastUpdatedDate or passes a change to a parent.
     */
    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String value) {
        this.id = value;
    }

    public String realmGet$ingKey() {
        return ingKey;
    }

    public void realmSet$ingKey(String value) {
        this.ingKey = value;
    }

    public String realmGet$itemKey() {
        return itemKey;
    }

    public void realmSet$itemKey(String value) {
        this.itemKey = value;
    }

    public String realmGet$itemName() {
        return itemName;
    }

    public void realmSet$itemName(String value) {
        this.itemName = value;
    }

    public String realmGet$itemCategory() {
        return itemCategory;
    }

    public void realmSet$itemCategory(String value) {
        this.itemCategory = value;
    }

    public String realmGet$itemImageName() {
        return itemImageName;
    }

    public void realmSet$itemImageName(String value) {
        this.itemImageName = value;
    }

    public Date realmGet$lastUpdatedDate() {
        return lastUpdatedDate;
    }

    public void realmSet$lastUpdatedDate(Date value) {
        this.lastUpdatedDate = value;
    }

    public RealmList realmGet$measurementSessions() {
        return measurementSessions;
    }

    public void realmSet$measurementSessions(RealmList<MeasurementSession> value) {
        this.measurementSessions = value;
    }

    public RealmResults realmGet$measurementLogs() {
        return measurementLogs;
    }

    public void realmSet$measurementLogs(RealmResults value) {
        this.measurementLogs = value;
    }

    public RealmResults realmGet$dayLogs() {
        return dayLogs;
    }

    public void realmSet$dayLogs(RealmResults value) {
        this.dayLogs = value;
    }

    public String realmGet$dayLogId() {
        return dayLogId;
    }

    public void realmSet$dayLogId(String value) {
        this.dayLogId = value;
    }

    public String realmGet$measurementLogId() {
        return measurementLogId;
    }

    public void realmSet$measurementLogId(String value) {
        this.measurementLogId = value;
    }

    public MeasurementProgram realmGet$measurementProgram() {
        return measurementProgram;
    }

    public void realmSet$measurementProgram(MeasurementProgram value) {
        this.measurementProgram = value;
    }

    public String realmGet$containerKey() {
        return containerKey;
    }

    public void realmSet$containerKey(String value) {
        this.containerKey = value;
    }

    public String realmGet$containerName() {
        return containerName;
    }

    public void realmSet$containerName(String value) {
        this.containerName = value;
    }

    @Nullable
    public Integer realmGet$taskDisplayOrder() {
        return taskDisplayOrder;
    }

    public void realmSet$taskDisplayOrder(@Nullable Integer value) {
        this.taskDisplayOrder = value;
    }

    @Nullable
    public Integer realmGet$sectionDisplayOrder() {
        return sectionDisplayOrder;
    }

    public void realmSet$sectionDisplayOrder(@Nullable Integer value) {
        this.sectionDisplayOrder = value;
    }

    public String realmGet$categoryKey() {
        return categoryKey;
    }

    public void realmSet$categoryKey(String value) {
        this.categoryKey = value;
    }

    public String realmGet$sectionKey() {
        return sectionKey;
    }

    public void realmSet$sectionKey(String value) {
        this.sectionKey = value;
    }

    public Integer realmGet$minimumOccurrences() {
        return minimumOccurrences;
    }

    public void realmSet$minimumOccurrences(Integer value) {
        this.minimumOccurrences = value;
    }

    public Boolean realmGet$isMultipleOccurrences() {
        return isMultipleOccurrences;
    }

    public void realmSet$isMultipleOccurrences(Boolean value) {
        this.isMultipleOccurrences = value;
    }

    public Boolean realmGet$isRequired() {
        return isRequired;
    }

    public void realmSet$isRequired(Boolean value) {
        this.isRequired = value;
    }

    public String realmGet$taskMetaKey() {
        return taskMetaKey;
    }

    public void realmSet$taskMetaKey(String value) {
        this.taskMetaKey = value;
    }



}
