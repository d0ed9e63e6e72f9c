/*
 * Renders one SensorViewModel into an inflated sensor-detail layout. Each constructor inflates the
 * binding into this FrameLayout and sets full-width, wrap-height layout params, so the view is
 * ready before bind is called. bind then copies the model's texts, colors, images and visibilities
 * onto the views. Every view it touches is set on each call, so bind can run again with a new
 * model without stale values from the last one.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bridabex.subtemp.databinding.ItemSensorDetailBinding
import com.bridabex.subtemp.rxfeedback.getColor

class SensorViewDetail : FrameLayout {

    val binding: ItemSensorDetailBinding

    constructor(context: Context) : super(context) {

        // Inflated with attachToRoot true, so the layout's views become children of this
        // FrameLayout; bind reaches them only through this binding.
        binding = ItemSensorDetailBinding.inflate(LayoutInflater.from(getContext()), this, true)

        // Fills the parent's width and wraps the height to the content.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Same setup as the one-argument constructor; this is the form LayoutInflater uses when the
     * view is declared in XML.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {

        binding = ItemSensorDetailBinding.inflate(LayoutInflater.from(getContext()), this, true)

        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {

        binding = ItemSensorDetailBinding.inflate(LayoutInflater.from(getContext()), this, true)

        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    fun bind(sensorViewModel: SensorViewModel) {
        binding.deviceEUI.text = sensorViewModel.sensorDeviceEUI
        binding.equipmentName.text = sensorViewModel.equipmentName
        binding.status.text = sensorViewModel.status
        binding.temperature.text = sensorViewModel.foodZoneTemperature
        binding.humidity.text = sensorViewModel.humidity
        binding.battery.text = sensorViewModel.batteryLevel

        // Status and temperature share one color resource, so both turn colorSuccess, colorFailure
        // or grey_1 together.
        binding.status.setTextColor(getColor(sensorViewModel.foodZoneTemperatureColor))
        binding.temperature.setTextColor(getColor(sensorViewModel.foodZoneTemperatureColor))

        binding.imageTemperature.setImageResource(sensorViewModel.temperatureImage)
        binding.imageBattery.setImageResource(sensorViewModel.batteryImage)
        binding.imageWifi.setImageResource(sensorViewModel.wifiImage)

        // INVISIBLE keeps the name's space in the row. The reading layouts below use GONE and
        // collapse whenever readingVisible is false, meaning there is no reading or it is old.
        binding.equipmentName.visibility = if (sensorViewModel.equipmentNameVisible) View.VISIBLE else View.INVISIBLE
        binding.layoutTemperature.visibility = if (sensorViewModel.readingVisible) View.VISIBLE else View.GONE
        binding.layoutHumidity.visibility = if (sensorViewModel.readingVisible) View.VISIBLE else View.GONE
        binding.layoutBattery.visibility = if (sensorViewModel.readingVisible) View.VISIBLE else View.GONE

        // The signal layouts show only when the reading has an rssi and is not old. The label,
        // value and snr texts below are still set either way.
        binding.layoutRssiMain.visibility = if (sensorViewModel.rssiAvailable) View.VISIBLE else View.GONE
        binding.layoutRssi.visibility = if (sensorViewModel.rssiAvailable) View.VISIBLE else View.GONE
        binding.layoutSnr.visibility = if (sensorViewModel.rssiAvailable) View.VISIBLE else View.GONE

        binding.rssiLabel.setTextColor(getColor(sensorViewModel.signalLevelColor))
        binding.rssiLabel.text = sensorViewModel.signalLevelLabel
        // rssi and snr arrive as already formatted strings, empty when missing; only the unit is
        // appended here.
        binding.rssiValue.text = "${sensorViewModel.rssi} dBm"
        binding.snrValue.text = "${sensorViewModel.snr} dB"
    }
}
