package com.bridabex.subtemp.ble

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The rules under a probe reading: the app's decoding of a GoTemp temperature record
 * (DeviceValues.GoTempDeviceValues) — 1/16 degree big-endian with the two lowest bits dropped,
 * negative values in two's complement, byte 3 bit 0 = no probe plugged, byte 4 bit 7 charger and
 * bit 6 battery low, bytes 6-7 the infrared temperature in 1/50 K.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class GoTempDecodingTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    private fun bytes(vararg b: Int) = ByteArray(b.size) { b[it].toByte() }

    @Test
    fun goTempRecordsDecodeAsTheProbeSendsThem() {
        // 0x0190 = 400/16 = 25.0 °C, probe plugged, charger on, 0x3A98 = 300 K = 26.85 °C infrared.
        val warm = DeviceValues.GoTempDeviceValues(bytes(0x01, 0x90, 0, 0, 0x80 or 0x06, 0x00, 0x3A, 0x98, 0x3A, 0x98), false, null)
        assertEquals(25.0f, warm.thermocoupleTemperature, 0.001f)
        assertTrue(warm.isThermocouplePlugged)
        assertTrue(warm.isChargerPlugged)
        assertFalse(warm.isBatteryLow)
        assertEquals(26.85f, warm.infraredTemperature, 0.01f)

        // 0xFFAC = -84/16 = -5.25 °C; the 2 lowest bits (0xFFAF) change nothing; no probe, battery low.
        val cold = DeviceValues.GoTempDeviceValues(bytes(0xFF, 0xAF, 0, 1, 0x40, 0, 0x3A, 0x98, 0x3A, 0x98), false, null)
        assertEquals(-5.25f, cold.thermocoupleTemperature, 0.001f)
        assertFalse(cold.isThermocouplePlugged)
        assertTrue(cold.isBatteryLow)
    }
}
