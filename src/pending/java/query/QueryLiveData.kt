package query

import androidx.lifecycle.LiveData
import io.objectbox.query.Query
import io.objectbox.reactive.DataObserver
import io.objectbox.reactive.DataSubscription

/**
 * LiveData of an ObjectBox query's results: while observed, it holds the latest result list and
 * gets a new one each time the query's box changes.
 */
class QueryLiveData<T>(private val query: Query<T>) : LiveData<List<T>>() {
    private var subscription: DataSubscription? = null
    private val observer = DataObserver<List<T>> { postValue(it) }

    override fun onActive() {
        if (subscription == null) {
            subscription = query.subscribe().observer(observer)
        }
    }

    override fun onInactive() {
        if (!hasObservers()) {
            subscription?.cancel()
            subscription = null
        }
    }
}
