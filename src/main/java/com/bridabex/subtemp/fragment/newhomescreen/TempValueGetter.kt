/*
 * Calling it returns tempValue as a nullable pair of String and Int.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal object TempValueGetter :
    Function1<ViewModel, Pair<String, Int>?> by ViewModel::tempValue
