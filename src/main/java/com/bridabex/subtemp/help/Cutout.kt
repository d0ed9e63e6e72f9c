package com.bridabex.subtemp.help

import android.graphics.Rect

/**
 * Sealed, so a when over both kinds needs no else branch.
 */
sealed class Cutout {

    /** A cutout specified by using a simple rectangle. **/
    class Rectangle(val rect: Rect) : Cutout()

    /** A cutout specified by pointing at another view. **/
    class View(val view: android.view.View) : Cutout()

}
