/*
 * Callback contract for the home screen. Its methods report a request to review or update a day's
 * temperature log, a single measurement being taken or finishing with a success flag, and a
 * corrective action requested with an error amount.
 */
package com.bridabex.subtemp.fragment.homescreen

import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.realm.pojos.TimeInterval

interface OnHomeFragmentInteractionListener {
    fun onReviewTempLogClicked()
    fun onSingleMeasurementTaken(action: Action)
    fun onSingleMeasurementCompleted(action: Action, isSuccessful: Boolean)
    fun onUpdateTempLogClicked(dayLog: DayLog, timeInterval: TimeInterval?)
    fun onCorrectiveActionRequested(action: Action, errorAmount: Int)
}
