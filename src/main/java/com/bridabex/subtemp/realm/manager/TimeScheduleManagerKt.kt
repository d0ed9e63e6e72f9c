@file:JvmName("TimeScheduleManagerKt")

package com.bridabex.subtemp.realm.manager

// Packs the flags into an int, the first element being the lowest bit.
fun List<Boolean>.mask(): Int {
    // Each flag takes one bit of the Int.
    if (size > 32) throw IllegalArgumentException("Array must contain less than 32 elements.")
    var mask = 0
    // Example: [true, false, true] gives 0b101 = 5.
    for (i in indices.reversed()) {
        mask = mask shl 1
        if (this[i]) mask = mask or 1
    }
    return mask
}
