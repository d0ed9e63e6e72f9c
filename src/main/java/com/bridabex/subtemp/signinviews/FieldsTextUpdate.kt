/*
 * Writes each value into the fragment field at the same position.
 */
package com.bridabex.subtemp.signinviews

class FieldsTextUpdate(private val fragment: SignInFragment) : (List<String>) -> Unit {
    override fun invoke(fieldsValues: List<String>) {
        // zip stops at the shorter list, so surplus fields keep their text.
        fragment.fields.zip(fieldsValues).forEach {
            it.first.setText(it.second)
        }
    }
}
