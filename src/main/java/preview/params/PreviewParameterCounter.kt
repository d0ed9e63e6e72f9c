/*
 * Counts how many values a Compose PreviewParameterProvider yields, using two static companion
 * functions.
 */
package preview.params

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import java.io.IOException

class PreviewParameterCounter<T> {

    companion object {

        @JvmStatic
        @Throws(IOException::class)
        fun countValues(provider: PreviewParameterProvider<*>): Int = provider.values.count()

        /**
         * Delegates to countValues, so both names return the same count.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun getCount(provider: PreviewParameterProvider<*>): Int = countValues(provider)
    }
}
