/*
 * Hosts Compose content in a View that supplies its own back-press dispatcher and saveable state
 * registry. setContent stores a wrapper lambda in observable state and allows composition to
 * start. Content runs that lambda, which provides the registry and this view, as back dispatcher
 * owner, to the content. Saving view state writes the registry's performSave result into a
 * SavedState bundle. Restoring swaps in a registry seeded from that bundle. The wrapper reads the
 * registry field only when it composes.
 */
package com.bridabex.feedbackTreeUtils.compose

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.AbsSavedState
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.feedbacktree.flow.ui.views.core.HandlesBack

@Suppress("SubclassOptInRequired")
class FTComposeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr), OnBackPressedDispatcherOwner {

    /**
     * Stays false until setContent is called, so attaching the view before any content is set
     * creates no composition.
     */
    private var shouldCreateComposition: Boolean = false
    private val contentState = mutableStateOf<(@Composable () -> Unit)?>(null)

    private val backPressedDispatcher = OnBackPressedDispatcher()

    /**
     * Starts with no restored values and is replaced in onRestoreInstanceState. It accepts only
     * values that SaveableStateHelper.isSaveable approves.
     */
    private var saveableStateRegistry =
        SaveableStateRegistry(restoredValues = emptyMap()) { SaveableStateHelper.isSaveable(it) }

    override fun getAccessibilityClassName(): CharSequence =
        FTComposeView::class.java.name

    init {
        // A back press routed through HandlesBack counts as consumed only when a callback is
        // enabled on this view's own dispatcher. Otherwise the press is reported as not consumed.
        HandlesBack.Helper.setConditionalBackHandler(this, object: HandlesBack {
            override fun onBackPressed(): Boolean {
                val consumed: Boolean
                if (onBackPressedDispatcher.hasEnabledCallbacks()) {
                    onBackPressedDispatcher.onBackPressed()
                    consumed = true
                }
                else {
                    consumed = false
                }
                return consumed
            }
        })
    }

    /**
     * Throws if no lifecycle owner can be found in the view tree, for example when this is read
     * before the view sits under one.
     */
    override val lifecycle: Lifecycle get() =
        findViewTreeLifecycleOwner()!!.lifecycle

    override val onBackPressedDispatcher: OnBackPressedDispatcher get() {
        return backPressedDispatcher
    }

    override val shouldCreateCompositionOnAttachedToWindow: Boolean
        get() = shouldCreateComposition

    override fun onSaveInstanceState(): Parcelable? {
        // Stores the registry's current values next to the superclass state. toBundle writes each
        // value list as a Parcelable array list.
        return FTComposeView.SavedState(super.onSaveInstanceState()).apply {
            registryState = SaveableStateHelper.toBundle(saveableStateRegistry.performSave())
        }
    }

    override fun onRestoreInstanceState(p: Parcelable?) {
        if (p !is FTComposeView.SavedState) {
            super.onRestoreInstanceState(p)
            return
        }
        // Replaces the registry with one seeded from the saved bundle. If no bundle was saved, the
        // new registry gets null restored values.
        saveableStateRegistry = SaveableStateRegistry(p.registryState?.let {
            SaveableStateHelper.fromBundle(it)
        }) { SaveableStateHelper.isSaveable(it) }
        super.onRestoreInstanceState(p.superState)
    }

    @Composable
    override fun Content() {
        contentState.value?.invoke()
    }

    fun setContent(content: @Composable () -> Unit) {
        // Assigning observable state instead of composing directly lets an existing composition
        // recompose with the new lambda.
        shouldCreateComposition = true
        contentState.value = {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            CompositionLocalProvider(
                LocalSaveableStateRegistry provides saveableStateRegistry,
                LocalOnBackPressedDispatcherOwner provides this@FTComposeView,
                content = content
            )
        }
        // If the view is not attached yet, composition waits until attach, because
        // shouldCreateCompositionOnAttachedToWindow now returns true.
        if (isAttachedToWindow) {
            createComposition()
        }
    }

    class SavedState : AbsSavedState {
        var registryState: Bundle? = null

        constructor(parcel: Parcel) : super(parcel) {
            registryState = parcel.readBundle()
        }

        /**
         * Throws if the superclass state is null.
         */
        constructor(superState: Parcelable?) : super(superState!!)

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeBundle(registryState)
        }

        companion object CREATOR : Parcelable.Creator<FTComposeView.SavedState> {
            override fun createFromParcel(parcel: Parcel): FTComposeView.SavedState = FTComposeView.SavedState(parcel)
            override fun newArray(size: Int): Array<FTComposeView.SavedState?> = arrayOfNulls(size)
        }
    }
}
