package com.bridabex.subtemp.loadconfiguration.flow

import com.feedbacktree.flow.core.StepperFactory
import com.feedbacktree.flow.core.advance
import com.feedbacktree.flow.core.endFlowWith

// subStateSteppers configurations
internal val stepper = StepperFactory.create<State, Event, Boolean> {

  // handles State.LoadingConfig
  state<State.LoadingConfig> {
    // The loaded store moves into UpdatingConfiguration, and each later state passes that same
    // store along.
    on<Event.LoadedConfiguration> { _, event ->
      State.UpdatingConfiguration(event.store).advance()
    }
    on<Event.Failure> { _, _ ->
      endFlowWith(false)
    }
  }

  // handles State.UpdatingConfiguration
  state<State.UpdatingConfiguration> {
    // UpdatedConfiguration carries no payload, so the store is taken from the current state.
    on<Event.UpdatedConfiguration> { state, _ ->
      State.LoadingUpdatingNomeConfiguration(state.store).advance()
    }
    on<Event.Failure> { _, _ ->
      endFlowWith(false)
    }
  }

  // handles State.LoadingUpdatingNomeConfiguration
  state<State.LoadingUpdatingNomeConfiguration> {
    on<Event.UpdatedNomeConfiguration> { state, _ ->
      State.PostUpdateConfiguration(state.store).advance()
    }
    on<Event.Failure> { _, _ ->
      endFlowWith(false)
    }
  }

  // handles State.PostUpdateConfiguration
  state<State.PostUpdateConfiguration> {
    // This is the only path that ends the flow with true; a Failure in any state ends it with
    // false.
    on<Event.PostUpdateConfigurationCompleted> { _, _ ->
      endFlowWith(true)
    }
    on<Event.Failure> { _, _ ->
      endFlowWith(false)
    }
  }
}
