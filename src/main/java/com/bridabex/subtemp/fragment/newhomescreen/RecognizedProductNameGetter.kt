/*
 * Calling it returns recognizedProductName from a ViewModel, which may be null.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal object RecognizedProductNameGetter :
    Function1<ViewModel, String?> by ViewModel::recognizedProductName
