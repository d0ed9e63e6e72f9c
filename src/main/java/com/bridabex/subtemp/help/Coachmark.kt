package com.bridabex.subtemp.help

import android.view.ViewGroup

/**
 * The set of kinds is sealed, so a when over them needs no else branch.
 */
sealed class Coachmark {

    /** A coachmark that shows a hole that should be cut out of the UI the user is interacting with. **/
    class CutoutCoachmark(
        val cutout: Cutout,
        val shape: CutoutShape,
        val arrowDirection: ArrowDirection = ArrowDirection.Up,
        val descriptionText: String,
        val allowTouchThroughCutout: Boolean,
        val allowTouchOutsideCutout: Boolean
    ) : Coachmark()

    /** A full-screen coachmark made of a view group. **/
    class FullScreen(
        val view: ViewGroup
    ) : Coachmark()
}
