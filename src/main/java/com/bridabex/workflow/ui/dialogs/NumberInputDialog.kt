/*
 * Asks for one number in an AlertDialog that cannot be cancelled by Back or an outside tap. The
 * field shows the scale's serialName as a suffix, and the entry becomes a Float only when Done is
 * pressed. Done is disabled after show(). NumberTextWatcher then keeps it in step with whether the
 * field holds any text. Parsing is left to getValueAsFloat in the Done handler, so the watcher
 * never judges whether the text is a valid number.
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
import com.bridabex.workflow.checklistNodes.RecordNumberNode
import com.bridabex.workflow.ui.dialogs.utils.EditTextWithSymbol

/**
 * Asks for one number in the given scale, shown as a suffix, and passes the parsed value to
 * onSubmit.
 */
class NumberInputDialog(
    private val title: String,
    private val message: String,
    private val scale: RecordNumberNode.MeasurementScale
) {
    fun open(
        context: Context,
        onSubmit: (result: Float) -> Unit,
        onCancel: () -> Unit
    ) {
        val editText = EditTextWithSymbol(context, null).apply {
            // These flags ask the keyboard for digits, a decimal separator and a sign, so negative
            // and fractional values can be typed.
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or
                    InputType.TYPE_NUMBER_FLAG_SIGNED
            isSingleLine = true
            maxLines = 1
            // The leading space in the suffix separates the typed number from the unit name.
            setSymbol(fix = " ${scale.serialName}", type = EditTextWithSymbol.Type.Suffix)
            setLines(1)
            init()
            requestFocus()
        }

        val builder = AlertDialog.Builder(context)
        // Text that does not parse as a number closes the dialog and calls onCancel.
        builder.setPositiveButton(context.getString(StringResources.done)) { _, _ ->
            editText.getValueAsFloat()?.let { value -> onSubmit(value) } ?: onCancel()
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
            setCancelable(false)
            setView(layout)
            setTitle(title)
            if (message.isNotEmpty()) {
                setMessage(message)
            }
            // Together with requestFocus on the field, this opens the soft keyboard as soon as the
            // dialog appears.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            show()
            // Done stays disabled while the field is empty.
            getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
            // The watcher is added only after show(), when the positive button exists, and after
            // Done has been disabled, so the first edit decides its state.
            editText.addTextChangedListener(NumberTextWatcher(getButton(AlertDialog.BUTTON_POSITIVE), editText))
        }
    }

    private class NumberTextWatcher(
        private val button: Button,
        private val editText: EditTextWithSymbol
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Empty text is the only case that disables Done. Text such as a lone minus sign still
            // enables it and is left to the Done handler.
            button.isEnabled = editText.text.isNotEmpty()
        }
    }
}
