/*
 * Mutable holder for an enabled flag, a numeric code, text content and a timestamp.
 */
package message;

public class MsgHeader {

    public boolean enabled;
    public int code;
    public String content;
    public long timestamp;

    public MsgHeader(boolean enabled, int code, String content, long timestamp) {
        this.enabled = enabled;
        this.code = code;
        this.content = content;
        this.timestamp = timestamp;
    }
}
