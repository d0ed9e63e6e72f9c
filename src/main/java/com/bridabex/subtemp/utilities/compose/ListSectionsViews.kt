/*
 * Composables for collapsible list sections: a full-width tappable row with an arrow that swaps
 * drawable on the expanded flag, and a plain tinted header. ExpandableSection owns the click for
 * its whole row and draws ExpandCollapseArrowImage with no handler of its own, so a tap anywhere
 * on the row reaches the caller's onClick. Expanded state is not held here: callers pass it in and
 * flip it inside onClick.
 */
package com.bridabex.subtemp.utilities.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bridabex.subtemp.R

@Composable
fun ExpandCollapseArrowImage(
    expanded: Boolean,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)?
) {
    // The click handler is attached only when onClick is non-null, so a null callback leaves the
    // arrow as a purely decorative 20dp square tinted with the buttons color.
    Image(
        painter = painterResource(if (expanded) R.drawable.expand_expanded else R.drawable.expand_collapsed),
        contentDescription = null,
        modifier = modifier
            .width(20.dp)
            .aspectRatio(1f)
            .conditional(onClick != null) { this.clickable { onClick?.invoke() } },
        colorFilter = ColorFilter.tint(colorResource(R.color.buttons))
    )
}

@Composable
fun ExpandableSection(
    title: String,
    expanded: Boolean,
    level: Int = 0,
    onClick: () -> Unit,
) {
    // The fixed 48dp height keeps section rows a uniform size, whatever the nesting level.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clickable(onClick = onClick),
        color = colorResource(R.color.listviewSection)
    ) {
        // Each nesting level adds 10dp to the base start padding; for example, level 2 adds 20dp
        // to TempTheme.listHorizontalRowPadding.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            modifier = Modifier.padding(
                start = TempTheme.listHorizontalRowPadding.plus((level * 10).dp),
                top = 10.dp,
                end = 20.dp, bottom = 10.dp
            )
        ) {

            // A null onClick keeps the arrow from handling taps itself, leaving them to the
            // Surface's clickable above.
            ExpandCollapseArrowImage(expanded = expanded, onClick = null)

            Text(
                text = title,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

@Composable
fun SectionHeader(text: String) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(), color = colorResource(R.color.screenHeader2)
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(15.dp, 6.dp, 6.dp, 6.dp),
            color = colorResource(R.color.headersText2),
            fontSize = 15.sp,
            textAlign = TextAlign.Left
        )
    }
}
