/*
 * Turns an RxJava Observable into an ObservableLiveData and stores the subscription in that
 * LiveData's composite so it can be cleared later. Emitted items and the producer's value both
 * skip values equal to the current one. They are set directly on the main looper and posted from
 * any other thread.
 */
package com.teltario.fjsh.repository.user.glue

import android.os.Looper

import rx.Observable

import rx.schedulers.Schedulers

/**
 * Bridges an observable into an [ObservableLiveData]; the producer's current value is
 * pushed when the observable is subscribed to.
 */
object ObservableAdapter {

	private fun <T> onError(result: ObservableLiveData<T>, e: Throwable) {
		// Re-posts the value already held, so observers are notified again with what they had.
		result.postValue(result.value)
	}

	private fun <T> invokeSubscriber(subscriber: (T) -> Unit, e: T) {
		subscriber.invoke(e)
	}

	private fun <T> fetchInto(producer : (() -> T)?, result: ObservableLiveData<T>) {
		// A null producer or a null produced value returns here without touching the LiveData.
		val value = producer?.invoke() ?: return
		if (value == result.value) return
		if (Looper.myLooper() == Looper.getMainLooper())
			result.value = value
		else result.postValue(value)
	}

	fun <T> adapt(observable: Observable<T>, producer: (() -> T)?): ObservableLiveData<T> {
		val result = ObservableLiveData.create<T>()
		val subscriber: (T) -> Unit = {
			if (it != result.value) {
				if (Looper.myLooper() == Looper.getMainLooper())
					result.value = it
				else result.postValue(it)
			}
		}
		// Because subscribeOn follows doOnSubscribe, the producer also runs on an IO thread, so
		// its value is normally posted rather than set.
		val s = observable.doOnSubscribe { fetchInto(producer, result) }.subscribeOn(Schedulers.io()).let {
			it.subscribe({ invokeSubscriber(subscriber, it) }, { e -> onError(result, e) })
		}
		result.composite.add(s)
		return result
	}

}
