/*
 * Gives visual feedback when a fingerprint attempt is rejected, by shaking the dialog image and
 * switching the dialog title to the try-again text.
 */
package com.bridabex.subtemp.signinviews

import android.app.Activity
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import com.bridabex.subtemp.R
import com.bridabex.subtemp.signinviews.fingerprint.FingerPrintAuthorizationResult

internal class UnauthorizedFeedback(
    private val activity: Activity,
    private val dialogImage: ImageView,
    private val dialogTitle: TextView
) : (FingerPrintAuthorizationResult) -> Unit {
    /**
     * The result itself is never read, so every value passed in gets identical feedback;
     * filtering, for example with UnauthorizedFilter, has to happen before this call.
     */
    override fun invoke(result: FingerPrintAuthorizationResult) {
        dialogImage.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shakeanimation))
        dialogTitle.setText(R.string.try_again)
    }
}
