/*
 * Pushes entities to subscribers through a serialized PublishSubject, so concurrent notify calls
 * are delivered one at a time and only to current subscribers.
 */
package com.teltario.fjsh.objectbox.impl

import redux.Notifier
import rx.subjects.PublishSubject
import rx.subjects.Subject
import scheduler.Schedulers2
import rx.Observable

open class ObjectboxNotifier<T : ObjectboxEntity> : Notifier<T>() {
	private val subject: Subject<T, T> by lazy { PublishSubject.create<T>().toSerialized() }
	override fun observer(): Observable<T> {
		// Each call builds a new chain that buffers under backpressure and delivers on the
		// Schedulers2.io() scheduler.
		return subject.onBackpressureBuffer().observeOn(Schedulers2.io())
	}

	override fun notify(value: T) {
		subject.onNext(value)
	}
}
