package com.bridabex.subtemp.fragment.createmeasurementlog

import com.bridabex.subtemp.usecases.Import360Result

/**
 * Every import result becomes the same Loaded360Data event; its contents are dropped.
 */
internal object Import360ResultToEvent : (Import360Result) -> Event {
    override fun invoke(it: Import360Result): Event {
        return Event.Loaded360Data // do I need the result of the import ?
    }
}
