/*
 * Wraps MeasureCameraFlow.reduceMeasurementState as a two-argument function object from State and
 * Event to State, bound to a MeasureCameraFlow receiver. The superclass records the arity,
 * receiver, owner, name and JVM signature. invoke casts the receiver back and forwards the call.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ReduceMeasurementStateRef(receiver: MeasureCameraFlow) :
    FunctionReferenceImpl(
        2,
        receiver,
        MeasureCameraFlow::class.java,
        "reduceMeasurementState",
        "reduceMeasurementState(Lcom/bridabex/subtemp/fragment/newhomescreen/MeasureCameraFlow\$State;Lcom/bridabex/subtemp/fragment/newhomescreen/MeasureCameraFlow\$Event;)Lcom/bridabex/subtemp/fragment/newhomescreen/MeasureCameraFlow\$State;",
        0
    ),
    Function2<MeasureCameraFlow.State, MeasureCameraFlow.Event, MeasureCameraFlow.State> {
    override fun invoke(p1: MeasureCameraFlow.State, p2: MeasureCameraFlow.Event): MeasureCameraFlow.State {
        return (this.receiver as MeasureCameraFlow).reduceMeasurementState(p1, p2)
    }
}
