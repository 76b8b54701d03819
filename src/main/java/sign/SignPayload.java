package sign;

/**
 * What ConnectionManager#computeSign hands to the configured signer.
 */
public class SignPayload {
    public final String content;

    public SignPayload(String content) {
        this.content = content;
    }
}
