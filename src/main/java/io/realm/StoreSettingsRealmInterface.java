/*
 * Declares one getter and one setter for each of 17 fields: settings flags and values, saved
 * settings data with their modification dates, and a linked Store alongside a separate integer
 * store_id.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.Store;
import java.util.Date;

/**
 * Field accessors of StoreSettings, which the model implements and its proxy overrides.
 */
public interface StoreSettingsRealmInterface {
    public boolean realmGet$automaticallyPromptForNextTask();
    public boolean realmGet$correctiveActionsCanBeTakenLater();
    public int realmGet$id();
    public boolean realmGet$isOfflineRecognitionEnabled();
    /**
     * Date and String fields are objects and may be null; the proxy keeps them in optional columns
     * and clears the column when given null.
     */
    public Date realmGet$lastModifiedDate();
    public String realmGet$locationsAllowedFlags();
    public boolean realmGet$modified();
    public String realmGet$savedSettingsData();
    public boolean realmGet$settingsImageRecognition();
    public float realmGet$settingsImageRecognitionAccuracyThreshold();
    public String realmGet$settingsMeasurementMode();
    public int realmGet$settingsTemperatureFrequency();
    public int realmGet$settingsTemperatureSampleSize();
    /**
     * The Store link and store_id live in separate columns, so setting one leaves the other
     * unchanged.
     */
    public Store realmGet$store();
    public int realmGet$store_id();
    public Date realmGet$subtempLastModifiedDate();
    public void realmSet$subtempLastModifiedDate(Date subtempLastModifiedDate);
    public String realmGet$subtempSavedSettingsData();
    public void realmSet$subtempSavedSettingsData(String m);
    public void realmSet$automaticallyPromptForNextTask(boolean automaticallyPromptForNextTask);
    public void realmSet$correctiveActionsCanBeTakenLater(boolean correctiveActionsCanBeTakenLater);
    /**
     * On a proxy this setter throws once construction is finished, because id is the primary key.
     */
    public void realmSet$id(int id);
    public void realmSet$isOfflineRecognitionEnabled(boolean isOfflineRecognitionEnabled);
    public void realmSet$lastModifiedDate(Date lastModifiedDate);
    public void realmSet$locationsAllowedFlags(String locationsAllowedFlags);
    public void realmSet$modified(boolean modified);
    public void realmSet$savedSettingsData(String savedSettingsData);
    public void realmSet$settingsImageRecognition(boolean val);
    public void realmSet$settingsImageRecognitionAccuracyThreshold(float val);
    public void realmSet$settingsMeasurementMode(String settingsMeasurementMode);
    public void realmSet$settingsTemperatureFrequency(int settingsTemperatureFrequency);
    public void realmSet$settingsTemperatureSampleSize(int settingsTemperatureSampleSize);
    /**
     * On a proxy an unmanaged Store is copied into the Realm only during construction; after that
     * it is not copied in first.
     */
    public void realmSet$store(Store store);
    public void realmSet$store_id(int store_id);
}
