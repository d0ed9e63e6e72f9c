/*
 * Shows the details of one BLE device, picked by the MAC address passed in the fragment arguments,
 * and lets the user rename it, toggle auto-connect, disconnect it or ask for a firmware update.
 * Each resume subscribes several streams to BleManager.bleStateObservable. These fill the text
 * fields, set the switch once, show or hide the disconnect button and the update link, and go back
 * when the device stops being connected. Each pause disposes them. User actions go out as
 * BleEvents through BleManager.pushNewEvent, except the update request, which goes to the host
 * activity through the listener.
 */
package com.bridabex.subtemp.ble

import android.app.Activity
import android.bluetooth.BluetoothGatt
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.polidea.rxandroidble2.RxBleDevice
import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.fragment.templogcreen.ActionValueAlertFactory
import com.bridabex.subtemp.utilities.Prefs
import com.bridabex.subtemp.utilities.watchChange
import com.bridabex.subtemp.widget.ActionBar
import com.bridabex.subtemp.widget.MySwitch
import io.reactivex.disposables.Disposable
import org.notests.rxfeedback.Optional
import com.jakewharton.rxbinding3.view.clicks

class BleDeviceInfoFragment : Fragment() {

    /**
     * Callbacks the host activity must implement; onAttach casts the activity to this type.
     */
    interface BleDeviceInfoFragmentInteractionListener {
        fun deviceInfoFragmentOnBackPressed()
        fun deviceInfoFragmentOnLogoPressed()
        fun onCheckForUpdateClicked(
            measurementDevice: MeasurementDevice,
            hardwareVersion: String,
            firmwareVersion: String,
            gtDeviceServices: GoTempDeviceServices,
            bluetoothGatt: BluetoothGatt,
        )
    }

    /**
     * Set in onAttach; every call goes through ?. so nothing is called while it is null.
     */
    private var listener: BleDeviceInfoFragmentInteractionListener? = null

    private lateinit var parentView: LinearLayout
    private lateinit var txtFirmwareVersion: TextView
    private lateinit var txtHardwareVersion: TextView
    /**
     * Assigned only by the first state subscription once a connected device with the matching MAC
     * appears.
     */
    private lateinit var measurementDevice: MeasurementDevice

    /**
     * Also assigned only by the first state subscription; the other streams check isInitialized
     * before they read it.
     */
    private lateinit var bleDevice: RxBleDevice

    private lateinit var txtMacAddress: TextView

    private lateinit var txtDeviceName: TextView
    private lateinit var switchAutoConnect: MySwitch
    private lateinit var bleDeviceMacAddress: String
    private lateinit var actionBar: ActionBar
    private lateinit var txtCheckForUpdates: TextView

    /**
     * Holds the subscriptions from onResume and from the rename dialog; onPause disposes every
     * entry not yet disposed.
     */
    private val disposables = mutableListOf<Disposable>()

    /**
     * These four fields are copied from the latest matching state, and the update click needs all
     * of them to be non-null.
     */
    private var firmwareVersion: String? = null
    private var hardwareVersion: String? = null
    private var bleGatt: BluetoothGatt? = null

    private var goTempDeviceServices: GoTempDeviceServices? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the activity does not implement the listener, the cast throws ClassCastException
            // and the catch rethrows it, so the attach fails.
            listener = activity as BleDeviceInfoFragmentInteractionListener
        } catch (e: ClassCastException) {
            throw e
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Every state subscription matches devices against this MAC; a missing key gives an
            // empty string.
            bleDeviceMacAddress = it.getString(ARG_BLE_DEVICE_MAC_ADDRESS) ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_device_info, container, false)

        parentView = view.findViewById(R.id.parentView)
        txtFirmwareVersion = view.findViewById(R.id.txt_firmware_version)
        txtHardwareVersion = view.findViewById(R.id.txt_hardware_version)
        txtMacAddress = view.findViewById(R.id.txt_mac_address)
        txtDeviceName = view.findViewById(R.id.txt_device_name)
        switchAutoConnect = view.findViewById(R.id.switch_auto_connect)
        txtCheckForUpdates = view.findViewById(R.id.txt_check_firmware_upgrade)

        // Adds the action bar at index 0 so it sits above the inflated content.
        initActionBar(parentView)

        return view
    }

    private fun initActionBar(layout: LinearLayout) {
        // No action bar is built when there is no activity, the activity is finishing or the
        // fragment is detached.
        if (isContextValid()) {
            actionBar = ActionBar(activity)

            actionBar.setLeftButton(getString(R.string.back_)) {
                listener?.deviceInfoFragmentOnBackPressed()
            }
            actionBar.setLogoAction {
                listener?.deviceInfoFragmentOnLogoPressed()
            }
            layout.addView(actionBar, 0)
        }
    }

    private fun isContextValid(): Boolean {
        val currentActivity: Activity? = activity
        return currentActivity != null && !currentActivity.isFinishing && !isDetached
    }

    /**
     * Returns five subscriptions on the shared state stream; the caller owns them and must dispose
     * them.
     */
    private fun subscribeToBleState(): List<Disposable> {
        val disposables = mutableListOf<Disposable>()
        // Captures the fragment so the delayed back callback can reach its listener.
        val context = this
        disposables.add(
            BleManager.bleStateObservable
                .subscribe { bleState ->
                    bleDevice =
                        bleState.selectedDevices.firstOrNull { it.macAddress == bleDeviceMacAddress } ?: return@subscribe
                    measurementDevice =
                        bleState.connectedMeasurementDevices.firstOrNull { it.bleDevice.macAddress == bleDeviceMacAddress } ?: return@subscribe
                    txtDeviceName.text = bleState.selectedDeviceNameMapped(
                        bleDevice, Prefs.getDeviceNameMap(
                            SubWayApplication.getAppContext()
                        )
                    )
                    // A null version shows as empty text but is stored as null, so the update
                    // click stays ignored.
                    txtFirmwareVersion.text = measurementDevice.firmwareVersion ?: ""
                    txtHardwareVersion.text = measurementDevice.hardwareVersion ?: ""
                    txtMacAddress.text = bleDevice.macAddress ?: ""
                    firmwareVersion = measurementDevice.firmwareVersion
                    hardwareVersion = measurementDevice.hardwareVersion
                    // The services are updated only for a GoTempDevice; for other device kinds the
                    // earlier value stays.
                    bleGatt = bleState.bluetoothGatt
                    (measurementDevice as? MeasurementDevice.GoTempDevice)?.let { deviceWrapper ->
                        goTempDeviceServices = deviceWrapper.goTempDeviceServices
                    }
                }
        )
        // take(1) sets the switch from the first state after bleDevice is known; later states
        // never move it again.
        disposables.add(
            BleManager.bleStateObservable
                .filter { this::bleDevice.isInitialized }
                .map { it.isAutoConnectSwitchOn(bleDevice) }
                .take(1)
                .subscribe { isAutoConnecting ->
                    Log.d("auto_connect", "Setting auto connect button to $isAutoConnecting")
                    switchAutoConnect.isChecked = isAutoConnecting
                }
        )

        // Before bleDevice is set the state counts as disconnected. Because of
        // distinctUntilChanged, each new state other than connected fires once; for example,
        // connected, then connecting, then disconnected fires twice.
        disposables.add(
            BleManager.bleStateObservable
                .map { if (this::bleDevice.isInitialized) it.deviceConnectionState(bleDevice) else BleState.ConnectionState.disconnected }
                .distinctUntilChanged()
                .filter { it != BleState.ConnectionState.connected }
                .subscribe {
                    // Waits 100 ms on the main looper, then asks the host to go back, outside the
                    // subscription callback.
                    Handler(Looper.getMainLooper()).postDelayed({
                        context.listener?.deviceInfoFragmentOnBackPressed()
                    }, 100)
                })
        disposables.add(
            BleManager.bleStateObservable
                .filter { this::measurementDevice.isInitialized }
                .map { it.showDisconnectButton(measurementDevice.bleDevice) }
                .distinctUntilChanged()
                .subscribe { showButton ->
                    if (showButton) {
                        // Tapping the button pushes a Disconnect event for the measurement
                        // device's BLE device.
                        actionBar.setRightButton(getString(R.string.Disconnect)) {
                            BleManager.pushNewEvent(BleEvent.Disconnect(measurementDevice.bleDevice))
                        }
                    } else {
                        actionBar.hideRightButton()
                    }
                })
        // The value from checkForUpdatesVisibility is used directly as the View visibility.
        disposables.add(
            BleManager.bleStateObservable
                .filter { this::bleDevice.isInitialized }
                .map { it.checkForUpdatesVisibility(bleDevice) }
                .distinctUntilChanged()
                .subscribe { visibility ->
                    txtCheckForUpdates.visibility = visibility
                }
        )

        return disposables
    }


    override fun onPause() {
        // Disposes the state, switch, click and dialog subscriptions together.
        disposables.filter { it.isDisposed.not() }.forEach { it.dispose() }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // The subscriptions are made again on each resume, matching the disposal in onPause.
        disposables.addAll(subscribeToBleState())
        // Each change of the switch pushes an auto-connect event for bleDevice with the new
        // checked state.
        disposables.add(
            switchAutoConnect.watchChange()
                .subscribe { isSwitchChecked ->
                    BleManager.pushNewEvent(BleEvent.EnableOrDisableAutoConnect(bleDevice, isSwitchChecked))
                }
        )

        disposables.add(
            txtCheckForUpdates.clicks().subscribe {
                // Reads measurementDevice directly, while the values below are checked for null.
                val device = measurementDevice

                // The click is dropped unless both versions, the GATT and the services have all
                // been stored.
                val hardwareVersion = hardwareVersion ?: return@subscribe
                val firmwareVersion = firmwareVersion ?: return@subscribe

                val bluetoothGatt = bleGatt ?: return@subscribe

                val gtDeviceServices = goTempDeviceServices ?: return@subscribe

                listener?.onCheckForUpdateClicked(device, hardwareVersion, firmwareVersion, gtDeviceServices, bluetoothGatt)
            }
        )
        val context = this
        // Each resume sets a new click listener, which replaces the one set before.
        txtDeviceName.setOnClickListener {
            val activity = context.activity

            // Reads bleDevice when the name is tapped, so the rename goes to the device bound at
            // that moment.
            val peripheral = context.bleDevice

            if (context.isContextValid() && activity != null) {
                val observable = ActionValueAlertFactory.enterStringValue(
                    activity,
                    activity.getString(R.string.enter_device_name), activity.getString(R.string.choose_new_name_prompt)
                )
                // The dialog subscription is added to the same list, so pausing disposes it too.
                disposables.add(
                    observable.subscribe {
                        // None does nothing; Some pushes the new name.
                        when (it) {
                            is Optional.None -> {

                            }

                            is Optional.Some -> {
                                // Only a truly empty string is skipped; a name made of spaces is
                                // still pushed.
                                if (it.data.isEmpty()) {
                                    return@subscribe
                                }
                                BleManager.pushNewEvent(
                                    BleEvent.ChangePeripheralDisplayName(
                                        it.data,
                                        peripheral.macAddress
                                    )
                                )
                            }
                        }
                    }
                )
            }
        }
    }

    companion object {
        /**
         * Bundle key that both newInstance and onCreate use for the MAC address.
         */
        private const val ARG_BLE_DEVICE_MAC_ADDRESS = "ARG_DAY_LOG_ID"

        /**
         * Creates the fragment with the MAC address stored in its arguments, where onCreate reads
         * it back.
         */
        fun newInstance(bleDeviceMacAddress: String) =
            BleDeviceInfoFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_BLE_DEVICE_MAC_ADDRESS, bleDeviceMacAddress)
                }
            }
    }
}
