/*
 * Holds one store's settings as a Realm object: task-flow flags, a modified flag, temperature
 * sample size and frequency, a measurement mode string, location flags, image-recognition switches
 * and threshold, and two pairs of saved settings data with last-modified dates. Public accessors
 * delegate to realmGet$/realmSet$ methods, which a Realm proxy can override to intercept access.
 * The constructor sets two defaults after context injection, and equals and hashCode compare only
 * id. The first date and data pair is reached through SubVentory-named accessors and the second
 * through Subtemp-named ones, and each pair is stored and updated on its own.
 */
package com.bridabex.subtemp.realm.pojos;

import com.google.gson.annotations.Expose;
import com.bridabex.subtemp.realm.interfaces.DeleteRules;
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.StoreSettingsRealmInterface;

import java.util.Date;

//Represent store level settings.
public class StoreSettings extends RealmObject implements DeleteRules, StoreSettingsRealmInterface
{

    /**
     * Primary key and the only field that equals and hashCode use; it is set through realmSet$id
     * or by Gson.
     */
    @Expose
    @PrimaryKey
    private int     id;
    @Expose
    private boolean automaticallyPromptForNextTask;

    @Expose
    private boolean correctiveActionsCanBeTakenLater;

    /**
     * A plain stored flag: no setter in this class raises it, so callers must call setModified
     * themselves after changing settings.
     */
    @Expose
    private boolean modified;
    @Expose
    private int   store_id;
    private   Store    store;
    /**
     * Sample size and frequency are stored exactly as given; zero or negative values are not
     * rejected here.
     */
    @Expose private int settingsTemperatureSampleSize;
    @Expose private int settingsTemperatureFrequency;

    @Expose private String   settingsMeasurementMode;
    /**
     * Kept as an opaque string; nothing in this class parses it.
     */
    @Expose private String locationsAllowedFlags;
    @Expose private boolean settingsImageRecognition;
    /**
     * Any float is accepted, with no range check or clamping.
     */
    @Expose private float   settingsImageRecognitionAccuracyThreshold;
    @Expose private boolean isOfflineRecognitionEnabled;
    /**
     * First date field, read through getSubVentoryLastModifiedDate; both setLastModifiedDate and
     * setSubVentoryLastModifiedDate write it.
     */
    @Expose private Date lastModifiedDate;
    /**
     * Date of the second pair, used only by the Subtemp-named accessors and never touched by the
     * first pair's setters.
     */
    @Expose private Date subtempLastModifiedDate;

    /**
     * Saved settings text of the first pair; it is stored as given, null or empty included,
     * without parsing.
     */
    @Expose
    private String savedSettingsData;
    /**
     * Counterpart of savedSettingsData for the Subtemp pair.
     */
    @Expose
    private String subtempSavedSettingsData;

    public StoreSettings(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The defaults run after injection and go through realmSet$, so an overriding proxy
        // receives them; Gson uses this no-arg constructor, so JSON without these fields leaves
        // them true and false.
        realmSet$correctiveActionsCanBeTakenLater(true);
        realmSet$automaticallyPromptForNextTask(false);
    }

    @Override
    public void delete(DeleteRulesVisitor deleteRulesVisitor) {
        // Hands itself to the visitor so that the StoreSettings overload runs.
        deleteRulesVisitor.delete(this);
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null || !(obj instanceof StoreSettings)) {
            return super.equals(obj);
        }

        final StoreSettings other = (StoreSettings) obj;

        // Settings rows with id 12 are equal and hash to 12 whatever their other fields hold.
        return other.getId() == this.getId();
    }

    public int getId() {
        return realmGet$id();
    }

    public String getLocationsAllowedFlags() {
        return realmGet$locationsAllowedFlags();
    }

    public float getSettingsImageRecognitionAccuracyThreshold()
    {
        return realmGet$settingsImageRecognitionAccuracyThreshold();
    }

    public String getSettingsMeasurementMode()
    {
        return realmGet$settingsMeasurementMode();
    }

    public int getSettingsTemperatureFrequency()
    {
        return realmGet$settingsTemperatureFrequency();
    }

    public int getSettingsTemperatureSampleSize()
    {
        return realmGet$settingsTemperatureSampleSize();
    }

    public Store getStore() {
        return realmGet$store();
    }
    public int getStore_id() {
        return realmGet$store_id();
    }

    /**
     * Returns lastModifiedDate, the field behind the SubVentory-named accessors.
     */
    public Date getSubVentoryLastModifiedDate() {
        return realmGet$lastModifiedDate();
    }

    public String getSubVentorySavedSettingsData() {
        return realmGet$savedSettingsData();
    }

    public Date getSubtempLastModifiedDate() { return realmGet$subtempLastModifiedDate(); }
    public String getSubtempSavedSettingsData() { return realmGet$subtempSavedSettingsData(); }

    @Override
    public int hashCode() {
        return realmGet$id();
    }

    public boolean isAutomaticallyPromptForNextTask() {
        return realmGet$automaticallyPromptForNextTask();
    }

    public boolean isCorrectiveActionsCanBeTakenLater() {
        return realmGet$correctiveActionsCanBeTakenLater();
    }

    public boolean isModified() {
        return realmGet$modified();
    }

    public boolean isOfflineRecognitionEnabled() {
        return realmGet$isOfflineRecognitionEnabled();
    }

    public boolean isSettingsImageRecognition()
    {
        return realmGet$settingsImageRecognition();
    }

    public void setAutomaticallyPromptForNextTask(boolean automaticallyPromptForNextTask) {
        realmSet$automaticallyPromptForNextTask(automaticallyPromptForNextTask);
    }

    public void setCorrectiveActionsCanBeTakenLater(boolean correctiveActionsCanBeTakenLater) {
        realmSet$correctiveActionsCanBeTakenLater(correctiveActionsCanBeTakenLater);
    }

    /**
     * Same effect as setSubVentoryLastModifiedDate; neither setter touches
     * subtempLastModifiedDate.
     */
    public void setLastModifiedDate(Date lastModifiedDate) {
        realmSet$lastModifiedDate(lastModifiedDate);
    }

    public void setLocationsAllowedFlags(String locationsAllowedFlags) {
        realmSet$locationsAllowedFlags(locationsAllowedFlags);
    }

    public void setModified(boolean modified) {
        realmSet$modified(modified);
    }

    public void setOfflineRecognitionEnabled(boolean isOfflineRecognitionEnabled) { realmSet$isOfflineRecognitionEnabled(isOfflineRecognitionEnabled); }

    public void setSettingsImageRecognition(boolean value)
    {
        realmSet$settingsImageRecognition(value);
    }

    /**
     * Stores the threshold whether or not image recognition is switched on; the two values are
     * independent.
     */
    public void setSettingsImageRecognitionAccuracyThreshold(float val)
    {
        realmSet$settingsImageRecognitionAccuracyThreshold(val);
    }

    public void setSettingsMeasurementMode(String mode) {
    realmSet$settingsMeasurementMode(mode);
}

    public void setSettingsTemperatureFrequency(int m) {
    realmSet$settingsTemperatureFrequency(m);
}

    public void setSettingsTemperatureSampleSize(int sampleSize) {
    realmSet$settingsTemperatureSampleSize(sampleSize);
}


    public void setStore(Store store){
        realmSet$store(store);
    }

    public void setStore_id(int store_id) {
        this.realmSet$store_id(store_id);
    }

    public void setSubVentoryLastModifiedDate(Date lastModifiedDate) {
        realmSet$lastModifiedDate(lastModifiedDate);
    }

    public void setSubVentorySavedSettingsData(String savedSettingsData) {
        realmSet$savedSettingsData(savedSettingsData);
    }

    public void setSubtempLastModifiedDate(Date subtempLastModifiedDate) {
        realmSet$subtempLastModifiedDate(subtempLastModifiedDate);
    }

    public void setSubtempSavedSettingsData(String m) {
        realmSet$subtempSavedSettingsData(m);
    }

    /**
     * Each realmGet$/realmSet$ method below touches only its own field and does no validation.
     */
    @Override
    public boolean realmGet$automaticallyPromptForNextTask() {
        return this.automaticallyPromptForNextTask;
    }

    @Override
    public boolean realmGet$correctiveActionsCanBeTakenLater() {
        return this.correctiveActionsCanBeTakenLater;
    }

    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public boolean realmGet$isOfflineRecognitionEnabled() {
        return this.isOfflineRecognitionEnabled;
    }

    @Override
    public Date realmGet$lastModifiedDate() {
        return this.lastModifiedDate;
    }

    @Override
    public String realmGet$locationsAllowedFlags() {
        return this.locationsAllowedFlags;
    }

    @Override
    public boolean realmGet$modified() {
        return this.modified;
    }

        /**
         * Backs getSubVentorySavedSettingsData.
         */
        @Override
        public String realmGet$savedSettingsData() {
            return this.savedSettingsData;
        }

    @Override
    public boolean realmGet$settingsImageRecognition()
    {
        return this.settingsImageRecognition;
    }

    @Override
    public float realmGet$settingsImageRecognitionAccuracyThreshold()
    {
        return this.settingsImageRecognitionAccuracyThreshold;
    }

    @Override
    public String realmGet$settingsMeasurementMode() {
        return this.settingsMeasurementMode;
    }


    @Override
    public int realmGet$settingsTemperatureFrequency() {
        return this.settingsTemperatureFrequency;
    }


    @Override
    public int realmGet$settingsTemperatureSampleSize() {
        return this.settingsTemperatureSampleSize;
    }


    @Override
    public Store realmGet$store() {
        return this.store;
    }


    @Override
    public int realmGet$store_id() {
        return this.store_id;
    }

    @Override
    public Date realmGet$subtempLastModifiedDate() { return this.subtempLastModifiedDate; }

    /**
     * Changes only the Subtemp date; lastModifiedDate is untouched.
     */
    @Override
    public void realmSet$subtempLastModifiedDate(Date subtempLastModifiedDate) {
        this.subtempLastModifiedDate = subtempLastModifiedDate;
    }

    @Override
    public String realmGet$subtempSavedSettingsData() {
        return this.subtempSavedSettingsData;
    }

    @Override
    public void realmSet$subtempSavedSettingsData(String m) {
        this.subtempSavedSettingsData = m;
    }

    @Override
    public void realmSet$automaticallyPromptForNextTask(boolean automaticallyPromptForNextTask) {
        this.automaticallyPromptForNextTask = automaticallyPromptForNextTask;
    }

    @Override
    public void realmSet$correctiveActionsCanBeTakenLater(boolean correctiveActionsCanBeTakenLater) {
        this.correctiveActionsCanBeTakenLater = correctiveActionsCanBeTakenLater;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$isOfflineRecognitionEnabled(boolean isOfflineRecognitionEnabled) {
        this.isOfflineRecognitionEnabled = isOfflineRecognitionEnabled;
    }

    @Override
    public void realmSet$lastModifiedDate(Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    @Override
    public void realmSet$locationsAllowedFlags(String locationsAllowedFlags) {
        this.locationsAllowedFlags = locationsAllowedFlags;
    }

    @Override
    public void realmSet$modified(boolean modified) {
        this.modified = modified;
    }

    @Override
    public void realmSet$savedSettingsData(String savedSettingsData) {
        this.savedSettingsData = savedSettingsData;
    }

    @Override
    public void realmSet$settingsImageRecognition(boolean val)
    {
        this.settingsImageRecognition = val;
    }

    @Override
    public void realmSet$settingsImageRecognitionAccuracyThreshold(float val)
    {
        this.settingsImageRecognitionAccuracyThreshold = val;
    }

    @Override
    public void realmSet$settingsMeasurementMode(String settingsMeasurementMode) {
        this.settingsMeasurementMode = settingsMeasurementMode;
    }

    @Override
    public void realmSet$settingsTemperatureFrequency(int settingsTemperatureFrequency) {
        this.settingsTemperatureFrequency = settingsTemperatureFrequency;
    }

    @Override
    public void realmSet$settingsTemperatureSampleSize(int settingsTemperatureSampleSize) {
        this.settingsTemperatureSampleSize = settingsTemperatureSampleSize;
    }

    @Override
    public void realmSet$store(Store store) {
        this.store = store;
    }

    @Override
    public void realmSet$store_id(int store_id) {
        this.store_id = store_id;
    }
}
