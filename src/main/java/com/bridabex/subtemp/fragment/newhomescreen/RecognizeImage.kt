/*
 * Pairs an image file with a store as one immutable value.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.realm.pojos.Store
import java.io.File

internal data class RecognizeImage (
    val imageFile: File,
    val store: Store
)
