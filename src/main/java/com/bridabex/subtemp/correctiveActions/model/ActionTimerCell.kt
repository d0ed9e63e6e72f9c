/*
 * Inflates a countdown row for an in-progress action and keeps it updated. inflate first writes
 * the remaining time, which is the node's time to complete minus the time elapsed since the
 * previous timer ended. Then, if the action reports time left, it starts a CountDownTimer that
 * ticks every second, rewrites the text and calls the callback's onTimerEnd when it reaches zero.
 * onDestroy cancels that timer, so the owner must call it to stop further updates.
 */
package com.bridabex.subtemp.correctiveActions.model

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bridabex.subtemp.R
import com.bridabex.subtemp.correctiveActions.ActionCellCallback
import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.extentions.timeElapsedSinceEndOfPreviousTimer
import com.bridabex.subtemp.realm.pojos.extentions.timeLeftToComplete
import java.util.concurrent.TimeUnit

open class ActionTimerCell(actionCellCallback: ActionCellCallback) :
    ActionCell(clickable = false, enabled = true, actionCellCallback) {

    private val countdownFormat = "%02d:%02d:%02d"
    private var countDownTimer: CountDownTimer? = null

    /**
     * Formats milliseconds as hours:minutes:seconds without wrapping the hours; for example,
     * 3725000 ms gives 01:02:05. Without a context, the bare string is used in place of the
     * time_left template.
     */
    internal fun setLeftTime(time: TextView?, leftTime: Long) {
        val hms = String.format(
            countdownFormat,
            TimeUnit.MILLISECONDS.toHours(leftTime),
            TimeUnit.MILLISECONDS.toMinutes(leftTime) - TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(leftTime)
            ),
            TimeUnit.MILLISECONDS.toSeconds(leftTime) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(leftTime)
            )
        )

        val context: Context? = time?.context
        val text = String.format(context?.getString(R.string.time_left) ?: "%s", hms)
        time?.text = text
    }

    fun inflate(context: Context, action: Action): View {
        val inflater = LayoutInflater.from(context)
        val timerView = inflater.inflate(R.layout.layout_action_timer_cell, null, false)
        // Timer
        val txtTimer = timerView?.findViewById<TextView?>(R.id.txt_timer)
        val leftTime: Long =
            (action.actionNode?.timeToComplete ?: 0) - (
                action.measurementSession?.timeElapsedSinceEndOfPreviousTimer(
                    action
                )
                    ?: 0
            )

        // The difference is treated as seconds and is converted to milliseconds for formatting.
        setLeftTime(txtTimer, leftTime * 1000)
        val leftAvailable =
            action.timeLeftToComplete()

        if (leftAvailable != null) {
            // The live countdown uses timeLeftToComplete rather than the value shown initially, so
            // the first tick may correct the static text.
            countDownTimer = object : CountDownTimer(leftAvailable, 1000) {
                override fun onFinish() {
                    actionCellCallback?.onTimerEnd()
                }

                override fun onTick(millisUntilFinished: Long) {
                    setLeftTime(txtTimer, millisUntilFinished)
                }
            }
            countDownTimer?.apply {
                start()
            }
        }

        return timerView
    }


    override fun onDestroy() {
        countDownTimer?.cancel()
    }


}
