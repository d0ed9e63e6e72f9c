/*
 * Runs the 360 reading import for the state's day log and measurement log, turning each import
 * result into a Loaded360Data event.
 */
package com.bridabex.subtemp.fragment.createmeasurementlog

import com.bridabex.subtemp.usecases.Import360ReadingsUseCase
import io.reactivex.Observable

internal object Import360ReadingFeedback : (State.Loading360Data) -> Observable<Event> {
    override fun invoke(request: State.Loading360Data): Observable<Event> {
        return Import360ReadingsUseCase.import360ReadingsWhenStartingTempLog(request.dayLog, request.measurementLog)
            .map(Import360ResultToEvent)
    }
}
