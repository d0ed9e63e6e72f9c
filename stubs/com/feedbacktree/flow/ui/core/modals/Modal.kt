// Stand-in for FeedbackTree (com.feedbacktree.flow.ui.core.modals, not served): screens shown as
// dialogs over a base screen.
package com.feedbacktree.flow.ui.core.modals

/** A screen shown as a dialog; the dialog registry finds the binding for its type. */
interface Modal

/** A base screen with at most one modal over it. */
data class ModalContainerScreen<ScreenT>(
    val base: ScreenT,
    val modal: Modal? = null
)

/** How a view modal is sized along one dimension. */
sealed class Layout {
    object Wrap : Layout()
    object FullScreen : Layout()
    data class DPs(val dps: Int) : Layout()
    data class Percentage(val percentage: Int) : Layout()
}

/** Shows the screen [content] in a dialog sized by [widthLayout] and [heightLayout]. */
data class ViewModal<ScreenT>(
    val content: ScreenT,
    val widthLayout: Layout = Layout.Wrap,
    val heightLayout: Layout = Layout.Wrap,
    val backgroundColor: Int? = null
) : Modal

/** Shows this screen in a dialog that wraps its content. */
fun <ScreenT> ScreenT.asModal(): ViewModal<ScreenT> = ViewModal(this)

/** Shows this screen in a dialog filling the screen. */
fun <ScreenT> ScreenT.asFullScreenModal(): ViewModal<ScreenT> =
    ViewModal(this, Layout.FullScreen, Layout.FullScreen)

/** A progress dialog showing [message]. */
data class LoadingModal(val message: String) : Modal

/**
 * A dialog with a text field: Done sends [Event.Submitted] with the text, Cancel (and back, when
 * [cancelable]) sends [Event.Dismissed].
 */
class TextInputModal(
    val title: String,
    val message: String = "",
    val cancelable: Boolean = true,
    val onEvent: (Event) -> Unit
) : Modal {
    sealed class Event {
        data class Submitted(val text: String) : Event()
        object Dismissed : Event()
    }
}
