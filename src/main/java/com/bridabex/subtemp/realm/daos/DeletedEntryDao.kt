/*
 * Records deletions of sessions, actions, measurement log entries and notes as DeletedEntry rows,
 * one per entity id and day log id pair. Each markDeleted overload derives both ids, stamps the
 * current time and calls getOrCreate. getOrCreate reuses the row that find returns or creates one
 * under a random UUID, then overwrites every field.
 */
package com.bridabex.subtemp.realm.daos

import com.bridabex.subtemp.realm.DeletedEntry
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.realm.pojos.DayLogNote
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.MeasurementSession
import com.bridabex.subtemp.realm.transaction
import com.bridabex.subtemp.sync.mergers.MeasurementLogEntryMerger
import io.realm.Realm
import java.util.Date
import java.util.UUID

class DeletedEntryDao(realm: Realm) : BaseDAO<DeletedEntry, String>(realm) {
    
    /**
     * Throws if the session has no measurement log entry, because of the !! operator.
     */
    fun markDeleted(measurementSession: MeasurementSession): DeletedEntry {
        return getOrCreate(measurementSession.id, measurementSession.measurementLogEntry!!.rootDaylog, "s", Date())
    }
    
    fun markDeleted(action: Action): DeletedEntry {
        return getOrCreate(action.id, action.measurementSession!!.measurementLogEntry!!.rootDaylog, "action", Date())
    }
    
    fun markDeleted(measurementLogEntry: MeasurementLogEntry): DeletedEntry {
        // The merger's key for the entry serves as entityId, so find matches on that key.
        return getOrCreate(MeasurementLogEntryMerger.key(measurementLogEntry), measurementLogEntry.rootDaylog, "mle", Date())
    }
    
    fun markDeleted(dayLogNote: DayLogNote): DeletedEntry {
        // Every note of a day log maps to the same entityId, so repeated calls reuse one row and
        // refresh only its date.
        return getOrCreate("Note", dayLogNote.dayLogId, "dayLogNote", Date())
    }

    fun getOrCreate(entityId: String, dayLog: DayLog, entityType: String, date: Date): DeletedEntry {
        return getOrCreate(entityId, dayLog.id, entityType, date)
    }

    private fun getOrCreate(entityId: String, dayLogId: String, entityType: String, date: Date): DeletedEntry {
        
        // Joins the caller's open transaction if there is one, otherwise runs in a new one.
        return realm.transaction {
            var entry = find(entityId, dayLogId)
            if (entry == null) {
                entry = RealmService.getInstance().createObject(
                    DeletedEntry::class.java, UUID.randomUUID().toString()
                )
            }
            
            // A found row is rewritten too, so a repeat call updates its type and date while both
            // search keys stay the same.
            entry.entityId = entityId
            entry.dayLogId = dayLogId
            entry.entityType = entityType
            entry.date = date
            return@transaction entry
        }
    }

    fun find(entityId: String, dayLogId: String): DeletedEntry? {
        return realm.where(DeletedEntry::class.java)
            .equalTo("entityId", entityId)
            .equalTo("dayLogId", dayLogId)
            .findFirst()
    }
    
    /**
     * Returns every entry for the day log, whatever its entityType.
     */
    fun findAll(dayLogId: String): List<DeletedEntry> {
        return realm.where(DeletedEntry::class.java)
            .equalTo("dayLogId", dayLogId)
            .findAll()
    }
}
