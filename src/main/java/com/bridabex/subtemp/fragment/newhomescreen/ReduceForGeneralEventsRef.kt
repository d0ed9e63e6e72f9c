/*
 * Wraps MeasureCameraFlow.reduceForGeneralEvents as a two-argument function object bound to a
 * MeasureCameraFlow receiver. The superclass is given the arity 2, the receiver, the owning class,
 * the function name and its JVM signature. invoke only casts the stored receiver back to
 * MeasureCameraFlow and forwards both arguments.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ReduceForGeneralEventsRef(receiver: MeasureCameraFlow) :
    FunctionReferenceImpl(
        2,
        receiver,
        MeasureCameraFlow::class.java,
        "reduceForGeneralEvents",
        "reduceForGeneralEvents(Lcom/bridabex/subtemp/fragment/newhomescreen/MeasureCameraFlow\$State;Lcom/bridabex/subtemp/fragment/newhomescreen/MeasureCameraFlow\$Event;)Lcom/bridabex/subtemp/fragment/newhomescreen/MeasureCameraFlow\$State;",
            0
    ),
    Function2
<com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.State,com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Event,com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.State> {
    // The receiver is stored as a plain object, so it must be cast back to MeasureCameraFlow
    // before the call.
    override fun invoke(p1: MeasureCameraFlow.State, p2: MeasureCameraFlow.Event): MeasureCameraFlow.State {
        return (this.receiver as MeasureCameraFlow).reduceForGeneralEvents(p1, p2)
    }
}
