package com.bridabex.subtemp.utilities.feedbackTree

/**
 * The screen of a flow step that shows nothing but the empty view (DefaultEmptyLayout).
 */
class DefaultEmptyViewModel
