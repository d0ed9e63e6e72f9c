/*
 * Shows a list of BLE devices found by scanning, and lets the user rename a device or open its
 * info. The fragment sends requests to BleManager by pushing BleEvent values. It redraws from
 * BleManager's state observable, updating the scan button label, the progress spinner, the
 * no-Bluetooth warning and the adapter rows on each emission. Subscriptions live only between
 * onResume and onPause, which also switch continuous scanning on and off. One scan is requested
 * each time the view is created, and the host activity must implement the listener interface.
 */
package com.bridabex.subtemp.ble

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding3.view.clicks
import com.polidea.rxandroidble2.RxBleDevice
import com.bridabex.subtemp.R
import com.bridabex.subtemp.databinding.FragmentBleScanBinding
import com.bridabex.subtemp.fragment.templogcreen.ActionValueAlertFactory
import com.bridabex.subtemp.utilities.Prefs
import com.bridabex.subtemp.utilities.setGone
import com.bridabex.subtemp.widget.ActionBar
import io.reactivex.disposables.Disposable
import org.notests.rxfeedback.Optional

class BleScanFragment : Fragment() {

    private val disposables = mutableListOf<Disposable>()

    var listener: BleScanFragmentInteractionListener? = null
    private var _viewBinding: FragmentBleScanBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because the backing field is null.
     */
    private val viewBinding get() = _viewBinding!!

    private lateinit var bleScanAdapter: BleScanDevicesAdapter
    private lateinit var actionBar: ActionBar
    /**
     * Reloaded from Prefs on every state emission and on each scan-button click, then handed to
     * rowViews to build the rows.
     */
    private var deviceNameMap = hashMapOf<String, String>()

    interface BleScanFragmentInteractionListener {
        fun scanFragmentOnBackPressed()
        fun scanFragmentOnLogoClicked()
        fun onDeviceInfoClicked(deviceAddress: String)
    }

    /** Lifecycle */

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // A failed cast is rethrown as ClassCastException, so attaching to an activity without
            // the interface fails at once.
            listener = activity as BleScanFragmentInteractionListener
        } catch (exc: Exception) {
            throw ClassCastException("$activity must implement OnHeadlineSelectedListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _viewBinding = FragmentBleScanBinding.inflate(inflater, container, false)

        // The info callback forwards the address to the host; the edit callback opens the rename
        // prompt below.
        bleScanAdapter = BleScanDevicesAdapter(
            deviceInfo = { listener?.onDeviceInfoClicked(it) },
            editDeviceName = ::onDeviceNameClicked
        )

        with(viewBinding.bleDevicesRecyclerView) {
            layoutManager = LinearLayoutManager(activity)
            adapter = bleScanAdapter
        }

        // Fires on every view creation, separate from the scan button's own Scan event.
        BleManager.pushNewEvent(BleEvent.Scan())

        initActionBar()
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

    /**
     * The null check runs first, so requireActivity cannot throw here.
     */
    private fun isContextValid() = activity != null && !requireActivity().isFinishing && !isDetached

    fun onDeviceNameClicked(rxBleDevice: RxBleDevice) {
        activity?.let { parentActivity ->
            if (!isContextValid()) return

            // The dialog subscription joins disposables, so onPause disposes it and a name entered
            // after that is not handled.
            disposables.add(
                ActionValueAlertFactory.enterStringValue(
                    parentActivity,
                    parentActivity.getString(R.string.enter_device_name),
                    parentActivity.getString(R.string.choose_new_name_prompt)
                ).subscribe { outcome ->
                    if (outcome is Optional.Some) {
                        val newName = outcome.data
                        // A cancelled prompt (not Optional.Some) or an empty string pushes no
                        // rename event.
                        if (newName.isNotEmpty()) {
                            BleManager.pushNewEvent(
                                BleEvent.ChangePeripheralDisplayName(
                                    newName = newName,
                                    macAddress = rxBleDevice.macAddress
                                )
                            )
                        }
                    }
                })
        }
    }

    override fun onPause() {
        BleManager.pushNewEvent(BleEvent.EnableOrDisableContinuousScan(false))
        // Disposing and then clearing lets onResume add fresh subscriptions without piling up
        // duplicates from earlier resumes.
        disposables.forEach { if (!it.isDisposed) it.dispose() }
        disposables.clear()
        super.onPause()
    }

    override fun onResume() {

        BleManager.pushNewEvent(BleEvent.EnableOrDisableContinuousScan(true))

        // When the context is invalid, the old name map is kept but the Scan event is still
        // pushed.
        disposables += viewBinding.btnScan.clicks().subscribe {
            if (isContextValid()) {
                deviceNameMap = Prefs.getDeviceNameMap(activity)
            }
            BleManager.pushNewEvent(BleEvent.Scan())
        }

        // The list-plus operator appends every disposable returned, so onPause releases them
        // together.
        disposables += subscribeToBle()
        super.onResume()
    }

    /** Private */

    private fun initActionBar() {

        actionBar = ActionBar(activity)
        actionBar.setLeftButton(getString(R.string.back_)) {
            listener?.scanFragmentOnBackPressed()
        }
        actionBar.setLogoAction {
            listener?.scanFragmentOnLogoClicked()
        }

        // Index 0 places the action bar before all other children of parentView.
        viewBinding.parentView.addView(
            actionBar, 0
        )
    }

    private fun subscribeToBle(): MutableList<Disposable> {
        return mutableListOf<Disposable>().apply {
            add(BleManager.getBleStateObservable()
                .subscribe { currentState ->
                    Log.d("BLE", "Updating scan fragment on thread ${Thread.currentThread().id}")
                    deviceNameMap = Prefs.getDeviceNameMap(activity)
                    val rowsList = currentState.rowViews(deviceNameMap)
                    viewBinding.btnScan.text = currentState.scanLabel
                    // Passes the negated flag, so the spinner is gone whenever
                    // progressScanningIsVisible is false.
                    viewBinding.progressScanning.setGone(!currentState.progressScanningIsVisible)
                    bleScanAdapter.update(rowsList)
                    viewBinding.noBleWarning.setGone(currentState.hideNoBluetoothAlert)
                })
        }
    }
}
