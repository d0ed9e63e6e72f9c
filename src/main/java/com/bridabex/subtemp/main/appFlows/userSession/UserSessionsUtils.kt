/*
 * Holds work back until a signed-in user has a session with time left. The check is the same
 * everywhere: the stored session is read through UserSessionUseCase, and it is invalid if missing
 * or if its remainingTime is zero or less. When invalid, selectUser is called and the first Output
 * on enteredUserNamePublishSubject decides the result. SelectedUser lets the element or block
 * through, and Aborted drops it. The Observable overloads all end in the condition-taking
 * operator.
 */
package com.bridabex.subtemp.main.appFlows.userSession

import app.users.context.remainingTime
import com.bridabex.users.useCases.UserSessionUseCase
import kotlin.time.Duration
import org.notests.rxfeedback.ObservableSchedulerContext
import io.reactivex.Observable

/**
 * Events and other elements that state whether they need a signed-in user.
 */
interface UserSessionRequiredType {
  val userSessionRequired: Boolean
}

/**
 * Runs block now when a user session is running, else after a user has been picked; never when
 * the pick is aborted.
 */
fun requireUserSession(block: () -> Unit) = requireUserSessionName { block() }

fun <Element : Any> Observable<Element>.alwaysRequireUserSession(): Observable<Element> {
  return this.requireUserSession { true }
}

/**
 * The session is read again for each element, and only when the condition is true. Because flatMap
 * merges, an element still waiting for a user does not hold back later elements that pass at once.
 */
fun <Element : Any> Observable<Element>.requireUserSession(condition: (Element) -> Boolean): Observable<Element> {
  return this.flatMap { element ->
    val isRequired = condition(element)

    return@flatMap if (isRequired) {
      val maybeUserSession = UserSessionUseCase.getUserSession().executeAsOneOrNull()

      val isOkay = if (maybeUserSession != null) {
        val remainingTime = maybeUserSession.remainingTime
        // A session with exactly zero time left counts as expired.
        remainingTime > Duration.ZERO
      } else {
        false
      }

      if (isOkay) {
        Observable.just(element)
      } else {
        // No valid session: ask for a user and pass the element on only once one is selected
        selectUser()

        // take(1) ends the wait after the first Output, so each waiting element reacts to a single
        // pick.
        val name = enteredUserNamePublishSubject.take(1)

        name.switchMap { output ->
          when (output) {
            is Output.SelectedUser -> Observable.just(element)
            is Output.Aborted -> Observable.empty()
          }
        }
      }
    } else {
      Observable.just(element)
    }
  }
}


fun <Element : UserSessionRequiredType> Observable<Element>.requireUserSession(): Observable<Element> {
  return this.requireUserSession { it.userSessionRequired }
}

/**
 * Wraps a query builder so that each event it emits is gated by its own userSessionRequired flag.
 */
fun <State : Any, Event : UserSessionRequiredType> (ObservableSchedulerContext<State>.() -> Observable<Event>).requireUserSession(): ObservableSchedulerContext<State>.() -> Observable<Event> {
  return {
    this@requireUserSession
      .invoke(this)
      .requireUserSession()
  }
}

/**
 * Calls block right away with the session's userName when the session is valid. Otherwise it calls
 * block later with the picked name.
 */
fun requireUserSessionName(block: (String) -> Unit) {
  val maybeUserSession = UserSessionUseCase.getUserSession().executeAsOneOrNull()

  val isOkay = if (maybeUserSession != null) {
    val remainingTime = maybeUserSession.remainingTime
    remainingTime > Duration.ZERO
  } else {
    false
  }

  if (isOkay) {
    @Suppress("NAME_SHADOWING")
    val maybeUserSession = maybeUserSession!!

    block(maybeUserSession.userName)
  } else {
    selectUser()

    enteredUserNamePublishSubject.take(1).subscribe { output ->
      when (output) {
        is Output.SelectedUser -> {
          block(output.userName)
        }

        is Output.Aborted -> {
        }
      }
    }
  }
}
