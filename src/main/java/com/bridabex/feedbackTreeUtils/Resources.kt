package com.bridabex.feedbackTreeUtils

import com.bridabex.subtemp.R

/**
 * Resource ids this module's views and dialogs use, under the names they use them by.
 */
object Colors {
    const val black = R.color.black
    const val grey_1 = R.color.grey_1
}

object Strings {
    const val done = R.string.done
    const val cancel = R.string.cancel
}

object Styles {
    const val PanelDialog = R.style.PanelDialog
}

/** Keys for View.setTag/getTag. */
object ViewTagKeys {
    const val edit_text_watchers = R.id.edit_text_watchers
    const val compose_view_saveable_id_tag = R.id.compose_view_saveable_id_tag
}
