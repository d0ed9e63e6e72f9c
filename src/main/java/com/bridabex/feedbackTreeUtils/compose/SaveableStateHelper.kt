package com.bridabex.feedbackTreeUtils.compose

import android.os.Binder
import android.os.Bundle
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import android.util.SparseArray
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.snapshots.SnapshotMutableState
import java.io.Serializable
import kotlin.Function

object SaveableStateHelper {
    /**
     * Indica si un valor se puede guardar en la saveableStateRegistry.
     */
    internal fun isSaveable(value: Any?): Boolean {
        // Mutable state is saveable only with one of the three built-in policies, compared by
        // identity, and when its value is null or itself saveable.
        if (value is SnapshotMutableState<*>) {
            return (value.policy === neverEqualPolicy<Any>() ||
                    value.policy === structuralEqualityPolicy<Any>() ||
                    value.policy === referentialEqualityPolicy<Any>()) &&
                    if (value.value == null) true else isSaveable(value.value!!)
        }
        // Si el valor es una Function y Serializable, escapamos y no se guardará.
        if (value is Function<*> && value is Serializable) return false

        // A bare null matches none of these classes, so it is not saveable outside a state holder.
        return savableClasses.any { it.isInstance(value) }
    }

    /**
     * Clases que se pueden guardar en un Bundle.
     */
    private val savableClasses = arrayOf(
        Serializable::class.java,
        Parcelable::class.java,
        String::class.java,
        SparseArray::class.java,
        Binder::class.java,
        Size::class.java,
        SizeF::class.java
    )

    /**
     * Esta función convierte el Map de la saveableStateRegistry a un Bundle para poder guardarlo.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun toBundle(map: Map<String, List<Any?>>): Bundle {
        val bundle = Bundle()
        map.forEach { (key, list) ->
            bundle.putParcelableArrayList(
                key,
                if (list is ArrayList) list as ArrayList<Parcelable?> else ArrayList(list as List<Parcelable?>)
            )
        }
        return bundle
    }

    /**
     * Esta función convierte el Bundle guardado de vuelta a un Map para la saveableStateRegistry.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun fromBundle(bundle: Bundle): Map<String, List<Any?>> {
        val map = mutableMapOf<String, List<Any?>>()
        // Every key comes from keySet, so each lookup finds the list stored by toBundle.
        bundle.keySet().forEach { key ->
            val list = bundle.getParcelableArrayList<Parcelable>(key) as ArrayList<Any?>
            map[key] = list
        }
        return map
    }
}
