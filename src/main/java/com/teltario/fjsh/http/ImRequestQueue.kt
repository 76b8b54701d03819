/*
 * Runs request jobs one at a time: addRequest pushes a job factory into an effectively unbounded
 * channel from a new coroutine, and the consumer launched at construction takes each factory in
 * turn and runs it.
 */
package com.teltario.fjsh.http

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import logging.Logger2

class ImRequestQueue {
    private val requests = Channel<() -> Job>(Int.MAX_VALUE)

    init {
        // Runs the queued requests one after another, waiting for each job to finish
        GlobalScope.launch(Dispatchers.IO) {
            requests.consumeEach {
                // The factory is called only now, so a request starts when it is dequeued, not
                // when it is added.
                val job = it()
                job.join()
            }
        }
    }

    fun addRequest(from: Int, request: () -> Job) {
        GlobalScope.launch(Dispatchers.Unconfined) {
            Logger2.log("ImRequestQueue", "send request: $from")
            requests.send(request)
        }
    }
}
