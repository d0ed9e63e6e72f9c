// Stand-in for FeedbackTree (com.feedbacktree.flow.ui.views.modals, not served): shows modals as
// Android dialogs. A binding builds the dialog for a modal type and updates it for later modals of
// that type.
package com.feedbacktree.flow.ui.views.modals

import android.app.Dialog
import android.content.Context
import com.feedbacktree.flow.ui.core.modals.Modal
import com.feedbacktree.flow.ui.core.modals.ViewModal
import com.feedbacktree.flow.ui.views.core.ViewRegistry
import kotlin.reflect.KClass

/** A shown dialog with the modal it currently shows and anything its binding keeps with it. */
data class DialogRef<ModalT : Modal>(
    val modal: ModalT,
    val dialog: Dialog,
    val extra: Any? = null
)

interface DialogBinding<ModalT : Modal> {
    val type: KClass<ModalT>

    /** Builds and shows the dialog for [initialModal]. */
    fun buildDialog(
        initialModal: ModalT,
        dialogRegistry: DialogRegistry,
        viewRegistry: ViewRegistry,
        context: Context
    ): DialogRef<ModalT>

    /** Brings the shown dialog up to date with [DialogRef.modal]. */
    fun updateDialog(dialogRef: DialogRef<ModalT>)

    /** Closes the dialog once its modal is no longer shown. */
    fun cleanUpDialog(dialogRef: DialogRef<ModalT>) {
        dialogRef.dialog.dismiss()
    }
}

class DialogRegistry private constructor(private val bindings: List<DialogBinding<*>>) {

    constructor(vararg bindings: DialogBinding<*>) : this(bindings.toList())

    operator fun plus(other: DialogRegistry): DialogRegistry = DialogRegistry(bindings + other.bindings)

    /** The binding for [modal]: one for its exact type, else one for a supertype. */
    fun bindingFor(modal: Modal): DialogBinding<*> =
        bindings.lastOrNull { it.type == modal::class }
            ?: bindings.lastOrNull { it.type.isInstance(modal) }
            ?: throw IllegalStateException("No dialog binding registered for ${modal::class.java.name}")
}

/**
 * Keeps the dialog for the current modal: the same binding updates it, another modal type (or a
 * view modal whose content another view shows) or no modal closes it.
 */
class DialogHolder(
    private val context: Context,
    private val dialogRegistry: DialogRegistry,
    private val viewRegistry: ViewRegistry
) {
    private var binding: DialogBinding<Modal>? = null
    private var dialogRef: DialogRef<Modal>? = null

    fun show(modal: Modal?) {
        if (modal == null) {
            clear()
            return
        }
        @Suppress("UNCHECKED_CAST")
        val newBinding = dialogRegistry.bindingFor(modal) as DialogBinding<Modal>
        val ref = dialogRef
        // a view modal's dialog is kept only while its view can show the new content
        val sameView = (ref?.modal as? ViewModal<*>)?.content?.let { old ->
            (modal as? ViewModal<*>)?.content?.let { viewRegistry.bindingFor(old).type == viewRegistry.bindingFor(it).type }
        } ?: true
        if (ref != null && newBinding === binding && sameView) {
            if (ref.modal == modal) return
            val updated = ref.copy(modal = modal)
            dialogRef = updated
            newBinding.updateDialog(updated)
            return
        }
        clear()
        binding = newBinding
        dialogRef = newBinding.buildDialog(modal, dialogRegistry, viewRegistry, context)
    }

    fun clear() {
        val ref = dialogRef
        val current = binding
        dialogRef = null
        binding = null
        if (ref != null && current != null) current.cleanUpDialog(ref)
    }
}
