/*
 * Declares nineteen getter and setter pairs, one per field, and each setter takes the same type
 * its getter returns. Only the store pair is typed as another model, while the rest hold ints, a
 * boolean, Strings or Dates.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.Store;
import java.util.Date;

/**
 * Field accessors of ScheduledEvent, which the model implements and its proxy overrides.
 */
public interface ScheduledEventRealmInterface {
    public int realmGet$alarmMinutes();
    public String realmGet$calendarEventIdentifier();
    /**
     * Both timestamps are java.util.Date values, while timeZone is kept apart as a String.
     */
    public Date realmGet$dateCreated();
    public Date realmGet$dateModified();
    /**
     * dayOfWeek, hour and minute are primitive ints, so they can never be null.
     */
    public int realmGet$dayOfWeek();
    public int realmGet$durationMinutes();
    public int realmGet$hour();
    public int realmGet$id();
    public boolean realmGet$isEndTime();
    public String realmGet$key();
    public String realmGet$location();
    public int realmGet$minute();
    public String realmGet$notes();
    /**
     * The only accessor typed as a model class. Unlike the int and boolean fields, it can carry
     * null, as can the String and Date ones.
     */
    public Store realmGet$store();
    public String realmGet$timeZone();
    public String realmGet$title();
    public String realmGet$type();
    public String realmGet$typeIdentifier();
    public String realmGet$url();
    public void realmSet$alarmMinutes(int alarmMinutes);
    public void realmSet$calendarEventIdentifier(String calendarEventIdentifier);
    public void realmSet$dateCreated(Date dateCreated);
    public void realmSet$dateModified(Date dateModified);
    public void realmSet$dayOfWeek(int dayOfWeek);
    public void realmSet$durationMinutes(int durationMinutes);
    public void realmSet$hour(int hour);
    public void realmSet$id(int id);
    public void realmSet$isEndTime(boolean isEndTime);
    public void realmSet$key(String key);
    public void realmSet$location(String location);
    public void realmSet$minute(int minute);
    public void realmSet$notes(String notes);
    public void realmSet$store(Store store);
    public void realmSet$timeZone(String timeZone);
    public void realmSet$title(String title);
    public void realmSet$type(String type);
    public void realmSet$typeIdentifier(String typeIdentifier);
    public void realmSet$url(String url);
}
