/*
 * Exposes an ObjectBox query's result lists as LiveData. It subscribes when the LiveData becomes
 * active, posts each delivered list to observers, and cancels the subscription once no observers
 * remain.
 */
package query;

import androidx.lifecycle.LiveData;

import io.objectbox.reactive.DataSubscription;
import io.objectbox.reactive.DataObserver;

import io.objectbox.query.Query;

import java.util.List;

/**
 * LiveData 包装类
 */
public class QueryLiveData<T> extends LiveData<List<T>> {

    /**
     * postValue may be called from any thread, so result lists delivered off the main thread can
     * be handed on.
     */
    public final DataObserver<List<T>> observer = changeSet -> this.postValue(changeSet);

    public final Query<T> query;
    public DataSubscription subscription;

    public QueryLiveData(Query<T> query) {
        this.query = query;
    }

    @Override
    public void onActive() {
        // The null check stops repeated activations from opening a second subscription.
        if (subscription == null) {
            subscription = query.subscribe().observer(observer);
        }
    }

    @Override
    public void onInactive() {
        if (!hasObservers()) {
            subscription.cancel();
            subscription = null;
        }
    }
}
