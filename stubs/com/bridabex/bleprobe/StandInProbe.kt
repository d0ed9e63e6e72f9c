// Stands in for the BLE thermometer hardware: one GoTemp-style probe as an rxandroidble2
// RxBleDevice, with the GATT services the app reads (main fff0, device information 180a and the
// firmware-upgrade service) and a temperature characteristic that reports the value it was set to.
package com.bridabex.bleprobe

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.content.Context
import com.polidea.rxandroidble2.ConnectionParameters
import com.polidea.rxandroidble2.NotificationSetupMode
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleConnection.RxBleConnectionState
import com.polidea.rxandroidble2.RxBleCustomOperation
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.RxBleDeviceServices
import com.polidea.rxandroidble2.Timeout
import com.polidea.rxandroidble2.exceptions.BleAlreadyConnectedException
import com.polidea.rxandroidble2.exceptions.BleCharacteristicNotFoundException
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException
import com.polidea.rxandroidble2.internal.Priority
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * A GoTemp-style thermometer. [temperature] (Celsius) is what its probe measures now; with
 * [probePlugged] false it measures by infrared instead. [disconnect] makes it drop the link, as a
 * probe that is switched off or walks out of range.
 */
class StandInProbe(
    private val deviceName: String,
    private val address: String,
    @Volatile var temperature: Float,
    @Volatile var inRange: Boolean = true
) : RxBleDevice {

    companion object {
        const val SERVICE_MAIN = "0000fff0-0000-1000-8000-00805f9b34fb"
        const val CHARACTERISTIC_TEMPERATURE = "0000fff4-0000-1000-8000-00805f9b34fb"
        const val CHARACTERISTIC_START_STOP = "0000fff1-0000-1000-8000-00805f9b34fb"
        const val CHARACTERISTIC_READ_KEY = "0000fff7-0000-1000-8000-00805f9b34fb"
        const val CHARACTERISTIC_WRITE_KEY = "0000fff8-0000-1000-8000-00805f9b34fb"
        const val SERVICE_DEVICE_INFO = "0000180a-0000-1000-8000-00805f9b34fb"
        const val CHARACTERISTIC_FIRMWARE = "00002a26-0000-1000-8000-00805f9b34fb"
        const val CHARACTERISTIC_HARDWARE = "00002a27-0000-1000-8000-00805f9b34fb"
        const val CHARACTERISTIC_SERIAL_NUMBER = "00002a25-0000-1000-8000-00805f9b34fb"
        const val SERVICE_UPGRADE = "f000ffc0-0451-4000-b000-000000000000"
        const val CHARACTERISTIC_IMAGE_IDENTIFY = "f000ffc1-0451-4000-b000-000000000000"
        const val CHARACTERISTIC_IMAGE_BLOCK = "f000ffc2-0451-4000-b000-000000000000"
        const val DESCRIPTOR_CLIENT_CONFIGURATION = "00002902-0000-1000-8000-00805f9b34fb"

        /** How often the probe notifies its temperature while a notification is set up. */
        const val NOTIFY_INTERVAL_MS = 500L

        /**
         * The 10-byte temperature record: bytes 0-1 the probe value in 1/16 degree (big-endian,
         * two's complement, the 2 lowest bits unused, so 0.25 degree steps), byte 3 bit 0 set when
         * no probe is plugged, bytes 4-5 the 12-bit battery reading (bit 7 charger, bit 6 low),
         * bytes 6-7 and 8-9 the infrared object and ambient temperatures in 1/50 kelvin.
         */
        @JvmStatic
        fun encodeTemperature(celsius: Float, probePlugged: Boolean, batteryVoltage: Float, ambientCelsius: Float): ByteArray {
            val sixteenths = (celsius * 4).roundToInt() * 4
            val probe = sixteenths and 0xFFFC
            val battery = ((batteryVoltage * 0.33f / 1.532f) * 2047).roundToInt().coerceIn(0, 0xFFF)
            val infrared = ((celsius + 273.15f) / 0.02f).roundToInt().coerceIn(0, 0xFFFF)
            val ambient = ((ambientCelsius + 273.15f) / 0.02f).roundToInt().coerceIn(0, 0xFFFF)
            return byteArrayOf(
                (probe shr 8).toByte(), probe.toByte(),
                0, if (probePlugged) 0 else 1,
                (battery shr 8).toByte(), battery.toByte(),
                (infrared shr 8).toByte(), infrared.toByte(),
                (ambient shr 8).toByte(), ambient.toByte()
            )
        }
    }

    @Volatile var probePlugged: Boolean = true
    @Volatile var batteryVoltage: Float = 3.9f
    @Volatile var ambientTemperature: Float = 22f
    var rssi: Int = -55
    var serialNumber: String = "GT" + address.replace(":", "").takeLast(6)
    var hardwareVersion: String = "HW1.0"
    var firmwareVersion: String = "ImageA Ver:2.0.0"

    /** The key the probe hands out for authentication, and what the app answered with. */
    val deviceKey: ByteArray = address.split(":").map { it.toInt(16).toByte() }.toByteArray()
    @Volatile var lastPassword: ByteArray? = null
        private set
    /** The last value written to the start/stop (laser) characteristic. */
    @Volatile var startStopValue: Int? = null
        private set

    internal var context: Context? = null

    private val state = BehaviorSubject.createDefault(RxBleConnectionState.DISCONNECTED)
    private var link: ObservableEmitter<RxBleConnection>? = null

    override fun getName(): String = deviceName

    override fun getMacAddress(): String = address

    override fun getBluetoothDevice(): BluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)

    override fun observeConnectionStateChanges(): Observable<RxBleConnectionState> = state.distinctUntilChanged()

    override fun getConnectionState(): RxBleConnectionState = state.value!!

    /**
     * Both establishConnection overloads ignore autoConnect. A probe out of range fails at once
     * with BleDisconnectedException, whereas rxandroidble2 with autoConnect true keeps waiting
     * until the device shows up. A probe in range is CONNECTED and emits its connection
     * synchronously on subscription, with no real link attempt.
     */
    override fun establishConnection(autoConnect: Boolean): Observable<RxBleConnection> =
        Observable.create { emitter ->
            synchronized(this) {
                if (link != null) {
                    emitter.tryOnError(BleAlreadyConnectedException(address))
                    return@create
                }
                if (!inRange) {
                    emitter.tryOnError(BleDisconnectedException(address))
                    return@create
                }
                link = emitter
            }
            state.onNext(RxBleConnectionState.CONNECTING)
            emitter.setCancellable {
                synchronized(this) { if (link === emitter) link = null }
                // Disposing the connection goes straight to DISCONNECTED, whereas rxandroidble2
                // reports DISCONNECTING before DISCONNECTED.
                state.onNext(RxBleConnectionState.DISCONNECTED)
            }
            state.onNext(RxBleConnectionState.CONNECTED)
            emitter.onNext(Connection())
        }

    /**
     * The operation timeout is dropped, so no operation here ever fails by timing out, unlike
     * rxandroidble2, which errors operations that outlast it.
     */
    override fun establishConnection(autoConnect: Boolean, operationTimeout: Timeout): Observable<RxBleConnection> =
        establishConnection(autoConnect)

    /** The probe drops the connection: every subscriber of the connection gets the disconnect error. */
    fun disconnect() {
        val emitter = synchronized(this) { link.also { link = null } }
        state.onNext(RxBleConnectionState.DISCONNECTED)
        emitter?.tryOnError(BleDisconnectedException(address))
    }

    override fun toString(): String = "StandInProbe($deviceName, $address)"

    /**
     * The platform's GATT object for this probe: from connectGatt, or, where the platform refuses
     * that (no Bluetooth permission on the host), built directly for the probe's device.
     */
    private fun gatt(): BluetoothGatt {
        val device = bluetoothDevice
        try {
            device.connectGatt(context, false, object : BluetoothGattCallback() {})?.let { return it }
        } catch (refused: RuntimeException) {
        }
        val constructor = BluetoothGatt::class.java.declaredConstructors.maxByOrNull { it.parameterCount }!!
        constructor.isAccessible = true
        val arguments = constructor.parameterTypes.map { type ->
            when (type) {
                BluetoothDevice::class.java -> device
                Int::class.javaPrimitiveType -> 0
                Boolean::class.javaPrimitiveType -> false
                else -> null
            }
        }
        return constructor.newInstance(*arguments.toTypedArray()) as BluetoothGatt
    }

    private fun currentRecord(): ByteArray = encodeTemperature(temperature, probePlugged, batteryVoltage, ambientTemperature)

    private fun characteristic(uuid: String, properties: Int): BluetoothGattCharacteristic =
        BluetoothGattCharacteristic(UUID.fromString(uuid), properties,
            BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE).apply {
            if (properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0) {
                addDescriptor(BluetoothGattDescriptor(UUID.fromString(DESCRIPTOR_CLIENT_CONFIGURATION),
                    BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
            }
        }

    /** The probe's GATT table, built fresh for each discovery. */
    private fun services(): List<BluetoothGattService> {
        val read = BluetoothGattCharacteristic.PROPERTY_READ
        val write = BluetoothGattCharacteristic.PROPERTY_WRITE
        val notify = BluetoothGattCharacteristic.PROPERTY_NOTIFY
        val main = BluetoothGattService(UUID.fromString(SERVICE_MAIN), BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            addCharacteristic(characteristic(CHARACTERISTIC_START_STOP, read or write))
            addCharacteristic(characteristic(CHARACTERISTIC_TEMPERATURE, read or notify))
            addCharacteristic(characteristic(CHARACTERISTIC_READ_KEY, read))
            addCharacteristic(characteristic(CHARACTERISTIC_WRITE_KEY, write))
        }
        val info = BluetoothGattService(UUID.fromString(SERVICE_DEVICE_INFO), BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            addCharacteristic(characteristic(CHARACTERISTIC_SERIAL_NUMBER, read))
            addCharacteristic(characteristic(CHARACTERISTIC_FIRMWARE, read))
            addCharacteristic(characteristic(CHARACTERISTIC_HARDWARE, read))
        }
        val upgrade = BluetoothGattService(UUID.fromString(SERVICE_UPGRADE), BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            addCharacteristic(characteristic(CHARACTERISTIC_IMAGE_IDENTIFY, write or notify))
            addCharacteristic(characteristic(CHARACTERISTIC_IMAGE_BLOCK, write or notify))
        }
        return listOf(main, info, upgrade)
    }

    /** Device information strings are sent zero-terminated, as the firmware does. */
    private fun text(value: String): ByteArray = value.toByteArray(Charsets.UTF_8) + 0

    /** What reading a characteristic of the probe gives. */
    private fun read(uuid: UUID): ByteArray = when (uuid.toString()) {
        CHARACTERISTIC_TEMPERATURE -> currentRecord()
        CHARACTERISTIC_SERIAL_NUMBER -> text(serialNumber)
        CHARACTERISTIC_HARDWARE -> text(hardwareVersion)
        CHARACTERISTIC_FIRMWARE -> text(firmwareVersion)
        CHARACTERISTIC_READ_KEY -> deviceKey.copyOf()
        CHARACTERISTIC_START_STOP -> byteArrayOf((startStopValue ?: 0).toByte())
        else -> throw BleCharacteristicNotFoundException(uuid)
    }

    /** What writing to a characteristic of the probe does; the written bytes come back. */
    private fun write(uuid: UUID, value: ByteArray): ByteArray {
        when (uuid.toString()) {
            CHARACTERISTIC_WRITE_KEY -> lastPassword = value.copyOf()
            CHARACTERISTIC_START_STOP -> startStopValue = value.firstOrNull()?.toInt()
            CHARACTERISTIC_IMAGE_IDENTIFY, CHARACTERISTIC_IMAGE_BLOCK -> {}
            else -> throw BleCharacteristicNotFoundException(uuid)
        }
        return value
    }

    /** One open link to the probe; it works until the probe disconnects. */
    private inner class Connection : RxBleConnection {

        private fun <T : Any> whileLinked(block: () -> T): Single<T> = Single.fromCallable {
            if (state.value != RxBleConnectionState.CONNECTED) throw BleDisconnectedException(address)
            block()
        }

        override fun discoverServices(): Single<RxBleDeviceServices> = whileLinked { RxBleDeviceServices(services()) }

        /**
         * The discovery timeout is ignored, whereas rxandroidble2 fails the discovery when it
         * takes longer than the given time.
         */
        override fun discoverServices(timeout: Long, timeUnit: TimeUnit): Single<RxBleDeviceServices> = discoverServices()

        override fun setupNotification(characteristicUuid: UUID): Observable<Observable<ByteArray>> =
            whileLinked {
                // Only the temperature characteristic can notify. It gives the current record
                // polled every NOTIFY_INTERVAL_MS, starting at once. Nothing is written to the
                // client configuration descriptor, which rxandroidble2 writes when it sets up a
                // notification.
                if (characteristicUuid.toString() != CHARACTERISTIC_TEMPERATURE) throw BleCharacteristicNotFoundException(characteristicUuid)
                Observable.interval(0, NOTIFY_INTERVAL_MS, TimeUnit.MILLISECONDS)
                    .takeWhile { state.value == RxBleConnectionState.CONNECTED }
                    .map { currentRecord() }
            }.toObservable()

        override fun setupNotification(characteristic: BluetoothGattCharacteristic): Observable<Observable<ByteArray>> =
            setupNotification(characteristic.uuid)

        /**
         * The setup mode is ignored here, while rxandroidble2 uses it to decide when and whether
         * the client configuration descriptor is written.
         */
        override fun setupNotification(characteristicUuid: UUID, setupMode: NotificationSetupMode): Observable<Observable<ByteArray>> =
            setupNotification(characteristicUuid)

        override fun setupNotification(characteristic: BluetoothGattCharacteristic, setupMode: NotificationSetupMode): Observable<Observable<ByteArray>> =
            setupNotification(characteristic.uuid)

        /**
         * Indications are served exactly as notifications, whereas rxandroidble2 enables
         * indication, not notification, on the descriptor.
         */
        override fun setupIndication(characteristicUuid: UUID): Observable<Observable<ByteArray>> = setupNotification(characteristicUuid)

        override fun setupIndication(characteristic: BluetoothGattCharacteristic): Observable<Observable<ByteArray>> =
            setupNotification(characteristic.uuid)

        override fun setupIndication(characteristicUuid: UUID, setupMode: NotificationSetupMode): Observable<Observable<ByteArray>> =
            setupNotification(characteristicUuid)

        override fun setupIndication(characteristic: BluetoothGattCharacteristic, setupMode: NotificationSetupMode): Observable<Observable<ByteArray>> =
            setupNotification(characteristic.uuid)

        override fun getCharacteristic(characteristicUuid: UUID): Single<BluetoothGattCharacteristic> = whileLinked {
            services().flatMap { it.characteristics }.firstOrNull { it.uuid == characteristicUuid }
                ?: throw BleCharacteristicNotFoundException(characteristicUuid)
        }

        override fun readCharacteristic(characteristicUuid: UUID): Single<ByteArray> = whileLinked { read(characteristicUuid) }

        override fun readCharacteristic(characteristic: BluetoothGattCharacteristic): Single<ByteArray> = readCharacteristic(characteristic.uuid)

        override fun writeCharacteristic(characteristicUuid: UUID, data: ByteArray): Single<ByteArray> =
            whileLinked { write(characteristicUuid, data) }

        override fun writeCharacteristic(characteristic: BluetoothGattCharacteristic, data: ByteArray): Single<ByteArray> =
            writeCharacteristic(characteristic.uuid, data)

        /**
         * Long writes throw as soon as a builder is asked for, whereas rxandroidble2 returns a
         * builder.
         */
        override fun createNewLongWriteBuilder(): RxBleConnection.LongWriteOperationBuilder =
            throw UnsupportedOperationException("The stand-in probe takes no long writes")

        /**
         * Reading a descriptor gives two zero bytes whichever descriptor is named, and descriptor
         * writes keep nothing. rxandroidble2 reads and writes the descriptor on the device.
         */
        override fun readDescriptor(serviceUuid: UUID, characteristicUuid: UUID, descriptorUuid: UUID): Single<ByteArray> =
            whileLinked { ByteArray(2) }

        override fun readDescriptor(descriptor: BluetoothGattDescriptor): Single<ByteArray> = whileLinked { ByteArray(2) }

        override fun writeDescriptor(serviceUuid: UUID, characteristicUuid: UUID, descriptorUuid: UUID, data: ByteArray): Completable =
            whileLinked { data }.ignoreElement()

        override fun writeDescriptor(descriptor: BluetoothGattDescriptor, data: ByteArray): Completable =
            whileLinked { data }.ignoreElement()

        /**
         * This completes at once, ignoring the priority and the delay, while rxandroidble2 sends
         * the request and completes only after the delay.
         */
        override fun requestConnectionPriority(connectionPriority: Int, delay: Long, timeUnit: TimeUnit): Completable =
            Completable.complete()

        /**
         * This never emits, while rxandroidble2 emits the connection parameters each time the link
         * updates them.
         */
        override fun observeConnectionParametersUpdates(): Observable<ConnectionParameters> = Observable.never()

        override fun readRssi(): Single<Int> = whileLinked { rssi }

        /**
         * The requested size is ignored and the minimum MTU is always reported, unlike
         * rxandroidble2, which gives the size the peer agrees to.
         */
        override fun requestMtu(mtu: Int): Single<Int> = whileLinked { RxBleConnection.GATT_MTU_MINIMUM }

        override fun getMtu(): Int = RxBleConnection.GATT_MTU_MINIMUM

        /** Custom operations get the platform's GATT object for the probe's Bluetooth device. */
        override fun <T : Any?> queue(operation: RxBleCustomOperation<T>): Observable<T> = Observable.defer {
            // The custom operation gets a null GATT callback and the trampoline scheduler, where
            // rxandroidble2 passes its own RxBleGattCallback. gatt() may give a BluetoothGatt
            // built by reflection that has no live link behind it.
            operation.asObservable(gatt(), null, Schedulers.trampoline())
        }

        /**
         * The priority is ignored, so every custom operation runs as if queued without one.
         */
        override fun <T : Any?> queue(operation: RxBleCustomOperation<T>, priority: Priority): Observable<T> = queue(operation)
    }
}
