/*
 * Immutable float range, unbounded on both sides by default, whose bounds Gson converts through
 * MinAdapter and MaxAdapter.
 */
package com.bridabex.subtemp.realm.pojos

import com.google.gson.annotations.JsonAdapter

data class ActionValidRange(@JsonAdapter(MinAdapter::class) val min: Float = Float.NEGATIVE_INFINITY,
                            @JsonAdapter(MaxAdapter::class) val max: Float = Float.POSITIVE_INFINITY){


}
