/*
 * Decodes raw BLE characteristic bytes from three probe formats into one reading. Each static
 * factory parses its own byte layout into temperatures, probe-plug state and battery fields,
 * attaches the MeasurementDevice, and returns a new instance whose date is its creation time.
 * Callers then pick the shown value through getActiveTemperature and getMethod, and both follow
 * the thermocouple-plugged flag. Equality and hashing combine the device's MAC address with that
 * date. The object can pass through a Parcel, which carries only the temperature, plug, charger
 * and battery voltage/low fields.
 */
package com.bridabex.subtemp.ble;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.bridabex.subtemp.SubWayApplication;
import com.bridabex.subtemp.utilities.Constants;
import com.bridabex.subtemp.utilities.Prefs;
import com.bridabex.subtemp.utilities.Utilities;
import com.bridabex.temperature.models.Temperature;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.Objects;

public class DeviceValues implements Parcelable, Readings {

    private float thermocoupleTemperature;

    private float infraredTemperature;

    private boolean isThermocouplePlugged = false;

    private boolean isChargerPlugged = false;

    private float batteryVoltage;

    private int batteryLevel;

    private boolean isBatteryLow = false;

    /**
     * Set whenever an instance is constructed, including by the Parcel constructor; equals and
     * hashCode both use it.
     */
    private final Date date = new Date();

    private MeasurementDevice measurementDevice;

    DeviceValues() {
    }

    public static DeviceValues Blue2DeviceValues(byte[] probeValue, byte[] level, String tempUnit,
                                                 MeasurementDevice measurementDevice) {
        // 24-bit mantissa in bytes 0..2 (little-endian), decimal exponent in byte 3
        final int unscaledProbeValue = ((probeValue[2] & 0xFF) << 16) | ((probeValue[1] & 0xFF) << 8) |
                (probeValue[0] & 0xFF);
        // two's complement of the 24-bit mantissa
        int signedProbeValue = unscaledProbeValue >= 0x800000 ? -(0x1000000 - unscaledProbeValue) : unscaledProbeValue;
        // The exponent byte is signed, so it can scale down. Bytes 10 27 00 FF give mantissa 10000
        // and exponent -1, so 1000.0. A mantissa of FF FF FF gives -1.
        float scaledValueC = (float) ((float) signedProbeValue * Math.pow(10, probeValue[3]));
        // Any unit string containing an f, in either case, is treated as Fahrenheit and converted,
        // so the stored value is always Celsius.
        if (tempUnit.toLowerCase().contains("f")) {
            scaledValueC = Utilities.toCelsius(scaledValueC);
        }
        // The raw byte is divided by about 16.67 and shifted down by one. 100 gives 6 and then 5,
        // 20 gives 1 and then 0, which is flagged low, and anything below 17 gives -1. The byte is
        // signed, so raw values above 127 come out negative.
        int theLevel = (int) (level[0] / 16.666666f) - 1;
        DeviceValues deviceValues = new DeviceValues();
        deviceValues.setThermocoupleTemperature(scaledValueC);
        deviceValues.setThermocouplePlugged(true); // true == don't show Ambient
        deviceValues.setBatteryLevel(theLevel);
        deviceValues.setBatteryLow(deviceValues.getBatteryLevel() == 0);
        deviceValues.measurementDevice = measurementDevice;
        return deviceValues;

    }

    public static DeviceValues BlueThermDeviceValues(byte[] temperatureBytes, byte[] batteryBytes, byte[] event,
                                                     MeasurementDevice measurementDevice) {
        // Four little-endian bytes are read as an IEEE float; a shorter array throws
        // BufferUnderflowException.
        ByteBuffer tempBuffer = ByteBuffer.wrap(temperatureBytes);
        tempBuffer.order(ByteOrder.LITTLE_ENDIAN);
        float temperature = tempBuffer.getFloat();
        int batteryLevel = (int) (batteryBytes[0] / 16.666666f) - 1;
        // A low nibble of 3 in event byte 6 means no thermocouple, so the same float is stored as
        // the infrared value. Any other nibble stores it as the probe reading.
        boolean isThermocouplePlugged = (event[6] & 0b1111) != 3;
        DeviceValues deviceValues = new DeviceValues();
        if (isThermocouplePlugged) {
            deviceValues.setThermocoupleTemperature(temperature);
        } else {
            deviceValues.setInfraredTemperature(temperature);
        }
        deviceValues.setThermocouplePlugged(isThermocouplePlugged);
        deviceValues.setBatteryLevel(batteryLevel);
        deviceValues.setBatteryLow(deviceValues.getBatteryLevel() == 0);
        deviceValues.measurementDevice = measurementDevice;
        return deviceValues;
    }

    public static DeviceValues GoTempDeviceValues(byte[] temperatureBytes, boolean correctAmbientDefined, MeasurementDevice measurementDevice) {
        DeviceValues deviceValues = new DeviceValues();
        deviceValues.measurementDevice = measurementDevice;
        // The correction preferences read below need the application context.
        Context context = SubWayApplication.getAppContext();
        if (temperatureBytes != null && temperatureBytes.length > 0) {
            StringBuilder sb = new StringBuilder(temperatureBytes.length);
            // sb gains three characters per byte at the end of each pass, so at the checks its
            // length is three times the index. Once the index passes a threshold, every later pass
            // decodes the same fixed offsets again, and the last pass's values stand.
            for (int i = 0; i < temperatureBytes.length; i++) {
                byte b = temperatureBytes[i];

                float irTempDeviceSingleMeas = 0;
                if (sb.length() > 6) {
                    int irTempUnsigned = ((int) (temperatureBytes[6] & 0xFF) * 256 + (int) (temperatureBytes[7] & 0xFF));
                    // The big-endian raw value is in kelvin times 50. Raw 15000 gives 300 - 273.15
                    // = 26.85.
                    irTempDeviceSingleMeas = (float) (irTempUnsigned * 0.02f - 273.15); //Raw/50-273.15
                    deviceValues.setInfraredTemperature(irTempDeviceSingleMeas);
                }
                // Ambient mean on the same scale from bytes 8 and 9, or 0 before that threshold is
                // reached.
                float irTempAmbMean = sb.length() > 8 ? (float) ((int) (temperatureBytes[8] & 0xFF) * 256 +
                        (int) (temperatureBytes[9] & 0xFF)) * 0.02f - 273.15f : 0;
                // Applies only below 25 degrees, when the preference is 1 and the caller allows
                // it. IR 20, ambient 22 and factor 0.5 give 20 + 0.5 * (-2) = 19. A non-numeric
                // factor makes parseFloat throw.
                if (Prefs.getInfraredCorrRelativeToAmbientEnabled(context) == 1 &&
                        irTempDeviceSingleMeas < 25.0f &&
                        correctAmbientDefined) {
                    float measurementCorrectionFactor = Float.parseFloat(Prefs.getAmbientCorrectionFactor(context));
                    irTempDeviceSingleMeas = irTempDeviceSingleMeas + measurementCorrectionFactor * (irTempDeviceSingleMeas - irTempAmbMean);
                    deviceValues.setInfraredTemperature(irTempDeviceSingleMeas);
                }

                boolean chargerPlugged = false;
                boolean isBatteryLow = false;
                if (sb.length() > 4) {
                    float tween_temp = ((int) temperatureBytes[5] & 0xFF);
                    chargerPlugged = (temperatureBytes[4] & (1 << 7)) != 0; // .raw & 0b10000000
                    isBatteryLow = (temperatureBytes[4] & (1 << 6)) != 0; // .raw & 0b01000000

                    // 12-bit raw battery reading
                    float battery_value = ((tween_temp + ((float) (temperatureBytes[4] & 0xFF & 0x0F) * 256)));
                    float vDivOut = 1.532f;
                    // A raw value of 2047 maps to the 1.532 V divider output, and dividing by 0.33
                    // gives the battery voltage. Raw 2047 yields about 4.64 V, which
                    // setBatteryVoltage turns into level 5.
                    float vSupply = ((float) battery_value / 2047) * vDivOut;
                    deviceValues.setBatteryVoltage(vSupply / 0.33f);
                    deviceValues.setChargerPlugged(chargerPlugged);
                    deviceValues.setBatteryLow(isBatteryLow);
                }

                if (sb.length() > 2) {
                    // Bit 0 of byte 3 clear means the thermocouple is plugged.
                    deviceValues.setThermocouplePlugged((temperatureBytes[3] & 0xFF & 0x01) == 0); // .raw & 0x01
                }

                if (sb.length() > 0) {
                    // Byte 0 is the high byte and byte 1 the low byte with its two lowest bits
                    // dropped. The pair counts sixteenths of a degree, so 01 90 gives 400 / 16 =
                    // 25.0.
                    int temp1 = ((int) temperatureBytes[1] & 0xFF) & 0xFC;
                    int temp2 = ((int) temperatureBytes[0] & 0xFF);
                    boolean negative = ((temp2 & 0x80) != 0);
                    int mixedTemp = negative ? temp2 * 256 + temp1 : temp2 * 256 + temp1;
                    // When the top bit is set, the helper's complement plus one is taken as the
                    // magnitude, and the sign is restored afterwards.
                    int result = negative ? Utilities.unsignedComplement(mixedTemp) + 1 : mixedTemp;
                    float temperature = (result) / 16.0f;
                    temperature = negative ? -temperature : temperature;

                    deviceValues.setThermocoupleTemperature(temperature);

                    boolean probeCorrectionEnabled = Prefs.isProbeCorrectionEnabled(context);
                    if (probeCorrectionEnabled) {
                        // polynomial coefficients, lowest order first, separated by ';'
                        String temperatureCorrection = Prefs.getProbeCorrectionPoly(context).replaceAll("\\s+","");
                        String[] parts = temperatureCorrection.split(";");
                        float correctedTemp = 0f;
                        float[] fact = new float[parts.length];
                        float temptotx = 1;
                        for (int n = 0; n <= parts.length - 1; n++) {
                            fact[n] = Float.parseFloat(parts[n]);
                            correctedTemp += fact[n] * temptotx;
                            temptotx *= temperature;
                        }
                        deviceValues.setThermocoupleTemperature(correctedTemp);
                    }
                }
                // Appended after the checks so the length counts only bytes already processed.
                sb.append(String.format("%02X ", b));
            }
        }
        return deviceValues;
    }

    private void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DeviceValues that = (DeviceValues) o;
        // Two readings match when they share a MAC address and have equal timestamps. hashCode
        // uses the same pair, so both need measurementDevice and its BLE device to be non-null.
        return (this.measurementDevice.getBleDevice().getMacAddress().equals(that.measurementDevice.getBleDevice().getMacAddress()))
                && date.equals(that.date);
    }

    @NonNull
    public Temperature getActiveTemperature() {
        // Returns the thermocouple value when a probe is plugged and the infrared value otherwise.
        // Blue2 readings always take the probe branch.
        if (isThermocouplePlugged) {
            return new Temperature(thermocoupleTemperature);
        } else {
            return new Temperature(infraredTemperature);
        }
    }

    @Override
    public int getBatteryLevel() {
        return batteryLevel;
    }

    public float getBatteryVoltage() {
        return batteryVoltage;
    }

    @Override
    public Date getDate() {
        return date;
    }

    public float getInfraredTemperature() {
        return infraredTemperature;
    }

    @Override
    public MeasurementDevice getMeasurementDevice() {
        return measurementDevice;
    }

    @NonNull
    public Constants.MeasurementMethod getMethod() {
        return isThermocouplePlugged ? Constants.MeasurementMethod.PROBE : Constants.MeasurementMethod.INFRARED;
    }

    public float getThermocoupleTemperature() {
        return thermocoupleTemperature;
    }

    @Override
    public int hashCode() {
        return Objects.hash(measurementDevice.getBleDevice().getMacAddress(), date);
    }

    public boolean isBatteryLow() {
        return isBatteryLow;
    }

    public boolean isChargerPlugged() {
        return isChargerPlugged;
    }

    public boolean isThermocouplePlugged() {
        return isThermocouplePlugged;
    }

    public void setBatteryLow(boolean batteryLow) {
        isBatteryLow = batteryLow;
    }

    public void setBatteryVoltage(float batteryVoltage) {
        this.batteryVoltage = batteryVoltage;
        // Maps voltage to levels 0..5: 3.6 V gives 2, and 3.95 V or more gives 5. A NaN voltage
        // matches no branch and leaves the level as it was.
        if (batteryVoltage < 3.45) {
            batteryLevel = 0;
        } else if (batteryVoltage < 3.55) {
            batteryLevel = 1;
        } else if (batteryVoltage < 3.75) {
            batteryLevel = 2;
        } else if (batteryVoltage < 3.85) {
            batteryLevel = 3;
        } else if (batteryVoltage < 3.95) {
            batteryLevel = 4;
        } else if (batteryVoltage >= 3.95) {
            batteryLevel = 5;
        }
    }

    public void setChargerPlugged(boolean chargerPlugged) {
        isChargerPlugged = chargerPlugged;
    }

    public void setInfraredTemperature(float infraredTemperature) {
        this.infraredTemperature = infraredTemperature;
    }

    public void setThermocouplePlugged(boolean thermocouplePlugged) {
        isThermocouplePlugged = thermocouplePlugged;
    }

    public void setThermocoupleTemperature(float thermocoupleTemperature) {
        this.thermocoupleTemperature = thermocoupleTemperature;
    }

    @Override
    public String toString() {
        return "DeviceValues{" +
                "thermocoupleTemperature=" + thermocoupleTemperature +
                ", infraredTemperature=" + infraredTemperature +
                ", isThermocouplePlugged=" + isThermocouplePlugged +
                ", isChargerPlugged=" + isChargerPlugged +
                ", batteryVoltage=" + batteryVoltage +
                ", batteryLevel=" + batteryLevel +
                ", isBatteryLow=" + isBatteryLow +
                ", date=" + date +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match the Parcel constructor exactly: float, int, int, float,
        // float, int. Booleans travel as 1 or 0.
        parcel.writeFloat(this.thermocoupleTemperature);
        parcel.writeInt(this.isThermocouplePlugged ? 1 : 0);
        parcel.writeInt(this.isChargerPlugged ? 1 : 0);
        parcel.writeFloat(this.batteryVoltage);
        parcel
                .writeFloat(this.infraredTemperature);
        parcel.writeInt(this.isBatteryLow ? 1 : 0);
    }

    public static final Parcelable.Creator<DeviceValues> CREATOR = new Parcelable.Creator<DeviceValues>() {
        public DeviceValues createFromParcel(Parcel in) {
            return new DeviceValues(in);
        }

        public DeviceValues[] newArray(int size) {
            return new DeviceValues[size];
        }
    };

    /**
     * Restores only the six written fields. date takes the time of reading from its initializer,
     * measurementDevice stays null, and batteryLevel stays 0.
     */
    protected DeviceValues(Parcel in) {
        thermocoupleTemperature = in.readFloat();
        isThermocouplePlugged = in.readInt() == 1;
        isChargerPlugged = in.readInt() == 1;
        batteryVoltage = in.readFloat();
        infraredTemperature = in.readFloat();
        isBatteryLow = in.readInt() == 1;
    }

}
