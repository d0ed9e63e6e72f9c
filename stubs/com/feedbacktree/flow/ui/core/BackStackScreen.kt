// Stand-in for FeedbackTree (com.feedbacktree.flow.ui.core, not served): a stack of screens, the
// last one on top and shown.
package com.feedbacktree.flow.ui.core

data class BackStackScreen(val screens: List<Any>)
