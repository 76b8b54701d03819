/*
 * Ties a coroutine Job to an androidx Lifecycle. Every Job call is forwarded to the wrapped job,
 * and ON_DESTROY cancels it. When the job completes for any reason, the observer is unregistered.
 * Construction either registers the observer or, if the lifecycle is below CREATED, cancels at
 * once. The completion handler launches destroy through AppStateComponent.getLifecycleScope(), so
 * destroy can run twice: once from the event and once after completion.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.teltario.fjsh.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.teltario.fjsh.base.AppStateComponent
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ChildHandle
import kotlinx.coroutines.ChildJob
import kotlinx.coroutines.CompletionHandler
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Job that forwards to [wrappedJob] and is cancelled when [lifecycle] is destroyed.
 */
@OptIn(InternalCoroutinesApi::class)
class LifecycleJob(val lifecycle: Lifecycle, val wrappedJob: Job) : Job by wrappedJob, LifecycleObserver {

    val currentState: Lifecycle.State
        get() = lifecycle.currentState

    init {
        // Lifecycle.State orders DESTROYED, INITIALIZED, CREATED. A lifecycle that is already
        // destroyed or not yet created never gets the observer, and the job is cancelled instead.
        if (currentState.isAtLeast(Lifecycle.State.CREATED)) {
            lifecycle.addObserver(this)
        } else {
            cancel()
        }
        invokeOnCompletion {
            // destroy is not called inline here. It is launched on the scope from
            // AppStateComponent, so it runs later on that scope rather than on the thread that
            // completed the job.
            AppStateComponent.getLifecycleScope().launch {
                destroy()
            }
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
        // This guards the second call, which comes from the completion handler after ON_DESTROY
        // has already cancelled. removeObserver below still runs on each call.
        if (isActive) {
            cancel()
        }
        lifecycle.removeObserver(this)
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
