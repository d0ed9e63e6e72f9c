/*
 * Holds helpers that turn layout choices and screen metrics into pixel sizes for dialogs, and that
 * find the nearest saved-state owner behind a context. getScreenSize reads the display's sizes and
 * the system bar heights, and resolveDimension uses the result to size content against the screen.
 */
package dialogs

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Point
import android.view.ViewGroup
import androidx.savedstate.SavedStateRegistryOwner
import com.feedbacktree.flow.ui.core.modals.Layout
import com.feedbacktree.flow.utils.windowManager

object ScreenUtils {

  private fun Context.getNavigationBarHeight(): Int {
    // A missing resource gives 0 here, and in that case the height counts as 0.
    val resourceId: Int = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    return if (resourceId > 0) {
      resources.getDimensionPixelSize(resourceId)
    } else {
      0
    }
  }


  private fun Context.getStatusBarHeight(): Int {
    val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resourceId > 0) {
      resources.getDimensionPixelSize(resourceId)
    } else {
      0
    }
  }

  internal fun Context.getScreenSize(): Point {
    val usableSize = windowManager.defaultDisplay.let {
      Point().apply {
        it.getSize(this)
      }
    }
    val realSize = windowManager.defaultDisplay.let {
      Point().apply {
        it.getRealSize(this)
      }
    }
    // real size includes the navigation bar size if it is always visible
    val adjX = usableSize.x
    // The status bar is taken off only when the real and usable heights differ by exactly the
    // navigation bar or not at all. For example, real 2400, navigation bar 126 and usable 2274
    // match, so a 63 px status bar gives 2211. A usable height of 2200 fails both tests and stays
    // 2200.
    val adjY = if (realSize.y - (getNavigationBarHeight()) == usableSize.y || realSize.y == usableSize.y) {
      usableSize.y - (getStatusBarHeight())
    } else {
      usableSize.y
    }
    return Point(
      /* x = */ adjX,
      /* y = */ adjY
    )
  }

  /**
   * Maps each Layout to pixels or a LayoutParams constant. DPs 100 at scale 2.75 gives 275, and
   * Percentage 50 of 1080 gives 540.
   */
  internal fun Layout.resolveDimension(screenDimension: Int, scale: Float): Int {
    return when (this) {
      Layout.Wrap -> ViewGroup.LayoutParams.WRAP_CONTENT
      Layout.FullScreen -> ViewGroup.LayoutParams.MATCH_PARENT
      is Layout.DPs -> (scale * dps).toInt()
      is Layout.Percentage -> (screenDimension * percentage * 0.01).toInt()
    }
  }

  /**
   * Finds the closest parent context that is a registry owner.
   */
  fun Context.savedStateRegistryOwnerOrNull(): SavedStateRegistryOwner? {
    var context: Context? = this
    // The search walks the ContextWrapper chain through each base context and stops with null at
    // the first context that is not a wrapper.
    while(context != null) {
      if (context is SavedStateRegistryOwner) {
        return context
      }
      context = if (context is ContextWrapper) {
        context.baseContext
      } else {
        return null
      }
    }
    return null
  }

}
