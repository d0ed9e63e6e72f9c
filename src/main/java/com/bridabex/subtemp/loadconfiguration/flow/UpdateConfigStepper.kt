/*
 * Builds the transition table of the configuration flow, with State, Event and Boolean as the
 * factory's type arguments. Four states are handled. Each pairs its own completion event with a
 * success transition, and pairs Event.Failure with a failure transition specific to that state.
 * Every transition object gets both the current state (this) and the event it received, so it can
 * build the next step from either.
 */
package com.bridabex.subtemp.loadconfiguration.flow

import com.feedbacktree.flow.core.StepperFactory

// subStateSteppers configurations
internal val stepper = StepperFactory.create<State, Event, Boolean> {

  // handles State.LoadingConfig
  state<State.LoadingConfig> {
    on<Event.LoadedConfiguration> { event -> LoadingConfigLoadedTransition(this, event) }
    on<Event.Failure> { event -> LoadingConfigFailedTransition(this, event) }
  }

  // handles State.UpdatingConfiguration
  state<State.UpdatingConfiguration> {
    on<Event.UpdatedConfiguration> { event -> UpdatingConfigUpdatedTransition(this, event) }
    on<Event.Failure> { event -> UpdatingConfigFailedTransition(this, event) }
  }

  // handles State.LoadingUpdatingNomeConfiguration
  state<State.LoadingUpdatingNomeConfiguration> {
    on<Event.UpdatedNomeConfiguration> { event -> LoadingNomeConfigUpdatedTransition(this, event) }
    on<Event.Failure> { event -> LoadingNomeConfigFailedTransition(this, event) }
  }

  // handles State.PostUpdateConfiguration
  state<State.PostUpdateConfiguration> {
    on<Event.PostUpdateConfigurationCompleted> { event -> PostUpdateCompletedTransition(this, event) }
    on<Event.Failure> { event -> PostUpdateFailedTransition(this, event) }
  }
}
