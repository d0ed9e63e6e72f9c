package com.bridabex.subtemp.utilities

import android.content.Context
import android.widget.ImageView
import com.squareup.picasso.Picasso
import java.io.File

/**
 * Loading action pictures into image views (from the local file, or from the server URL with a
 * placeholder drawable) and deleting local pictures.
 */
object ImageUtils {

    @JvmStatic
    fun loadImageFromFile(imageView: ImageView?, context: Context?, path: String?) {
        if (imageView == null || path.isNullOrEmpty()) return
        Picasso.get().load(File(path)).into(imageView)
    }

    /** placeholderName is a drawable resource name, shown while loading and when there is no URL. */
    @JvmStatic
    fun loadImageOrPlaceholder(imageView: ImageView?, context: Context?, url: String?, placeholderName: String) {
        if (imageView == null) return
        val context = context ?: imageView.context
        val placeholder = context.resources.getIdentifier(placeholderName, "drawable", context.packageName)
        if (url.isNullOrEmpty()) {
            if (placeholder != 0) imageView.setImageResource(placeholder)
            return
        }
        val request = Picasso.get().load(url)
        if (placeholder != 0) request.placeholder(placeholder).error(placeholder)
        request.into(imageView)
    }

    @JvmStatic
    fun deleteImage(path: String?) {
        if (path.isNullOrEmpty()) return
        val file = File(path)
        if (file.exists() && !file.delete()) ZYLog.log("Unable to delete image %s", path)
    }
}
