/*
 * Binds a coroutine Job to a LifecycleOwner's lifecycle. Every Job call is forwarded to the
 * wrapped job, ON_DESTROY cancels it, and the observer is unregistered on completion. Unlike
 * LifecycleJob, the lifecycle is fetched from owner on every access. The completion handler also
 * calls destroy directly, on whichever thread completes the job. A one-shot flag lets destroy do
 * its work only on the first call, whether that call comes from the event or from completion.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.teltario.fjsh.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ChildHandle
import kotlinx.coroutines.ChildJob
import kotlinx.coroutines.CompletionHandler
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

/**
 * Variant of LifecycleJob that takes a LifecycleOwner and reads its lifecycle on each use.
 */
@OptIn(InternalCoroutinesApi::class)
class OwnerLifecycleJob(val owner: LifecycleOwner, val wrappedJob: Job) : Job by wrappedJob, LifecycleObserver {

    /**
     * Starts false and is created on first access in destroy. The first destroy flips it to true,
     * and every later call returns early.
     */
    private val flag: AtomicBoolean by lazy {
        AtomicBoolean(false)
    }

    val lifecycle: Lifecycle
        get() = owner.lifecycle

    val currentState: Lifecycle.State
        get() = lifecycle.currentState

    init {
        if (currentState.isAtLeast(Lifecycle.State.CREATED)) {
            lifecycle.addObserver(this)
        } else {
            // If the wrapped job has nothing left to wait for, cancelling completes it. The
            // handler registered just below then runs immediately and calls destroy for an
            // observer that was never added.
            cancel()
        }
        invokeOnCompletion {
            destroy()
        }
    }

    override fun invokeOnCompletion(handler: CompletionHandler): DisposableHandle {
        return wrappedJob.invokeOnCompletion(handler)
    }

    override fun attachChild(child: ChildJob): ChildHandle {
        return wrappedJob.attachChild(child)
    }

    override fun cancel(cause: CancellationException?) {
        wrappedJob.cancel(cause)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Synchronized
    fun destroy() {
        // Runs only once
        if (!flag.compareAndSet(false, true)) {
            // For example, ON_DESTROY calls destroy, which sets the flag and cancels the job. When
            // the job then completes, the handler calls destroy again and it stops here.
            return
        }
        if (isActive) {
            cancel()
        }
        // Any exception from removeObserver is caught and discarded, so destroy ends quietly even
        // when it runs from the completion handler.
        try {
            lifecycle.removeObserver(this)
        } catch (e: Exception) {
        }
    }

    override fun getCancellationException(): CancellationException {
        return wrappedJob.getCancellationException()
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        return wrappedJob.fold(initial, operation)
    }

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        return wrappedJob.get(key)
    }

    override val key: CoroutineContext.Key<*>
        get() = wrappedJob.key

    override val parent: Job?
        get() = wrappedJob.parent

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return wrappedJob.minusKey(key)
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        return wrappedJob.plus(context)
    }

    override val isActive: Boolean
        get() = wrappedJob.isActive

    override val isCancelled: Boolean
        get() = wrappedJob.isCancelled

    override val isCompleted: Boolean
        get() = wrappedJob.isCompleted

    override fun start(): Boolean {
        return wrappedJob.start()
    }

    override fun invokeOnCompletion(
        onCancelling: Boolean,
        invokeImmediately: Boolean,
        handler: CompletionHandler
    ): DisposableHandle {
        return wrappedJob.invokeOnCompletion(onCancelling, invokeImmediately, handler)
    }

    override suspend fun join() {
        wrappedJob.join()
    }

}
