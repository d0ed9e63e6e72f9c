/*
 * Shows a toolbar with either the current user's name and a per-second session countdown or a
 * select-user prompt, driven by a reactive list of user sessions. Construction inflates and binds
 * the child views first, then applies XML attributes through property setters that restyle those
 * bound views. Attaching to a window subscribes to userSessionObservable and detaching disposes
 * that subscription; the disposables getter hands out a fresh composite after each dispose. A tap
 * on the toolbar invokes whatever callback was last registered with onPickUser.
 */
package com.bridabex.users.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.feedbacktree.flow.utils.Optional
import com.squareup.sqldelight.runtime.rx.mapToList
import com.squareup.sqldelight.runtime.rx.toObservable
import com.bridabex.users.R
import com.bridabex.users.useCases.UserSessionUseCase
import com.bridabex.users.utils.logInfo
import com.bridabex.users.utils.debug
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import app.database.UserSession
import app.users.context.remainingTime
import app.users.context.remainingTimeString
import java.util.concurrent.TimeUnit
import kotlin.time.Duration

class UserSessionToolbar : LinearLayout {

    var sessionView: LinearLayout? = null
    var noSessionView: LinearLayout? = null
    var userNameTextView: TextView? = null
    var sessionTimerTextView: TextView? = null
    var selectUserTextView: TextView? = null
    var userSelectionImage: ImageView? = null
    private var pickUserCallback: (() -> Unit)? = null

    // A disposed composite cannot be reused, so a fresh one replaces it
    private var disposables = CompositeDisposable()
        get() {
            if (field.isDisposed) {
                field = CompositeDisposable()
            }
            return field
        }

    /**
     * Defaults to the use case's session query as a list stream; assigning a new stream
     * resubscribes at once, even if the view is not attached to a window.
     */
    var userSessionObservable: Observable<List<UserSession>> =
        UserSessionUseCase.getUserSession().toObservable().mapToList()
        set(value) {
            field = value
            this.updateSessionData()
        }

    /**
     * Default is 12 dp converted to whole pixels, so at a density of 2.625 it is 31.5 truncated to
     * 31; the setter keeps the current right margin and replaces only the left one.
     */
    var drawablePaddingLeft: Int = context.dpToPx(12f)
        set(paddingLeft) {
            field = paddingLeft
            val layoutParams = userSelectionImage?.layoutParams as LayoutParams
            layoutParams.setMargins(paddingLeft, 0, drawablePaddingRight, 0)
            userSelectionImage?.layoutParams = layoutParams
        }

    /**
     * Mirrors drawablePaddingLeft: the current left margin is kept and only the right one is
     * replaced.
     */
    var drawablePaddingRight: Int = context.dpToPx(12f)
        set(paddingRight) {
            field = paddingRight
            val layoutParams = userSelectionImage?.layoutParams as LayoutParams
            layoutParams.setMargins(drawablePaddingLeft, 0, paddingRight, 0)
            userSelectionImage?.layoutParams = layoutParams
        }

    /**
     * This setter and the colour setters below restyle only views that bindViews has already
     * found; if a view is null, only the stored value changes.
     */
    var drawableRes: Int = R.drawable.users_user_toolbar_icon
        set(value) {
            field = value
            userSelectionImage?.let { userSelectionImage ->
                userSelectionImage.setImageResource(value)
            }
        }

    var drawableTint: Int =
        ContextCompat.getColor(context, R.color.common_toolbar_text)
        set(value) {
            field = value
            userSelectionImage?.let { userSelectionImage ->
                userSelectionImage.setColorFilter(value)
            }
        }

    var toolbarTextColor: Int = ContextCompat.getColor(
        context, R.color.common_toolbar_text
    )
        set(value) {
            field = value
            userNameTextView?.setTextColor(value)
            sessionTimerTextView?.setTextColor(value)
            selectUserTextView?.setTextColor(value)
        }

    var toolbarBackgroundColor: Int = ContextCompat.getColor(
        context, R.color.common_toolbar_background
    )
        set(value) {
            field = value
            this.setBackgroundColor(value)
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        readAttributes(attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        readAttributes(attributeSet)
    }

    /**
     * Secondary constructors run the property initializers and this block before their own bodies,
     * so bindViews always runs before readAttributes and the setters it triggers.
     */
    init {
        bindViews()
    }

    private fun bindViews() {
        LayoutInflater.from(this.context).inflate(R.layout.user_session_toolbar, this)

        // During construction the toolbar has no parent, so rootView is this toolbar itself; the
        // callback is read at tap time, so it may be registered after construction.
        rootView.setOnClickListener { this.pickUserCallback?.invoke() }

        sessionView = rootView.findViewById(R.id.sessionView)
        noSessionView = rootView.findViewById(R.id.noSessionView)

        rootView.setBackgroundColor(toolbarBackgroundColor)

        userSelectionImage = rootView.findViewById<ImageView>(R.id.userImage)?.let { imageView ->
            imageView.setImageResource(drawableRes)
            imageView.layoutParams.apply {
                this as LayoutParams
                setMargins(drawablePaddingLeft, 0, drawablePaddingRight, 0)
                imageView.layoutParams = this
            }
            imageView.setColorFilter(drawableTint)
            imageView
        }

        sessionTimerTextView = rootView.findViewById<TextView>(R.id.sessionTimer)?.let {
            it.setTextColor(toolbarTextColor)
            it
        }

        userNameTextView = rootView.findViewById<TextView>(R.id.userName)?.let {
            it.setTextColor(toolbarTextColor)
            it
        }

        selectUserTextView = rootView.findViewById<TextView>(R.id.selectUser)?.let {
            it.setTextColor(toolbarTextColor)
            it
        }
    }

    private fun readAttributes(attributeSet: AttributeSet) {
        // Both default style arguments are 0, so values come only from the XML tag or the theme,
        // and each fallback below matches the property's initial value.
        val typedArray = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.UserSessionToolbar,
            0,
            0
        )
        try {
            drawablePaddingLeft = typedArray.getDimensionPixelSize(
                R.styleable.UserSessionToolbar_userIconPaddingLeft,
                context.dpToPx(12f)
            )
            drawablePaddingRight = typedArray.getDimensionPixelSize(
                R.styleable.UserSessionToolbar_userIconPaddingRight,
                context.dpToPx(12f)
            )
            drawableRes = typedArray.getResourceId(
                R.styleable.UserSessionToolbar_userIcon,
                R.drawable.users_user_toolbar_icon
            )
            drawableTint = typedArray.getColor(
                R.styleable.UserSessionToolbar_userIconTint,
                ContextCompat.getColor(context, R.color.common_toolbar_text)
            )
            toolbarBackgroundColor = typedArray.getColor(
                R.styleable.UserSessionToolbar_toolbarBackgroundColor,
                ContextCompat.getColor(context, R.color.common_toolbar_background)
            )
            toolbarTextColor = typedArray.getColor(
                R.styleable.UserSessionToolbar_toolbarTextColor,
                ContextCompat.getColor(context, R.color.common_toolbar_text)
            )
        } finally {
            // Recycling in finally returns the TypedArray even if a lookup throws.
            typedArray.recycle()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach starts a new subscription, since detaching disposed the previous one.
        this.updateSessionData()
    }

    override fun onDetachedFromWindow() {
        // Stops the session query and any running one-second timer while the view is off screen.
        this.disposables.dispose()
        super.onDetachedFromWindow()
    }

    fun onPickUser(pickUserCallback: () -> Unit) {
        this.pickUserCallback = pickUserCallback
    }

    fun updateSessionData() {
        // Disposing first means that at most one subscription made here is live; the addTo below
        // reads the getter, which replaces this disposed composite with a new one.
        this.disposables.dispose()
        userSessionObservable
            .doOnDispose { logInfo("User session subscription disposed") }
            .observeOn(AndroidSchedulers.mainThread())
            .debug("User sessions live query")
            .switchMap { sessions ->
                // While the first session has time left, re-emit it every second so the timer refreshes
                val validSession = sessions.firstOrNull()
                // An empty list, or a first session with no time left, yields a single None and no
                // timer; a newer list emission cancels any earlier timer through switchMap.
                if (validSession == null || validSession.remainingTime <= Duration.ZERO) {
                    return@switchMap Observable.just(Optional.None())
                }

                // With an initial delay of 0 the first tick is immediate, so the name and timer
                // appear without a one-second wait; ticks are delivered on the main thread.
                Observable.interval(0, 1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .map {
                        Optional.Some(validSession)
                    }
            }
            .subscribe { optionalSession ->
                if (optionalSession is Optional.Some) {
                    val validSession = optionalSession.data
                    // remainingTime is checked again on every tick, so a session whose remaining
                    // time reaches zero or below while its timer runs switches the view to the
                    // no-session state, even though the ticks continue.
                    if (validSession.remainingTime > Duration.ZERO) {

                        noSessionView?.visibility = View.GONE
                        sessionView?.visibility = View.VISIBLE
                        userNameTextView?.text = validSession.userName
                        sessionTimerTextView?.text = validSession.remainingTimeString
                        // Sets the same tap handler as bindViews, which still looks up
                        // pickUserCallback at tap time.
                        this.setOnClickListener {
                            this.pickUserCallback?.invoke()
                        }
                    } else {
                        noSessionView?.visibility = View.VISIBLE
                        sessionView?.visibility = View.GONE
                    }
                } else if (optionalSession is Optional.None) {
                    noSessionView?.visibility = View.VISIBLE
                    sessionView?.visibility = View.GONE
                }
            }.addTo(this.disposables)
    }

    /**
     * Scales by the display density and truncates toward zero, so 12 dp at a density of 3.0 gives
     * 36 px.
     */
    fun Context.dpToPx(dp: Float): Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            this.resources.displayMetrics
        ).toInt()
}
