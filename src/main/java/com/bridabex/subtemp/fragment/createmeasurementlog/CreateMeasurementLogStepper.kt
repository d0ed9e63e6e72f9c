/*
 * Registers the events each state of the measurement-log creation state machine accepts, and the
 * handler that runs on each. Every handler wraps a step object. An event arriving in a state gets
 * no handler from this registration unless it is listed under that state. The factory is filled in
 * once, when invoke runs.
 */
package com.bridabex.subtemp.fragment.createmeasurementlog

import com.feedbacktree.flow.core.StepperFactory

internal object CreateMeasurementLogStepper : Function1<StepperFactory<State, Event, Output>, Unit> {
   override fun invoke(factory: StepperFactory<State, Event, Output>) {
      factory.state<State.LoadingDayLog> {
         on<Event.LoadedDayLog>(LoadedDayLogHandler(LoadedDayLogStep))
      }
      factory.state<State.UpdatingConfiguration> {
         on<Event.UpdatedConfiguration>(UpdatedConfigurationHandler(UpdatedConfigurationStep))
      }
      factory.state<State.EnsuringUserSession> {
         // This state accepts two events, one for each outcome of entering a user name.
         on<Event.EnteredUserName>(EnteredUserNameHandler(EnsuringUserSessionEnteredUserName))
         on<Event.CanceledEnteringUserName>(CanceledEnteringUserNameHandler(EnsuringUserSessionCanceledEnteringUserName))
      }
      factory.state<State.SyncingDayLog> {
         on<Event.SyncedDayLog>(SyncedDayLogHandler(SyncingDayLogSynced))
      }
      factory.state<State.SelectingTimeIntervalsAlert> {
         on<Event.SelectedTimeInterval>(SelectedTimeIntervalHandler(SelectingTimeIntervalSelected))
      }
      factory.state<State.LoadingMeasurementLog> {
         on<Event.LoadedMeasurementLog>(LoadedMeasurementLogHandler(LoadingMeasurementLogLoaded))
         // A failed creation is handled in the same state as a successful load.
         on<Event.FailedToCreateMeasurementLog>(FailedToCreateMeasurementLogHandler(LoadingMeasurementLogFailed))
      }
      factory.state<State.Loading360Data> {
         on<Event.Loaded360Data>(Loaded360DataHandler(Loading360DataLoaded))
      }
   }

}
