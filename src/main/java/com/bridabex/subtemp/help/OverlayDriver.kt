/*
 * Drives a sequence of help overlays supplied by an OverlayProvider on top of a
 * HelpRootRelativeLayout. showNextCoachmark fetches the coachmark at currentIndex, attaches either
 * a shared CutoutOverlayLayout or the coachmark's own full-screen view, adds the close image, logo
 * and next button to it, then advances the index. start, pause, resume and stop move layoutStatus
 * between its three states; pause and stop tear the views down, and resume continues from the
 * saved index unless the status is STOPPED. Overlays are found again by the tag "HelpScreen" and
 * the added controls by their ids, so removal works by scanning the children of a view.
 */
package com.bridabex.subtemp.help

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.bridabex.subtemp.R
import com.bridabex.ui.widgets.LogoActionBar

/**
 * Builds a copy of the child list, so callers can remove views while iterating without the child
 * indices shifting under them.
 */
fun ViewGroup.children(): List<View> {
  val list = arrayListOf<View>()
  val childCount = this.childCount
  for (i in 0 until childCount) {
    list.add(this.getChildAt(i))
  }
  return list
}

/**
 * Equal only when all four edges match, so two rects of the same size at different positions are
 * not equal.
 */
private fun compareRects(rectOld: Rect, rectNew: Rect): Boolean {

  return (rectOld.left == rectNew.left
      && rectOld.top == rectNew.top
      && rectOld.right == rectNew.right
      && rectOld.bottom == rectNew.bottom)
}

/**
 * The argument goes straight to getDimensionPixelSize, so it must be a dimension resource id; the
 * result is that resource's size in whole pixels.
 */
fun dpToPx(dp: Int, context: Context): Int {
  return context.resources.getDimensionPixelSize(dp)
}

class OverlayDriver constructor(
  internal var rootView: HelpRootRelativeLayout,
  internal var overlayProvider: OverlayProvider
) {

  var layoutStatus = LayoutStatus.STOPPED

  /**
   * Layout container for cutout and text views
   */
  private var cutoutOverlay: CutoutOverlayLayout? = null

  /**
   * Layout container for custom screen views
   */
  private var fullScreenOverlay: ViewGroup? = null
  /**
   * These three values are read again by the layout listener in setCutout, so they must hold the
   * current coachmark's values before setCutout runs.
   */
  private var arrowDirection: ArrowDirection = ArrowDirection.Up
  private var shape: CutoutShape = CutoutShape.Rectangle
  private var helpTextValue = "help text"
  private var cutout: Cutout? = Cutout.Rectangle(Rect())

  /**
   * The listener registered on a Cutout.View target, kept so removePreviousCutout can unregister
   * it.
   */
  private var listener: View.OnLayoutChangeListener? = null

  // close image
  private var closeImageView: View? = null

  // next button
  internal var closeButtonView: View? = null

  // logo
  private var logoActionBar: LogoActionBar? = null

  private var logoTitleLayout: LinearLayout? = null

  /**
   * The index of the next coachmark to show. After coachmark i is shown it is i + 1, so any value
   * above 0 means an overlay was added to rootView.
   */
  private var currentIndex = 0

  fun pause() {

    removePreviousCoachmarkLayout()
    resetViews()
    if (layoutStatus == LayoutStatus.RUNNING) {

      // Example: with 3 layouts, after the last one is shown currentIndex is 3, so pausing stops
      // instead of keeping a PAUSED state with nothing left to show.
      if (currentIndex < overlayProvider.totalLayouts) {
        layoutStatus = LayoutStatus.PAUSED
      } else {
        stop()
      }
    }
  }

  fun resume() {
    // When the status is PAUSED the index is kept. Example: pausing while index 1 is shown leaves
    // currentIndex at 2, so resuming shows index 2.
    if (layoutStatus == LayoutStatus.PAUSED || layoutStatus == LayoutStatus.STOPPED) {

      if (layoutStatus == LayoutStatus.STOPPED) {
        currentIndex = 0
      }

      if (currentIndex < overlayProvider.totalLayouts) {

        layoutStatus = LayoutStatus.RUNNING
        showNextCoachmark()
      } else {
        stop()
      }
    }
  }

  fun start() {

    currentIndex = 0
    showNextCoachmark()
    layoutStatus = LayoutStatus.RUNNING
  }

  fun stop() {
    removePreviousCoachmarkLayout()
    resetViews()
    currentIndex = 0
    layoutStatus = LayoutStatus.STOPPED
  }

  /**
   * Sets the cutout rectangle on both rootView and the overlay. A Cutout.View target also gets a
   * layout listener, so the cutout follows the view when it moves or resizes.
   */
  private fun setCutout(value: Cutout?) {
    when (value) {
      is Cutout.Rectangle -> {
        rootView.cutoutRect = value.rect
        cutoutOverlay?.setCoachmarkParams(
          value.rect,
          arrowDirection,
          shape,
          helpTextValue
        )
      }
      is Cutout.View -> {
        // getDrawingRect gives view-local bounds, and offsetDescendantRectToMyCoords shifts them
        // into rootView's coordinates. Example: a 200x50 view placed at (40,100) in the root gives
        // (40,100,240,150).
        val cutoutRect = Rect()
        value.view.getDrawingRect(cutoutRect)
        rootView.offsetDescendantRectToMyCoords(value.view, cutoutRect)
        rootView.cutoutRect = cutoutRect
        cutoutOverlay?.setCoachmarkParams(
          cutoutRect,
          arrowDirection,
          shape,
          helpTextValue
        )

        val listener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
          val cutoutRect = Rect()
          value.view.getDrawingRect(cutoutRect)
          rootView.offsetDescendantRectToMyCoords(value.view, cutoutRect)
          rootView.cutoutRect = cutoutRect
          cutoutOverlay?.setCoachmarkParams(
            cutoutRect,
            arrowDirection,
            shape,
            helpTextValue
          )
        }
        this.listener = listener
        value.view.addOnLayoutChangeListener(listener)
      }
      // A null cutout only records the value; callers clear rootView.cutoutRect themselves.
      null -> {}
    }
    cutout = value
  }


  private fun showNextCoachmark() {

    if (currentIndex < overlayProvider.totalLayouts) {

      // Clears the previous controls first so the add steps below start from an overlay with none
      // of them.
      resetCloseImageNextButtonTitle()

      val coachmark = overlayProvider.coachmark(currentIndex)

      addCoachmarkLayout(coachmark)
      addCloseImage()
      addLogoView()
      addNextButton()

      currentIndex++
    } else {

      stop()
    }
  }

  private fun addCoachmarkLayout(coachmark: Coachmark) {

    when (coachmark) {
      is Coachmark.CutoutCoachmark -> {

        // Unregisters any old listener and resets the touch flags to their defaults before the new
        // coachmark sets them again.
        removePreviousCutout()

        // When coming from a full-screen coachmark, its view is removed and forgotten before the
        // cutout overlay is made.
        fullScreenOverlay?.let {
          removePreviousCoachmarkLayout()
          fullScreenOverlay = null
        }
        // One CutoutOverlayLayout is created on demand and reused across consecutive cutout
        // coachmarks.
        cutoutOverlay.let {
          if (it == null) {
            val cutoutOverlay = CutoutOverlayLayout(context = rootView.context).apply {
              tag = "HelpScreen"
            }
            this.cutoutOverlay = cutoutOverlay
            rootView.addView(
              cutoutOverlay,
              RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
              )
            )
          }
        }

        helpTextValue = coachmark.descriptionText
        shape = coachmark.shape
        arrowDirection = coachmark.arrowDirection

        setCutout(coachmark.cutout)

        rootView.allowTouchThroughCutout = coachmark.allowTouchThroughCutout

        rootView.allowTouchOutsideCutout = coachmark.allowTouchOutsideCutout

        // Clicking the overlay advances only when touches outside the cutout are allowed.
        if (coachmark.allowTouchOutsideCutout) {
          cutoutOverlay?.setOnClickListener {
            showNextCoachmark()
          }
        }
      }
      is Coachmark.FullScreen -> {

        removePreviousCutout()

        rootView.closeImage = null

        cutoutOverlay?.let {
          removePreviousCoachmarkLayout()
          cutoutOverlay = null
        }
        fullScreenOverlay?.let {
          removePreviousCoachmarkLayout()
        }

        // The provider's view is added directly; its tag lets removeLastChild find and remove it
        // later.
        val viewGroup = coachmark.view.apply {
          tag = "HelpScreen"
        }

        fullScreenOverlay = viewGroup
        coachmark.view.layoutParams = RelativeLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT
        )
        rootView.addView(coachmark.view)

        coachmark.view.setOnClickListener {
          showNextCoachmark()
        }

      }
    }
  }

  private fun resetCloseImageNextButtonTitle() {

    fullScreenOverlay?.let {
      removeCloseImage(it)
      removeNextButton(it)
      removeLogoTitle(it)
    }

    cutoutOverlay?.let {
      removeCloseImage(it)
      removeNextButton(it)
      removeLogoTitle(it)
    }

    closeButtonView = null
    closeImageView = null
    logoTitleLayout = null
  }

  private fun addCloseImage() {

    // If the provider returns null, closeImageView stays null after the reset, so no close image
    // is added and rootView.closeImage becomes null.
    overlayProvider.closeView()?.let {
      closeImageView = it.view
      closeImageView?.layoutParams = it.layoutParams
      closeImageView?.tag = "CloseImage"
      closeImageView?.id = R.id.close_image
    }
    closeImageView?.setOnClickListener {
      stop()
    }

    rootView.closeImage = closeImageView

    // At most one of the two overlays is non-null at a time, so the view is attached to one parent
    // only.
    closeImageView?.let { view ->
      fullScreenOverlay?.addView(view)
      cutoutOverlay?.addView(view)
    }
  }

  private fun addNextButton() {
    overlayProvider.nextButton()?.let {
      closeButtonView = it.view
      closeButtonView?.layoutParams = it.layoutParams
      closeButtonView?.tag = "NextButton"
      closeButtonView?.id = R.id.next_bottom
    }
    closeButtonView?.setOnClickListener {
      showNextCoachmark()
    }

    closeButtonView?.let { view ->
      fullScreenOverlay?.addView(view)
      cutoutOverlay?.addView(view)
    }
  }

  private fun addLogoView() {

    logoActionBar =
      overlayProvider.logoStoreTitle()?.also {
        it.layoutParams = RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.WRAP_CONTENT,
          RelativeLayout.LayoutParams.WRAP_CONTENT
        ).apply {
          addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        }
        it.tag = "LogoTitle"
        it.id = R.id.help_logo_title
      }

    logoActionBar?.let { layout ->
      fullScreenOverlay?.addView(layout)
      cutoutOverlay?.addView(layout)
    }
  }

  /**
   * Removes all views added by [addCloseImage]
   */
  private fun removeCloseImage(group: ViewGroup) {
    // Matches by id rather than by reference, so any earlier copies left in the group are removed
    // too.
    val children = group.children()
    val closeImageChildren = arrayListOf<View>()
    children.forEach {
      if (it.id == R.id.close_image) {
        closeImageChildren.add(it)
      }
    }
    closeImageChildren.forEach {
      group.removeView(it)
    }
  }

  /**
   * Removes all views added by [addNextButton]
   */
  private fun removeNextButton(group: ViewGroup) {
    val children = group.children()
    val nextButtonChildren = arrayListOf<View>()
    children.forEach {
      if (it.id == R.id.next_bottom) {
        nextButtonChildren.add(it)
      }
    }
    nextButtonChildren.forEach {
      group.removeView(it)
    }
  }

  /**
   * Removes all views added by [addLogoView]
   */
  private fun removeLogoTitle(group: ViewGroup) {
    val children = group.children()
    val logoTitleChildren = arrayListOf<View>()
    children.forEach {
      if (it.id == R.id.help_logo_title) {
        logoTitleChildren.add(it)
      }
    }
    logoTitleChildren.forEach {
      group.removeView(it)
    }
  }

  /**
   * Removes child views tagged "HelpScreen"
   */
  private fun removeLastChild(layout: RelativeLayout) {
    val children = layout.children()
    val overlayViewsToBeRemoved = arrayListOf<View>()

    // Only children tagged "HelpScreen" go; controls and other children of rootView stay.
    children.forEach {
      when (it.tag) {
        "HelpScreen" -> overlayViewsToBeRemoved.add(it)
      }
    }
    overlayViewsToBeRemoved.forEach {
      layout.removeView(it)
    }
  }

  /**
   * Removes appropriate views for when changing the screen
   */

  private fun removePreviousCoachmarkLayout() {

    // At index 0 nothing has been added to rootView yet, so there is nothing to remove.
    if (currentIndex > 0) {
      removeLastChild(rootView)
    }
  }

  private fun removePreviousCutout() {
    if (cutout is Cutout.View) {
      listener?.let {
        (cutout as Cutout.View).view.removeOnLayoutChangeListener(it)
      }
      listener = null
    }
    // setCutout(null) leaves cutout null, so a later call here skips the listener step.
    rootView.cutoutRect = null
    setCutout(null)
    // Defaults between coachmarks: touches outside the cutout pass, touches through it do not.
    rootView.allowTouchOutsideCutout = true
    rootView.allowTouchThroughCutout = false
  }

  /**
   * Drops the references to both overlays; pause and stop remove the overlay views from rootView
   * just before calling this.
   */
  private fun resetViews() {
    removePreviousCutout()
    resetCloseImageNextButtonTitle()
    cutoutOverlay = null
    fullScreenOverlay = null
    rootView.closeImage = null
  }

  enum class LayoutStatus {
    RUNNING, PAUSED, STOPPED
  }
}
