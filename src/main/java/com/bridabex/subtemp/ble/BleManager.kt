package com.bridabex.subtemp.ble

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.util.Log

import com.jakewharton.rx.replayingShare
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.scan.ScanSettings
import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.realm.pojos.AppModule
import com.bridabex.subtemp.realm.pojos.getModules
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.Version
import com.bridabex.subtemp.utilities.isEmulator

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import java.util.Locale
import java.util.concurrent.TimeUnit

import org.notests.rxfeedback.Bindings
import org.notests.rxfeedback.ObservableSchedulerContext
import org.notests.rxfeedback.Observables
import org.notests.rxfeedback.Optional
import org.notests.rxfeedback.bind
import org.notests.rxfeedback.react
import org.notests.rxfeedback.reactSet
import org.notests.rxfeedback.system

import kotlin.reflect.KClass

/**
 * Initializes bluetooth system and controls entire BLE flow.
 */
class BleManager {
    companion object {
        const val SCAN_TIME = 30L
        const val MAX_SCANS_PER_THIRTY_SECONDS = 5L
        const val LASER_CYCLE_PERIOD = 5L
        const val MIN_TIMEOUT_BETWEEN_SCANS = 6L
        const val TIMEOUT_CONNECT_FIRST_DEVICE = 3L // in seconds
        const val TAG = "BLE"

        private lateinit var rxBleClient: RxBleClient
        private lateinit var bleClientStateObservable: Observable<BleEvent>
        private var stateObservable: Observable<BleState>? = null
        private lateinit var appContext: Context
        private val deviceNamesCache: HashMap<String, String> = hashMapOf()
        @JvmField
        var subscriptionsCounter = 0

        private val eventsSubject: Subject<BleEvent> = PublishSubject.create()

        @JvmStatic
        fun init(appContext: Context): RxBleClient {
            BleManager.appContext = appContext
            this.rxBleClient = RxBleClient.create(appContext)
            bleClientStateObservable = createBleClientStateObservable()
            // Without the Temp module the state is an empty, non-null observable, so
            // getBleStateObservable never starts the flow later.
            stateObservable = if (AppModule.getModules().contains(AppModule.Temp)) startBleFlow() else Observable.empty()

            return rxBleClient
        }

        @JvmStatic
        fun getBleStateObservable(): Observable<BleState> {
            // Starts the flow lazily when init has not set one.
            if (stateObservable == null) {
                stateObservable = startBleFlow()
            }
            return stateObservable as Observable<BleState>
        }

        @JvmStatic
        fun alertEnableBluetooth(activity: Activity) {
            if (!activity.isFinishing) {
                val manager = activity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
                // Only ask when an adapter exists and it is turned off
                if (manager.adapter != null && !manager.adapter.isEnabled) {
                    // The user's answer arrives in onActivityResult with request code 1011.
                    activity.startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1011)
                }
            }
        }

        @JvmStatic
        private fun createBleClientStateObservable(): Observable<BleEvent> {
            val beginningValue = Observable.just(rxBleClient.state)
            // Polls the client state once a second until it becomes ready
            val clientReady = Observable.interval(0, 1, TimeUnit.SECONDS)
                .map { rxBleClient.state }
                .filter { it == RxBleClient.State.READY }
                .take(1)

            // Emits the current client state first, then waits for READY by polling, then follows
            // live changes. distinctUntilChanged drops the repeats this produces, such as READY
            // from both the poll and the change stream.
            return beginningValue.concatWith(clientReady).concatWith(rxBleClient.observeStateChanges())
                    .distinctUntilChanged()
                    .map<BleEvent> {
                        ClientStateUpdated(it)
                    }
        }

        @JvmStatic
        fun connectedTempDevice(): Observable<MeasurementDevice> =
            stateObservable!!.map { it.connectedTempDevices.values.first() }.distinctUntilChanged()

        fun connectedToAnyDeviceObservable(): Observable<Boolean> =
            getBleStateObservable().map { it.isConnectedToAnyDevice }

        /**
         * Reified so that T's class is available at runtime for isConnected.
         */
        inline fun <reified T : Readings> connectedObservable(): Observable<Boolean> =
            getBleStateObservable().map {
                it.isConnected(T::class)
            }

        @JvmStatic
        fun pushNewEvent(event: BleEvent) {
            // eventsSubject is a PublishSubject, so events pushed while nothing is subscribed are
            // lost.
            eventsSubject.onNext(event)
        }

        /**
         * Merges events from pushNewEvent and client state changes into the loop. It holds no
         * disposables.
         */
        private val bindBle: (ObservableSchedulerContext<BleState>) -> Observable<BleEvent> = bind { _ ->
            Bindings(
                listOf<Disposable>(),
                listOf<Observable<BleEvent>>(eventsSubject, bleClientStateObservable)
            )
        }

        /***
         * Creates the BLE state machine.
         */
        private fun createBleSystem(): Observable<BleState> {
            val feedbackLoops = when {
                // With no feedback loops, no events reach the reducer and the state stays initial.
                isEmulator() -> emptyList<(ObservableSchedulerContext<BleState>) -> Observable<BleEvent>>()
                else -> listOf(
                    scanFeedback(),
                    connectFeedback(),
                    startOrStopReading(),
                    turnLaserOn(),
                    indicateStartedProgramming(),
                    autoConnectAfterTimeout(),
                    bindBle
                )
            }

            // The reducer runs on the main thread, and events from every feedback loop are fed
            // back into it.
            return Observables.system(
                BleState.initial(),
                BleStateReducer::invoke,
                AndroidSchedulers.mainThread(),
                feedbackLoops
            )
        }

        /***
         * Reads BLE state and provides observable with BleEvent
         */
        private fun scanFeedback(): (ObservableSchedulerContext<BleState>) -> Observable<BleEvent> = react(
            { state: BleState -> state.scanTime() },
            { scanTime: Version<Long> ->
                rxBleClient.scanBleDevices(ScanSettings.Builder().build())
                    .take(scanTime.value, TimeUnit.SECONDS)
                    .map<BleEvent> { ScanResultReceived(it) }
                    .concatWith(Observable.just(ScanCompleted()))
            }
        )

        /**
         * Connects to the selected devices that are ready to connect
         */
        private fun connectFeedback(): (ObservableSchedulerContext<BleState>) -> Observable<BleEvent> = reactSet(
            { state: BleState -> state.connectToBle() },
            { rxBleDevice: RxBleDevice ->
                rxBleDevice.establishConnection(false)
                    .flatMap { rxBleConnection ->
                        rxBleConnection.discoverServices().toObservable().flatMap { services ->
                            val goTempServices = GoTempDeviceServices(services)
                            // Authentication must complete before the serial number is read. Any
                            // error in this chain, including a dropped connection, becomes
                            // DeviceDisconnected instead of an error.
                            goTempServices.authenticateDevice(rxBleConnection, rxBleDevice)
                                .andThen(readGoTempCharacteristic(rxBleConnection, goTempServices.serialNumberCharacteristic))
                                .map<BleEvent> { serialNumber -> ModuleInited(rxBleDevice, rxBleConnection, serialNumber) }
                        }
                    }
                    .onErrorReturn { DeviceDisconnected(rxBleDevice) }
            }
        )

        private fun indicateStartedProgramming(): (ObservableSchedulerContext<BleState>) -> Observable<BleEvent> = reactSet(
            { state: BleState -> state.isProgramming() },
            { result: IsProgrammingResult ->
                result.rxBleConnection.discoverServices()
                    .flatMap { services ->
                        result.rxBleConnection.writeCharacteristic(
                            GoTempDeviceServices(services).programmingCharacteristic,
                            byteArrayOf(result.valueToWrite.toByte())
                        )
                    }
                    .toObservable()
                    .map<BleEvent> { StartedProgramming() }
            }
        )

        private fun startOrStopReading(): (ObservableSchedulerContext<BleState>) -> Observable<BleEvent> = reactSet(
            { state: BleState -> state.isReadingSet() },
            { connection: Connection ->
                connection.rxBleConnection.discoverServices().toObservable()
                    .map { GoTempDeviceServices(it) }
                    .flatMap { services -> readGoTempCharacteristic(connection.rxBleConnection, services.readingsCharacteristic) }
                    .map<BleEvent> { ReadingsReceived(connection.rxBleDevice, it) }
            }
        )

        private fun turnLaserOn(): (ObservableSchedulerContext<BleState>) -> Observable<BleEvent> = reactSet(
            { state: BleState -> state.laserTime() },
            { result: LaserTimeResult ->
                val connection = result.measurementDevice.connection
                // Writes at once and then every laserTime seconds, for example every 5 s, for as
                // long as this result stays in the set. A device whose value flips between 0 and 1
                // yields a different result, so the old loop is disposed and a new one starts.
                Observable.interval(0, result.laserTime, TimeUnit.SECONDS)
                    .flatMapSingle { connection.discoverServices() }
                    .flatMapSingle { services ->
                        connection.writeCharacteristic(
                            GoTempDeviceServices(services).laserCharacteristic,
                            byteArrayOf(result.valueToWrite.toByte())
                        )
                    }
                    .map<BleEvent> { LaserGood(result.measurementDevice.bleDevice) }
            }
        )

        private fun autoConnectAfterTimeout(): (ObservableSchedulerContext<BleState>) -> Observable<BleEvent> = reactSet(
            { state: BleState -> state.connectWhenDeviceReadingTypeFound() },
            { readingType: KClass<out Readings> ->
                Observable.interval(TIMEOUT_CONNECT_FIRST_DEVICE, TimeUnit.SECONDS)
                    .take(1)
                    .map<BleEvent> { DeviceFound(null, readingType) }
            }
        )

        /**
         * Some only while scanning. The duration is always SCAN_TIME, 30 s.
         */
        fun BleState.scanTime(): Optional<Version<Long>> =
            if (isScanning.value) Optional.Some(isScanning.map { SCAN_TIME }) else Optional.None()

        fun BleState.connectToBle(): Set<RxBleDevice> =
            selectedDevices.filter { isReadyToConnect(it) }.toSet()

        fun BleState.connectWhenDeviceReadingTypeFound(): Set<KClass<out Readings>> {
            // Each device is keyed by its first reading type only.
            val selectedReadingTypes = selectedDevices.map { it.readingTypes().first() }.toSet()
            // Applies only while scanning. Two scanned devices of the same type give no automatic
            // connect.
            return if (isScanning.value) {
                // Reading types found exactly once in the scan that no selected device covers yet
                scanResults.values
                    .groupBy { it.bleDevice.readingTypes().first() }
                    .filter { !selectedReadingTypes.contains(it.key) }
                    .filter { it.value.size == 1 }
                    .keys
            } else {
                emptySet()
            }
        }

        fun BleState.isProgramming(): Set<IsProgrammingResult> =
            connectedMeasurementDevices.mapNotNull { device ->
                if (device is MeasurementDevice.GoTempDevice
                    && isReadyForCommunication(device)
                    && isProgrammingDevices.contains(device.bleDevice.macAddress)) {
                    // Only GoTemp devices that are ready for communication and whose MAC is in
                    // isProgrammingDevices get the write.
                    IsProgrammingResult(2, device.connection)
                } else {
                    null
                }
            }.toSet()

        fun BleState.laserTime(): Set<LaserTimeResult> =
            connectedMeasurementDevices.map { device ->
                LaserTimeResult(
                    if (requiredReadingTypes.contains(device.bleDevice.readingTypes().first())) 1 else 0,
                    device,
                    LASER_CYCLE_PERIOD
                )
            }.toSet()

        /**
         * Keeps bytes up to the first zero byte and decodes them as UTF-8. For example, 41 42 00
         * 43 gives "AB", and an empty array gives "".
         */
        fun parseGoTempCharacteristic(bytes: ByteArray): String {
            val stringBytes: MutableList<Byte> = mutableListOf()
            for (byte in bytes) {
                if (byte != 0.toByte()) {
                    stringBytes += byte
                } else {
                    break
                }
            }
            return stringBytes.toByteArray().toString(Charsets.UTF_8)
        }

        /**
         * Reads the device key and answers with the password; completes right away when either characteristic is missing
         */
        fun GoTempDeviceServices.authenticateDevice(
            rxBleConnection: RxBleConnection,
            rxBleDevice: RxBleDevice
        ): Completable {
            // When either characteristic is missing, authentication is skipped and the caller goes
            // straight to the serial read.
            val readDeviceKeyCharacteristic = this.readDeviceKeyCharacteristic ?: return Completable.complete()
            val writePasswordCharacteristic = this.writePasswordCharacteristic ?: return Completable.complete()

            // The key is written back unchanged to the password characteristic.
            return rxBleConnection.readCharacteristic(readDeviceKeyCharacteristic)
                    .flatMap { deviceKey -> rxBleConnection.writeCharacteristic(writePasswordCharacteristic, deviceKey) }
                    .ignoreElement()
        }

        /**
         * Decodes the whole value. A null characteristic or a failed read yields "" instead of an
         * error, so the chain goes on.
         */
        fun readCharacteristicString(connection: RxBleConnection, characteristic: BluetoothGattCharacteristic?) : Observable<String> {
            return characteristic?.let {
                connection.readCharacteristic(characteristic).toObservable()
                    .map { String(it) }
                    .onErrorResumeNext { error: Throwable ->
                        Log.e(TAG, "Failed to read characteristic ${characteristic.uuid}", error)
                        Observable.just("")
                    }
            } ?: Observable.just("")
        }

        /**
         * Same as readCharacteristicString, but the value is cut at the first zero byte.
         */
        fun readGoTempCharacteristic(connection: RxBleConnection, characteristic: BluetoothGattCharacteristic?) : Observable<String> {
            return characteristic?.let {
                connection
                    .readCharacteristic(characteristic).toObservable()
                    .map { parseGoTempCharacteristic(it) }
                    .onErrorResumeNext { error: Throwable ->
                        Log.e(TAG, "Failed to read characteristic ${characteristic.uuid}", error)
                        Observable.just("")
                    }
            } ?: Observable.just("")
        }

        /**
         * True only when the serial number is "n/a" in any case and the MAC is absent from
         * R.array.not_shitty_addresses.
         */
        public fun checkShittyDevice(serialNumber: String?, macAddress: String): Boolean =
                if (serialNumber == null) {
                    false
                } else if (serialNumber.equals("n/a", ignoreCase = true)) {
                    // Locale.ROOT keeps the case-insensitive MAC match independent of the device
                    // locale.
                    !SubWayApplication.getAppContext().resources.getStringArray(R.array.not_shitty_addresses).any { it.toLowerCase(Locale.ROOT) == macAddress.toLowerCase(Locale.ROOT) }
                } else {
                    false
                }

        fun getDeviceMacAddress(bleDevice: RxBleDevice?): String {
            if (bleDevice == null) {
                return ""
            }
            return bleDevice.macAddress
        }

        fun getDeviceName(bleDevice: RxBleDevice?): String {
            if (bleDevice == null) {
                return ""
            }
            val mac = bleDevice.macAddress
            // Caches the name per MAC on first lookup, with a null name stored as "". Later name
            // changes for that MAC are not seen.
            return deviceNamesCache.getOrPut(mac) { bleDevice.name ?: "" }
        }

        @JvmStatic
        fun getDeviceValuesObservable(): Observable<Optional<DeviceValues>> = getReadingsObservable<DeviceValues>()

        inline fun <reified T : Readings> getReadingsObservable(): Observable<Optional<T>> {
            // With no current store, the observable completes without emitting.
            val storeSettings = EntityManager.currentStore()?.storeSettings ?: return Observable.empty()
            // Offline recognition polls twice as often
            val periodInMillis = ((if (storeSettings.isOfflineRecognitionEnabled)
                storeSettings.settingsTemperatureFrequency / 2f
            else
                storeSettings.settingsTemperatureFrequency) * 1000).toLong()

            // Ticks at once and then every period. withLatestFrom drops ticks until a BLE state
            // has been emitted. Readings older than one period are filtered out, while None still
            // passes.
            return Observable.interval(0, periodInMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .withLatestFrom(getBleStateObservable()) { _, state -> state }
                .map { state -> state.readings(T::class) }
                .filter { readings ->
                    readings !is Optional.Some || System.currentTimeMillis() - readings.data.timestamp <= periodInMillis
                }
        }

        @JvmStatic
        fun unpairDevice(device: BluetoothDevice) {
            try {
                // removeBond is not public API, so it is called by reflection. Failures are only
                // logged.
                device.javaClass.getMethod("removeBond").invoke(device)
            } catch (e: Exception) {
                e.message?.run { Log.e(TAG, this) }
            }
        }

        data class IsProgrammingResult(
            val valueToWrite: Int,
            val rxBleConnection: RxBleConnection
        )

        /**
         * Data class equality decides whether reactSet sees a result as the same running effect or
         * as a new one.
         */
        data class LaserTimeResult(
            val valueToWrite: Int,
            val measurementDevice: MeasurementDevice,
            val laserTime: Long
        )

        data class Connection(
            val rxBleDevice: RxBleDevice,
            val rxBleConnection: RxBleConnection
        )

        /**
         * Attempts to refresh the device cache so that new service structures are loaded
         * from the remote device.
         *
         * @return `true` if the operation succeed, `false` otherwise
         */
        @JvmStatic
        fun refreshDeviceCache(gatt: BluetoothGatt): Boolean {
            return try {
                // Calls the non-public refresh method by reflection. Any failure returns false.
                gatt.javaClass.getMethod("refresh").invoke(gatt) as Boolean
            } catch (localException: Exception) {
                Log.e(TAG, "An exception occurred while refreshing device")
                false
            }
        }

        /**
         * Shared with replayingShare, so all subscribers use one upstream subscription and a late
         * subscriber gets the last BleState at once. The BLE system runs only while the current
         * store lists the Temp module; otherwise a single initial state is emitted.
         */
        @JvmStatic
        private fun startBleFlow(): Observable<BleState> = EntityManager.getCurrentStoreObservable()
            .subscribeOn(AndroidSchedulers.mainThread())
            .map { it.modules.contains(AppModule.Temp.name) }
            .distinctUntilChanged()
            .switchMap { if (it) createBleSystem() else Observable.just(BleState.initial()) }
            .onErrorResumeNext { error: Throwable ->
                error.printStackTrace()
                // Any upstream error is logged and answered by subscribing to a fresh startBleFlow
                // chain, so subscribers never see a terminal error.
                startBleFlow()
            }
            .replayingShare()
    }
}
