// Stand-in for the in-house scheduler helper, which no registry serves: the io scheduler of RxJava 1.
package scheduler

import rx.Scheduler
import rx.schedulers.Schedulers

object Schedulers2 {
    @JvmStatic
    fun io(): Scheduler = Schedulers.io()
}
