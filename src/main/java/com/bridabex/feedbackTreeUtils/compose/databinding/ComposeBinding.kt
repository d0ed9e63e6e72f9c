package com.bridabex.feedbackTreeUtils.compose.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.bridabex.feedbackTreeUtils.compose.FTComposeView

/**
 * A frame holding one FTComposeView that fills it; built in code, so it needs no layout resource.
 */
class ComposeBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val composeView: FTComposeView
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ComposeBinding {
            val root = FrameLayout(inflater.context)
            root.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            val composeView = FTComposeView(inflater.context)
            root.addView(
                composeView,
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            )
            if (attachToParent && parent != null) parent.addView(root)
            return ComposeBinding(root, composeView)
        }

        @JvmStatic
        fun bind(rootView: View): ComposeBinding {
            val root = rootView as FrameLayout
            return ComposeBinding(root, root.getChildAt(0) as FTComposeView)
        }
    }
}
