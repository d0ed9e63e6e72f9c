package target

import android.graphics.drawable.Drawable
import androidx.annotation.MainThread

/**
 * All callbacks have empty default bodies, so implementers override only the events they need.
 * Every callback runs on the main thread.
 */
interface Target2 {

    /**
     * Called when the request starts.
     *
     * @param placeholder A placeholder to render or `null`.
     */
    @MainThread
    fun onStart(placeholder: Drawable?) {}

    /**
     * Called if the request completes successfully.
     *
     * @param result The result of the request.
     */
    @MainThread
    fun onSuccess(result: Drawable?) {}

    /**
     * Called if an error occurs while executing the request.
     *
     * @param error A placeholder to render or `null`.
     */
    @MainThread
    fun onError(error: Drawable?) {}
}
