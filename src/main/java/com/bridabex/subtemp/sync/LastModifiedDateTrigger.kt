/*
 * Declares one mutable Boolean flag, doNotTrackUpdates, that implementers must expose.
 */
package com.bridabex.subtemp.sync

interface LastModifiedDateTrigger {
    var doNotTrackUpdates: Boolean
}
