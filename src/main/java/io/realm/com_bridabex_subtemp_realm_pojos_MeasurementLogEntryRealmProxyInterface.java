/*
 * Declares getter and setter pairs, side by side, through which Realm routes a managed object's
 * reads and writes to its stored row. Most fields are String keys and names; the rest are a date,
 * a program link, a session list, two RealmResults relations and boxed Integer and Boolean values.
 * Identifiers such as dayLogId and measurementLogId sit beside the dayLogs and measurementLogs
 * relations.
 */
package io.realm;

import androidx.annotation.Nullable;
import com.bridabex.subtemp.realm.pojos.MeasurementProgram;
import com.bridabex.subtemp.realm.pojos.MeasurementSession;
import java.util.Date;

/**
 * Field accessors of MeasurementLogEntry, which the model implements and its proxy overrides.
 */
public interface com_bridabex_subtemp_realm_pojos_MeasurementLogEntryRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$ingKey();
    public void realmSet$ingKey(String value);
    public String realmGet$itemKey();
    public void realmSet$itemKey(String value);
    public String realmGet$itemName();
    public void realmSet$itemName(String value);
    public String realmGet$itemCategory();
    public void realmSet$itemCategory(String value);
    public String realmGet$itemImageName();
    public void realmSet$itemImageName(String value);
    public Date realmGet$lastUpdatedDate();
    public void realmSet$lastUpdatedDate(Date value);
    /**
     * The getter returns a raw RealmList while the setter takes RealmList<MeasurementSession>, so
     * callers get an unchecked conversion when they assign it to a typed list.
     */
    public RealmList realmGet$measurementSessions();
    public void realmSet$measurementSessions(RealmList<MeasurementSession> value);
    /**
     * Realm allows RealmResults model fields only as backlinks, filled from the objects that link
     * to this one, so on a managed object these are read-only and not stored here.
     */
    public RealmResults realmGet$measurementLogs();
    public void realmSet$measurementLogs(RealmResults value);
    public RealmResults realmGet$dayLogs();
    public void realmSet$dayLogs(RealmResults value);
    public String realmGet$dayLogId();
    public void realmSet$dayLogId(String value);
    public String realmGet$measurementLogId();
    public void realmSet$measurementLogId(String value);
    public MeasurementProgram realmGet$measurementProgram();
    public void realmSet$measurementProgram(MeasurementProgram value);
    public String realmGet$containerKey();
    public void realmSet$containerKey(String value);
    public String realmGet$containerName();
    public void realmSet$containerName(String value);
    public Integer realmGet$taskDisplayOrder();
    public void realmSet$taskDisplayOrder(@Nullable Integer value);
    public Integer realmGet$sectionDisplayOrder();
    public void realmSet$sectionDisplayOrder(@Nullable Integer value);
    public String realmGet$categoryKey();
    public void realmSet$categoryKey(String value);
    public String realmGet$sectionKey();
    public void realmSet$sectionKey(String value);
    public Integer realmGet$minimumOccurrences();
    public void realmSet$minimumOccurrences(Integer value);
    public Boolean realmGet$isMultipleOccurrences();
    public void realmSet$isMultipleOccurrences(Boolean value);
    public Boolean realmGet$isRequired();
    public void realmSet$isRequired(Boolean value);
    public String realmGet$taskMetaKey();
    public void realmSet$taskMetaKey(String value);
}
