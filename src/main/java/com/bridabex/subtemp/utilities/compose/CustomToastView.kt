/*
 * Shows a rounded white card with a line of text and hides it after a timeout. A visibility flag
 * is remembered per key. A timed effect with the same key clears the flag, and AnimatedVisibility
 * then animates the card out. Passing a new key resets the flag, so the same call can show the
 * toast again. Three previews place it at the bottom of gray boxes that are as wide as, narrower
 * than and wider than the 300 dp width cap.
 */
package com.bridabex.subtemp.utilities.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

@Composable
fun CustomToastView(
    key: Any?,
    text: String,
    delay: Long = 6000,
    modifier: Modifier,
) {
    // The flag is keyed on key, so a changed key gives a fresh true flag and the toast shows
    // again. With an unchanged key, null included, it stays false after the first timeout.
    val showToast = remember(key) { mutableStateOf(true) }

    AnimatedVisibility(
        visible = showToast.value,
        modifier = modifier
    ) {
        // Only show while visible and there is text to display
        if (showToast.value && text.isNotEmpty()) {
            // The card is capped at 300 dp so long text wraps. Empty text composes neither this
            // card nor the timer, so the flag is never cleared.
            Surface(
                modifier = modifier
                    .padding(12.dp)
                    .widthIn(max = 300.dp),
                shape = RoundedCornerShape(15.dp),
                shadowElevation = 8.dp,
                color = Color.White,
            ) {
                Text(
                    text,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Left,
                )
            }

            // Hide toast after delay
            LaunchedEffect(key) {
                // Waits delay milliseconds, 6000 by default. The effect starts over only when key
                // changes.
                delay(delay)
                showToast.value = false
            }
        }
    }
}

/**
 * The parent width is exactly the 300 dp cap.
 */
@Preview
@Composable
private fun CustomToastPreviewCapWidth() {
    Box(
        modifier = Modifier
            .background(Color.Gray)
            .size(300.dp, 500.dp)
    ) {
        CustomToastView(
            key = null,
            text = "Hello this is a Toast thanks! Hello this is a Toast thanks! ok ko",
            modifier = Modifier.align(Alignment.BottomCenter)
        )
    }
}

/**
 * The 100 dp parent is narrower than the cap, so the text wraps to the parent's width.
 */
@Preview
@Composable
private fun CustomToastPreviewNarrow() {
    Box(
        modifier = Modifier
            .background(Color.Gray)
            .size(100.dp, 500.dp)
    ) {
        CustomToastView(
            key = null,
            text = "Hello this is a Toast thanks! Hello this is a Toast thanks! ok ko",
            modifier = Modifier.align(Alignment.BottomCenter)
        )
    }
}

/**
 * The 500 dp parent is wider than the cap, so the card stops at 300 dp.
 */
@Preview
@Composable
private fun CustomToastPreviewWide() {
    Box(
        modifier = Modifier
            .background(Color.Gray)
            .size(500.dp, 500.dp)
    ) {
        CustomToastView(
            key = null,
            text = "Hello this is a Toast thanks! Hello this is a Toast thanks! ok ko",
            modifier = Modifier.align(Alignment.BottomCenter)
        )
    }
}
