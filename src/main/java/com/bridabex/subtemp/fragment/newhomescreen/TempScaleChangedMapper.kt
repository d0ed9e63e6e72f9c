package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Event
import com.bridabex.temperature.models.TemperatureScale

internal class TempScaleChangedMapper(
    private val homeFragment: HomeFragment
) : (Int) -> Event {
    // The checked button id selects the scale; anything but the Fahrenheit button means Celsius.
    override fun invoke(it: Int) = Event.TempScaleChanged(
        tempScale = when (it) {
            // The Fahrenheit button id is read from the binding on each call, so the binding must
            // exist then.
            homeFragment.recognitionModeBinding.actionItemFahrenheitButton.id ->
                TemperatureScale.Fahrenheit
            else ->
                TemperatureScale.Celsius
        }
    )
}
