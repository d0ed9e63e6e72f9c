/*
 * Hosts the BLE scanning screen: on first creation it places a BleScanFragment in the layout
 * container, then serves as the listener for both that fragment and BleDeviceInfoFragment.
 * Device-info requests swap in a BleDeviceInfoFragment for one MAC address on the back stack. Logo
 * presses finish the activity, and back presses go to the activity's own back handling. An
 * update-check request builds an OTAUpdater from the device, its version strings, its services and
 * its GATT connection.
 */
package com.bridabex.subtemp.ble

import android.bluetooth.BluetoothGatt
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bridabex.subtemp.R

class BleScanActivity : AppCompatActivity(),
    BleScanFragment.BleScanFragmentInteractionListener,
    BleDeviceInfoFragment.BleDeviceInfoFragmentInteractionListener {
    companion object {
        val TAG = "BleScanActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ble_scan)

        // This runs only on the first onCreate; on recreation the container keeps whatever
        // it restored.
        if (savedInstanceState == null) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.replace(
                R.id.layout_container,
                BleScanFragment()
            ).commit()
        }
    }

    override fun scanFragmentOnLogoClicked() {
        finish()
    }

    override fun scanFragmentOnBackPressed() {
        onBackPressed()
    }

    /**
     * The scan fragment is replaced, but the transaction goes on the back stack, so pressing back
     * pops the info page and restores the scan list.
     */
    override fun onDeviceInfoClicked(bleDeviceMacAddress: String) {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.layout_container,
                BleDeviceInfoFragment.newInstance(bleDeviceMacAddress)
            )
            .addToBackStack("BleDeviceInfoFragment")
            .commit()
    }

    override fun deviceInfoFragmentOnLogoPressed() {
        finish()
    }

    override fun deviceInfoFragmentOnBackPressed() {
        onBackPressed()
    }

    override fun onCheckForUpdateClicked(
        measurementDevice: MeasurementDevice,
        hardwareVersion: String,
        firmwareVersion: String,
        deviceServices: GoTempDeviceServices,
        bleGatt: BluetoothGatt
    ) {
        val otaUpdater = OTAUpdater(
            this,
            measurementDevice,
            hardwareVersion,
            firmwareVersion,
            deviceServices,
            bleGatt
        )
        // The update check gets this activity as its context and the activity's fragment manager,
        // so anything it shows is attached here.
        otaUpdater.checkForFirmwareUpdates(this, supportFragmentManager) { false }
    }
}
