/*
 * Binds DefaultEmptyViewModel to the activity_empty_view layout with an empty binder block, so the
 * screen shows only the static layout and sends no events.
 */
package com.bridabex.subtemp.loadconfiguration.forceupdateconfig

import com.feedbacktree.flow.ui.views.LayoutBinder
import com.feedbacktree.flow.ui.views.NoEvent
import com.feedbacktree.flow.ui.views.core.ViewBinding
import com.bridabex.subtemp.R
import com.bridabex.subtemp.utilities.feedbackTree.DefaultEmptyViewModel

val DefaultEmptyLayout: ViewBinding<DefaultEmptyViewModel> =
    LayoutBinder.create<DefaultEmptyViewModel, NoEvent>(R.layout.activity_empty_view) { _ -> }
