/*
 * Wraps MeasureCameraFlow.switchToSavingWhenDataIsReadyReducer as a two-argument function object
 * over MeasureRecognizeState and Event. It is bound to a MeasureCameraFlow receiver, and the
 * superclass records the arity, owner, name and JVM signature. invoke casts the receiver back and
 * returns whatever that reducer returns, which is either a Saving state or the unchanged input.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import kotlin.jvm.internal.FunctionReferenceImpl

internal class SwitchToSavingWhenDataIsReadyRef(receiver: MeasureCameraFlow) :
    FunctionReferenceImpl(
        2,
        receiver,
        MeasureCameraFlow::class.java,
        "switchToSavingWhenDataIsReadyReducer",
        "switchToSavingWhenDataIsReadyReducer(Lcom/bridabex/subtemp/fragment/newhomescreen/MeasureCameraFlow\$MeasureRecognizeState;Lcom/bridabex/subtemp/fragment/newhomescreen/MeasureCameraFlow\$Event;)Lcom/bridabex/subtemp/fragment/newhomescreen/MeasureCameraFlow\$MeasureRecognizeState;",
        0
    ),
    Function2<MeasureCameraFlow.MeasureRecognizeState, MeasureCameraFlow.Event, MeasureCameraFlow.MeasureRecognizeState> {
    override fun invoke(
        p1: MeasureCameraFlow.MeasureRecognizeState,
        p2: MeasureCameraFlow.Event
    ): MeasureCameraFlow.MeasureRecognizeState {
        // The event is forwarded even though the target reducer does not read it, so the object
        // still fits the two-argument reducer shape.
        return (this.receiver as MeasureCameraFlow).switchToSavingWhenDataIsReadyReducer(p1, p2)
    }

}
