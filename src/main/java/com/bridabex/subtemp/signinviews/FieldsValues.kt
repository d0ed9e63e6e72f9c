/*
 * Reads the ordered list of field values from the sign-in view model.
 */
package com.bridabex.subtemp.signinviews

object FieldsValues : (SignInViewModel) -> List<String> {
    override fun invoke(vm: SignInViewModel) = vm.fieldsValues
}
