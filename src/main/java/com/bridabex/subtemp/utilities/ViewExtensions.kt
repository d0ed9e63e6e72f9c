package com.bridabex.subtemp.utilities

import android.content.res.Resources
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.CompoundButton
import androidx.compose.ui.unit.Dp
import io.reactivex.Observable
import kotlin.math.abs

fun View.setGone(gone: Boolean) {
    visibility = if (gone) View.GONE else View.VISIBLE
}

@JvmName("setGoneOf")
fun setGone(view: View, gone: Boolean) = view.setGone(gone)

fun View.setInvisible(invisible: Boolean) {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

/** While animate is true the view fades out and in again and again; false stops it and shows the view. */
fun View.animateFadeInOut(animate: Boolean) {
    if (animate) {
        if (animation == null) {
            startAnimation(AlphaAnimation(1f, 0.2f).apply {
                duration = 700
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
            })
        }
    } else {
        clearAnimation()
        alpha = 1f
    }
}

/** Plays the given animation on the view, or stops the current one when null. */
fun View.setPlayingAnimation(animation: Animation?) {
    if (animation == null) clearAnimation() else startAnimation(animation)
}

val Int.dp: Dp
    get() = Dp(this.toFloat())

/** The size in pixels on this device's screen. */
fun Dp.toPx(): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().displayMetrics).toInt()

/** Emits toEvent() each time the button becomes checked. */
fun <E : Any> CompoundButton.watchSelected(toEvent: () -> E): Observable<E> =
    Observable.create { emitter ->
        setOnCheckedChangeListener { _, isChecked -> if (isChecked) emitter.onNext(toEvent()) }
        emitter.setCancellable { setOnCheckedChangeListener(null) }
    }

/** Emits the checked state on each change. */
fun CompoundButton.watchChange(): Observable<Boolean> =
    Observable.create { emitter ->
        setOnCheckedChangeListener { _, isChecked -> emitter.onNext(isChecked) }
        emitter.setCancellable { setOnCheckedChangeListener(null) }
    }

enum class HorizontalSwipeDirection { Left, Right }

/** Horizontal flings on the view: a finger moving left gives Left, moving right gives Right. */
fun View.horizontalSwipeEvents(minDistancePx: Float = 100f): Observable<HorizontalSwipeDirection> =
    Observable.create { emitter ->
        var startX = 0f
        var startY = 0f
        setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> { startX = event.x; startY = event.y }
                MotionEvent.ACTION_UP -> {
                    val dx = event.x - startX
                    val dy = event.y - startY
                    if (abs(dx) >= minDistancePx && abs(dx) > abs(dy)) {
                        emitter.onNext(if (dx < 0) HorizontalSwipeDirection.Left else HorizontalSwipeDirection.Right)
                    }
                }
            }
            false
        }
        emitter.setCancellable { setOnTouchListener(null) }
    }
