/*
 * Retrofit API for a store's timer events: timer posts the TimerEvent body under the store key and
 * returns an unexecuted Call, whose raw response body the caller reads.
 */
package com.bridabex.subtemp.services.timers

import com.bridabex.subtemp.services.scheduled.requestbody.timers.event.TimerEvent
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface TimersService {

    /** Sends a timer event (started / cancelled) of the store. */
    @POST("gotemp/stores/{storeKey}/timers")
    fun timer(@Path("storeKey") storeNumber: String, @Body timerEvent: TimerEvent): Call<ResponseBody>
}
