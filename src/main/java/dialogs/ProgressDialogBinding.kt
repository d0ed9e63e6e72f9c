/*
 * Shows a blocking progress dialog for a loading modal and keeps its message in step with the
 * latest modal. buildDialog creates and shows the dialog, and updateDialog later rewrites its text
 * from the modal held in the DialogRef.
 */
package dialogs

import android.app.ProgressDialog
import android.content.Context
import androidx.annotation.StyleRes
import com.feedbacktree.flow.ui.core.modals.Modal
import com.feedbacktree.flow.ui.views.core.ViewRegistry
import com.feedbacktree.flow.ui.views.modals.DialogBinding
import com.feedbacktree.flow.ui.views.modals.DialogRef
import com.feedbacktree.flow.ui.views.modals.DialogRegistry
import kotlin.reflect.KClass
import com.feedbacktree.flow.ui.core.modals.LoadingModal

class ProgressDialogBinding(
  @StyleRes private val themeResId: Int = 0,
  private val modalType: KClass<LoadingModal> = LoadingModal::class
) : Modal, DialogBinding<LoadingModal> {

  override val type: KClass<LoadingModal>
    get() = modalType

  override fun buildDialog(
    initialModal: LoadingModal,
    dialogRegistry: DialogRegistry,
    viewRegistry: ViewRegistry,
    context: Context
  ): DialogRef<LoadingModal> {
    val dialog = ProgressDialog(context, themeResId)
    // Back presses and outside taps cannot close it, so it stays up until the caller dismisses it.
    dialog.setCancelable(false)
    dialog.setMessage(initialModal.message)
    dialog.show()
    return DialogRef(initialModal, dialog)
  }

  override fun updateDialog(dialogRef: DialogRef<LoadingModal>) {
    // The cast holds only for refs made by buildDialog, which stores a ProgressDialog.
    val dialog = dialogRef.dialog as ProgressDialog
    dialog.setMessage(dialogRef.modal.message)
  }

}
