/*
 * Draws a toolbar made of a 56dp bar with optional extra content underneath it. Within the bar,
 * one Box overlays three children: a left group of actions, a centred logo with an optional store
 * number and warning icon, and a right group of actions. ZYActionBar sends each action lambda
 * through the private ActionButtons, which sets one shared text style and content colour and turns
 * off minimum touch target sizing. It passes the logo and store details to the private LogoStore.
 * ZYActionBarIcon and ZYActionBarText are small action items that can go inside those lambdas,
 * where they pick up the colour and text style that ActionButtons provides.
 */
package com.bridabex.ui.widgets.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumTouchTargetEnforcement
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.resources2.DrawableIds
import app.resources2.ResourceIds
import app.resources2.ResourceIds2

/**
 * The store number row shows only when storeNumber is not blank, so both "" and "   " hide it. The
 * contents slot is drawn below the 56dp bar inside the same Column, so the toolbar background
 * extends under it too.
 */
@Composable
fun ZYActionBar(
    storeNumber: String,
    modifier: Modifier = Modifier,
    storeNumberColor: Color = Color.White,
    storeNumberSize: TextUnit = 14.sp,
    actionsTextStyle: TextStyle = MaterialTheme.typography.titleMedium,
    leftActions: @Composable RowScope.() -> Unit = { },
    rightActions: @Composable RowScope.() -> Unit = { },
    actionsSpacing: Dp = 20.dp,
    showLogo: Boolean = true,
    @DrawableRes logoRes: Int = DrawableIds.common_toolbar_logo,
    showWarning: Boolean = false,
    @DrawableRes warningRes: Int = DrawableIds.warning,
    contents: @Composable () -> Unit = { }
) {
    Column(
        modifier =
        modifier
            .fillMaxWidth()
            .padding(0.dp)
            .background(
                color = colorResource(ResourceIds.common_toolbar_background)
            )
    ) {
        // All three children share this Box and are placed only by align, so the logo stays
        // centred however wide either action group is, and wide groups can overlap it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
        ) {
            // The left group is passed through the parameter named rightActions, which is the only
            // action slot ActionButtons has.
            ActionButtons(
                modifier = Modifier.align(Alignment.CenterStart),
                actionsTextStyle = actionsTextStyle,
                horizontalArrangement = Arrangement.spacedBy(actionsSpacing),
                rightActions = leftActions
            )

            LogoStore(
                modifier = Modifier.align(Alignment.Center),
                showLogo = showLogo,
                logoRes = logoRes,
                showStoreNumber = storeNumber.isNotBlank(),
                storeNumber = storeNumber,
                storeNumberColor = storeNumberColor,
                storeNumberSize = storeNumberSize,
                showWarning = showWarning,
                warningRes = warningRes
            )

            // Alignment.End inside spacedBy packs the right group against the end edge, with
            // actionsSpacing between its items.
            ActionButtons(
                modifier = Modifier.align(Alignment.CenterEnd),
                actionsTextStyle = actionsTextStyle,
                horizontalArrangement = Arrangement.spacedBy(actionsSpacing, Alignment.End),
                rightActions = rightActions
            )
        }
        contents()
    }
}

/**
 * The button and the icon are both fixed at 24dp. Inside ActionButtons the minimum touch target is
 * turned off, so there the button is not enlarged to a bigger hit area.
 */
@Composable
fun ZYActionBarIcon(painter: Painter, contentDescription: String? = null, enabled: Boolean = true, onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        modifier = Modifier.size(24.dp),
        enabled = enabled
    ) {
        Icon(
            painter = painter, contentDescription = contentDescription, modifier = Modifier.size(24.dp)
        )
    }
}

@Composable
fun ZYActionBarText(text: String, enabled: Boolean = true, onClick: () -> Unit) {
    // Disabled text is drawn at 70% opacity, which dims it while the Surface ignores clicks.
    val alpha = if (enabled) {
        1f
    } else {
        0.7f
    }
    // A transparent Surface gives the text a clickable area with the default button shape and no
    // filled background.
    Surface(
        onClick = onClick,
        enabled = enabled,
        shape = ButtonDefaults.shape,
        color = Color.Transparent
    ) {
        Text(
            text = text, modifier =
            Modifier
                .padding(horizontal = 6.dp, vertical = 4.dp)
                .alpha(alpha)
        )
    }
}

/**
 * The opt-in is required because LocalMinimumTouchTargetEnforcement is an experimental Material 3
 * API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ActionButtons(
    modifier: Modifier = Modifier,
    actionsTextStyle: TextStyle,
    horizontalArrangement: Arrangement.Horizontal,
    rightActions: @Composable (RowScope.() -> Unit)
) {
    Row(
        modifier = modifier.padding(horizontal = 10.dp),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Text style and content colour are provided as composition locals, so every item in the
        // lambda inherits them unless it sets its own. Turning off touch target enforcement lets
        // 24dp icon buttons keep their size instead of growing to the Material minimum.
        ProvideTextStyle(actionsTextStyle) {
            CompositionLocalProvider(
                LocalContentColor provides colorResource(ResourceIds.common_toolbar_text),
                LocalMinimumTouchTargetEnforcement provides false
            ) {
                rightActions()
            }
        }
    }
}

@Composable
private fun LogoStore(
    modifier: Modifier,
    showLogo: Boolean,
    @DrawableRes logoRes: Int,
    showStoreNumber: Boolean,
    storeNumber: String,
    storeNumberColor: Color,
    storeNumberSize: TextUnit,
    showWarning: Boolean,
    @DrawableRes warningRes: Int
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The store number and warning are nested inside this check, so with showLogo false the
        // column draws nothing, even when a store number is given.
        if (showLogo) {
            Image(
                bitmap = ImageBitmap.imageResource(logoRes),
                contentDescription = "Toolbar Logo",
                modifier = Modifier
                    .height(dimensionResource(ResourceIds2.nav_header_img_height))
                    .width(dimensionResource(ResourceIds2.nav_header_img_width))
            )

            // showStoreNumber comes from storeNumber.isNotBlank() in ZYActionBar.
            if (showStoreNumber) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = storeNumber,
                        color = storeNumberColor,
                        fontSize = storeNumberSize
                    )
                    // The warning icon can appear only next to a shown store number, placed after
                    // a 3dp gap.
                    if (showWarning) {
                        Spacer(Modifier.size(3.dp))
                        Icon(bitmap = ImageBitmap.imageResource(warningRes), contentDescription = "Warning", modifier = Modifier.size(13.dp))
                    }
                }
            }

        }

    }
}
