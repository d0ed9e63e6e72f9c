/*
 * Shows one checkbox per choice in an AlertDialog and reports the checked indexes on Done. The
 * checkboxes are attached after show(), together with listeners that fill the checked set and
 * toggle Done. With an empty choices list, Done never becomes enabled and the dialog can only be
 * cancelled.
 */
package com.bridabex.workflow.ui.dialogs

import android.content.Context
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import app.resources.StringResources

/**
 * Multiple-choice dialog; the result holds the indexes of the checked choices, in list order.
 */
class MultiChoiceDialog(
    private val choices: List<String>,
    private val title: String,
    private val message: String
) {
    fun open(
        context: Context,
        onSubmit: (result: List<Int>) -> Unit,
        onCancel: () -> Unit
    ) {
        val linearLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(50, 0, 50, 0)
        }

        // A sorted set keeps indexes unique and ascending whatever the tick order, so ticking 2
        // and then 0 submits [0, 2].
        val checked = sortedSetOf<Int>()

        val dialog = AlertDialog.Builder(context).apply {
            setPositiveButton(context.getString(StringResources.done)) { _, _ ->
                onSubmit(checked.toList())
            }
            setNegativeButton(context.getString(StringResources.cancel)) { _, _ ->
                onCancel()
            }
            // The dialog stays cancelable, so Back or an outside tap also reaches onCancel, as the
            // Cancel button does.
            setOnCancelListener { onCancel() }
        }.create().apply {
            setView(linearLayout)
            setTitle(title)
            setMessage(message)
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            show()
        }

        // Done stays disabled until at least one choice is checked.
        val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        positiveButton.isEnabled = false

        // This runs after show(), when getButton returns the dialog's Done button. Each listener
        // captures that button to enable it while at least one index is checked.
        choices.forEachIndexed { index, choice ->
            val checkBox = CheckBox(context)
            checkBox.text = choice
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) checked.add(index) else checked.remove(index)
                positiveButton.isEnabled = checked.isNotEmpty()
            }
            linearLayout.addView(checkBox)
        }
    }
}
