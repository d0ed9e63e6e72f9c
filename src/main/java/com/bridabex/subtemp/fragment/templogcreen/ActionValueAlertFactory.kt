/*
 * Shows modal input dialogs and wraps each one in an RxJava Observable, so the dialog appears on
 * subscription and the user's choice arrives through onNext. Each method builds its views and
 * dialog inside Observable.create and wires the button listeners to the emitter. It then registers
 * a cancellable, so disposing the subscription dismisses the dialog. Cancelling is reported as a
 * value, either Optional.None or AlertValue.Cancel, and of the methods that build their own dialog
 * only enterStringValue calls onComplete. The three number-entry methods share one private builder
 * that reads a decimal field and maps the float through a caller-supplied converter.
 */
package com.bridabex.subtemp.fragment.templogcreen

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Typeface
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bridabex.subtemp.R
import com.bridabex.subtemp.rxfeedback.Alert
import com.bridabex.subtemp.rxfeedback.AlertAction
import com.bridabex.subtemp.rxfeedback.getColor
import com.bridabex.subtemp.rxfeedback.presentAlertDialog
import com.bridabex.subtemp.services.Diagnostics
import com.bridabex.subtemp.utilities.convertToString
import com.bridabex.subtemp.utilities.roundWithDecimalPlaces
import com.bridabex.subtemp.utilities.scaleDefault
import com.bridabex.subtemp.widget.CustomDatePicker
import com.bridabex.subtemp.widget.LocalDecimalEditText
import com.bridabex.temperature.models.Temperature
import com.bridabex.temperature.models.TemperatureScale
import java.util.Calendar
import java.util.Date
import org.notests.rxfeedback.Optional
import io.reactivex.Observable

/**
 * Holds no state between calls; every call builds a fresh dialog and fresh views, so concurrent
 * subscriptions do not share widgets.
 */
object ActionValueAlertFactory {

    /**
     * Shows a non-cancelable list whose custom title holds the optional lines. Tapping row i emits
     * Optional.Some(items[i]), and Cancel emits Optional.None. The stream never completes, so the
     * caller ends it by disposing, which also dismisses the dialog.
     */
    fun <T> chooseItem(
        activity: Activity, firstLine: String?,
        secondLine: String?, items: List<T>, toString: (T) -> String): Observable<Optional<T>> =
        Observable.create { emitter ->
            var dialog: AlertDialog? = null
            val build = AlertDialog.Builder(activity)
                .setCancelable(false)
                .setNegativeButton(R.string.cancel) { _, _ ->
                    emitter.onNext(Optional.None())
                }
            val alertLayout = LinearLayout(activity)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            alertLayout.orientation = LinearLayout.VERTICAL
            alertLayout.layoutParams = params
            // setPadding takes raw pixels, so this 50/50/50/0 inset is the same pixel count on
            // every screen density.
            alertLayout.setPadding(50, 50, 50, 0)
            val firstLineView = TextView(activity)
            val secondLineView = TextView(activity)
            // A view is added only for a non-null line. An empty string still adds an empty
            // TextView, while null adds nothing.
            if (firstLine != null) {
                alertLayout.addView(firstLineView)
                firstLineView.text = firstLine
                firstLineView.setTypeface(Typeface.DEFAULT_BOLD)
            }
            if (secondLine != null) {
                alertLayout.addView(secondLineView)
                secondLineView.text = secondLine
            }
            build.setCustomTitle(alertLayout)

            // Titles are built in list order, so the index delivered to the click callback maps
            // straight back to items[i]. An empty list shows a dialog with no rows and only the
            // Cancel button.
            var itemTitles: Array<CharSequence?> = Array(items.size) {""}
            items.forEachIndexed { i, item ->
                itemTitles[i] = toString(item)
            }
            build.setItems(itemTitles) { _, i ->
                emitter.onNext(Optional.Some(items[i]))
            }

            emitter.setCancellable {
                dialog?.dismiss()
            }

            dialog = build.show()
        }

    /**
     * Emits a duration in whole seconds from the minutes and seconds fields of the dialog_duration
     * layout. The Cancel button, Back and an outside tap all emit Optional.None.
     */
    fun enterDuration(activity: Activity, title: String? = "", message: String? = ""): Observable<Optional<Long>> =
        Observable.create { emitter ->
            val v = LayoutInflater.from(activity).inflate(R.layout.dialog_duration, null)
            val minView = v.findViewById<EditText>(R.id.edt_minutes)
            val secView = v.findViewById<EditText>(R.id.edt_seconds)

            val dialog = AlertDialog.Builder(activity)
                .setView(v)
                .setPositiveButton(R.string.done, null)
                .setNegativeButton(R.string.cancel) { _, _ ->
                    emitter.onNext(Optional.None())
                }
                .setCancelable(true)
                .setOnCancelListener {
                    // Back and outside taps emit the same Optional.None() as the Cancel button, so
                    // callers see one result for all three.
                    emitter.onNext(Optional.None())
                }
            // The defaults are empty strings, which are not null, so a title and message are set
            // even when the caller passes nothing. Only an explicit null skips them.
            if (title != null) {
                dialog.setTitle(title)
            }
            if (message != null) {
                dialog.setMessage(message)
            }

            val alert = dialog.create()
            // The OK listener is set here so that an invalid entry keeps the dialog open
            alert.setOnShowListener{
                // getButton returns the button only after the dialog is showing, which is why the
                // lookup runs in the show listener. The builder was given a null listener, and
                // replacing the click listener here stops the automatic dismiss.
                val b = alert.getButton(AlertDialog.BUTTON_POSITIVE)
                b.setOnClickListener {
                    // Blank or non-numeric text makes toLong throw, and the catch maps it to -1.
                    // While either field holds -1, a tap on Done emits nothing and leaves the
                    // dialog open.
                    val min = try { minView.text.toString().toLong() } catch (e: Exception) { -1L }
                    val sec = try { secView.text.toString().toLong() } catch (e: Exception) { -1L }
                    if (min != -1L && sec != -1L) {
                        // Worked example: minutes 2 and seconds 30 give 2*60 + 30 = 150. Seconds
                        // are not capped at 59 here, so 1 and 75 give 135.
                        emitter.onNext(Optional.Some(min*60 + sec))
                        alert.dismiss()
                    }
                }
            }
            alert.show()
            // Registered after alert.show(), so disposing the subscription closes a dialog that is
            // already visible.
            emitter.setCancellable {
                alert.dismiss()
            }
        }

    /**
     * Shows a CustomDatePicker fragment and emits the picked day as a Date, or Optional.None on
     * cancel.
     */
    fun enterExpirationDate(activity: Activity, title: String, message: String): Observable<Optional<Date>> =
        Observable.create { emitter ->
            var alert = CustomDatePicker()
            alert.setTitle(title)
            alert.setMessage(message)
            alert.setOnDataSetListener { _, year, month, day ->
                val calendar: Calendar = Calendar.getInstance()
                calendar.set(Calendar.DAY_OF_MONTH, day)
                calendar.set(Calendar.MONTH, month)
                calendar.set(Calendar.YEAR, year)
                val date = calendar.time
                emitter.onNext(Optional.Some(date))
            }
            alert.setOnCancel {
                emitter.onNext(Optional.None())
            }
            // Shown through the platform activity.fragmentManager under the tag "datePicker".
            alert.show(activity.fragmentManager, "datePicker")
            emitter.setCancellable {
                alert.dismiss()
            }
        }

    /**
     * Shared builder for the number dialogs. Done emits AlertValue.Input(converter(value)), Cancel
     * emits AlertValue.Cancel, and the optional BLE button emits AlertValue.ConnectToBle. Every
     * button uses the builder's auto-dismiss, and the stream never completes.
     */
    private fun <T> enterFloatValueAlert(activity: Activity, title: String, message: String = "",
                                         showConnectToBle: Boolean,
                                         configureInput: ((EditText) -> Unit)? = null, converter: (Float) -> T): Observable<AlertValue<T>> =
        Observable.create { emitter ->
            Diagnostics.leaveBreadcrumb("Alert: %s", title)
            val build = AlertDialog.Builder(activity)
            val inputValueEditLocal = LocalDecimalEditText(activity)
            // The caller's configureInput runs before init(), so its settings are already on the
            // field when init() is called.
            configureInput?.let {
                it(inputValueEditLocal)
            }
            inputValueEditLocal.init()
            inputValueEditLocal.run {
                isSingleLine = true
                setMaxLines(1)
                setLines(1)
            }
            // When valueAsFloat is null, Done emits AlertValue.Cancel, the same value as the
            // Cancel button, so a subscriber cannot tell the two apart.
            build.setPositiveButton(activity.getString(R.string.done)) { _, _ ->
                inputValueEditLocal.valueAsFloat?.let {
                    emitter.onNext(AlertValue.Input(converter(it)))
                } ?: emitter.onNext(AlertValue.Cancel)
            }
            // The negative slot is used only for the BLE action. Cancel sits in the neutral slot,
            // so it is present whether or not the BLE button is shown.
            if (showConnectToBle) {
                build.setNegativeButton(activity.getString(R.string.connect_to_ble_device)) { _, _ ->
                    emitter.onNext(AlertValue.ConnectToBle)
                }
            }
            build.setNeutralButton(activity.getString(R.string.cancel)) { _, _ ->
                emitter.onNext(AlertValue.Cancel)
            }

            val alertLayout = LinearLayout(activity)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
            alertLayout.orientation = LinearLayout.VERTICAL

            alertLayout.layoutParams = params
            alertLayout.setPadding(50, 50, 50, 0)
            alertLayout.addView(inputValueEditLocal)
            // The view, title and message are set on the created dialog instead of the builder.
            // This works because they are applied before alert.show().
            val alert = build.create()
            alert.setView(alertLayout)
            alert.setTitle(title)
            if (message.isNotEmpty()) {
                alert.setMessage(message)
            }
            alert.setCancelable(false)
            // If the activity is finishing, the dialog is never shown. The Observable then stays
            // subscribed without emitting until it is disposed.
            if (!activity.isFinishing) {
                inputValueEditLocal.requestFocus()
                alert.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                alert.show()
            }
            // Cancelling the stream dismisses the dialog.
            emitter.setCancellable {
                alert.dismiss()
            }
        }

    /**
     * Like enterStringValue, except Done stays disabled while the field is empty and the stream
     * does not complete after a choice. Text made only of spaces counts as non-empty.
     */
    fun enterRequiredStringValue(activity: Activity, title: String, label: String? = null,
                                 maxLength: Int = Int.MAX_VALUE, configureInput: ((EditText) -> Unit)? = null): Observable<Optional<String>> =
        Observable.create { emitter ->
            Diagnostics.leaveBreadcrumb("Alert: %s", title)
            val inputValueEditText = EditText(activity)
            configureInput?.let {
                it(inputValueEditText)
            }
            inputValueEditText.isSingleLine = true
            inputValueEditText.setMaxLines(1)
            inputValueEditText.setLines(1)
            // Assigning filters replaces the whole filter array, including any filters
            // configureInput may have installed. The default Int.MAX_VALUE places no practical
            // limit on length.
            inputValueEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
            val alertLayout = LinearLayout(activity)

            alertLayout.orientation = LinearLayout.VERTICAL
            alertLayout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            alertLayout.setPadding(50, 50, 50, 0)
            // The label is added above the input only when it is non-null and non-empty.
            if (label != null && label.isNotEmpty()) {
                val tv = TextView(activity)
                tv.text = label
                alertLayout.addView(tv)
            }
            alertLayout.addView(inputValueEditText)

            val build = AlertDialog.Builder(activity)
            build.setView(alertLayout)
            build.setTitle(title)
            build.setCancelable(false)
            build.setPositiveButton(activity.getString(R.string.done)) { _, _ ->
                emitter.onNext(Optional.Some(inputValueEditText.text.toString()))
            }
            build.setNegativeButton(activity.getString(R.string.cancel)) { _, _ ->
                emitter.onNext(Optional.None())
            }

            val alert = build.create()
            if (!activity.isFinishing) {
                inputValueEditText.requestFocus()
                alert.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                alert.show()
            }

            emitter.setCancellable {
                alert.dismiss()
            }

            // getButton returns null when the dialog was not shown, as happens when the activity
            // is finishing. The early return then skips the watcher, and the cancellable is
            // already registered.
            val okButton = alert.getButton(DialogInterface.BUTTON_POSITIVE) ?: return@create
            // The field is normally empty at first show, so Done starts disabled and greyed to
            // match.
            okButton.isEnabled = false
            okButton.setTextColor(getColor(R.color.grey_1))

            inputValueEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                // Runs after every edit and reads the field itself. Done is enabled with black
                // text as soon as one character exists, and disabled with grey text when the field
                // is cleared.
                override fun afterTextChanged(p0: Editable?) {
                    val text = inputValueEditText.text
                    if (text.isNotEmpty()) {
                        okButton.isEnabled = true
                        okButton.setTextColor(getColor(R.color.black))
                    } else {
                        okButton.isEnabled = false
                        okButton.setTextColor(getColor(R.color.grey_1))
                    }
                }
            })
        }

    /**
     * Done emits whatever was typed, including Optional.Some(""), and Cancel emits Optional.None.
     * Either button then calls onComplete, so each subscription yields exactly one value.
     */
    fun enterStringValue(activity: Activity, title: String, label: String? = null,
                         maxLength: Int = Int.MAX_VALUE, configureInput: ((EditText) -> Unit)? = null): Observable<Optional<String>> =
        Observable.create { emitter ->
            Diagnostics.leaveBreadcrumb("Alert: %s", title)
            val build = AlertDialog.Builder(activity)
            val tv = TextView(activity)
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            lp.gravity = Gravity.CENTER
            if (label != null && label.isNotEmpty()) {
                tv.text = label
                lp.bottomMargin = 50
            }
            val inputValueEditText = EditText(activity)
            configureInput?.let {
                it(inputValueEditText)
            }
            inputValueEditText.isSingleLine = true
            inputValueEditText.setMaxLines(1)
            inputValueEditText.setLines(1)
            // As in enterRequiredStringValue, this assignment overrides any filters set by
            // configureInput.
            inputValueEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
            val alertLayout = LinearLayout(activity)

            alertLayout.orientation = LinearLayout.VERTICAL
            alertLayout.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
            alertLayout.setPadding(50, 50, 50, 0)
            if (label != null && label.isNotEmpty()) {
                alertLayout.addView(tv)
            }
            alertLayout.addView(inputValueEditText)

            build.setView(alertLayout)
            build.setTitle(title)
            build.setCancelable(false)
            build.setPositiveButton(activity.getString(R.string.done)) { _, _ ->
                emitter.onNext(Optional.Some(inputValueEditText.text.toString()))
                // Completing right after the value lets operators such as first() or toList()
                // finish without the caller disposing.
                emitter.onComplete()
            }
            build.setNegativeButton(activity.getString(R.string.cancel)) { _, _ ->
                emitter.onNext(Optional.None())
                emitter.onComplete()
            }
            val alert = build.create()
            if (!activity.isFinishing) {
                inputValueEditText.requestFocus()
                alert.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                alert.show()
            }
            emitter.setCancellable {
                alert.dismiss()
            }
        }

    fun enterBinaryValue(activity: Activity, title: String, message: String): Observable<Optional<Boolean>> {
        // Both answers are labelled with convertToString(), and cancelling yields Optional.None().
        val alert = Alert<Optional<Boolean>>("enteringBinaryValue", title, message,
            AlertAction(true.convertToString(), Optional.Some(true)),
            AlertAction(false.convertToString(), Optional.Some(false)),
            dismissEvent = Optional.None<Boolean>())

        // No dialog is built here. The Alert value describes it, and presentAlertDialog turns it
        // into the returned Observable.
        return activity.presentAlertDialog(alert)
    }

    /**
     * Emits the typed float unchanged through the identity converter, with no extra input
     * configuration.
     */
    fun enterNumberValueAlert(
        activity: Activity,
        title: String,
        message: String,
        showConnectToBle: Boolean
    ): Observable<AlertValue<Float>> {
        return enterFloatValueAlert(activity, title, message, showConnectToBle, null, converter = { it })
    }

    /**
     * Uses the same identity converter and the same defaults as enterNumberValueAlert, so the two
     * produce identical dialogs and emissions.
     */
    fun enterPpmAlert(
        activity: Activity,
        title: String,
        message: String,
        showConnectToBle: Boolean
    ): Observable<AlertValue<Float>> {
        return enterFloatValueAlert(activity, title, message, showConnectToBle, null, converter = { it })
    }

    /**
     * The input accepts signed decimals, so temperatures below zero can be entered. Each value is
     * passed through roundWithDecimalPlaces(1) and then wrapped according to
     * TemperatureScale.scaleDefault() at the moment Done is tapped.
     */
    fun enterTemperatureAlert(
        activity: Activity,
        title: String,
        message: String,
        showConnectToBle: Boolean
    ): Observable<AlertValue<Temperature>> {
        return enterFloatValueAlert(activity, title, message, showConnectToBle, {
            // Replaces the field's input type through configureInput, so it is in place before
            // init() runs.
            it.setInputType(InputType.TYPE_NUMBER_FLAG_SIGNED or
                    InputType.TYPE_NUMBER_FLAG_DECIMAL)
        }) {
            // The when is used as an expression, so it must cover every TemperatureScale. A new
            // scale value stops this from compiling until a branch is added.
            when (TemperatureScale.scaleDefault()) {
                TemperatureScale.Fahrenheit -> Temperature.fahrenheit(it.roundWithDecimalPlaces(1))
                TemperatureScale.Celsius -> Temperature(it.roundWithDecimalPlaces(1))
            }
        }
    }
}
