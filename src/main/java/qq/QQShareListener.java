package qq;

/**
 * Callbacks of a QQ share.
 */
public interface QQShareListener {
    void onComplete(Object response);

    void onError(QQShareError e);

    void onCancel();
}
