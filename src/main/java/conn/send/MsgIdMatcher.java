/*
 * Strategy for stamping an id on a request and recognising its reply.
 */
package conn.send;

import org.json.JSONObject;

public interface MsgIdMatcher
{
    boolean matches(SendRequest request, JSONObject response);

    void setMsgId(SendRequest request, String id);
}
