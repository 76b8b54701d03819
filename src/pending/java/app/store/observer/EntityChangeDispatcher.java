/*
 * Queues entity-class change notifications and delivers them to observers registered per class id.
 * enqueue adds a PendingNotification under the queue lock and passes this dispatcher to store.z
 * only when scheduled is false. run drains the queue and, for each id, calls either the one
 * targeted observer or every observer registered for that id with the value store.s returns. The
 * scheduled flag is set in enqueue and cleared when run finds the queue empty.
 */
package app.store.observer;

import observe.Observers;
import observe.ResultCallback;
import observe.Subscribable;

import io.objectbox.BoxStore;
import io.objectbox.annotation.apihint.Internal;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;

import javax.annotation.Nullable;

import org.greenrobot.essentials.collections.MultimapSet;

/**
 * 处理实体类变更通知的调度器。
 * 待分发的通知先放入队列，再由调度线程依次分发。
 */
@Internal
public class EntityChangeDispatcher implements Subscribable<Class>, Runnable {
    /**
     * Keyed by class id and built with the THREAD_SAFE set type, so register can add to it while
     * run reads it.
     */
    public final MultimapSet<Integer, ResultCallback<Class>> observersByClassId = MultimapSet.f(MultimapSet.SetType.THREAD_SAFE);
    /**
     * A plain ArrayDeque, so every access goes through synchronized(pending).
     */
    public final Deque<PendingNotification> pending = new ArrayDeque<>();
    public final BoxStore store;
    /**
     * Changed under the pending lock in enqueue and run; volatile because the finally block in run
     * clears it without the lock.
     */
    public volatile boolean scheduled;

    public EntityChangeDispatcher(BoxStore store) {
        this.store = store;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void deliverInitial(ResultCallback<Class> observer, @Nullable Object param) {
        // A non-null param is cast to Class; null loops over every id from store.o().
        if (param != null) {
            int classId = store.u((Class) param);
            deliver(observer, classId);
        } else {
            for (int classId : store.o()) {
                deliver(observer, classId);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void register(ResultCallback<Class> observer, @Nullable Object param) {
        if (param == null) {
            for (int classId : store.o()) {
                observersByClassId.d(classId, observer);
            }
        } else {
            int classId = store.u((Class) param);
            observersByClassId.d(classId, observer);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void scheduleNotify(ResultCallback<Class> observer, @Nullable Object param) {
        // Only queues, unlike deliverInitial, which calls deliver right away on the caller's
        // thread.
        int[] classIds = param != null ? new int[]{store.u((Class) param)} : store.o();
        enqueue(observer, classIds);
    }

    /**
     * The exception propagates out of run, whose finally block then clears scheduled.
     */
    public final void reportObserverFailure(Class entityClass) {
        RuntimeException runtimeException = new RuntimeException("Observer failed while processing data for " +
                entityClass + ". Consider using an ErrorObserver");
        runtimeException.printStackTrace();
        throw runtimeException;
    }

    public void notifyChanged(int[] classIds) {
        // A null observer marks a broadcast to everyone registered for each id.
        enqueue(null, classIds);
    }

    public final void enqueue(@Nullable ResultCallback<Class> observer, int[] classIds) {
        synchronized (pending) {
            pending.add(new PendingNotification(observer, classIds));
            // Only the first enqueue after a drain hands the dispatcher to the store; later ones
            // only append while scheduled is true.
            if (!scheduled) {
                scheduled = true;
                store.z(this);
            }
        }
    }

    public final void deliver(ResultCallback<Class> observer, int classId) {
        Collection<ResultCallback<Class>> observers = observersByClassId.get(classId);
        Observers.deliverTo(observers, observer);
    }

    @Override
    public void run() {
        try {
            while (true) {
                PendingNotification notification;
                synchronized (pending) {
                    // Each notification is polled under the lock but delivered outside it, so
                    // enqueue can add work during delivery without waiting.
                    notification = pending.pollFirst();
                    if (notification == null) { // Queue empty, stop here
                        scheduled = false;
                        return;
                    }
                }
                for (int classId : notification.classIds) {
                    // A targeted notification reaches its observer whether or not it is
                    // registered; a broadcast skips ids with no observers, and store.s is not
                    // called for those ids.
                    Collection<ResultCallback<Class>> observers = notification.observer != null ?
                            Collections.singletonList(notification.observer) : observersByClassId.get(classId);
                    //noinspection unchecked
                    if (observers != null && !observers.isEmpty()) {
                        Class entityClass = store.s(classId);
                        try {
                            //noinspection unchecked
                            for (ResultCallback<Class> observer : observers) {
                                observer.onResult(entityClass);
                            }
                        } catch (RuntimeException e) {
                            reportObserverFailure(entityClass);
                        }
                    }
                }
            }
        } finally {
            scheduled = false;
        }
    }

    public static class PendingNotification {
        @Nullable
        public final ResultCallback<Class> observer;

        public final int[] classIds;

        public PendingNotification(@Nullable ResultCallback<Class> observer, int[] classIds) {
            this.observer = observer;
            // The id array is kept as given and iterated later in run, so it should not be changed
            // after enqueueing.
            this.classIds = classIds;
        }
    }
}
