// Stand-in for FeedbackTree (com.feedbacktree.flow.ui.views.modals, not served): shows an
// AlertModal as an AlertDialog; button taps and cancels go to the modal's onEvent.
package com.feedbacktree.flow.ui.views.modals

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import com.feedbacktree.flow.ui.core.modals.AlertModal
import com.feedbacktree.flow.ui.views.core.ViewRegistry
import kotlin.reflect.KClass

class AlertDialogBinding(@StyleRes private val themeResId: Int = 0) : DialogBinding<AlertModal> {

    override val type: KClass<AlertModal> = AlertModal::class

    /** The modal currently shown, so taps reach the latest onEvent. */
    private class Current(var modal: AlertModal)

    override fun buildDialog(
        initialModal: AlertModal,
        dialogRegistry: DialogRegistry,
        viewRegistry: ViewRegistry,
        context: Context
    ): DialogRef<AlertModal> {
        val current = Current(initialModal)
        val builder = AlertDialog.Builder(context, themeResId)
        initialModal.buttons[AlertModal.Button.POSITIVE]?.let { text ->
            builder.setPositiveButton(text) { _, _ ->
                current.modal.onEvent(AlertModal.Event.ButtonClicked(AlertModal.Button.POSITIVE))
            }
        }
        initialModal.buttons[AlertModal.Button.NEGATIVE]?.let { text ->
            builder.setNegativeButton(text) { _, _ ->
                current.modal.onEvent(AlertModal.Event.ButtonClicked(AlertModal.Button.NEGATIVE))
            }
        }
        builder.setOnCancelListener { current.modal.onEvent(AlertModal.Event.Canceled) }
        builder.setCancelable(initialModal.cancelable)
        initialModal.title?.let { builder.setTitle(it) }
        initialModal.message?.let { builder.setMessage(it) }
        initialModal.icon?.let { builder.setIcon(it) }
        val dialog = builder.create()
        dialog.show()
        return DialogRef(initialModal, dialog, current)
    }

    override fun updateDialog(dialogRef: DialogRef<AlertModal>) {
        val modal = dialogRef.modal
        (dialogRef.extra as Current).modal = modal
        val dialog = dialogRef.dialog as AlertDialog
        dialog.setTitle(modal.title)
        dialog.setMessage(modal.message)
        dialog.setCancelable(modal.cancelable)
        modal.buttons[AlertModal.Button.POSITIVE]?.let {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.text = it
        }
        modal.buttons[AlertModal.Button.NEGATIVE]?.let {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.text = it
        }
    }
}
