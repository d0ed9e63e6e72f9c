/*
 * Lets the user pick a duration in whole seconds through plus and minus buttons for hours, minutes
 * and, optionally, seconds. The init block reads styled attributes, derives the allowed range from
 * the variation mode and wires every button. Each step method checks the range, changes duration
 * (whose setter redraws the numbers and the enabled state of the buttons) and then notifies the
 * listener. A long press posts a RepeatUpdater that repeats the same step every REP_DELAY
 * milliseconds until the finger lifts or the value stops changing.
 */
package com.bridabex.subtemp.utilities

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import com.bridabex.subtemp.R
import com.bridabex.subtemp.databinding.ViewDurationPickerBinding

/**
 * DurationPicker view class for handling time selection. Time is represented in seconds.
 */
class DurationPicker @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  companion object {
    private const val ONE_HOUR = 3600
    private const val ONE_MINUTE = 60
    private const val ONE_SECOND = 1
    const val REP_DELAY = 50.toLong()
  }

  enum class VariationMode(val id: String) {
    DECREASE_ONLY("0"), INCREASE_ONLY("1"), NONE("2"), INCREASE_AND_DECREASE("3");

    companion object {
      fun getType(id: String?): VariationMode {
        // Unknown or null ids fall back to INCREASE_AND_DECREASE, so a missing attribute behaves
        // like a picker with no restriction; e.g. "1" gives INCREASE_ONLY and null gives
        // INCREASE_AND_DECREASE.
        return values().find { it.id == id } ?: INCREASE_AND_DECREASE
      }
    }
  }

  /**
   * Listener OnTimeChangedListener. Allows to know when the time has been changed.
   */
  interface OnTimeChangedListener {
    fun onTimeChanged(duration: Int)
  }

  /**
   * Drives long-press repetition: each run applies one step and reschedules itself on
   * repeatUpdateHandler.
   */
  private inner class RepeatUpdater(
    private val repeatFunction: () -> Unit
  ) : Runnable {
    override fun run() {
      // removeLongPressUpdater nulls rptUpdater, so a run that was already dequeued when the
      // finger lifted does nothing and does not repost.
      if (rptUpdater != null) {
        val previousDuration = duration
        repeatFunction.invoke()
        // An unchanged value means the step hit a bound, e.g. at maxValue an increment leaves
        // duration as it is, so repetition ends on its own instead of polling forever.
        if (duration == previousDuration) {
          removeLongPressUpdater()
        } else {
          repeatUpdateHandler.postDelayed(this, REP_DELAY)
        }
      }
    }
  }

  // Time measured in seconds.
  var duration: Int = 3600
    set(value) {
      // Setting duration only refreshes the display; the listener is notified solely by the button
      // step methods.
      field = value
      onTimeChanged()
    }

  var enableSeconds = false
    set(value) {
      // Toggling seconds changes the number of components, so visibility and the width estimate
      // are both redone.
      field = value
      updateSecondsLayout()
      updateLayoutOrientation()
    }

  /**
   * minValue and maxValue are overwritten by setBounds whenever variationMode is assigned.
   */
  var minValue: Int = 60
  var maxValue: Int = 99 * 3600
  var variationMode: VariationMode = VariationMode.INCREASE_AND_DECREASE
    set(value) {
      field = value

      // Bounds are taken from duration as it is now; setting duration afterwards does not move
      // them in the modes pinned to it.
      setBounds()
    }

  /**
   * Raw limits from the layout attributes, kept so setBounds can restore them when the mode
   * changes.
   */
  private var minValueFromAttributes = 0
  private val maxValueFromAttributes: Int

  /**
   * When true, an hour step that would overshoot lands exactly on minValue or maxValue; minute and
   * second steps never jump.
   */
  private var autoJumpToMinMax = false

  var onTimeChangedListener: OnTimeChangedListener? = null

  private var rptUpdater: RepeatUpdater? = null
  /**
   * Handler() binds to the looper of the thread that builds the view, so repeat steps run on that
   * thread.
   */
  private val repeatUpdateHandler: Handler = Handler()

  val binding: ViewDurationPickerBinding =
    ViewDurationPickerBinding.inflate(LayoutInflater.from(context), this, true)

  private fun updateLayoutOrientation() {

    // Uses the full display width, not the width given by the parent. Example: buttons of 40,
    // label 30, spacing 10, padding 16 with seconds on give a segment of 40*3+30+10 = 160 and a
    // total of 160*3+32 = 512, which exceeds 0.9*540 = 486 on a 540-wide screen.
    val screenWidth = Resources.getSystem().displayMetrics.widthPixels
    val buttonWidth =
      resources.getDimension(R.dimen.unit_duration_picker_button_dimen)
    val labelWidth = resources.getDimension(R.dimen.duration_picker_label_dimen)
    val componentsSpacing = resources.getDimension(R.dimen.duration_components_spacing)
    val baseSpacing = resources.getDimension(R.dimen.duration_picker_padding)
    val singleMeasureSegment = buttonWidth * getNumberOfComponents() + labelWidth + componentsSpacing
    val totalMeasureSpace = singleMeasureSegment * getNumberOfComponents() + baseSpacing * 2
    // Only ever switches to vertical; nothing here sets the orientation back to horizontal.
    if (totalMeasureSpace > screenWidth * 0.9) {
      // If the measured width of the time picker is bigger than the width
      binding.durationPickerParentLayout.orientation =
        VERTICAL // of the device screen, just switch orientation to vertical.
    }

  }

  private fun updateSecondsLayout() {
    val visibility = if (enableSeconds) View.VISIBLE else View.GONE
    binding.decSecondButton.visibility = visibility
    binding.secondsTextView.visibility = visibility
    binding.incSecondButton.visibility = visibility
    binding.labelSeconds.visibility = visibility

    // The container stays visible; only the seconds controls inside it are shown or hidden.
    binding.secondsDurationPickerLayout.visibility = View.VISIBLE
  }

  init {
    val theme = context.theme
    val a: TypedArray? = theme?.obtainStyledAttributes(attrs, R.styleable.DurationPicker, defStyleAttr, 0)

    // Indices into R.styleable.DurationPicker.
    duration = a?.getInt(4, 3600) ?: 3600
    // Duration is read before variationMode because the variation mode setter calls setBounds,
    // which reads duration in the pinned modes.
    minValueFromAttributes = a?.getInt(3, 60) ?: 60
    maxValueFromAttributes =
      a?.getInt(2, 99 * 3600) ?: (99 * 3600)

    autoJumpToMinMax = a?.getBoolean(0, false) ?: false
    variationMode = VariationMode.getType(a?.getString(5))

    enableSeconds = a?.getBoolean(1, false) ?: false

    setBounds()

    setUpButtons()
  }

  /**
   * Example: DECREASE_ONLY with duration 5400 gives the range 60..5400, so the user can only go
   * down from the starting value. NONE pins both bounds to duration, which disables every button.
   */
  private fun setBounds() {
    when (variationMode) {
      VariationMode.DECREASE_ONLY -> {
        minValue = minValueFromAttributes
        maxValue = duration
      }
      VariationMode.INCREASE_ONLY -> {
        minValue = duration
        maxValue = maxValueFromAttributes
      }
      VariationMode.INCREASE_AND_DECREASE -> {
        minValue = minValueFromAttributes
        maxValue = maxValueFromAttributes
      }
      VariationMode.NONE -> {
        minValue = duration
        maxValue = duration
      }
    }

    // Re-evaluates the enabled state of the buttons against the new bounds.
    onTimeChanged()
  }

  /**
   * Sets up functionality of all buttons in the duration picker object. Allows repeating value
   * incrementation by long holding the buttons.
   */
  @SuppressLint("ClickableViewAccessibility")
  private fun setUpButtons() {

    binding.incHourButton.setOnClickListener { incrementHours() }

    // Posting at once makes the first repeated step run immediately; returning true consumes the
    // long click, so the click listener does not add an extra step.
    binding.incHourButton.setOnLongClickListener {
      rptUpdater = RepeatUpdater(::incrementHours)
      repeatUpdateHandler.post(rptUpdater)
      return@setOnLongClickListener true
    }

    // Returns false so the button still receives the event and detects clicks and long clicks;
    // lifting or cancelling the touch stops any repetition.
    binding.incHourButton.setOnTouchListener { _, event ->
      if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
        removeLongPressUpdater()
      }
      return@setOnTouchListener false
    }

    binding.decHourButton.setOnClickListener { decrementHours() }

    binding.decHourButton.setOnLongClickListener {
      rptUpdater = RepeatUpdater(::decrementHours)
      repeatUpdateHandler.post(rptUpdater)
      return@setOnLongClickListener true
    }

    binding.decHourButton.setOnTouchListener { _, event ->
      if (event?.action == MotionEvent.ACTION_UP
        || event?.action == MotionEvent.ACTION_CANCEL
      ) {
        removeLongPressUpdater()
      }
      return@setOnTouchListener false
    }

    binding.incMinuteButton.setOnClickListener {
      incrementMinutes()
    }

    binding.incMinuteButton.setOnLongClickListener {
      rptUpdater = RepeatUpdater(::incrementMinutes)
      repeatUpdateHandler.post(rptUpdater)
      return@setOnLongClickListener true
    }

    binding.incMinuteButton.setOnTouchListener { _, event ->
      if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
        removeLongPressUpdater()
      }
      return@setOnTouchListener false
    }

    binding.decMinuteButton.setOnClickListener {
      decrementMinutes()
    }

    binding.decMinuteButton.setOnLongClickListener {
      rptUpdater = RepeatUpdater(::decrementMinutes)
      repeatUpdateHandler.post(rptUpdater)
      return@setOnLongClickListener true
    }

    binding.decMinuteButton.setOnTouchListener { _, event ->
      if (event?.action == MotionEvent.ACTION_UP
        || event?.action == MotionEvent.ACTION_CANCEL
      ) {
        removeLongPressUpdater()
      }
      return@setOnTouchListener false
    }

    binding.incSecondButton.setOnClickListener {
      incrementSeconds()
    }

    binding.incSecondButton.setOnLongClickListener {
      rptUpdater = RepeatUpdater(::incrementSeconds)
      repeatUpdateHandler.post(rptUpdater)
      return@setOnLongClickListener true
    }

    binding.incSecondButton.setOnTouchListener { _, event ->
      if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
        removeLongPressUpdater()
      }
      return@setOnTouchListener false
    }

    binding.decSecondButton.setOnClickListener {
      decrementSeconds()
    }

    binding.decSecondButton.setOnLongClickListener {
      rptUpdater = RepeatUpdater(::decrementSeconds)
      repeatUpdateHandler.post(rptUpdater)
      return@setOnLongClickListener true
    }

    binding.decSecondButton.setOnTouchListener { _, event ->
      if (event?.action == MotionEvent.ACTION_UP
        || event?.action == MotionEvent.ACTION_CANCEL
      ) {
        removeLongPressUpdater()
      }
      return@setOnTouchListener false
    }

    onTimeChanged()
  }

  private fun getNumberOfComponents() = if (enableSeconds) 3 else 2

  /**
   * The listener fires even when nothing changed. Example: max 356400 and duration 354000, then
   * 354000+3600 = 357600 exceeds max, so duration becomes 356400 only if autoJumpToMinMax is set.
   */
  private fun incrementHours() {
    if (duration + ONE_HOUR <= maxValue) {
      duration += ONE_HOUR
      ZYLog.log(
        "Increasing number of hours to ${duration / ONE_HOUR}...",
        DurationPicker::class.java.simpleName,
        ""
      )
    } else if (autoJumpToMinMax) {
      duration = maxValue
    }
    triggerOnTimeChangedListener()
  }

  private fun decrementHours() {
    if (duration - ONE_HOUR >= minValue) {
      duration -= ONE_HOUR
      ZYLog.log(
        "Reducing number of hours to ${duration / ONE_HOUR}...",
        DurationPicker::class.java.simpleName,
        ""
      )
    } else if (autoJumpToMinMax) {
      duration = minValue
    }
    triggerOnTimeChangedListener()
  }

  private fun incrementMinutes() {
    if (duration + ONE_MINUTE <= maxValue) {
      duration += ONE_MINUTE
      ZYLog.log(
        "Increasing number of minutes to ${duration / ONE_MINUTE % 60}...",
        DurationPicker::class.java.simpleName,
        ""
      )
    }
    triggerOnTimeChangedListener()
  }

  private fun decrementMinutes() {
    if (duration - ONE_MINUTE >= minValue) {
      duration -= ONE_MINUTE
      ZYLog.log(
        "Reducing number of minutes to ${duration / ONE_MINUTE % 60}...",
        DurationPicker::class.java.simpleName,
        ""
      )
    }
    triggerOnTimeChangedListener()
  }

  private fun incrementSeconds() {
    if (duration + ONE_SECOND <= maxValue) {
      duration += ONE_SECOND
      ZYLog.log(
        "Increasing number of seconds to ${duration % 60}...",
        DurationPicker::class.java.simpleName,
        ""
      )
    }
    triggerOnTimeChangedListener()
  }

  private fun decrementSeconds() {
    if (duration - ONE_SECOND >= minValue) {
      duration -= ONE_SECOND
      ZYLog.log(
        "Reducing number of seconds to ${duration % 60}...",
        DurationPicker::class.java.simpleName,
        ""
      )
    }
    triggerOnTimeChangedListener()
  }

  /**
   * Updates the label in the view with the currently set time.
   */
  private fun onTimeChanged() {

    val hours = duration / ONE_HOUR
    val minutes = duration / 60 % 60
    val seconds = duration % 60

    binding.hoursTextView.text = hours.toString()
    binding.minutesTextView.text = minutes.toString()
    binding.secondsTextView.text = seconds.toString()

    // Hour buttons stay enabled when a full step no longer fits, provided autoJumpToMinMax is set
    // and duration is not already on that bound, since pressing then jumps to the bound.
    binding.incHourButton.isEnabled = (duration + ONE_HOUR <= maxValue
      || ((duration != maxValue) && duration + ONE_HOUR > maxValue && autoJumpToMinMax))
    binding.decHourButton.isEnabled = (duration - ONE_HOUR >= minValue
      || ((duration != minValue) && duration - ONE_HOUR < minValue && autoJumpToMinMax))

    // Minute and second buttons have no jump behaviour, so they enable only when a whole step fits
    // in range.
    binding.incMinuteButton.isEnabled =
      (duration + ONE_MINUTE <= maxValue)
    binding.decMinuteButton.isEnabled =
      (duration - ONE_MINUTE >= minValue)

    binding.incSecondButton.isEnabled =
      (duration + ONE_SECOND <= maxValue)
    binding.decSecondButton.isEnabled =
      (duration - ONE_SECOND >= minValue)
  }

  /**
   * Function to pass the updated time when a modification in the time has occurred.
   */
  private fun triggerOnTimeChangedListener() {
    // Called after every button step, including steps blocked by a bound, so a listener may
    // receive the same value repeatedly.
    onTimeChangedListener?.onTimeChanged(duration)
  }

  /**
   * Stops all updaters active in the timer.
   */
  private fun removeLongPressUpdater() {
    // Drops a pending repeat run; nulling the field also stops a run that is already executing,
    // through the check in RepeatUpdater.
    rptUpdater?.let {
      repeatUpdateHandler.removeCallbacks(it)
    }
    rptUpdater = null
  }

  /**
   * Colours the value and label texts only; the buttons keep their own styling.
   */
  fun setTextColor(color: Int) {
    binding.secondsTextView.setTextColor(color)
    binding.labelSeconds.setTextColor(color)
    binding.minutesTextView.setTextColor(color)
    binding.labelMinutes.setTextColor(color)
    binding.hoursTextView.setTextColor(color)
    binding.labelHours.setTextColor(color)
  }
}
