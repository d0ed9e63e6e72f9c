package com.bridabex.utils

/**
 * Global locale identifier used by [DefaultLocale]; when null the
 * system default locale applies.
 */
var localeIdentifier: String? = null
    /**
     * The setter is private to this file, so other files can only read this value.
     */
    private set
