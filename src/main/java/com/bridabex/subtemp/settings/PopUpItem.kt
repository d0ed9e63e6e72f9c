package com.bridabex.subtemp.settings

/**
 * One choice of a settings popup: key is the label shown on its button, value what the choice sets.
 */
class PopUpItem(val key: String, val value: Any)
