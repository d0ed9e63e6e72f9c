/*
 * Input methods, each mapped to a string key; GoTemp360's key is Auto.
 */
package com.bridabex.subtemp.realm.pojos

enum class InputMethod(private val _key:String) {
    Device(_key="Device"),
    Manual(_key = "Manual"),
    GoTemp360(_key = "Auto");

    val key: String
        get() {
            return _key
    }  
}
