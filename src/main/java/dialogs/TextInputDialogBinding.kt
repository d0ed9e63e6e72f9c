/*
 * Shows a single-line text prompt for a text input modal and reports the outcome as modal events.
 * buildDialog builds an AlertDialog around an EditText, shows it, and only then reaches its
 * positive button. The button starts disabled, and a TextWatcher enables it once the field holds
 * any text. Done sends Submitted with the typed text, while Cancel, and cancelling when allowed,
 * send Dismissed.
 */
package dialogs

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.feedbacktree.flow.ui.core.modals.Modal
import com.feedbacktree.flow.ui.views.core.ViewRegistry
import com.feedbacktree.flow.ui.views.modals.DialogBinding
import com.feedbacktree.flow.ui.views.modals.DialogRef
import com.feedbacktree.flow.ui.views.modals.DialogRegistry
import com.bridabex.feedbackTreeUtils.Colors
import com.bridabex.feedbackTreeUtils.Strings
import kotlin.reflect.KClass
import com.feedbacktree.flow.ui.core.modals.TextInputModal

class TextInputDialogBinding(
  @StyleRes private val themeResId: Int = 0,
  private val modalType: KClass<TextInputModal> = TextInputModal::class
) : Modal, DialogBinding<TextInputModal> {

    /**
     * The watcher keeps the positive button's state tied to the field. Empty text disables it and
     * greys it out, and any text enables it in black.
     */
    private class InputWatcher(val editText: EditText, val button: Button, val dialog: AlertDialog) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            // The watcher reads the field's current text rather than the Editable it is passed, so
            // the outcome depends only on whether the field is empty.
            if(editText.text.isNotEmpty()) {
                button.isEnabled = true
                button.setTextColor(ContextCompat.getColor(dialog.context, Colors.black))
            } else {
                button.isEnabled = false
                button.setTextColor(ContextCompat.getColor(dialog.context, Colors.grey_1))
            }
        }
    }

    override val type: KClass<TextInputModal>
        get() = modalType

    override fun buildDialog(
        initialModal: TextInputModal,
        dialogRegistry: DialogRegistry,
        viewRegistry: ViewRegistry,
        context: Context
    ): DialogRef<TextInputModal> {
        val editText = EditText(context).apply {
            isSingleLine = true
            maxLines = 1
            setLines(1)
        }
        val lparams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = lparams
            // These padding values are raw pixels, with no padding at the bottom.
            setPadding(50, 50, 50, 0)
            addView(editText)
        }

        // Both button handlers report to initialModal, the modal the dialog was built from. The
        // Done handler reads the text at the moment of the tap.
        val builder = AlertDialog.Builder(context, themeResId).apply {
            setPositiveButton(
                context.getString(Strings.done)
            ) { _, _ ->
                initialModal.onEvent(
                    TextInputModal.Event.Submitted(editText.text.toString())
                )
            }
            setNegativeButton(
                context.getString(Strings.cancel)
            ) { _, _ ->
                initialModal.onEvent(
                    TextInputModal.Event.Dismissed
                )
            }
        }

        val dialog = builder.create().apply {
            setView(container)
            // An empty title or message is left unset, so the dialog shows no blank header or
            // message area.
            if(initialModal.title.isNotEmpty()) {
                setTitle(initialModal.title)
            }
            if(initialModal.message.isNotEmpty()) {
                setMessage(initialModal.message)
            }
            // Only a cancelable modal gets a cancel listener, so Dismissed also fires when the
            // dialog is cancelled by back press or an outside tap.
            if (initialModal.cancelable) {
                setOnCancelListener {
                    initialModal.onEvent(
                        TextInputModal.Event.Dismissed
                    )
                }
                setCancelable(true)
            } else {
                setCancelable(false)
            }
            // With this mode the window resizes when the keyboard opens, so the field stays
            // visible.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        // An AlertDialog creates its buttons only once it is shown, so show must run before
        // getButton.
        dialog.show()

        // The field starts empty, so Done starts disabled and grey, matching what the watcher
        // would set.
        val saveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE).apply {
            isEnabled = false
            setTextColor(ContextCompat.getColor(dialog.context, Colors.grey_1))
        }

        editText
          .apply {
            // The watcher is attached after the initial state is set, so the first edit
            // re-evaluates it.
            addTextChangedListener(InputWatcher(editText, saveButton, dialog))
          }

        return DialogRef(
            modal = initialModal,
            dialog = dialog
        )
    }

    /**
     * The dialog is left as built, so later modal values do not change the shown text.
     */
    override fun updateDialog(dialogRef: DialogRef<TextInputModal>) {

    }
}
