/*
 * Holds the string keys under which a class name, an id, field names and a list-browsing flag are
 * passed as extras.
 */
package com.bridabex.subtemp.main.realmexplorer

class Extras {
    companion object {
        const val EXTRA_CLASS: String = "class_name"
        const val EXTRA_ID = "extra_id"
        const val EXTRA_FIELD_NAME = "field_name"
        const val EXTRA_PRIMARY_FIELD_NAME = "primatry_field_name"
        const val EXTRA_IS_BROWSE_REALMLIST = "is_browse_realm_list"
    }
}
