/*
 * Keeps one process-wide BLE setup in a companion object: init stores the context, builds the
 * RxBleClient, turns client states into events and starts the state flow. That flow maps the
 * current store through a license check and switches into an RxFeedback system on the main thread,
 * made of a reducer and several react and reactSet loops fed by the BleState selector extensions
 * below. The result is shared with replay, so every caller of getBleStateObservable sees the
 * latest BleState. The other helpers read and parse characteristics, authenticate devices, cache
 * names and derive streams such as the connected device or periodic readings from that shared
 * state.
 */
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
import com.bridabex.subtemp.utilities.getAsOptional
import com.bridabex.subtemp.rxfeedback.collectData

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
    /**
     * SCAN_TIME becomes the scan query value in scanTime, and LASER_CYCLE_PERIOD is passed into
     * each LaserTimeResult.
     */
    companion object {
        const val SCAN_TIME = 30L
        const val MAX_SCANS_PER_THIRTY_SECONDS = 5L
        const val LASER_CYCLE_PERIOD = 5L
        const val MIN_TIMEOUT_BETWEEN_SCANS = 6L
        const val TIMEOUT_CONNECT_FIRST_DEVICE = 3L // in seconds
        const val TAG = "BLE"

        /**
         * These lateinit fields must be set by init before use, or any access throws
         * UninitializedPropertyAccessException.
         */
        internal lateinit var rxBleClient: RxBleClient
        internal lateinit var bleClientStateObservable: Observable<BleEvent>
        /**
         * Stays null until init runs or getBleStateObservable starts the flow lazily.
         */
        private var stateObservable: Observable<BleState>? = null
        private lateinit var appContext: Context
        /**
         * Keyed by MAC address and filled on first lookup, so a name that changes later is not
         * picked up and a missing name stays cached as an empty string.
         */
        private val deviceNamesCache: HashMap<String, String> = hashMapOf()
        @JvmField
        var subscriptionsCounter = 0

        /**
         * A PublishSubject has no replay, so subscribers only receive events pushed after they
         * subscribe.
         */
        internal val eventsSubject: Subject<BleEvent> = PublishSubject.create()

        @JvmStatic
        fun init(appContext: Context): RxBleClient {
            BleManager.appContext = appContext
            this.rxBleClient = RxBleClientProvider.create(appContext)
            bleClientStateObservable = createBleClientStateObservable()
            // The flow runs the BLE system only while the current store is licensed for Temp.
            stateObservable = startBleFlow()

            return rxBleClient
        }

        val bleStateObservable: Observable<BleState>
            @JvmName("bleStateObservable") get() = getBleStateObservable()

        @JvmStatic
        fun getBleStateObservable(): Observable<BleState> {
            // Starts the flow on demand, so callers that run before init still get a state stream.
            if (stateObservable == null) {
                stateObservable = startBleFlow()
            }
            return stateObservable as Observable<BleState>
        }

        @JvmStatic
        fun alertEnableBluetooth(activity: Activity) {
            // Skips the prompt while the activity is finishing.
            if (!activity.isFinishing) {
                val manager = activity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
                // Only ask when an adapter exists and it is turned off
                if (manager.adapter != null && !manager.adapter.isEnabled) {
                    // The user's answer arrives in the activity's onActivityResult under this
                    // request code.
                    activity.startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1011)
                }
            }
        }

        @JvmStatic
        private fun createBleClientStateObservable(): Observable<BleEvent> {
            // Emits the current client state at once, before any polling or change events.
            val beginningValue = Observable.just(rxBleClient.state)
            // Polls the client state once a second until it becomes ready
            val clientReady = Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(ClientStateLookup::invoke)
                .filter(ClientStateAvailabilityFilter::invoke)
                .take(1)

            // Emits the current state, then the first state the polling accepts, then every
            // change; distinctUntilChanged drops repeats, so a state that is already reported by
            // the first step and then found again by polling yields one event.
            return beginningValue.concatWith(clientReady).concatWith(rxBleClient.observeStateChanges())
                    .distinctUntilChanged()
                    .map(ClientStateToEvent::invoke)
        }

        @JvmStatic
        fun connectedTempDevice(): Observable<MeasurementDevice> =
            getBleStateObservable().map { ConnectedTempDeviceSelector(it).getAsOptional() }.collectData().distinctUntilChanged()

        fun connectedToAnyDeviceObservable(): Observable<Boolean> =
            getBleStateObservable().map(ConnectedToAnyDeviceSelector::invoke)

        inline fun <reified T : Readings> connectedObservable(): Observable<Boolean> =
            getBleStateObservable().map {
                it.isConnected(T::class)
            }

        @JvmStatic
        fun pushNewEvent(event: BleEvent) {
            eventsSubject.onNext(event)
        }

        /**
         * Built once and reused each time createBleSystem runs.
         */
        private val bindBle: (ObservableSchedulerContext<BleState>) -> Observable<BleEvent> = bind(BindBleFeedback)

        /***
         * Creates the BLE state machine.
         */
        internal fun createBleSystem(): Observable<BleState> {
            val feedbackLoops = when {
                // With no feedback loops, no events reach the reducer and the state stays initial.
                // A client handed in through RxBleClientProvider runs on an emulator too.
                isEmulator() && !RxBleClientProvider.isReplaced -> emptyList<(ObservableSchedulerContext<BleState>) -> Observable<BleEvent>>()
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

            // The system starts from the initial state and applies the reducer to events from all
            // loops on the main thread.
            return Observables.system(
                BleState.initial(),
                BleStateReduce(),
                AndroidSchedulers.mainThread(),
                feedbackLoops
            )
        }

        /***
         * Reads BLE state and provides observable with BleEvent
         */
        private fun scanFeedback(): (ObservableSchedulerContext<BleState>) -> Observable<BleEvent> =
            react(ScanTimeSelector, ScanStarter)

        /**
         * Connects to the selected devices that are ready to connect
         */
        private fun connectFeedback(): (ObservableSchedulerContext<BleState>) -> Observable<BleEvent> =
            reactSet(ConnectFeedbackDevices, ConnectFeedback)

        private fun indicateStartedProgramming(): (ObservableSchedulerContext<BleState>) -> Observable<BleEvent> =
            reactSet(IsProgrammingSelector, StartProgrammingWriter)

        private fun startOrStopReading(): (ObservableSchedulerContext<BleState>) -> Observable<BleEvent> =
            reactSet(ReadingDevicesSelector, StartOrStopReadingMapper)

        private fun turnLaserOn(): (ObservableSchedulerContext<BleState>) -> Observable<BleEvent> =
            reactSet(LaserTimeMapper, TurnLaserOnMapper)

        private fun autoConnectAfterTimeout(): (ObservableSchedulerContext<BleState>) -> Observable<BleEvent> =
            reactSet(AutoConnectReadingTypes, TimeoutEventMapper)

        /**
         * While scanning, the query is Some and carries isScanning's version with the value
         * SCAN_TIME; None ends the running ScanStarter effect in react.
         */
        fun BleState.scanTime(): Optional<Version<Long>> =
            if (isScanning.value) Optional.Some(isScanning.map { SCAN_TIME }) else Optional.None()

        /**
         * reactSet starts ConnectFeedback once for each device that enters this set and cancels it
         * for a device that leaves.
         */
        fun BleState.connectToBle(): Set<RxBleDevice> =
            selectedDevices.filter { isReadyToConnect(it) }.toSet()

        /**
         * Example: selected devices cover type A and the scan found devices of types A, B, B and
         * C; grouping gives A:1, B:2, C:1, dropping A and then B leaves {C}.
         */
        fun BleState.connectWhenDeviceReadingTypeFound(): Set<KClass<out Readings>> {
            // first() requires every selected device to have at least one reading type.
            val selectedReadingTypes = selectedDevices.map { it.readingTypes().first() }.toSet()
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

        /**
         * Only GoTemp devices that are ready for communication and whose MAC is listed in
         * isProgrammingDevices produce a write of 2 on their connection.
         */
        fun BleState.isProgramming(): Set<IsProgrammingResult> =
            connectedMeasurementDevices.mapNotNull { device ->
                if (device is MeasurementDevice.GoTempDevice
                    && isReadyForCommunication(device)
                    && isProgrammingDevices.contains(device.bleDevice.macAddress)) {
                    IsProgrammingResult(2, device.connection)
                } else {
                    null
                }
            }.toSet()

        /**
         * Each connected device gets 1 when its first reading type is required and 0 otherwise; as
         * data class set elements, a change in that value is a new element and restarts its effect
         * in reactSet.
         */
        fun BleState.laserTime(): Set<LaserTimeResult> =
            connectedMeasurementDevices.map { device ->
                LaserTimeResult(
                    if (requiredReadingTypes.contains(device.bleDevice.readingTypes().first())) 1 else 0,
                    device,
                    LASER_CYCLE_PERIOD
                )
            }.toSet()

        /**
         * Keeps bytes up to the first zero byte and decodes them as UTF-8, e.g. bytes 0x41 0x42
         * 0x00 0x43 give "AB".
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
            // A device lacking either characteristic is treated as needing no authentication.
            val readDeviceKeyCharacteristic = this.readDeviceKeyCharacteristic ?: return Completable.complete()
            val writePasswordCharacteristic = this.writePasswordCharacteristic ?: return Completable.complete()

            // The key is answered with the password AuthenticateDeviceMapper derives from it.
            return rxBleConnection.readCharacteristic(readDeviceKeyCharacteristic)
                    .flatMap(AuthenticateDeviceMapper(rxBleDevice, rxBleConnection, writePasswordCharacteristic)::invoke)
                    .ignoreElement()
        }

        /**
         * Decodes all bytes with the platform default charset, unlike readGoTempCharacteristic,
         * which stops at a zero byte; a null characteristic or a failed read both yield one empty
         * string.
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
         * Read errors are logged and replaced by an empty string, so callers never see an error
         * from this stream.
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
         * True only when the serial number equals "n/a" ignoring case and the MAC address is not
         * in the not_shitty_addresses array, compared in lowercase; e.g. "N/A" with an unlisted
         * MAC gives true, and a null serial gives false.
         */
        public fun checkShittyDevice(serialNumber: String?, macAddress: String): Boolean =
                if (serialNumber == null) {
                    false
                } else if (serialNumber.equals("n/a", ignoreCase = true)) {
                    !SubWayApplication.getAppContext().resources.getStringArray(R.array.not_shitty_addresses).any { it.lowercase(Locale.ROOT) == macAddress.lowercase(Locale.ROOT) }
                } else {
                    false
                }

        /**
         * Returns an empty string for a null device, so callers need no null check.
         */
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
            // A null device name is cached as an empty string.
            return deviceNamesCache.getOrPut(mac) { bleDevice.name ?: "" }
        }

        val deviceValuesObservable: Observable<Optional<DeviceValues>>
            @JvmStatic get() = getReadingsObservable<DeviceValues>()

        inline fun <reified T : Readings> getReadingsObservable(): Observable<Optional<T>> {
            // Without a current store the stream completes at once without emitting.
            val storeSettings = EntityManager.currentStore()?.storeSettings ?: return Observable.empty()
            // Offline recognition polls twice as often
            val periodInMillis = ((if (storeSettings.isOfflineRecognitionEnabled)
                storeSettings.settingsTemperatureFrequency / 2f
            else
                storeSettings.settingsTemperatureFrequency.toFloat()) * 1000).toLong()
            return getReadingsObservable(periodInMillis)
        }

        /**
         * The first tick fires at once; withLatestFrom drops ticks until the state stream has
         * emitted.
         */
        inline fun <reified T : Readings> getReadingsObservable(periodInMillis: Long): Observable<Optional<T>> {
            return Observable.interval(0, periodInMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .withLatestFrom(getBleStateObservable()) { _, state -> state }
                .map { state -> state.readings.filterIsInstance<T>().firstOrNull().getAsOptional() }
                .filter { readings ->
                    readings !is Optional.Some || System.currentTimeMillis() - readings.data.date.time <= periodInMillis
                }
        }

        @JvmStatic
        fun unpairDevice(device: BluetoothDevice) {
            try {
                // Calls the removeBond method of BluetoothDevice by reflection; any failure is
                // only logged, and only when it carries a message.
                device.javaClass.getMethod("removeBond").invoke(device)
            } catch (e: Exception) {
                e.message?.run { Log.e(TAG, this) }
            }
        }

        data class IsProgrammingResult(
            val valueToWrite: Int,
            val rxBleConnection: RxBleConnection
        )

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
                // Calls the refresh method of BluetoothGatt by reflection, and any exception
                // yields false.
                gatt.javaClass.getMethod("refresh").invoke(gatt) as Boolean
            } catch (localException: Exception) {
                Log.e(TAG, "An exception occurred while refreshing device")
                false
            }
        }

        /**
         * distinctUntilChanged keeps store updates that leave the license result unchanged from
         * restarting the system; switchMap disposes the previous system on a change, and
         * replayingShare shares one upstream subscription and replays the last state to new
         * subscribers.
         */
        @JvmStatic
        internal fun startBleFlow(): Observable<BleState> = EntityManager.getCurrentStoreObservable()
            .subscribeOn(AndroidSchedulers.mainThread())
            .map(TempLicenseChecker::invoke)
            .distinctUntilChanged()
            .switchMap(StartBleFlowLicensed::invoke)
            .onErrorResumeNext(StartBleFlowFallback::invoke)
            .replayingShare()
    }
}
