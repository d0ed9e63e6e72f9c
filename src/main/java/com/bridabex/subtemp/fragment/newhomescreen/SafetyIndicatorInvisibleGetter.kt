/*
 * Calling it returns safetyIndicatorInvisible as a nullable pair of Boolean and Int.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal object SafetyIndicatorInvisibleGetter :
    Function1<ViewModel, Pair<Boolean, Int>?> by ViewModel::safetyIndicatorInvisible
