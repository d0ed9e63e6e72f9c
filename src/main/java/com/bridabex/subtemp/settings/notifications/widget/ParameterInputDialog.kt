/*
 * Shows a dialog with one decimal input field, checks the entered number and hands it to a
 * callback as a string. The constructor puts the edit text into a padded RelativeLayout, and
 * show() wraps that layout in an AlertDialog. Button handlers are attached in the show listener.
 * On OK the value goes through the optional validator, then becomes a Celsius offset or a
 * truncated integer before the callback runs and the dialog closes. A validation failure puts its
 * hint on the field instead.
 */
package com.bridabex.subtemp.settings.notifications.widget

import android.app.Activity
import android.content.DialogInterface
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import com.bridabex.subtemp.R
import com.bridabex.subtemp.rxfeedback.getDimen
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.settings.notifications.model.NotificationParameterValidator
import com.bridabex.subtemp.settings.notifications.model.ParameterValidationResult
import com.bridabex.subtemp.utilities.exhaustive
import com.bridabex.subtemp.utilities.scaleDefault
import com.bridabex.subtemp.widget.LocalDecimalEditText
import com.bridabex.temperature.models.TemperatureOffset
import com.bridabex.temperature.models.TemperatureScale

class ParameterInputDialog(
    val context: Activity,
    inputType: Int,
    private val onPositiveButtonClicked: (String) -> Unit,
    private val onNegativeButtonClicked: () -> Unit,
    private val validator: NotificationParameterValidator? = null,
    private val convertTemperatureDistance: Boolean = false,
    private val temperatureScale: TemperatureScale = TemperatureScale.scaleDefault(),
) {

    /**
     * Created once per dialog instance; the click handler reads valueAsFloat again each time it
     * needs the number.
     */
    private val editText = LocalDecimalEditText(context)

    private val relativeLayout = RelativeLayout(context)

    init {
        // Large padding on the left, top and right, with the larger padding only at the bottom.
        relativeLayout.setPadding(
            getDimen(R.dimen.padding_large).toInt(),
            getDimen(R.dimen.padding_large).toInt(),
            getDimen(R.dimen.padding_large).toInt(),
            getDimen(R.dimen.padding_larger).toInt()
        )
        // The input type is set before init() is called on the field.
        editText.inputType = inputType
        editText.init()
        relativeLayout.addView(
            editText,
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        )
    }

    fun show() {
        val dialog = AlertDialog.Builder(context)
            .setTitle(getString(R.string.please_insert_value))
            .setView(relativeLayout)
            .setPositiveButton(R.string.ok, null)
            .setNegativeButton(R.string.cancel, null)
            .create()
        // Buttons get their listeners once shown, so a failed validation keeps the dialog open
        dialog.setOnShowListener {
            val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            val negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            positiveButton.setOnClickListener {
                // With no validator, every parsed input counts as a success; an empty or unparsable
                // field leaves the dialog open.
                val result =
                    validator?.validate(editText.valueAsFloat.toString())
                        ?: if (editText.valueAsFloat != null) ParameterValidationResult.Success else return@setOnClickListener

                // Only the Success branch dismisses the dialog, so a Failure leaves it open for
                // another try.
                when (result) {
                    ParameterValidationResult.Success -> {
                        // When converting, the typed value is read as a temperature distance in
                        // the given scale, and the callback receives its celsiusOffSet rather than
                        // the raw number.
                        if (convertTemperatureDistance) {
                            val temperature = when (temperatureScale) {
                                TemperatureScale.Fahrenheit -> TemperatureOffset.fahrenheit(editText.valueAsFloat!!)
                                TemperatureScale.Celsius -> TemperatureOffset(editText.valueAsFloat!!)
                            }
                            onPositiveButtonClicked(temperature.celsiusOffSet.toString())
                        } else {
                            // toInt truncates toward zero, so 12.7 is passed as "12" and -3.9 as
                            // "-3".
                            onPositiveButtonClicked(editText.valueAsFloat!!.toInt().toString())
                        }
                        dialog.dismiss()
                    }
                    is ParameterValidationResult.Failure -> {
                        // The hint shows as the field's error, and the user can edit the value and
                        // press OK again.
                        editText.error = result.hint
                    }
                }.exhaustive
            }
            // Cancel calls its callback first and then closes the dialog, whatever the field
            // contains.
            negativeButton.setOnClickListener {
                onNegativeButtonClicked()
                dialog.dismiss()
            }
        }
        dialog.show()
    }

}
