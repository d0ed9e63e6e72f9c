/*
 * Asks for a temperature in a dialog whose single-line number field shows the scale's degree
 * string as a suffix, and returns the result as a Submission. Done turns the field text into a
 * float and hands it over as Manual. The optional connect button hands over BleConnect with no
 * value, and Cancel calls onCancel. After show(), Done is disabled, and SymbolTextWatcher enables
 * it whenever the field holds any text.
 */
package com.bridabex.workflow.ui.dialogs

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import app.resources.StringResources
import com.bridabex.temperature.models.TemperatureScale
import com.bridabex.workflow.ui.dialogs.utils.EditTextWithSymbol

class TemperatureInputDialog(
    private val title: String,
    private val message: String,
    private val showConnectToBle: Boolean,
    private val temperatureScale: TemperatureScale
) {

    /**
     * Lets onSubmit tell an entered value (Manual) apart from a press of the BLE connect button
     * (BleConnect), which carries no value.
     */
    sealed class Submission {
        data class Manual(val value: Float) : Submission()
        object BleConnect : Submission()
    }

    /**
     * Done closes the dialog even when the text does not parse to a float; then onCancel
     * runs.
     */
    fun open(
        context: Context,
        onSubmit: (result: Submission) -> Unit,
        onCancel: () -> Unit
    ) {
        // region Edit text with degree symbol
        val editText = EditTextWithSymbol(context, null).apply {
            inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL or
                    InputType.TYPE_NUMBER_FLAG_SIGNED
            isSingleLine = true
            maxLines = 1
            setSymbol(
                fix = temperatureScale.stringWithDegree,
                type = EditTextWithSymbol.Type.Suffix
            )
            setLines(1)
            init()
            requestFocus()
        }
        // endregion

        // region Build dialog
        AlertDialog.Builder(context).let { builder ->

            builder.setPositiveButton(context.getString(StringResources.done)) { dialog, _ ->
                editText.getValueAsFloat()?.let { value ->
                    onSubmit(Submission.Manual(value))
                } ?: onCancel()
            }

            // This button appears only when showConnectToBle is set. It is never disabled, so
            // BleConnect can be chosen while the field is still empty.
            if (showConnectToBle) {
                builder.setNegativeButton(context.getString(StringResources.connect_to_ble_device)) { _, _ ->
                    onSubmit(Submission.BleConnect)
                }
            }

            builder.setNeutralButton(context.getString(StringResources.cancel)) { _, _ ->
                onCancel()
            }

            val layout = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setPadding(50, 0, 50, 0)
                addView(editText)
            }

            builder.create().apply {
                // Back and outside taps leave the dialog open, so it closes through its buttons,
                // and each button calls onSubmit or onCancel.
                setCancelable(false)
                setView(layout)
                setTitle(title)
                if (message.isNotEmpty()) {
                    setMessage(message)
                }
                window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                show()
                // The positive button stays disabled until a value is entered
                getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
                // The watcher is added after Done is disabled, so the first keystroke can turn it
                // on. It reads the field itself, not the Editable argument.
                editText.addTextChangedListener(SymbolTextWatcher(getButton(AlertDialog.BUTTON_POSITIVE), editText))
            }

        }
        // endregion

    }

    private class SymbolTextWatcher(
        private val button: Button,
        private val symbol: EditTextWithSymbol
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Any text counts, so input such as "-" or "." enables Done even though it may not
            // parse to a float.
            button.isEnabled = symbol.text.isNotEmpty()
        }

    }
}
