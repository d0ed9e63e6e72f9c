/*
 * Writes a day log's note in one Realm update and then emits SavedDayLogNote. A null note removes
 * the current one and records it through DeletedEntryDao first. Any other note updates the
 * existing object, or creates one if there is none, then links it to the day log and stamps its
 * date.
 */
package com.bridabex.subtemp.fragment.templogcreen

import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.daos.DayLogDAO
import com.bridabex.subtemp.realm.daos.DeletedEntryDao
import com.bridabex.subtemp.realm.pojos.DayLogNote
import io.reactivex.Observable
import java.util.Date

internal object SaveDayLogNoteAction : (TempLogQuery.EnterDayLogNote) -> Observable<TempLogEvent> by { enteredDayLogNote ->
    val realm = RealmService.getmRealm()
    val dayLogDAO = DayLogDAO(realm)
    val dayLog = dayLogDAO.find(enteredDayLogNote.dayLog.id)
    val dayLogNote = dayLog?.dayLogNote

    RealmService.getInstance().update { realm ->
        if (enteredDayLogNote.note == null) {
            if (dayLogNote != null) {
                DeletedEntryDao(realm).markDeleted(dayLogNote)
                // The note is recorded before it is deleted, while the Realm object can still be
                // read.
                RealmService.getInstance().delete(dayLogNote)
                dayLog?.dayLogNote = null
            }
        } else {
            (dayLogNote ?: RealmService.getInstance().createObject(DayLogNote::class.java)).also { note ->
                note.note = enteredDayLogNote.note
                note.dayLogId = enteredDayLogNote.dayLog.id
                note.lastUpdatedDate = Date()
                dayLog?.dayLogNote = note
            }
        }
        // This runs on every path, even when there was no note to delete.
        dayLog?.updateTimestamp(Date())
    }

    Observable.just(TempLogEvent.SavedDayLogNote)
}
