/*
 * Common contract for integrity errors that can describe themselves as text.
 */
package integrity

interface ErrorSource {
	fun getErrorMessage(): String
}
