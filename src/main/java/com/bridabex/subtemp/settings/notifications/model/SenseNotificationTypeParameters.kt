/*
 * Builds and stores the settings of one sense notification rule: out-of-range, offline and battery
 * alerts, the chosen equipment types and the sending schedule. Each group is kept in
 * notificationRule under its own string key through addParameterToRule, and read back through
 * getParameterFromRule, with a fixed default when the key is absent. Factory.create first loads
 * the current store's equipment types and keeps only those with isSenseSupported; that list has to
 * be in place before any equipment method runs. getConfigurationSection inflates one view per
 * group, and each view's listeners write the edited value back into the rule and then call
 * onChanged. The equipment and schedule rows open other activities with request codes 5 and 6.
 */
package com.bridabex.subtemp.settings.notifications.model

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.GsonBuilder
import com.bridabex.nomeMp.data.EquipmentType
import com.bridabex.nomeMp.useCase.EquipmentUseCase
import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.databinding.LayoutRowDescriptionValueWithArrowItemBinding
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.settings.PopUpItem
import com.bridabex.subtemp.settings.notifications.activity.SelectMultipleOptionActivity
import com.bridabex.subtemp.settings.notifications.activity.SelectNotificationScheduleActivity
import com.bridabex.subtemp.settings.notifications.widget.ParameterInputDialog
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.IPhoneStylePopupWindow
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.subtemp.utilities.TemperatureFormatter
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.subtemp.utilities.scaleDefault
import com.bridabex.subtemp.widget.MySwitch
import com.bridabex.temperature.models.TemperatureOffset
import com.bridabex.temperature.models.TemperatureScale
import com.bridabex.utils.Result2
import callbacks.NoArgCallback
import kotlinx.parcelize.Parcelize

/**
 * Apart from _selectedEquipmentsValue, no edited value is cached here: every getter re-reads
 * notificationRule, so all rows and the interface methods share the rule as their one store.
 */
class SenseNotificationTypeParameters(
    val notificationRule: NotificationRule,
    val notificationType: NotificationType
) : NotificationTypeParameters {

    /**
     * Assigned only in Factory.create. If an instance is built directly, the equipment methods
     * throw UninitializedPropertyAccessException when they touch this list.
     */
    private lateinit var equipmentsSupportingSensors: List<EquipmentType>
    /**
     * The four keys below name each group inside the rule. If one is renamed, a rule saved under
     * the old key reads as absent and falls back to that group's default.
     */
    private val gotemp360OutOfRangeAlertsKey: String = "goTemp360OutOfRangeAlerts"
    private val gotemp360OfflineAlertsKey: String = "goTemp360OfflineAlerts"
    private val gotemp360BatteryAlertsKey: String = "goTemp360BatteryAlerts"
    private val goTemp360SchedulesKey: String = "goTemp360Schedule"
    /**
     * The default tolerance is 2 degrees in Celsius or 4 degrees in Fahrenheit, taken from the
     * default scale once per instance. Wherever it is stored, it goes in through celsiusOffSet.
     */
    private var defaultTolerance = when (TemperatureScale.scaleDefault()) {
        TemperatureScale.Celsius -> TemperatureOffset(2.0f)
        TemperatureScale.Fahrenheit -> TemperatureOffset.fahrenheit(4.0f)
    }
    /**
     * Comma-joined names of the selected equipment types. getSelectedEquipmentTypesRow fills it,
     * and the schedule row sends it to its screen. getConfigurationSection builds the equipment
     * row first, so this is set before the schedule row exists.
     */
    private var _selectedEquipmentsValue = ""
    /**
     * Turns the stored tolerance into display text in the default scale, for the out-of-range row.
     */
    val temperatureFormatter = TemperatureFormatter(1, TemperatureScale.scaleDefault())

    /**
     * Creates instances through a suspend call, because the instance needs the equipment list
     * before it can be used.
     */
    companion object Factory : NotificationTypeParametersFactory {
        // Public, unlike the other keys, because it is shared by the companion and the instance
        // methods.
        const val goTemp360EquipmentTypesKey: String = "goTemp360EquipmentTypes"

        /**
         * A tap on an out-of-range row's duration text: asks for the minutes, checked against the
         * bounds in map.
         */
        @JvmStatic
        fun handleOutOfRangeTextClick(map: HashMap<String, String?>, activity: Activity, rowIndex: Int, parameter: OutOfRangeParameter, parameters: SenseNotificationTypeParameters, textView: TextView, callback: NoArgCallback, v: View) {
            // The validator bounds come from map, not from the fixed 15 to 300 bounds used in
            // getOutOfRangeAlertsSections. On confirm, OutOfRangeDurationInput gets the parameter,
            // the holder and the text view, and then the lambda calls callback.
            ParameterInputDialog(
                activity,
                InputType.TYPE_CLASS_NUMBER,
                OutOfRangeDurationInput(parameter, parameters, textView) { callback.invoke() },
                OutOfRangeDurationInputDismissed,
                NotificationParameterValidatorFactory.getValidator(NotificationParameter.NotificationParameterViewType.DURATION_INPUT.text, map)
            ).show()
        }

        /**
         * A tap on an out-of-range row's tolerance: asks for a temperature difference in the display
         * scale, checked against the bounds in map.
         */
        @JvmStatic
        fun handleOutOfRangeLabelClick(map: HashMap<String, String?>, activity: Activity, rowIndex: Int, parameter: OutOfRangeParameter, textView: TextView, parameters: SenseNotificationTypeParameters, callback: NoArgCallback, v: View) {
            // Same flow as handleOutOfRangeTextClick, with decimal and signed input.
            // convertTemperatureDistance is true, as in the row built inside
            // getOutOfRangeAlertsSections.
            ParameterInputDialog(
                activity,
                InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED,
                OutOfRangeToleranceInput(parameter, textView, parameters) { callback.invoke() },
                OutOfRangeToleranceInputDismissed,
                NotificationParameterValidatorFactory.getValidator(NotificationParameter.NotificationParameterViewType.TEMPERATURE_INPUT.text, map),
                convertTemperatureDistance = true
            ).show()
        }

        // Returns null if the equipment types cannot be loaded, so callers must handle a missing
        // parameters object.
        override suspend fun create(
            notificationType: NotificationType,
            notificationRule: NotificationRule
        ): NotificationTypeParameters? {
            // Suspends until the equipment master for the current store's number arrives. Only the
            // Success and Failure cases of Result2 are handled.
            val result = EquipmentUseCase.getEquipmentTypesMaster(
                EntityManager.currentStore().number
            )
            return when (result) {
                is Result2.Success -> {
                    // apply returns params, so this branch yields the new instance with its
                    // sensor-capable equipment list already set.
                    val params = SenseNotificationTypeParameters(notificationRule, notificationType)
                    params.apply {
                        equipmentsSupportingSensors =
                            result.obj.filter { it.isSenseSupported }
                    }

                }
                is Result2.Failure -> {
                    // The error is logged and nothing is thrown. The caller sees only the null.
                    ZYLog.log(result.error)
                    null
                }
            }
        }
    }

    /**
     * Wraps the list and replaces the whole stored schedule. An empty list means the schedule row
     * shows the always-active text.
     */
    override fun setNotificationSchedule(scheduleParameters: List<NotificationScheduleParameter>) {
        setGoTemp360NotificationSchedule(NotificationSchedule(scheduleParameters))
    }

    /**
     * isPortalConfig is taken from the login mode at the moment of writing, not kept from the
     * earlier stored value.
     */
    override fun setNotificationEquipments(specificEquipmentTypeKeys: List<String>) {
        setGotemp360EquipmentTypesAlerts(EquipmentTypes(specificEquipmentTypeKeys, isPortalConfig = Preferences.isNomeLoginMode()))
    }

    /**
     * Writes all five groups, so no key keeps an older value. The values match the getters'
     * fallbacks: out-of-range on with defaultTolerance and 30 minutes, offline on with 40 minutes,
     * battery on at level 20, no equipment keys, and an empty schedule.
     */
    override fun resetDefault() {
        setGotemp360OutOfRangeAlerts(OutOfRangeParameter(true, defaultTolerance.celsiusOffSet, 30))
        setGotemp360OfflineAlerts(OfflineParameter(true, 40))
        setGotemp360BatteryAlerts(BatteryParameter(true, 20))
        setGotemp360EquipmentTypesAlerts(EquipmentTypes(emptyList(), isPortalConfig = Preferences.isNomeLoginMode()))
        setGoTemp360NotificationSchedule(NotificationSchedule(emptyList()))
    }

    /**
     * Stores an empty key list when the selection covers every sensor-capable type. With types a,
     * b and c, stored keys [c, a, b] filter to 3 of 3 and are cleared. Keys that match no type are
     * ignored by the filter, and a duplicate key never counts a type twice, since the filter runs
     * over the types.
     */
    override fun emptyNotificationEquipmentsIfAllIsSelected() {
        val goTemp360EquipmentTypesAlerts = getGotemp360EquipmentTypesAlerts()
        val selectedEquipmentTypeKeys =
            goTemp360EquipmentTypesAlerts.specificEquipmentTypeKeys ?: emptyList()
        if (selectedEquipmentTypeKeys.isNotEmpty()) {
            val selectedEquipmentTypes =
                equipmentsSupportingSensors.filter {
                    selectedEquipmentTypeKeys.contains(it.key)
                }
            if (selectedEquipmentTypes.size == equipmentsSupportingSensors.size) {
                setNotificationEquipments(emptyList())
            }
        }
    }

    /**
     * True only when at least one stored key matches a sensor-capable type. A missing key, a null
     * list or an empty list gives false.
     */
    override fun hasRequiredParametersSet(): Boolean {
        // Reads the rule directly rather than through getGotemp360EquipmentTypesAlerts, so an
        // absent key gives null here instead of a default object.
        val parameter = getParameterFromRule(
            notificationRule,
            goTemp360EquipmentTypesKey,
            EquipmentTypes::class.java
        )
        val selectedEquipmentTypeKeys = parameter?.specificEquipmentTypeKeys
        val selectedEquipmentTypes =
            equipmentsSupportingSensors.filter { selectedEquipmentTypeKeys?.contains(it.key) ?: false }
        return selectedEquipmentTypes.isNotEmpty()
    }

    /**
     * Returns the views in a fixed order: out-of-range, battery, offline, equipment types,
     * schedule. optionsListview is used only as the inflation parent; nothing is attached to it
     * here.
     */
    override fun getConfigurationSection(
        activity: Activity,
        optionsListview: LinearLayout,
        userCanEdit: Boolean,
        autoSelectAll: Boolean,
        onChanged: () -> Unit
    ): ArrayList<View> {
        val views = ArrayList<View>()
        val outOfRangeAlertsSection =
            getOutOfRangeAlertsSections(activity = activity,
                layout = optionsListview,
                userCanEdit = userCanEdit,
                onChanged = { onChanged() }
            )
        val batteryAlertsSection =
            getBatteryAlertsRow(activity = activity,
                layout = optionsListview,
                userCanEdit = userCanEdit,
                onChanged = { onChanged() }
            )
        val offlineAlertsSection =
            getOfflineAlertsRow(activity = activity,
                layout = optionsListview,
                userCanEdit = userCanEdit,
                onChanged = { onChanged() }
            )
        // Must be built before the schedule row, because it sets the _selectedEquipmentsValue that
        // the schedule row sends on click.
        val equipmentSectionLabel =
            getSelectedEquipmentTypesRow(activity = activity,
                userCanEdit = userCanEdit,
                autoSelectAll = autoSelectAll,
                onChanged = { onChanged() }
            )
        val scheduleRow =
            getSelectedNotificationScheduleRow(activity, userCanEdit)

        views.add(outOfRangeAlertsSection)
        views.add(batteryAlertsSection)
        views.add(offlineAlertsSection)
        views.add(equipmentSectionLabel)
        views.add(scheduleRow)
        return views
    }

    // Shows the given views when the row is enabled, hides them otherwise
    private fun displayRows(rowEnabled: Boolean, vararg view: View) {
        if (rowEnabled) {
            view.forEach { it.visibility = View.VISIBLE }
        } else {
            view.forEach { it.visibility = View.GONE }
        }
    }

    /***** OUT OF RANGE ALERTS --START --*/

    private fun getOutOfRangeAlertsSections(
        activity: Activity,
        layout: LinearLayout,
        userCanEdit: Boolean,
        onChanged: () -> Unit
    ): View {
        // Inflates with the application context. The layout params come from layout as parent, and
        // attachToRoot is false, so the caller adds the view.
        val applicationContext = SubWayApplication.getAppContext()
        val layoutInflater = LayoutInflater.from(applicationContext)
        val view = layoutInflater.inflate(R.layout.layout_alerts_parameters, layout, false)

        val activeView = view.findViewById<MySwitch>(R.id.toggle_btn)
        val descriptionView = view.findViewById<TextView>(R.id.txt_parameter_description)

        val durationRow = view.findViewById<RelativeLayout>(R.id.duration_row)
        val temperatureRow = view.findViewById<RelativeLayout>(R.id.temperature_row)
        val durationRowLine = view.findViewById<View>(R.id.duration_row_line)
        val temperatureRowLine = view.findViewById<View>(R.id.temperature_row_line)
        val durationRowLabel = view.findViewById<TextView>(R.id.txt_duration_label)
        val temperatureRowLabel = view.findViewById<TextView>(R.id.txt_temperature_label)

        // This one object is captured by every listener below. Each edit changes a field and
        // writes the whole object back, so duration, tolerance and enabled changes add up on the
        // same instance.
        val outOfRangeAlertsParam = getGotemp360OutOfRangeAlerts()
        displayRows(
            outOfRangeAlertsParam.enabled,
            durationRow, temperatureRow, durationRowLine, temperatureRowLine
        )
        descriptionView.text = getString(R.string.out_of_range_alerts)
        activeView.isChecked = outOfRangeAlertsParam.enabled

        val textView = view.findViewById<TextView>(R.id.txt_value_duration)
        textView.text = getString(R.string.minutes, outOfRangeAlertsParam.duration)
        // The duration must be between 15 and 300 minutes. The bounds are passed as strings, for
        // the validator to parse.
        val distanceValidationParameters = hashMapOf("minValue" to "15.0", "maxValue" to "300.0")
        textView.setOnClickListener {
            val validator = NotificationParameterValidatorFactory.getValidator(
                NotificationParameter.NotificationParameterViewType.DURATION_INPUT.text,
                additionalParams = distanceValidationParameters
            )
            // The confirmed text goes through toFloat().toInt(), so a value such as "45.9" is
            // stored as 45 minutes. Cancel does nothing.
            val outOfRangeDurationInput = ParameterInputDialog(
                context = activity,
                inputType = InputType.TYPE_CLASS_NUMBER,
                onPositiveButtonClicked = { value ->
                    outOfRangeAlertsParam.duration = value.toFloat().toInt()
                    setGotemp360OutOfRangeAlerts(outOfRangeAlertsParam)
                    textView.text = getString(R.string.minutes, outOfRangeAlertsParam.duration)
                    onChanged.invoke()
                },
                onNegativeButtonClicked = {},
                validator = validator
            )
            outOfRangeDurationInput.show()
        }

        val tempTextView = view.findViewById<TextView>(R.id.txt_value_temperature)
        // temperatureTolerance wraps the stored Celsius float, so the text follows the default
        // scale whatever scale the value was typed in.
        tempTextView.text = temperatureFormatter.formatDistance(
            outOfRangeAlertsParam.temperatureTolerance
        )
        // Only a minimum of 0 is given, in both scales; no maximum bound is passed.
        val toleranceValidationParameters = hashMapOf("minCelsius" to "0", "minFahrenheit" to "0")
        tempTextView.setOnClickListener {
            val validator = NotificationParameterValidatorFactory.getValidator(
                NotificationParameter.NotificationParameterViewType.TEMPERATURE_INPUT.text,
                additionalParams = toleranceValidationParameters
            )
            val toleranceDurationInput = ParameterInputDialog(
                context = activity,
                inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED,
                onPositiveButtonClicked = { value ->
                    // The typed number is read in the current display scale and the dialog
                    // reports it as a Celsius offset, so switching scales later does not change
                    // the saved tolerance.
                    outOfRangeAlertsParam.temperatureTolerance = TemperatureOffset(value.toFloat())
                    setGotemp360OutOfRangeAlerts(outOfRangeAlertsParam)
                    tempTextView.text = temperatureFormatter.formatDistance(
                        outOfRangeAlertsParam.temperatureTolerance
                    )
                    onChanged.invoke()
                },
                onNegativeButtonClicked = {},
                validator = validator,
                convertTemperatureDistance = true
            )
            toleranceDurationInput.show()
        }


        // Saves the switch state at once and shows or hides the duration and temperature rows to
        // match.
        activeView.setOnStateChangedListener {
            println("option toggled")
            outOfRangeAlertsParam.enabled = activeView.isChecked
            setGotemp360OutOfRangeAlerts(outOfRangeAlertsParam)
            displayRows(
                outOfRangeAlertsParam.enabled,
                durationRow, temperatureRow, durationRowLine, temperatureRowLine
            )
            onChanged.invoke()
        }

        // Read-only mode: the switch is locked and the value texts are greyed and disabled, so
        // their click listeners no longer fire.
        if (!userCanEdit) {
            activeView.fixate(true)
            descriptionView.setTextColor(layout.context.resources.getColor(R.color.grey_2))
            textView.setTextColor(layout.context.resources.getColor(R.color.grey_2))
            textView.isEnabled = false
            tempTextView.setTextColor(layout.context.resources.getColor(R.color.grey_2))
            tempTextView.isEnabled = false
            durationRowLabel.setTextColor(layout.context.resources.getColor(R.color.grey_2))
            durationRowLabel.isEnabled = false
            temperatureRowLabel.setTextColor(layout.context.resources.getColor(R.color.grey_2))
            temperatureRowLabel.isEnabled = false
        }

        return view
    }

    /**
     * The fallback equals the out-of-range default in resetDefault. It is not written to the rule
     * until an edit or resetDefault stores it.
     */
    private fun getGotemp360OutOfRangeAlerts(): OutOfRangeParameter {
        return getParameterFromRule(
            notificationRule,
            gotemp360OutOfRangeAlertsKey,
            OutOfRangeParameter::class.java
        ) ?: OutOfRangeParameter(true, defaultTolerance.celsiusOffSet, 30)
    }

    /**
     * Overwrites the whole out-of-range group under its key with the passed object.
     */
    fun setGotemp360OutOfRangeAlerts(value: OutOfRangeParameter) {
        addParameterToRule(
            notificationRule,
            value,
            gotemp360OutOfRangeAlertsKey
        )
    }

    /**
     * tolerance is always a Celsius amount. temperatureTolerance is declared in the body with no
     * backing field, so it is not part of equals, hashCode, toString or copy.
     */
    data class OutOfRangeParameter(
        var enabled: Boolean,
        var tolerance: Float,
        var duration: Int
    ) {
        var temperatureTolerance: TemperatureOffset
            get() = TemperatureOffset(tolerance)
            set(value) {
                // Any offset, whatever scale it was made in, is reduced to its Celsius amount
                // before it is stored.
                tolerance = value.celsiusOffSet
            }
    }

    /***** OUT OF RANGE ALERTS --END --*/

    /***** OFFLINE ALERTS --START --*/
    private fun getOfflineAlertsRow(
        activity: Activity,
        layout: LinearLayout,
        userCanEdit: Boolean,
        onChanged: () -> Unit
    ): View {
        // Same structure as the out-of-range section, but with only the duration row.
        val applicationContext = SubWayApplication.getAppContext()
        val layoutInflater = LayoutInflater.from(applicationContext)
        val view = layoutInflater.inflate(R.layout.layout_alerts_parameters, layout, false)

        val activeView = view.findViewById<MySwitch>(R.id.toggle_btn)
        val descriptionView = view.findViewById<TextView>(R.id.txt_parameter_description)
        val durationRow = view.findViewById<RelativeLayout>(R.id.duration_row)
        val durationRowLine = view.findViewById<View>(R.id.duration_row_line)
        val durationRowLabel = view.findViewById<TextView>(R.id.txt_duration_label)


        // Captured by the dialog and switch listeners below; each edit writes this same object
        // back.
        val offlineAlertsParam = getGotemp360OfflineAlerts()
        displayRows(offlineAlertsParam.enabled, durationRow, durationRowLine)
        descriptionView.text = getString(R.string.offline_alerts)
        activeView.isChecked = offlineAlertsParam.enabled

        val textView = view.findViewById<TextView>(R.id.txt_value_duration)
        textView.text = getString(R.string.minutes, offlineAlertsParam.duration)
        // The offline duration needs at least 20 minutes, and no maximum is given. The fallback of
        // 40 minutes is above that minimum.
        val validationParams = hashMapOf("minValue" to "20")

        textView.setOnClickListener {
            val validator = NotificationParameterValidatorFactory.getValidator(
                NotificationParameter.NotificationParameterViewType.DURATION_INPUT.text,
                additionalParams = validationParams
            )

            // A confirmed value is truncated to whole minutes, as in the out-of-range duration,
            // and then stored and shown.
            val outOfRangeDurationInput = ParameterInputDialog(
                context = activity,
                inputType = InputType.TYPE_CLASS_NUMBER,
                onPositiveButtonClicked = { value ->
                    offlineAlertsParam.duration = value.toFloat().toInt()
                    setGotemp360OfflineAlerts(offlineAlertsParam)
                    textView.text = getString(R.string.minutes, offlineAlertsParam.duration)
                    onChanged.invoke()
                },
                onNegativeButtonClicked = {},
                validator = validator
            )
            outOfRangeDurationInput.show()
        }

        // Locks the switch and greys the duration text and label when editing is not allowed.
        if (!userCanEdit) {
            activeView.fixate(true)
            descriptionView.setTextColor(layout.context.resources.getColor(R.color.grey_2))
            textView.setTextColor(layout.context.resources.getColor(R.color.grey_2))
            textView.isEnabled = false
            durationRowLabel.setTextColor(layout.context.resources.getColor(R.color.grey_2))
            durationRowLabel.isEnabled = false
        }

        // Saves the switch state and shows or hides the duration row with its divider.
        activeView.setOnStateChangedListener {
            println("option toggled")
            offlineAlertsParam.enabled = activeView.isChecked
            setGotemp360OfflineAlerts(offlineAlertsParam)
            displayRows(offlineAlertsParam.enabled, durationRow, durationRowLine)
            onChanged.invoke()
        }
        return view
    }


    /**
     * Overwrites the whole offline group under its key.
     */
    fun setGotemp360OfflineAlerts(value: OfflineParameter) {
        addParameterToRule(
            notificationRule,
            value,
            gotemp360OfflineAlertsKey
        )
    }

    /**
     * Falls back to enabled with 40 minutes, the same values resetDefault writes.
     */
    private fun getGotemp360OfflineAlerts(): OfflineParameter {
        return getParameterFromRule(
            notificationRule,
            gotemp360OfflineAlertsKey,
            OfflineParameter::class.java
        ) ?: OfflineParameter(true, 40)
    }

    /**
     * duration is in whole minutes, as shown through the minutes string.
     */
    data class OfflineParameter(var enabled: Boolean, var duration: Int)

    /***** OFFLINE ALERTS --END --*/

    /***** BATTERY ALERTS --START --*/

    private fun getBatteryAlertsRow(
        activity: Activity,
        layout: LinearLayout,
        userCanEdit: Boolean,
        onChanged: () -> Unit
    ): View {
        /**
         * Uses the same shared layout, but shows the choice row instead of a duration row.
         */
        val applicationContext = SubWayApplication.getAppContext()
        val layoutInflater = LayoutInflater.from(applicationContext)
        val view = layoutInflater.inflate(R.layout.layout_alerts_parameters, layout, false)

        val activeView = view.findViewById<MySwitch>(R.id.toggle_btn)
        val descriptionView = view.findViewById<TextView>(R.id.txt_parameter_description)
        val choiceRow = view.findViewById<RelativeLayout>(R.id.choice_row)
        val choiceRowLine = view.findViewById<View>(R.id.choice_row_line)
        val choiceRowLabel = view.findViewById<TextView>(R.id.txt_choice_label)
        val durationRowLabel = view.findViewById<TextView>(R.id.txt_duration_label)

        /**
         * Read once and captured; the popup callback and the switch listener both change this
         * object and store it.
         */
        val batteryAlertsParam = getGotemp360BatteryAlerts()
        displayRows(batteryAlertsParam.enabled, choiceRow, choiceRowLine)
        activeView.isChecked = batteryAlertsParam.enabled

        descriptionView.text = getString(R.string.battery_alerts)
        val valueView = view.findViewById<TextView>(R.id.txt_value_choice)
        /**
         * Levels from 0 to 80 percent in steps of 20. Each item's value is the integer stored as
         * level.
         */
        val times = arrayOf(
            PopUpItem("0%", 0),
            PopUpItem("20%", 20),
            PopUpItem("40%", 40),
            PopUpItem("60%", 60),
            PopUpItem("80%", 80),
        )
        /**
         * Matches the stored level against the items. A level with no item, such as 50, shows
         * "20%", and the stored value stays 50.
         */
        val selectedTime = times.firstOrNull { it.value == batteryAlertsParam.level }
        valueView.text = selectedTime?.key ?: "20%"
        valueView.setOnClickListener {
            showPopupForBatteryLevels(
                activity,
                it,
                times,
                true
            ) { item ->
                batteryAlertsParam.level = item.value as Int
                // Stores the chosen level at once, before the label is updated.
                setGotemp360BatteryAlerts(batteryAlertsParam)
                valueView.text = item.key
                onChanged.invoke()
            }
        }
        /**
         * Read-only mode greys and disables the value and both labels, and locks the switch.
         */
        if (!userCanEdit) {
            activeView.fixate(true)
            descriptionView.setTextColor(layout.context.resources.getColor(R.color.grey_2))
            valueView.setTextColor(layout.context.resources.getColor(R.color.grey_2))
            valueView.isEnabled = false
            durationRowLabel.setTextColor(layout.context.resources.getColor(R.color.grey_2))
            durationRowLabel.isEnabled = false
            choiceRowLabel.setTextColor(layout.context.resources.getColor(R.color.grey_2))
            choiceRowLabel.isEnabled = false
        }
        /**
         * Saves the switch state and shows or hides the choice row with its divider.
         */
        activeView.setOnStateChangedListener {
            println("option toggled")
            batteryAlertsParam.enabled = activeView.isChecked
            setGotemp360BatteryAlerts(batteryAlertsParam)
            displayRows(batteryAlertsParam.enabled, choiceRow, choiceRowLine)
            onChanged.invoke()
        }
        return view
    }

    /**
     * Shows the given items as popup buttons. updateParam gets the chosen PopUpItem.
     */
    private fun showPopupForBatteryLevels(
        activity: Activity,
        anchor: View,
        array: Array<PopUpItem>,
        showCancel: Boolean,
        updateParam: (PopUpItem) -> Unit
    ) {
        val popup = IPhoneStylePopupWindow(activity, true, true)
        // Each button's tag is the index that was passed to addButton. A tag of -1 returns early,
        // so only indexed buttons reach updateParam.
        val onItemClickListener = IPhoneStylePopupWindow.OnItemClickListener { v: View? ->
            val index = (v as Button?)!!.tag as Int
            if (index == -1) return@OnItemClickListener
            val item = array[index]
            updateParam.invoke(item)
        }

        if (showCancel) {
            popup.addCancelButton(
                getString(R.string.cancel),
                onItemClickListener
            )
        }

        // The index i is the tag, so array[index] in the listener finds the same item again.
        for (i in array.indices) {
            popup.addButton(
                array[i].key,
                i,
                onItemClickListener
            )
        }

        // Shows the popup at the bottom of the window that the anchor belongs to, with no offset.
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Overwrites the whole battery group under its key.
     */
    fun setGotemp360BatteryAlerts(value: BatteryParameter) {
        addParameterToRule(
            notificationRule,
            value,
            gotemp360BatteryAlertsKey
        )
    }

    /**
     * Falls back to enabled at level 20, the same values resetDefault writes.
     */
    private fun getGotemp360BatteryAlerts(): BatteryParameter {
        return getParameterFromRule(
            notificationRule,
            gotemp360BatteryAlertsKey,
            BatteryParameter::class.java
        ) ?: BatteryParameter(true, 20)
    }

    /**
     * level is a percentage taken from the popup items.
     */
    data class BatteryParameter(var enabled: Boolean, var level: Int)

    /***** BATTERY ALERTS --END --*/


    /**** EQUIPMENT TYPES PARAMETERS --START-----*/
    private fun getSelectedEquipmentTypesRow(
        activity: Activity,
        userCanEdit: Boolean,
        autoSelectAll: Boolean,
        onChanged: () -> Unit
    ): View {
        /**
         * Inflated through view binding with no parent; the root is returned for the caller to
         * add.
         */
        val view: LayoutRowDescriptionValueWithArrowItemBinding =
            LayoutRowDescriptionValueWithArrowItemBinding.inflate(activity.layoutInflater)
        view.rowDescriptionTv.setText(R.string.equipment_types)
        val goTemp360EquipmentTypesAlerts = getGotemp360EquipmentTypesAlerts()
        /**
         * A var, because the auto-select branch below replaces it with every type key. A null
         * stored list counts as empty.
         */
        var selectedEquipmentTypeKeys: List<String> =
            goTemp360EquipmentTypesAlerts.specificEquipmentTypeKeys ?: emptyList()

        /**
         * The filter runs over equipmentsSupportingSensors, so the result keeps that list's order
         * and drops keys with no matching type.
         */
        var selectedEquipmentTypes = selectedEquipmentTypeKeys.let { specificTypes ->
                equipmentsSupportingSensors.filter { specificTypes.contains(it.key) }
            }

        // if default, include all types
        if (selectedEquipmentTypeKeys.isEmpty() && autoSelectAll) {
            val allTypeKeys = equipmentsSupportingSensors.map { it.key }
            setNotificationEquipments(allTypeKeys)
            selectedEquipmentTypes =
                allTypeKeys.let { specificTypes ->
                    equipmentsSupportingSensors.filter { typeItem ->
                        specificTypes.contains(
                            typeItem.key
                        )
                    }
                }
            onChanged.invoke()
            selectedEquipmentTypeKeys = allTypeKeys
        }

        /**
         * Both lists are in equipmentsSupportingSensors order, so equal key lists mean every type
         * is selected. Stored [c, a] with types [a, c] shows the all text. Two empty lists are
         * also equal.
         */
        if (selectedEquipmentTypes.map { e -> e.key } == equipmentsSupportingSensors.map { it.key }
            ) {
            //equipment set is equal to all supporting sensors
            view.rowValueTv.setText(getString(R.string.all))
        } else if (selectedEquipmentTypeKeys.size > 1) {
            view.rowValueTv.setText(getString(R.string.multiple))
        } else {

            // Zero or one matched type: its name, or the none text when nothing matches.
            val replacements = selectedEquipmentTypes
                .joinToString(separator = ",") {
                    it.name
                }
            view.rowValueTv.setText(replacements.ifEmpty { getString(R.string.none) })
        }

        /**
         * Joined with ", " in every branch above. The schedule row sends this text on.
         */
        _selectedEquipmentsValue =
            selectedEquipmentTypes.joinToString(
                separator = ", "
            ) { it.name }

        /**
         * Disabling the root blocks the click that opens the selection screen.
         */
        if (userCanEdit.not()) {
            view.root.setEnabled(false)
            view.rowDescriptionTv.setTextColor(view.root.context.resources.getColor(R.color.grey_2))
            view.rowValueTv.setTextColor(view.root.context.resources.getColor(R.color.grey_2))
        }

        /**
         * Reads the keys from the rule again at click time, so a value written by the auto-select
         * branch is the preselection.
         */
        view.root.setOnClickListener {

            // With serializeSpecialFloatingPointValues, Gson writes NaN or infinite floats instead
            // of throwing while it serializes the equipment list.
            val jsonBuilder = GsonBuilder().serializeSpecialFloatingPointValues().create()
            val preselectedEquipments = ArrayList<String>()
            preselectedEquipments.addAll(getGotemp360EquipmentTypesAlerts().specificEquipmentTypeKeys ?: emptyList())
            val selectEquipmentTypesIntent =
                Intent(activity,SelectMultipleOptionActivity::class.java)
                    .putExtra("SelectMultipleOptionActivity_EXTRA_TYPE","SelectEquipmentType")
                    .putExtra("SelectMultipleOptionActivity_EXTRA_HEADER",getString(R.string.select_the_equipment_types_for_this_notification))
                    .putExtra("SelectMultipleOptionActivity_EXTRA_VALUES", jsonBuilder.toJson(equipmentsSupportingSensors))
                    .putExtra("SelectMultipleOptionActivity_EXTRA_REQUIRE_SELECTION",true)
                    .putStringArrayListExtra("SelectMultipleOptionActivity_EXTRA_SELECTED_KEYS",preselectedEquipments)
            // Request code 5 tells this screen's result apart from the schedule screen's code 6 in
            // the host activity.
            activity.startActivityForResult(selectEquipmentTypesIntent,5)
        }

        return view.root
    }

    /**
     * Replaces the whole schedule list under its key.
     */
    private fun setGoTemp360NotificationSchedule(value: NotificationSchedule) {
        addParameterToRule(
            notificationRule,
            value,
            goTemp360SchedulesKey
        )
    }
    /**
     * An absent key gives an empty schedule, which the row shows as always active.
     */
    private fun getGoTemp360NotificationSchedule(): NotificationSchedule {
        return getParameterFromRule(
            notificationRule,
            goTemp360SchedulesKey,
            NotificationSchedule::class.java
        ) ?: NotificationSchedule(emptyList())
    }

    /**
     * Fallback with no keys. isPortalConfig comes from the current login mode.
     */
    private fun getGotemp360EquipmentTypesAlerts(): EquipmentTypes {
        return getParameterFromRule(
            notificationRule,
            goTemp360EquipmentTypesKey,
            EquipmentTypes::class.java
        ) ?: EquipmentTypes(emptyList(), isPortalConfig = Preferences.isNomeLoginMode())
    }

    private fun setGotemp360EquipmentTypesAlerts(value: EquipmentTypes) {
        addParameterToRule(notificationRule, value, goTemp360EquipmentTypesKey)
    }

    /**
     * specificEquipmentTypeKeys may be null in stored data; every reader here treats null as an
     * empty list.
     */
    data class EquipmentTypes(var specificEquipmentTypeKeys: List<String>?, var isPortalConfig: Boolean)
    /**** EQUIPMENT TYPES PARAMETERS --END- -----*/

    data class NotificationSchedule(val schedules:List<NotificationScheduleParameter>)
    /**
     * Parcelable so that a list of these can go into an Intent as an ArrayList extra, as the
     * schedule row does.
     */
    @Parcelize
    data class NotificationScheduleParameter(
        val order : Int,
        val name : String,
        var startTime : String,
        var endTime : String,
        var weekdays : List<Int>,
        var cronExpressions : List<String>
    ) : Parcelable

    /**
     * Shows the always-active text or the custom text, and opens the schedule editor with the
     * current state.
     */
    private fun getSelectedNotificationScheduleRow(
        activity: Activity,
        userCanEdit: Boolean,
    ): View {
        val view: LayoutRowDescriptionValueWithArrowItemBinding =
            LayoutRowDescriptionValueWithArrowItemBinding.inflate(activity.layoutInflater)
        view.rowDescriptionTv.setText(R.string.when_to_send_notifications)

        val notificationSchedule = getGoTemp360NotificationSchedule()
        // Only empty versus non-empty is shown; the schedule details are not summarised.
        if(notificationSchedule.schedules.isEmpty()){
            view.rowValueTv.setText(getString(R.string.always_active))
        }else{
            view.rowValueTv.setText(getString(R.string.custom))
        }

        if (userCanEdit.not()) {
            view.root.setEnabled(false)
            view.rowValueTv.setTextColor(view.root.context.resources.getColor(R.color.grey_2))
            view.rowDescriptionTv.setTextColor(view.root.context.resources.getColor(R.color.grey_2))
        }

        // Sends the equipment names from _selectedEquipmentsValue and an ArrayList copy of the
        // stored schedules. The copy is made because the Parcelable extra needs an ArrayList.
        view.root.setOnClickListener {
            val intent =Intent(activity,SelectNotificationScheduleActivity::class.java)
                .putExtra("SelectNotificationScheduleActivity_EXTRA_SELECTED_EQUIPMENTS",_selectedEquipmentsValue)
                .putExtra("SelectMultipleOptionActivity_EXTRA_SELECTED_SCHEDULE_PARAMETERS",ArrayList(getGoTemp360NotificationSchedule().schedules))
            // Request code 6 marks the schedule editor's result.
            activity.startActivityForResult(intent,6)
        }

        return view.root
    }


}
