/*
 * Lists the app modules; the empty companion lets extension functions attach to the enum type
 * itself.
 */
package com.bridabex.subtemp.realm.pojos

enum class AppModule {
    Temp,
    Sense;
    companion object
}
