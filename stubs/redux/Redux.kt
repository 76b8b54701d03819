// Stand-in for the small in-house "redux" library (Action/Model/Notifier/Reducer/State/Store),
// which no registry serves: only the members the ObjectBox repositories call, written from them.
package redux

import rx.Observable

/** Turns a state into the next one, telling the notifier about changed values. */
abstract class Action<S, N> {
    abstract fun opt(state: S, notifier: N): S
}

/** The data behind a state. */
abstract class Model

/** A snapshot; the reducer stamps each new one with the next version. */
abstract class State {
    var version: Long = 0L
}

/** Hands out changed values to observers. */
abstract class Notifier<T> {
    abstract fun observer(): Observable<T>
    abstract fun notify(value: T)
}

/** Applies actions to states; versions count up from 1. */
abstract class Reducer<S, A> {
    private var version = 0L

    @Synchronized
    fun nextVersion(): Long = ++version
}

/** Keeps values and lets callers observe them. */
abstract class Store<T> {
    abstract fun observer(): Observable<T>
}
