/*
 * Picks a text colour: the app's common text colour when the flag is set, otherwise light grey.
 */
@file:JvmName("TempThemeKt")

package com.bridabex.subtemp.utilities.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

import com.bridabex.subtemp.R

@Composable
fun colorCommonText(common: Boolean): Color {
    return if (common) {
        colorResource(R.color.common_text)
    } else {
        Color.LightGray
    }
}
