package com.bridabex.subtemp.sync

import com.google.gson.Gson
import com.bridabex.subtemp.model.RemoteMeasurementsFile
import com.bridabex.subtemp.model.RemoteMeasurementsHeader
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.daos.DayLogDAO
import com.bridabex.subtemp.realm.daos.TimeScheduleDAO
import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.realm.transaction
import com.bridabex.subtemp.utilities.DateHelper
import com.bridabex.subtemp.utilities.ZYLog
import java.util.Date

internal object MeasurementsHeaderParser {
    /*
    Runs in its own realm transaction.
    Finds the local dayLog by key, or a mergeable one for the same day, or creates a new one.
    If the dayLog is marked as IsRemote its fields are updated from the remote file;
    its cached stats are then updated from the header read from the remote file.
     */
    fun importDayLogHeader(measurementsFile: RemoteMeasurementsFile /* Remote */, store : Store): DayLog
    {
        // Only mergeable files look for a same-day dayLog of this store. An unparseable
        // measurementDate also gives null, so a new dayLog is created.
        fun findMergeableDayLog(measurementsFile: RemoteMeasurementsFile, daylogDAO: DayLogDAO, store: Store): DayLog? =
            if (measurementsFile.mergeable)
                DateHelper.dateFromISO8601String(measurementsFile.measurementDate)?.let {
                    daylogDAO.findMergeable(it, store.id)
                }
            else
                null

        fun createDayLog(daylogDAO: DayLogDAO, header: RemoteMeasurementsHeader): DayLog {
            // The new dayLog uses header.dayLogKey as its primary key. It is marked remote so the
            // block below fills in its fields.
            val daylog = RealmService.getInstance().createObject(DayLog::class.java, header.dayLogKey) as DayLog

            ZYLog.log("Creating new dayLog date=" + header.measureDate + " key=" + header.dayLogKey)
            daylog.isRemote = true
            return daylog
        }

        // A malformed measureStats throws here, before the realm transaction opens.
        val header = Gson().fromJson(measurementsFile.measureStats, RemoteMeasurementsHeader::class.java) //the header read from the remote file

        val realm = RealmService.getmRealm()

        val daylogDAO = DayLogDAO(realm)
        val timeScheduleDAO = TimeScheduleDAO(realm)

        return realm.transaction {

            val localDaylog //the local daylog found by key, or by day (if mergeable), else newly created
                = daylogDAO.find(measurementsFile.dayLogKey)
                ?: findMergeableDayLog(measurementsFile, daylogDAO, store)
                ?: createDayLog(daylogDAO, header)


            // Only remote-backed dayLogs are overwritten. A local dayLog found by key or merge
            // keeps its own fields, and only its cached stats are refreshed below.
            if (localDaylog.isRemote) {
                ZYLog.log("Updating dayLog date=" + header.measureDate + " key=" + header.dayLogKey)

                //update localDaylog value with the read remote fields
                localDaylog.store = store

                // An unparseable measureDate leaves day null.
                localDaylog. day = DateHelper.dateFromISO8601String(header.measureDate)
                localDaylog.setDayString(header.measureDate)
                localDaylog.remoteLastUpdatedDate = DateHelper.dateFromISO8601String(measurementsFile.lastUploadedDate)
                localDaylog.cachedMeasurementsCount = true
                localDaylog.remoteFilePath = measurementsFile.filePath
                // Removal is set seven days from now, and each re-import pushes it forward again.
                localDaylog.forceDateToRemove = DateHelper.getDayAfter(Date(), 7)
                // A non-numeric jsonVersion is stored as 0 instead of throwing.
                localDaylog.jsonVersion = header.jsonVersion.toIntOrNull() ?: 0
                localDaylog.isMergeable = measurementsFile.mergeable
            }

            val readMeasureStats = header.measureStats

            //--------------Start Update Stats ------------------------
            DayLogToHeaderJson.updateLocalCachedStatsFromRemoteHeader(localDaylog, readMeasureStats, header.dailyMeasurementStats )
            //--------------End Update Stats -----------------


            return@transaction localDaylog
        }
    }
}
