/*
 * Screen for editing a list of weekly notification schedules, each with a start time, an end time
 * and a set of weekdays, which it hands back to its caller. onCreate rebuilds one row per schedule
 * passed in the intent and wires the add and "always active" controls. addScheduleOption creates
 * each row together with its NotificationScheduleParameter, and every later edit to a time or a
 * day rewrites that parameter's cron expressions. The Done button stays enabled only while every
 * schedule has at least one day; pressing it rejects any schedule whose start is not before its
 * end, otherwise it returns the list as a result extra. initActionBar runs last in onCreate, and
 * updateDoneButtonStatus relies on the actionBar it creates.
 */
package com.bridabex.subtemp.settings.notifications.activity

import android.annotation.SuppressLint
import android.app.TimePickerDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.nomeMp.utils.datetime.DaysOfWeek
import com.bridabex.nomeMp.utils.datetime.index0Sunday
import com.bridabex.nomeMp.utils.datetime.localizedSymbol
import com.bridabex.subtemp.R
import com.bridabex.subtemp.databinding.ActivitySelectNotificationScheduleBinding
import com.bridabex.subtemp.databinding.LayoutNewNotificationScheduleItemBinding
import com.bridabex.subtemp.databinding.LayoutNotificationScheduleDayItemBinding
import com.bridabex.subtemp.rxfeedback.getColor
import com.bridabex.subtemp.settings.notifications.model.SenseNotificationTypeParameters.NotificationScheduleParameter
import com.bridabex.subtemp.utilities.CronExpressionUtil
import com.bridabex.subtemp.widget.ActionBar
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SelectNotificationScheduleActivity : AppCompatActivity() {
    /**
     * Inflated in onCreate before any row is added.
     */
    private lateinit var binding: ActivitySelectNotificationScheduleBinding
    /**
     * Holds one entry per row in availableSchedulesLl, in the order the rows were added; this list
     * is what Done returns.
     */
    private val scheduleParameters = mutableListOf<NotificationScheduleParameter>()
    /**
     * Assigned only in initActionBar.
     */
    private lateinit var actionBar: ActionBar


    /**
     * Builds one schedule row and its parameter, wires delete, time and day editing to that same
     * parameter instance, then appends both the row and the parameter.
     */
    @SuppressLint("SetTextI18n")
    private fun addScheduleOption(
        options: List<SelectMultipleOptionActivity.Option>,
        startTime: String,
        endTime: String,
        order: Int,
        name: String
    ) {
        val scheduleOption = LayoutNewNotificationScheduleItemBinding.inflate(
            layoutInflater
        )


        // Option keys hold the index0Sunday value as text, so a selected key "3" becomes weekday
        // 3.
        val selectedWeekDays = options.filter { it.isSelected }.map { it.key.toInt() }

        // Starts with an empty cron list, which apply then fills from the parameter itself,
        // because CronExpressionUtil reads the finished times and days.
        val parameter = NotificationScheduleParameter(
            order,
            name,
            startTime,
            endTime,
            selectedWeekDays,
            listOf()
        ).apply {
            cronExpressions = CronExpressionUtil.cronExpression(this)
        }

        scheduleOption.newScheduleLabelTv.text = name
        scheduleOption.startTimeTv.text = to12HourFormat(startTime)
        scheduleOption.endTimeTv.text = to12HourFormat(endTime)

        // After confirmation, removes this exact parameter and its row, then refreshes the
        // always-active option and the Done state.
        scheduleOption.deleteBt.setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.delete_schedule))
                .setMessage(getString(R.string.are_you_sure_you_want_to_delete_this_schedule))
                .setCancelable(false)
                .setPositiveButton(R.string.delete) { _, _ ->
                    scheduleParameters.remove(parameter)
                    binding.availableSchedulesLl.removeView(scheduleOption.root)
                    showHideMakeNotificationAlwaysActiveOption()
                    updateDoneButtonStatus()
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
        }

        scheduleOption.startTimeRl.setOnClickListener {
            // Reads "HH:mm" back to seed the picker: for "07:30", indexOf(":") is 2, so the hour
            // is "07" → 7 and the minute is "30" → 30.
            val startHour = parameter.startTime.substring(0, parameter.startTime.indexOf(":")).toInt()
            val startMinute = parameter.startTime.substring(parameter.startTime.indexOf(":") + 1).take(2).trim().toInt()
            // The false flag opens the picker in 12-hour mode, matching the labels.
            TimePickerDialog(this, R.style.CustomDatePickerDialog, { _, hour, minute ->
                scheduleOption.startTimeTv.text = to12HourFormat("$hour:$minute")
                // Padding stores 7:05 as "07:05", so later substring parsing and schedulesValid
                // always see two-digit fields.
                parameter.startTime = "${hour.toString().padStart(2, '0')}:${minute.toString().padStart(2, '0')}"
                // The cron expressions are regenerated on every time change so they never lag
                // behind startTime.
                parameter.cronExpressions = CronExpressionUtil.cronExpression(parameter)
            }, startHour, startMinute, false
            ).show()
        }

        scheduleOption.endTimeRl.setOnClickListener {
            val endHour = parameter.endTime.substring(0, parameter.endTime.indexOf(":")).toInt()
            // Same parsing as the start time, applied to endTime.
            val endMinute = parameter.endTime.substring(parameter.endTime.indexOf(":") + 1).take(2).trim().toInt()
            TimePickerDialog(this, R.style.CustomDatePickerDialog, { _, hour, minute ->
                scheduleOption.endTimeTv.text = to12HourFormat("$hour:$minute")
                parameter.endTime = "${hour.toString().padStart(2, '0')}:${minute.toString().padStart(2, '0')}"
                parameter.cronExpressions = CronExpressionUtil.cronExpression(parameter)
            }, endHour, endMinute, false
            ).show()
        }

        // The seven day buttons scroll horizontally within the row.
        val recyclerViewLayoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        scheduleOption.daysRv.layoutManager = recyclerViewLayoutManager
        scheduleOption.daysRv.setHasFixedSize(true)

        // The callback replaces weekdays with every currently selected key, not just the toggled
        // one, then rebuilds the cron expressions.
        val adapter = SelectMultipleOptionAdapter(options) {
            parameter.weekdays = it.selected.map { item -> item.key.toInt() }
            parameter.cronExpressions = CronExpressionUtil.cronExpression(parameter)
        }

        scheduleOption.daysRv.adapter = adapter

        // The view and the parameter are added together so rows and list stay aligned for
        // deletion.
        binding.availableSchedulesLl.addView(scheduleOption.root)
        scheduleParameters.add(parameter)

        showHideMakeNotificationAlwaysActiveOption()
    }


    private fun initActionBar() {
        actionBar = ActionBar(this)
        actionBar.setLeftButton(getString(R.string.cancel)) {
            // Leaves without calling setResult, so the caller receives the default cancelled
            // result.
            super.onBackPressed()
        }
        actionBar.setLogoAction {
            // Signals the caller with a custom result code instead of returning schedules.
            setResult(NotificationRulesActivity.RESULT_CODE_GOTO_HOME)
            finish()
        }
        actionBar.setRightButton(getString(R.string.done)) {
            onClickDoneButton()
        }
        // An empty list counts as valid, so Done starts enabled when there are no schedules.
        if (!atLeastOneDaySelected(scheduleParameters)) {
            actionBar.disableRightButton(this)
        }
        // Index 0 places the action bar above the rest of the layout.
        binding.mainLl.addView(actionBar, 0)
    }

    private fun onClickDoneButton() {
        if (!schedulesValid(scheduleParameters)) {
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.hmmm_something_not_right))
                .setMessage(getString(R.string.please_enter_an_end_time_that_is_later_than_your_start_time))
                .setCancelable(false)
                .setPositiveButton(R.string.ok, null)
                .show()
        }
        // Put scheduleParameters into result intent
        else {
            val intent = Intent().apply {
                // Wrapped in an ArrayList for the Parcelable list extra, under the same key that
                // onCreate reads.
                putExtra(EXTRA_SELECTED_SCHEDULE_PARAMETERS, ArrayList(scheduleParameters))
            }
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private fun showHideMakeNotificationAlwaysActiveOption() {
        // Shown whenever at least one schedule exists, since choosing "always active" would delete
        // them.
        val visibility = if (scheduleParameters.size > 0) View.VISIBLE else View.GONE
        binding.alwaysActiveLl.visibility = visibility
    }

    @SuppressLint("SimpleDateFormat")
    private fun to12HourFormat(time: String): String {
        // Converts, for example, "13:05" to "01:05 PM"; the AM/PM text follows the default locale,
        // and unparseable input yields an empty string.
        val outputFormat: DateFormat = SimpleDateFormat("hh:mm a")
        val inputFormat: DateFormat =
            SimpleDateFormat("HH:mm")
        return try {
            val date: Date = inputFormat.parse(time)
            outputFormat.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Enabling re-registers the click handler each time, keeping it pointed at onClickDoneButton.
     */
    private fun updateDoneButtonStatus() = when {
        !atLeastOneDaySelected(scheduleParameters) -> actionBar.disableRightButton(this)
        else -> actionBar.enableRightButton(this) {
            onClickDoneButton()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding= ActivitySelectNotificationScheduleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.newScheduleRl.setOnClickListener {
            // The new order is one past the last row's order (1 when there are no rows), and it
            // also numbers the default name.
            val lastScheduleOrder = scheduleParameters.lastOrNull()?.order ?: 0
            val order = lastScheduleOrder + 1
            // New rows start with no days and the full 00:00–23:59 span, so Done turns disabled
            // once the row binds.
            val options = DaysOfWeek.valuesStartingSunday().map {
                SelectMultipleOptionActivity.Option(it.localizedSymbol,
                    false, it.index0Sunday.toString())
            }
            addScheduleOption(
                options,
                "00:00",
                "23:59",
                order,
                getString(R.string.schedule) + " $order"
            )
        }

        // Restores each incoming schedule, marking a day selected when its index0Sunday appears in
        // weekdays.
        intent.getParcelableArrayListExtra<NotificationScheduleParameter>(
            EXTRA_SELECTED_SCHEDULE_PARAMETERS
        )?.let { parameters ->
            parameters.forEach { parameter ->
                val options = DaysOfWeek.valuesStartingSunday().map {
                    SelectMultipleOptionActivity.Option(it.localizedSymbol,
                        parameter.weekdays.any { index -> index == it.index0Sunday },
                        it.index0Sunday.toString())
                }
                addScheduleOption(
                    options,
                    parameter.startTime,
                    parameter.endTime,
                    parameter.order,
                    parameter.name
                )
            }
            if (parameters.isNotEmpty())
                binding.alwaysActiveLl.visibility = View.VISIBLE
        }

        // Shows the equipment text supplied by the caller.
        binding.equipmentsSelectedValueTv.text =
            intent.getStringExtra(EXTRA_SELECTED_EQUIPMENTS)

        // On confirmation, drops every row and schedule, which leaves an empty list to return.
        binding.alwaysActiveTv.setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.delete_all_schedule))
                .setMessage(getString(R.string.making_this_notification_always_active_will_delete_any_existing_schedules_are_you_sure_you_want_to_proceed))
                .setCancelable(false)
                .setPositiveButton(R.string.yes) { _, _ ->
                    binding.availableSchedulesLl.removeAllViews()
                    scheduleParameters.clear()
                    binding.alwaysActiveLl.visibility = View.GONE
                    updateDoneButtonStatus()
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
        }

        initActionBar()
    }

    /**
     * Adapter for one row's day buttons; it toggles isSelected on the shared Option objects and
     * reports each change back through onValueChange.
     */
    inner class SelectMultipleOptionAdapter(
        private val options: List<SelectMultipleOptionActivity.Option>,
        private val onValueChange: (SelectMultipleOptionAdapter) -> Unit
    ) : RecyclerView.Adapter<SelectMultipleOptionAdapter.ViewHolder>() {

        init {
            // The option list never changes size, so the position serves as a stable id.
            setHasStableIds(true)
        }

        override fun getItemCount() = options.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(options[position], position, onValueChange)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
            LayoutNotificationScheduleDayItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )

        override fun getItemId(position: Int) = position.toLong()

        inner class ViewHolder(private val binding: LayoutNotificationScheduleDayItemBinding)
            : RecyclerView.ViewHolder(binding.root) {
            @SuppressLint("SetTextI18n")
            fun bind(
                model: SelectMultipleOptionActivity.Option,
                i: Int,
                onValueChange: (SelectMultipleOptionAdapter) -> Unit
            ) {
                // Selected days get the highlight background and white text; unselected ones get
                // the disabled colour and black text.
                binding.dayBt.apply {
                    text = model.value
                    setBackgroundColor(
                        if (!model.isSelected)
                            getColor(R.color.dayDisabledBgColor)
                        else
                            getColor(R.color.buttons2)
                    )
                    setTextColor(
                        if (!model.isSelected)
                            getColor(R.color.black)
                        else
                            Color.WHITE
                    )
                    setOnClickListener {
                        // Flips the flag, redraws this position, and then lets the row's callback
                        // resync weekdays from `selected`.
                        model.isSelected = !model.isSelected
                        notifyItemChanged(i)
                        onValueChange(this@SelectMultipleOptionAdapter)
                    }
                }
                // Every bind re-evaluates Done, so toggling a day immediately enables or disables
                // it.
                updateDoneButtonStatus()
            }
        }

        /**
         * Recomputed from the options on each read.
         */
        val selected get() = options.filter { it.isSelected }
    }

    companion object {

        /**
         * Returns false at the first schedule with no weekdays, and true for an empty list.
         */
        fun atLeastOneDaySelected(scheduleParameters: List<NotificationScheduleParameter>): Boolean {
            var result = true

            for (parameter in scheduleParameters) {
                val dayPresent = parameter.weekdays.isNotEmpty()
                if (!dayPresent) {
                    result = false
                    break
                }
            }

            return result
        }

        /**
         * Fails on the first schedule whose start is not strictly before its end: "09:00"–"09:00"
         * and "22:00"–"06:00" both fail, so ranges cannot span midnight.
         */
        fun schedulesValid(scheduleParameters: List<NotificationScheduleParameter>): Boolean {
            var result = true

            for (parameter in scheduleParameters) {
                // Locale.US keeps "HH:mm" parsing independent of the device locale.
                val format = SimpleDateFormat("HH:mm", Locale.US)
                val date1 = format.parse(parameter.startTime)
                val date2 = format.parse(parameter.endTime)
                val timeInvalid = date1?.before(date2) == false
                if (timeInvalid) {
                    result = false
                    break
                }
            }

            return result
        }

        /**
         * The keys for the intent extras; the schedule key is used both for the incoming list and
         * for the returned result.
         */
        const val EXTRA_SELECTED_EQUIPMENTS = "SelectNotificationScheduleActivity_EXTRA_SELECTED_EQUIPMENTS"
        const val EXTRA_SELECTED_SCHEDULE_PARAMETERS =
            "SelectMultipleOptionActivity_EXTRA_SELECTED_SCHEDULE_PARAMETERS"
    }
}
