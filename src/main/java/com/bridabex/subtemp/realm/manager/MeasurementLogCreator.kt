/*
 * Runs getOrCreateMeasurementLogForTimeIntervalForStore on a new thread with its own default
 * Realm, which is registered in threadedRealms under that thread's id while the work runs. Only
 * the log's id is emitted, because Realm objects stay bound to the thread that read them. The id
 * is then looked up again on the Android main thread, so subscribers receive a main-thread object.
 */
package com.bridabex.subtemp.realm.manager

import io.reactivex.android.schedulers.AndroidSchedulers

import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.realm.pojos.MeasurementLog
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.realm.pojos.TimeInterval

import io.realm.Realm

import io.reactivex.schedulers.Schedulers

import io.reactivex.Observable

object MeasurementLogCreator {

	fun getOrCreateMeasurementLog(storeId: Int, timeIntervalUUID: String,
	                              username: String, daylogId: String): Observable<MeasurementLog> {

		return Observable.create<String> { e ->
			val realm = Realm.getDefaultInstance()
			SubWayApplication.threadedRealms.put(Thread.currentThread().id, realm)

			val store = realm.where(Store::class.java).equalTo("id", storeId).findFirst()!!
			val timeInterval = realm.where(TimeInterval::class.java).equalTo("uuid", timeIntervalUUID)
					.findFirst()!!
			val dayLog = realm.where(DayLog::class.java).equalTo("id", daylogId).findFirst()!!

			val measurementLog = DayLogManager.getOrCreateMeasurementLogForTimeIntervalForStore(
					dayLog, timeInterval, username)

			// Only the id crosses threads; the worker Realm is closed right after.
			e.onNext(measurementLog.id)

			realm.close()
			SubWayApplication.threadedRealms.remove(Thread.currentThread().id)
		}.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
				.map { measurementLogId -> RealmService.getInstance().findNoCopy("id", measurementLogId, MeasurementLog::class.java) }
	}

}
