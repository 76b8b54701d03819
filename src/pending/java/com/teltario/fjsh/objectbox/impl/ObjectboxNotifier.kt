package com.teltario.fjsh.objectbox.impl

import redux.Notifier
import rx.subjects.a_2
import rx.subjects.d_2
import scheduler.Schedulers2
import subscriber.Observable2

open class ObjectboxNotifier<T : ObjectboxEntity> : Notifier<T>() {
	private val subject: d_2<T, T> by lazy { a_2.S<T>().R() }
	override fun observer(): Observable2<T> {
		// Bursts are buffered, and delivery happens on the io scheduler rather than the notifying
		// thread.
		return subject.onBackpressureBuffer().observeOn(Schedulers2.io())
	}

	override fun notify(value: T) {
		subject.onNext(value)
	}
}
