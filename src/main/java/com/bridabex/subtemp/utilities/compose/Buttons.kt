/*
 * Renders text as a link-style button, with one overload for a plain String and one for an
 * AnnotatedString that share the same logic: the enabled flag gates the clickable modifier and,
 * negated, dims the link color.
 */
package com.bridabex.subtemp.utilities.compose

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import com.bridabex.subtemp.R

/**  Link-style button, colored text with no underline */
@Composable fun LinkButton(text: String, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) {
    // Passing enabled to conditional and !enabled to dimmed lets one flag control both clicks and
    // color.
    Text(text = text, modifier = modifier.conditional(enabled) { clickable { onClick() } },
        color = colorResource(R.color.common_link_button_text).dimmed(!enabled),
        fontSize = TempTheme.listTitleFontSize
    )
}
/** Link-style button, colored text with no underline */
@Composable fun LinkButton(text: AnnotatedString, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) {
    // The color argument applies only to text that the AnnotatedString's spans do not color
    // themselves.
    Text(text = text, modifier = modifier.conditional(enabled) { clickable { onClick() } },
        color = colorResource(R.color.common_link_button_text).dimmed(!enabled),
        fontSize = TempTheme.listTitleFontSize
    )
}
