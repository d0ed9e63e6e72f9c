/*
 * Hosts an arbitrary registered view inside a dimmed, transparent, non-cancelable dialog for a
 * view modal. buildDialog creates and shows the dialog through createContentView and stores the
 * content view as the ref's extra. updateDialog and cleanUpDialog use that extra to re-render the
 * screen and to release its binding and ViewModelStore. The root view gets lifecycle, saved-state
 * and view-model owners, so the hosted view can resolve them from its view tree.
 */
package dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.feedbacktree.flow.ui.core.modals.ViewModal
import com.feedbacktree.flow.ui.views.core.HandlesBack
import com.feedbacktree.flow.ui.views.core.ViewRegistry
import com.feedbacktree.flow.ui.views.core.disposeScreenBinding
import com.feedbacktree.flow.ui.views.core.showScreen
import com.feedbacktree.flow.ui.views.modals.DialogBinding
import com.feedbacktree.flow.ui.views.modals.DialogRef
import com.feedbacktree.flow.ui.views.modals.DialogRegistry
import com.bridabex.feedbackTreeUtils.Styles
import com.bridabex.feedbackTreeUtils.ViewTagKeys
import java.util.UUID
import kotlin.reflect.KClass

class ViewModalDialogBinding(
  private val modalType: KClass<ViewModal<*>> = ViewModal::class
) : DialogBinding<ViewModal<*>> {

  override val type: KClass<ViewModal<*>>
    get() = modalType

  override fun buildDialog(
    initialModal: ViewModal<*>,
    dialogRegistry: DialogRegistry,
    viewRegistry: ViewRegistry,
    context: Context
  ): DialogRef<ViewModal<*>> {
    // Not cancelable: back presses reach the content only through the key listener below.
    val dialog = Dialog(context, Styles.PanelDialog)
    dialog.setCancelable(false)
    val composeView = createContentView(dialog, viewRegistry, initialModal, context)
    // consume every non-down event; back presses go to the content view
    dialog.setOnKeyListener { _, keyCode, event ->
      event.action != KeyEvent.ACTION_DOWN ||
        keyCode == KeyEvent.KEYCODE_BACK && HandlesBack.Helper.onBackPressed(composeView)
    }

    // The content view travels as extra because updateDialog and cleanUpDialog need it and receive
    // only the ref.
    return DialogRef(
      modal = initialModal,
      dialog = dialog,
      extra = composeView
    )
  }

  override fun updateDialog(dialogRef: DialogRef<ViewModal<*>>) {
    val composeView = dialogRef.extra as View
    val modal = dialogRef.modal
    composeView.showScreen(modal.content)
  }

  override fun cleanUpDialog(dialogRef: DialogRef<ViewModal<*>>) {
    // The default cleanup runs first, and then the binding is disposed.
    super.cleanUpDialog(dialogRef)

    val composeView = dialogRef.extra as View
    composeView.disposeScreenBinding()
    // The owner is found by walking up to the root, so this clears the store that
    // createContentView made for this dialog alone.
    composeView.findViewTreeViewModelStoreOwner()?.viewModelStore?.clear()
  }

  private fun <ScreenT> createContentView(
    dialog: Dialog,
    viewRegistry: ViewRegistry,
    viewModal: ViewModal<ScreenT>,
    context: Context
  ): View {
    // The lifecycle and saved-state owner comes from the context chain and may be null.
    val owner = ScreenUtils.run { context.savedStateRegistryOwnerOrNull() }
    val rootView = FrameLayout(context).apply {
      ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
      )
      setBackgroundColor(Color.TRANSPARENT)
      id = android.R.id.content
      // A fresh store per dialog scopes view models to this dialog and lets cleanUpDialog clear
      // them without touching the host's.
      val viewModelStore = ViewModelStore()
      setViewTreeLifecycleOwner(owner)
      setViewTreeViewModelStoreOwner(object : ViewModelStoreOwner {
        override val viewModelStore: ViewModelStore = viewModelStore
      })
      setViewTreeSavedStateRegistryOwner(owner)
      // A random UUID makes the tag value differ for every dialog built.
      setTag(ViewTagKeys.compose_view_saveable_id_tag, "Popup:${UUID.randomUUID()}")
    }
    dialog.setContentView(rootView)
    val window = dialog.window
    window?.setBackgroundDrawable(
      ColorDrawable(
        ContextCompat.getColor(
          /* context = */ context,
          /* id = */ android.R.color.transparent
        )
      )
    )
    window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    // The dim amount is set on the window attributes after show, at 0.7 of full dim.
    dialog.show()
    val lp = window?.attributes
    lp?.dimAmount = 0.7f
    window?.attributes = lp

    val content = FrameLayout(context)
    // An explicit modal color wins. Only when it is null does the theme's window background apply.
    val backgroundColor = viewModal.backgroundColor.let {
      if (it != null) {
        content.setBackgroundColor(it)
        true
      } else {
        false
      }
    }
    if (!backgroundColor) {
      // use the theme's window background only when it is a plain color
      val value = TypedValue()
      context.theme.resolveAttribute(android.R.attr.windowBackground, value, true)
      // Drawable backgrounds fall outside the color-int range and are ignored, which leaves the
      // content transparent.
      if (value.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) {
        content.setBackgroundColor(value.data)
      }
    }

    // update content layout
    val screenSize = ScreenUtils.run { context.getScreenSize() }
    // resolve dp values
    val density = context.resources.displayMetrics.density
    // For example, a Percentage 80 width on a 1080 px screen gives 864, while Wrap and FullScreen
    // pass through as LayoutParams constants.
    val width = ScreenUtils.run { viewModal.widthLayout.resolveDimension(screenSize.x, density) }
    val height = ScreenUtils.run { viewModal.heightLayout.resolveDimension(screenSize.y, density) }
    content.layoutParams = FrameLayout.LayoutParams(
      /* width = */ width,
      /* height = */ height
    ).apply {
      // The sized content sits centered in the full-size transparent root.
      this.gravity = Gravity.CENTER
    }

    rootView.addView(content)

    // content should be an android view
    val contentView = run {
      // The registry builds the view that renders the modal's initial content screen.
      viewRegistry.buildView(
        initialModelState = viewModal.content,
        contextForNewView = context
      )
    }
    content.addView(contentView)

    // The inner view is returned, not the root, so back handling, showScreen and disposal act on
    // the hosted screen.
    return contentView
  }
}
