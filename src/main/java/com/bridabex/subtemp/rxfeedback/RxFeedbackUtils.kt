/*
 * Maps true to Unit and false to null, for use as a nullable query result.
 */
package com.bridabex.subtemp.rxfeedback

val Boolean.toUnitWhenTrue: Unit?
    get() = if (this) Unit else null
