/*
 * Base subscriber that buffers demand until a producer arrives, and that either owns its
 * subscription list or shares its parent's. request forwards demand to the current producer, or
 * else adds it to a counter under the object's lock. setProducer then replays that counter or
 * requests without limit. When nothing was requested and a parent exists, it hands the producer to
 * the parent instead.
 */
package subscriber;

import rx.Observer;
import rx.Producer;

public abstract class Subscriber<T> implements Observer<T>, Subscription {
    public Producer producer;
    public long requested;
    public final rx.internal.util.SubscriptionList subscriptions;
    public final Subscriber<?> parent;

    public Subscriber() {
        this(null, false);
    }

    public Subscriber(Subscriber<?> parent) {
        this(parent, true);
    }

    public Subscriber(Subscriber<?> parent, boolean shareSubscriptions) {
        // Long.MIN_VALUE marks that no request has been made yet, which setProducer treats
        // differently from a request of zero.
        this.requested = Long.MIN_VALUE;
        this.parent = parent;
        // With sharing, unsubscribing this subscriber also unsubscribes its parent, since both use
        // the parent's list.
        this.subscriptions = (!shareSubscriptions || parent == null) ? new rx.internal.util.SubscriptionList() : parent.subscriptions;
    }

    public void onStart() {
    }

    public final void request(long n) {
        if (n < 0) {
            throw new IllegalArgumentException("number requested cannot be negative: " + n);
        }
        Producer useProducer = null;
        synchronized (this) {
            // The producer is called outside the lock, so its request handling never runs while
            // this monitor is held.
            if (this.producer != null) {
                useProducer = this.producer;
            } else {
                addRequested(n);
            }
        }
        if (useProducer != null) {
            useProducer.request(n);
        }
    }

    public void setProducer(Producer p) {
        long toRequest;
        Subscriber<?> parentSubscriber;
        boolean passToSubscriber = false;
        synchronized (this) {
            toRequest = this.requested;
            this.producer = p;
            parentSubscriber = this.parent;
            if (parentSubscriber != null && toRequest == Long.MIN_VALUE) {
                passToSubscriber = true;
            }
        }
        if (passToSubscriber) {
            parentSubscriber.setProducer(p);
        } else if (toRequest == Long.MIN_VALUE) {
            p.request(Long.MAX_VALUE);
        } else {
            p.request(toRequest);
        }
    }

    public final void add(Subscription s) {
        this.subscriptions.add(s);
    }

    @Override
    public final boolean isUnsubscribed() {
        return this.subscriptions.isUnsubscribed();
    }

    @Override
    public final void unsubscribe() {
        this.subscriptions.unsubscribe();
    }

    public final void addRequested(long n) {
        // The first request replaces the sentinel; later, adding 5 to Long.MAX_VALUE - 1 wraps to
        // a negative total, which is clamped.
        if (this.requested == Long.MIN_VALUE) {
            this.requested = n;
            return;
        }
        long total = this.requested + n;
        // Saturate at Long.MAX_VALUE on overflow
        if (total < 0) {
            this.requested = Long.MAX_VALUE;
        } else {
            this.requested = total;
        }
    }
}
