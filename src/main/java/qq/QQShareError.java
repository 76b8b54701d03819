package qq;

/**
 * Error of a QQ share: the message the QQ side gave.
 */
public class QQShareError {
    public String errorMessage;

    public QQShareError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void printStackTrace() {
        System.err.println("QQShareError: " + errorMessage);
    }
}
