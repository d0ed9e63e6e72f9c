package com.bridabex.subtemp.help

import android.view.View
import android.widget.RelativeLayout
import com.bridabex.ui.widgets.LogoActionBar

/**
 * Supplies a help overlay's coachmarks (totalLayouts of them, by index) and the views laid over
 * them: the logo title, the close image and the next button (null when the overlay has none).
 */
interface OverlayProvider {
    val totalLayouts: Int

    fun coachmark(index: Int): Coachmark

    fun logoStoreTitle(): LogoActionBar?

    fun closeView(): OverlayButton?

    fun nextButton(): OverlayButton?
}

/** A view of the overlay with the layout parameters it is placed with. */
class OverlayButton(val view: View, val layoutParams: RelativeLayout.LayoutParams)
