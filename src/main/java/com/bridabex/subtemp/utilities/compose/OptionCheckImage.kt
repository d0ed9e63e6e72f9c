package com.bridabex.subtemp.utilities.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.bridabex.subtemp.R

/**
 * Composable function to display the green check image appropriately to highlight whenever a selection
 * is made from a list of options.
 *
 * @param modifier modifier applied to the image
 */
@Composable
fun OptionCheckImage(modifier: Modifier = Modifier) {
    // aspectRatio(1f) keeps the image square whatever size the caller's modifier allows, and the
    // tint recolors the drawable with the buttons color in place of its own colors.
    Image(
        painter = painterResource(R.drawable.green_check),
        contentDescription = null, // Decorative image, no description needed
        modifier = modifier.aspectRatio(1f),
        colorFilter = ColorFilter.tint(colorResource(R.color.buttons))
    )
}
