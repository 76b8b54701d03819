/*
 * Subscription handle that can be cancelled and asked whether it has been.
 */
package subscriber;

/**
 * 订阅（取消）
 */
public interface Subscription extends rx.Subscription {

    void unsubscribe();

    boolean isUnsubscribed();
}
