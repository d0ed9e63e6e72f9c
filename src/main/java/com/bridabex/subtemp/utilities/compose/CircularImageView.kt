/*
 * Draws an image clipped to a circle inside a fixed-size box, with taps routed through an
 * IconButton. The ImageType overload maps each case to a Coil model and hands it to the Any?
 * overload, which does all the drawing. That overload keeps two remembered flags: loaded, set only
 * by AsyncImage's success callback, and enlargedImageVisible, which a tap sets only once loaded is
 * true. When disabled, the border turns gray and the image is desaturated. showCheckmark lays a
 * checkmark over the lower right of the circle.
 */
package com.bridabex.subtemp.utilities.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.bridabex.subtemp.R
import com.bridabex.subtemp.services.RestClientFactory
import com.bridabex.subtemp.utilities.ImageType

/**
 * Default diameter for both overloads, used for list rows.
 */
val CircularImageViewSizeRow = 45.dp

val CircularImageViewSizeHeader = 64.dp

@Composable
fun CircularImageView(imageType: ImageType?,
                      enabled: Boolean = true,
                      showCheckmark: Boolean = false,
                      size: Dp = CircularImageViewSizeRow,
                      enlargeable: Boolean = true,
                      enlargedSize: DpSize = DpSize(300.dp, 300.dp))
{
    // The when has no else branch, so every ImageType case must be matched here; a null imageType
    // yields a null model, which is passed on to AsyncImage unchanged.
    val model = when(imageType) {
        is ImageType.Product -> RestClientFactory.productImageNameUrl(imageType.imageName)
        ImageType.Placeholder -> R.drawable.placeholder160x160
        is ImageType.LocalResource -> imageType.resource
        null -> null
    }

    // Because model is typed Any?, this call resolves to the other overload, whose parameter order
    // puts size before showCheckmark.
    CircularImageView(model, enabled,  size, showCheckmark, enlargeable, enlargedSize)
}

/**
 * Draw a circular image.
 *
 * @param model The image source -- maybe a resource, URL, or remote image address.
 * @param enabled Displayed saturated or desaturated.
 * @param size Size of the circular image.
 * @param showCheckmark Show or hide an indication that shows the image is selected.
 * @param enlargeable Allow clicking the image once it has loaded.
 * @param enlargedSize Size of the enlarged image.
 */
@Composable
fun CircularImageView(model: Any?,
                      enabled: Boolean = true,
                      size: Dp = CircularImageViewSizeRow,
                      showCheckmark: Boolean = false,
                      enlargeable: Boolean = true,
                      enlargedSize: DpSize = DpSize(300.dp, 300.dp))
{
    val enlargedImageVisible = remember { mutableStateOf(false) }

    // Stays false while loading and after a failed load, since only onSuccess sets it; the click
    // handler checks it so taps on the placeholder do nothing.
    var loaded = remember { mutableStateOf(false) }

    Box(modifier = Modifier.size(size))
    {
        // enlargeable drives the button's enabled state, so a non-enlargeable image ignores taps;
        // clip and border both use CircleShape so the ripple and outline match the cropped image.
        IconButton(
            enabled = enlargeable,
            onClick = {
                if(loaded.value) {
                    enlargedImageVisible.value = true
                }
            },
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxSize()
                .clip(CircleShape)
                .border(
                    1.dp,
                    if (enabled) colorResource(R.color.buttons) else Color.Gray,
                    CircleShape
                )
        )
        {
            // Desaturate and crop.
            val colorFilter = if (!enabled) {
                // Saturation 0 renders the image in grayscale; when enabled the filter is null and
                // colors are left as they are.
                ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) })
            } else null

            // The same placeholder drawable shows while loading and on error, and Crop fills the
            // circle by trimming the image's longer side.
            AsyncImage(
                modifier = Modifier.fillMaxSize(),
                model = model,
                placeholder = painterResource(R.drawable.placeholder160x160),
                error = painterResource(R.drawable.placeholder160x160),
                onSuccess = { loaded.value = true},
                contentScale = ContentScale.Crop,
                colorFilter = colorFilter,
                contentDescription = null,
            )
        }

        // The checkmark is a quarter of the diameter, offset 0.728 of it right and down from the
        // top-left; at 120 dp that is a 30 dp mark placed at 87.36 dp, ending at 117.36 dp, just
        // inside the box.
        if (showCheckmark) {
            // Add checkmark over the base image.
            Image(
                painter = painterResource(id = R.drawable.measured_checkmark),
                contentDescription = "Checked",
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .size(size * 0.25f)
                    .offset(size * 0.728f, size * 0.728f)
            )
        }
    }
}


/**
 * Previews the Any? overload with a local drawable at 120 dp with the checkmark shown.
 */
@Preview
@Composable
private fun PreviewImage() {
    CircularImageView(R.drawable.a_and_w,
        size = 120.dp, showCheckmark = true)
}
