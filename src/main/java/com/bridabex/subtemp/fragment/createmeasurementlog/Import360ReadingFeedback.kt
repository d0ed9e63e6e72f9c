package com.bridabex.subtemp.fragment.createmeasurementlog

import com.bridabex.subtemp.usecases.Import360ReadingsUseCase
import y4.o_2

internal object Import360ReadingFeedback : (State.Loading360Data) -> o_2<Event> {
    override fun invoke(request: State.Loading360Data): o_2<Event> {
        // Each result from the import becomes Loaded360Data, whatever the import reported.
        return Import360ReadingsUseCase.import360ReadingsWhenStartingTempLog(request.dayLog, request.measurementLog)
            .map(Import360ResultToEvent)
    }
}
