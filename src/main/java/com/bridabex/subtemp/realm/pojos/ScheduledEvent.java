/*
 * A stored event keyed by an int id. It holds day-of-week, hour and minute ints, duration and
 * alarm minute counts, an end-time flag, text fields, a time zone string, creation and
 * modification dates, and a link to a Store. Each public getter or setter forwards to its
 * realmGet$ or realmSet$ counterpart, and only those read or write the fields. None of them checks
 * ranges or converts values. equals and hashCode rest on the id alone, and deletion is handed to a
 * DeleteRulesVisitor.
 */
package com.bridabex.subtemp.realm.pojos;

import com.bridabex.subtemp.realm.interfaces.DeleteRules;
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor;

import io.realm.ScheduledEventRealmInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class ScheduledEvent extends RealmObject implements DeleteRules, ScheduledEventRealmInterface {

    /**
     * Plain int counts: a negative or very large value is stored as given, since no setter here
     * validates it.
     */
    private int alarmMinutes;
    private String calendarEventIdentifier;
    /**
     * The Date objects are kept by reference. Mutating a Date after passing it to setDateCreated
     * or setDateModified also changes what the getters of a plain instance return.
     */
    private Date dateCreated;
    private Date dateModified;
    /**
     * dayOfWeek, hour and minute are independent ints with no range check, so hour 25 or minute 90
     * is kept unchanged. Any numbering base comes from the code that sets and reads them.
     */
    private int dayOfWeek;
    private int durationMinutes;
    private int hour;
    /**
     * There is no setId here. The id changes only through realmSet$id and is 0 on a new object, so
     * two fresh events compare equal.
     */
    @PrimaryKey
    private int id;
    /**
     * The field keeps the "is" prefix, as does realmGet$isEndTime, while the public setter is
     * named setEndTime.
     */
    private boolean isEndTime;
    private String key;
    private String location;
    private int minute;
    private String notes;
    /**
     * Link to another RealmObject held by reference; setStore(null) stores null.
     */
    private Store store;
    /**
     * Held as a plain string; nothing in this class applies it to hour, minute or the dates.
     */
    private String timeZone;
    private String title;
    private String type;
    private String typeIdentifier;
    private String url;

    public ScheduledEvent() {
        // The instanceof test is true only for a subclass that implements RealmObjectProxy. A
        // plain new ScheduledEvent skips the injection and leaves every field at its Java default:
        // 0, false or null.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public void delete(DeleteRulesVisitor visitor) {
        // Compiled against the static type ScheduledEvent, so the visitor's delete overload for
        // this type, if it has one, is chosen.
        visitor.delete(this);
    }

    @Override
    public boolean equals(Object b) {
        if (b != null && (b instanceof ScheduledEvent)) {
            // Equality ignores every field except id, so two events with id 5 but different titles
            // are equal. Null or another type falls through to the inherited equals.
            return ((ScheduledEvent)b).realmGet$id() == this.realmGet$id();
        }
        return super.equals(b);
    }

    @SuppressWarnings("unused")
    public int getAlarmMinutes() {
        return realmGet$alarmMinutes();
    }

    @SuppressWarnings("unused")
    public String getCalendarEventIdentifier() {
        return realmGet$calendarEventIdentifier();
    }

    public Date getDateCreated() {
        return realmGet$dateCreated();
    }

    @SuppressWarnings("unused")
    public Date getDateModified() {
        return realmGet$dateModified();
    }

    @SuppressWarnings("unused")
    public int getDayOfWeek() {
        return realmGet$dayOfWeek();
    }

    public int getDurationMinutes() {
        return realmGet$durationMinutes();
    }

    public int getHour() {
        return realmGet$hour();
    }

    public String getKey() {
        return realmGet$key();
    }

    public String getLocation() {
        return realmGet$location();
    }

    public int getMinute() {
        return realmGet$minute();
    }

    @SuppressWarnings("unused")
    public String getNotes() {
        return realmGet$notes();
    }

    public Store getStore() {
        return realmGet$store();
    }

    public String getTimeZone() {
        return realmGet$timeZone();
    }

    public String getTitle() {
        return realmGet$title();
    }

    @SuppressWarnings("unused")
    public String getType() {
        return realmGet$type();
    }

    @SuppressWarnings("unused")
    public String getTypeIdentifier() {
        return realmGet$typeIdentifier();
    }

    @SuppressWarnings("unused")
    public String getUrl() {
        return realmGet$url();
    }

    @Override
    public int hashCode() {
        // The id serves directly as the hash, which matches equals: ids 5 and 5 give hash 5 for
        // both.
        return this.realmGet$id();
    }

    public boolean isEndTime() {
        return realmGet$isEndTime();
    }

    public void setAlarmMinutes(int alarmMinutes) {
        realmSet$alarmMinutes(alarmMinutes);
    }

    public void setCalendarEventIdentifier(String calendarEventIdentifier) {
        realmSet$calendarEventIdentifier( calendarEventIdentifier );
    }

    public void setDateCreated(Date dateCreated) {
        realmSet$dateCreated( dateCreated );
    }

    public void setDateModified(Date dateModified) {
        realmSet$dateModified( dateModified );
    }

    public void setDayOfWeek(int dayOfWeek) {
        realmSet$dayOfWeek( dayOfWeek );
    }

    public void setDurationMinutes(int durationMinutes) {
        realmSet$durationMinutes( durationMinutes );
    }

    public void setEndTime(boolean isEndTime) {
        realmSet$isEndTime( isEndTime );
    }

    public void setHour(int hour) {
        realmSet$hour( hour );
    }

    public void setKey(String key) {
        realmSet$key( key );
    }

    public void setLocation(String location) {
        realmSet$location(location);
    }

    public void setMinute(int minute) {
        realmSet$minute( minute );
    }

    public void setNotes(String notes) {
        realmSet$notes( notes );
    }

    public void setStore(Store store) {
        realmSet$store(store);
    }

    public void setTimeZone(String timeZone) {
        realmSet$timeZone( timeZone );
    }

    public void setTitle(String title) {
        realmSet$title( title );
    }

    public void setType(String type) {
        realmSet$type( type );
    }

    public void setTypeIdentifier(String typeIdentifier) {
        realmSet$typeIdentifier( typeIdentifier );
    }

    public void setUrl(String url) {
        realmSet$url( url );
    }

    /**
     * From here on, each realmGet$ or realmSet$ method is a direct field read or write. These are
     * the ScheduledEventRealmInterface overrides that the public accessors above call.
     */
    @Override
    public int realmGet$alarmMinutes() {
        return this.alarmMinutes;
    }

    @Override
    public String realmGet$calendarEventIdentifier() {
        return this.calendarEventIdentifier;
    }

    @Override
    public Date realmGet$dateCreated() {
        return this.dateCreated;
    }

    @Override
    public Date realmGet$dateModified() {
        return this.dateModified;
    }

    @Override
    public int realmGet$dayOfWeek() {
        return this.dayOfWeek;
    }

    @Override
    public int realmGet$durationMinutes() {
        return this.durationMinutes;
    }

    @Override
    public int realmGet$hour() {
        return this.hour;
    }

    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public boolean realmGet$isEndTime() {
        return this.isEndTime;
    }

    @Override
    public String realmGet$key() {
        return this.key;
    }

    @Override
    public String realmGet$location() {
        return this.location;
    }

    @Override
    public int realmGet$minute() {
        return this.minute;
    }

    @Override
    public String realmGet$notes() {
        return this.notes;
    }

    @Override
    public Store realmGet$store() {
        return this.store;
    }

    @Override
    public String realmGet$timeZone() {
        return this.timeZone;
    }

    @Override
    public String realmGet$title() {
        return this.title;
    }

    @Override
    public String realmGet$type() {
        return this.type;
    }

    @Override
    public String realmGet$typeIdentifier() {
        return this.typeIdentifier;
    }

    @Override
    public String realmGet$url() {
        return this.url;
    }

    @Override
    public void realmSet$alarmMinutes(int alarmMinutes) {
        this.alarmMinutes = alarmMinutes;
    }

    @Override
    public void realmSet$calendarEventIdentifier(String calendarEventIdentifier) {
        this.calendarEventIdentifier = calendarEventIdentifier;
    }

    @Override
    public void realmSet$dateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    @Override
    public void realmSet$dateModified(Date dateModified) {
        this.dateModified = dateModified;
    }

    @Override
    public void realmSet$dayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    @Override
    public void realmSet$durationMinutes(int durationMinutes) {
        this.durationMinutes = durationMinutes;
    }

    @Override
    public void realmSet$hour(int hour) {
        this.hour = hour;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$isEndTime(boolean isEndTime) {
        this.isEndTime = isEndTime;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public void realmSet$location(String location) {
        this.location = location;
    }

    @Override
    public void realmSet$minute(int minute) {
        this.minute = minute;
    }

    @Override
    public void realmSet$notes(String notes) {
        this.notes = notes;
    }

    @Override
    public void realmSet$store(Store store) {
        this.store = store;
    }

    @Override
    public void realmSet$timeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$typeIdentifier(String typeIdentifier) {
        this.typeIdentifier = typeIdentifier;
    }

    /**
     * Like every setter here, it stores the value without checking its format or whether it is
     * null.
     */
    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }
}
