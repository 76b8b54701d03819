package subscriber;

/**
 * 订阅（取消）
 */
public interface Subscription {

    /**
     * Releases this subscription; isUnsubscribed reports whether that has happened.
     */
    void unsubscribe();

    boolean isUnsubscribed();
}
