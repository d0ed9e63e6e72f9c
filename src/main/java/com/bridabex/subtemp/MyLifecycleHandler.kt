/*
 * Tracks whether the app is in the foreground by counting started activities, and switches
 * background work at each transition. The first start turns on periodic sync and tells the BLE
 * manager the app is active. If a current store exists, it also pushes an empty recognition event.
 * The last stop schedules the day-log sync job and turns that work off again. The shared
 * foreground flag follows the same transitions.
 */
package com.bridabex.subtemp

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.bridabex.subtemp.ble.BleEvent
import com.bridabex.subtemp.ble.BleManager
import com.bridabex.subtemp.main.appFlows.loggedInRootFLow.stopStartPeriodicSync
import com.bridabex.subtemp.recognition.ImageRecognitionManager
import com.bridabex.subtemp.recognition.RecognitionEvent
import com.bridabex.subtemp.sync.SyncAllDayLogsService
import com.bridabex.subtemp.sync.SyncOrchestrator
import com.bridabex.subtemp.utilities.EntityManager

class MyLifecycleHandler : Application.ActivityLifecycleCallbacks {

    // Number of started activities; the app is in the foreground while it is above zero.
    private var activityCounter = 0
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        // Only the change from zero to one runs this block, so moving between activities, where
        // the next one starts before the previous one stops, triggers nothing.
        if (++activityCounter == 1) {
            if (EntityManager.currentStore() != null) {
                ImageRecognitionManager.pushNewEvent(RecognitionEvent.Empty)
            }
            BleManager.pushNewEvent(BleEvent.OnAppLifeCycle(true))
            SyncOrchestrator.SHARED.startPeriodicSync()
            stopStartPeriodicSync(true)
            isApplicationInForeground = true
        }
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {
        activityCounter--
        if (activityCounter <= 0) {
            SyncAllDayLogsService.scheduleJob(SubWayApplication.appContext)
            BleManager.pushNewEvent(BleEvent.OnAppLifeCycle(false))
            SyncOrchestrator.SHARED.stopPeriodicSync()
            stopStartPeriodicSync(false)
            isApplicationInForeground = false
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        @JvmField
        var isApplicationInForeground: Boolean = false
    }
}
