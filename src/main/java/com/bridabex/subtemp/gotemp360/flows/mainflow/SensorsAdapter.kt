/*
 * Shows a list of sensor rows in a RecyclerView and turns taps on them into Event values. The
 * owner passes rows in through update. Each bind copies one SensorViewModel's text, colours, icons
 * and visibility flags onto an inflated ItemSensorBinding. Click listeners push the row's prepared
 * events into one PublishSubject, which callers read as events. The global
 * EquipmentUseCase.showTempReadings flag decides on each bind whether a row shows readings or an
 * unlink button.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.nomeMp.useCase.EquipmentUseCase
import com.bridabex.subtemp.databinding.ItemSensorBinding
import com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList.Event
import com.bridabex.subtemp.rxfeedback.getColor
import com.bridabex.subtemp.usecases.showTempReadings
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class SensorsAdapter(
    private var sensorRows: List<SensorViewModel> = listOf()
): RecyclerView.Adapter<SensorsAdapter.SensorsViewHolder>() {
    /**
     * There is one subject for all view holders, which is why SensorsViewHolder is an inner class;
     * a PublishSubject delivers only events emitted after a subscriber attaches, so taps made
     * before subscribing are not replayed.
     */
    private val sensorsEventPublishSubject = PublishSubject.create<Event>()
    val events: Observable<Event> = sensorsEventPublishSubject

    override fun getItemCount(): Int {
        return sensorRows.size
    }


    /**
     * Swaps in the new list and rebinds every visible row, with no per-item diffing.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun update(rows: List<SensorViewModel>) {
        sensorRows = rows
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SensorsViewHolder, position: Int) {
        // RecyclerView passes positions below getItemCount, which is the size of sensorRows, so
        // the index stays within the current list.
        holder.bind(sensorRows[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SensorsViewHolder {
        val binding = ItemSensorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SensorsViewHolder(binding)
    }

    inner class SensorsViewHolder(private val binding: ItemSensorBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(row: SensorViewModel) {
            binding.apply {
                deviceEUI.text = row.sensorDeviceEUI
                equipmentName.text = row.equipmentName
                status.text = row.status
                temperature.text = row.foodZoneTemperature
                humidity.text = row.humidity
                battery.text = row.batteryLevel
                lastConnectedDateAndTime.text = row.lastConnected

                // The status text and the temperature share the food-zone temperature colour, so
                // they always change colour together.
                status.setTextColor(getColor(row.foodZoneTemperatureColor))
                temperature.setTextColor(getColor(row.foodZoneTemperatureColor))

                imageTemperature.setImageResource(row.temperatureImage)
                imageBattery.setImageResource(row.batteryImage)
                imageWifi.setImageResource(row.wifiImage)

                equipmentName.isVisible = row.equipmentNameVisible
                arrowRight.isVisible = row.arrowVisible
                layoutTemperature.isVisible = row.readingVisible
                layoutHumidity.isVisible = row.readingVisible
                layoutBattery.isVisible = row.readingVisible
                layoutWifi.isVisible = row.rssiAvailable
                lastConnectedDateAndTime.isVisible = row.lastConnectedVisible

                // Listeners are set again on every bind, so a recycled holder always emits the
                // events of the row it was last bound to.
                root.setOnClickListener {
                    sensorsEventPublishSubject.onNext(row.sensorClicked)
                }
                // When showTempReadings is true, the readings show and the unlink controls hide;
                // when it is false, the reverse. This applies on top of the row's own visibility
                // flags.
                readingsContainer.isVisible = EquipmentUseCase.showTempReadings
                spacerUnlink.isVisible = !EquipmentUseCase.showTempReadings
                unlinkSensorBtn.isVisible = !EquipmentUseCase.showTempReadings
                unlinkSensorBtn.setOnClickListener {
                    sensorsEventPublishSubject.onNext(row.unlinkSensorClicked)
                }

            }
        }
    }
}
