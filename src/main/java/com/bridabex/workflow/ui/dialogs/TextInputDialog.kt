/*
 * Collects free multi-line text in a dialog with Done and Cancel buttons and passes the raw text
 * to onSubmit. The dialog is shown first. Done is then disabled, and TextInputWatcher re-enables
 * it whenever the field is not empty. Back and outside taps are ignored, so the dialog closes
 * through its two buttons.
 */
package com.bridabex.workflow.ui.dialogs

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import app.resources.StringResources

class TextInputDialog(
    private val title: String,
    private val message: String
) {
    fun open(
        context: Context,
        onSubmit: (result: String) -> Unit,
        onCancel: () -> Unit
    ) {

        val builder = AlertDialog.Builder(context)

        // region Edit text field
        val editText = EditText(context).apply {
            // The field shows five lines with wrapping allowed, and text beyond five lines scrolls
            // inside it.
            isSingleLine = false
            maxLines = 5
            setLines(5)
            gravity = Gravity.NO_GRAVITY
            requestFocus()
        }
        // endregion

        // region On submit
        builder.setPositiveButton(context.getString(StringResources.done)) { _, _ ->
            onSubmit(editText.text.toString())
        }
        // endregion

        // region On cancel
        builder.setNeutralButton(context.getString(StringResources.cancel)) { _, _ ->
            onCancel()
        }
        // endregion

        // region Layout
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(50, 0, 50, 0)
            addView(editText)
        }
        // endregion

        // region Dialog
        builder.create().apply {
            setCancelable(false)
            setView(layout)
            setTitle(title)
            if (message.isNotEmpty()) {
                setMessage(message)
            }
            // Opens the soft keyboard along with the dialog, so typing can start at once in the
            // focused field.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            show()
            // The positive button stays disabled until text is entered
            getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
            // getButton works only after show(), which is why this setup comes last.
            editText.addTextChangedListener(TextInputWatcher(getButton(AlertDialog.BUTTON_POSITIVE), editText))
        }
        // endregion

    }

    private class TextInputWatcher(
        private val button: Button,
        private val editText: EditText
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Checks length only, so a single space counts as input and enables Done.
            button.isEnabled = editText.text.isNotEmpty()
        }

    }

}
