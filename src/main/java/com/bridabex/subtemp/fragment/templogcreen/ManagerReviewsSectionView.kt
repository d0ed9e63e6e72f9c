package com.bridabex.subtemp.fragment.templogcreen

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView

class ManagerReviewsSectionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AbstractComposeView(context, attrs, defStyle) {

    /**
     * Compose state, so assigning from view code recomposes Content. The empty list and no-op
     * handler let it render before binding.
     */
    var managerReviewsSectionModel by mutableStateOf(
        TempLogRowViewModel.ManagerReviewsSection(emptyList())
    )

    var onEvent: (TempLogEvent) -> Unit by mutableStateOf({})

    @Composable
    override fun Content() {
        ManagerReviewsSection(
            managerReviewsSectionModel,
            onEvent,
        )
    }
}
