package social;

/**
 * The result of one share: done, failed with a code, or cancelled.
 */
public interface ShareListener {
    ShareListener EMPTY = new ShareListener() {
        @Override
        public void onComplete(Object o) {
        }

        @Override
        public void onError(int code) {
        }

        @Override
        public void onCancel() {
        }
    };

    void onComplete(Object o);

    void onError(int code);

    void onCancel();
}
