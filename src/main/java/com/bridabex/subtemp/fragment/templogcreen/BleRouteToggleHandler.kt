/*
 * With true, opens the scan activity from the fragment's activity. With false, pushes a
 * refresh-data event into the fragment's events backdoor instead.
 */
package com.bridabex.subtemp.fragment.templogcreen

import android.content.Intent
import com.bridabex.subtemp.ble.BleScanActivity

class BleRouteToggleHandler(private val fragment: TempLogFragment) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        if (enabled) {
            val intent = Intent(fragment.activity, BleScanActivity::class.java)
            fragment.startActivity(intent)
        } else {
            fragment.eventsBackdoor.onNext(TempLogEvent.RefreshDataRequested)
        }
    }
}
