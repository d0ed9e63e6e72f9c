/*
 * Backs a RecyclerView that mixes section headers and device rows taken from one
 * BleScanRowViewModel list. getItemViewType maps each model subtype to Row or Section, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder then casts the model to the
 * subtype its holder expects, so these three methods must stay in step. Device rows push Connect
 * or Disconnect events to BleManager, and send name and info taps back through the adapter's two
 * lambdas.
 */
package com.bridabex.subtemp.ble

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.polidea.rxandroidble2.RxBleDevice
import com.bridabex.subtemp.R

/**
 * deviceInfo receives only the device's MAC address, while editDeviceName receives the whole
 * RxBleDevice.
 */
class BleScanDevicesAdapter(
    private var bleDevicesRows: List<BleScanRowViewModel> = listOf(),
    val deviceInfo: (String) -> Unit,
    val editDeviceName: (RxBleDevice) -> Unit
) : RecyclerView.Adapter<BleScanDevicesAdapter.ViewHolder>() {

    /**
     * These view-type codes are returned by getItemViewType and matched in onCreateViewHolder; any
     * other code makes onCreateViewHolder throw NotImplementedError.
     */
    companion object {
        const val Row = 1
        const val Section = 2
    }

    override fun getItemCount(): Int = bleDevicesRows.size

    override fun getItemViewType(position: Int): Int {
        val item = bleDevicesRows[position]
        return when (item) {
            is BleScanRowViewModel.DeviceRow -> Row
            is BleScanRowViewModel.Section -> Section
        }
    }

    /**
     * There is no diffing: the list reference is swapped and the full data set is reported as
     * changed, so every visible row is rebound.
     */
    fun update(rows: List<BleScanRowViewModel>) {
        bleDevicesRows = rows
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = bleDevicesRows[position]

        // The cast holds because the holder was created from this same item's view type; a
        // DeviceRow always gets a DeviceRowViewHolder.
        if (holder is ViewHolder.DeviceRowViewHolder) {
            holder.bind(item as BleScanRowViewModel.DeviceRow, this)
        } else if (holder is ViewHolder.SectionViewHolder) {
            holder.bind(item as BleScanRowViewModel.Section)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            Row -> {
                val itemView = LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_ble_scan_device_row,
                    parent,
                    false
                )
                ViewHolder.DeviceRowViewHolder(itemView)
            }
            Section -> {
                val itemView = LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_ble_scan_section_row,
                    parent,
                    false
                )
                ViewHolder.SectionViewHolder(itemView)
            }
            else -> throw NotImplementedError()
        }
    }


    sealed class ViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
        class DeviceRowViewHolder(containerView: View) : ViewHolder(containerView) {

            val deviceNameEditText: EditText = containerView.findViewById(R.id.device_name)
            val connectButton: TextView = containerView.findViewById(R.id.btn_connect)
            val infoTextView: ImageView =  containerView.findViewById(R.id.btn_info)
            val macAddressTextView: TextView = containerView.findViewById(R.id.device_address)
            private val deviceRssiTextView: TextView = containerView.findViewById(R.id.device_rssi)

            /**
             * Listeners are set again on every bind, replacing those left from whatever row this
             * recycled holder showed before. The adapter is passed in so the click handlers can
             * reach its callbacks.
             */
            fun bind(rowViewModel: BleScanRowViewModel.DeviceRow, adapter: BleScanDevicesAdapter) {
                deviceNameEditText.setText(rowViewModel.name)
                connectButton.text = rowViewModel.connectBtnText
                macAddressTextView.text = rowViewModel.macAddress
                deviceRssiTextView.text = rowViewModel.rssi.toString()
                // GONE, not INVISIBLE, so the hidden info button takes no space in the row layout.
                infoTextView.visibility = if (rowViewModel.isInfoBtnVisible) View.VISIBLE else View.GONE
                val rxbleDevice = rowViewModel.rxBleDevice
                // The state checked here is the one captured in the model at bind time. Connected
                // pushes Disconnect, and any other state pushes Connect, until the row is rebound
                // with a newer model.
                connectButton.setOnClickListener {
                    if (rowViewModel.connectionState == BleState.ConnectionState.connected) {
                        BleManager.pushNewEvent(BleEvent.Disconnect(rxbleDevice))
                    } else {
                        BleManager.pushNewEvent(BleEvent.Connect(rxbleDevice))
                    }
                }
                deviceNameEditText.setOnClickListener {
                    adapter.editDeviceName(rowViewModel.rxBleDevice)
                }
                infoTextView.setOnClickListener {
                    adapter.deviceInfo(rowViewModel.rxBleDevice.macAddress)
                }
            }
        }

        class SectionViewHolder(containerView: View) : ViewHolder(containerView) {
            val sectionTitleTextView: TextView = containerView.findViewById(R.id.txt_header)

            fun bind(sectionViewModel: BleScanRowViewModel.Section) {
                sectionTitleTextView.text = sectionViewModel.title
            }
        }
    }

}
