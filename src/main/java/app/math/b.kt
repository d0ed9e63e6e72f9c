/*
 * Declares an empty open class that is visible only within this module.
 */
package app.math

internal open class b
