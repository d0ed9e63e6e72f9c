/*
 * Shows a single-choice dialog that builds one radio button per string in a padded vertical layout
 * and reports the pick by its index. The dialog is created and shown first. Its Done button is
 * then disabled and the radio buttons are added. Clicking a button stores that button's index in a
 * local variable and enables Done, which passes the index to onSubmit as a one-element list.
 * Cancel, Back and outside taps all lead to onCancel.
 */
package com.bridabex.workflow.ui.dialogs

import android.content.Context
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import app.resources.StringResources

class ChoiceDialog(
    private val choices: List<String>,
    private val title: String,
    private val message: String
) {
    fun open(
        context: Context,
        onSubmit: (result: List<Int>) -> Unit,
        onCancel: () -> Unit
    ) {

        // region Linear layout
        val linearLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(50, 0, 50, 0)
        }
        // endregion

        // region Properties
        var collectedAnswer = -1
        // endregion

        // region Radio group
        val radioGroup = RadioGroup(context)
        linearLayout.addView(radioGroup)
        // endregion

        // region Dialog
        val dialog = AlertDialog.Builder(
            context,
            0
        ).apply {

            // region On submit
            setPositiveButton(context.getString(StringResources.done)) { _, _ ->
                onSubmit(listOf(collectedAnswer))
            }
            // endregion

            // region On cancel
            setNegativeButton(context.getString(StringResources.cancel)) { _, _ ->
                onCancel()
            }
            // endregion

        }.create().apply {

            // region Dialog properties
            setView(linearLayout)
            // This dialog stays cancelable, so Back closes it and calls onCancel.
            setOnCancelListener { onCancel() }
            setTitle(title)
            setMessage(message)
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            // endregion

            show()
        }
        // endregion

        // region Buttons
        val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        // getButton returns the button only after show(), so this step has to come after the
        // dialog is shown.
        positiveButton.isEnabled = false
        // endregion

        // region Choices
        choices.forEach {
            val radioButton = RadioButton(context)
            radioButton.text = it
            radioButton.setOnClickListener { view ->
                collectedAnswer = choices.indexOf(it)
                positiveButton.isEnabled = true
            }
            radioGroup.addView(radioButton)
        }
        // endregion

    }

}
