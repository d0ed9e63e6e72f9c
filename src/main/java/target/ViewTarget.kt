package target

import android.view.View

/**
 * A Target2 tied to one view, which receives the loaded image.
 */
interface ViewTarget<T : View> : Target2 {
    /**
     * The [View] that the image request loads into.
     */
    val view: T
}
