/*
 * Pairs a request with its reply through the "id" field inside the nested "b" object. setMsgId
 * writes the request's id into its outgoing JSON, and matches compares that id with the one read
 * from a response.
 */
package conn.send;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMsgIdMatcher implements MsgIdMatcher
{
    public static final JsonMsgIdMatcher INSTANCE = new JsonMsgIdMatcher();

    @Override
    public boolean matches(SendRequest request, JSONObject response)
    {
        return TextUtils.equals(request.msgId, readId(response));
    }

    @Override
    public void setMsgId(SendRequest request, String id)
    {
        writeId(id, request.json);
    }

    public final String readId(JSONObject response)
    {
        // A response without a "b" object yields a null id, which matches only a request whose
        // msgId is also null.
        JSONObject data = response.optJSONObject("b");
        return data == null ? null : data.optString("id");
    }

    public final void writeId(String newMsgId, JSONObject sendRequest)
    {
        JSONObject data = sendRequest.optJSONObject("b");
        // With no "b" object in the request nothing is written, so the sent JSON carries no id for
        // the reply to echo.
        if (data != null)
        {
            try
            {
                data.put("id", newMsgId);
            } catch (JSONException e)
            {
                // JSONObject.put throws only for a null name or a non-finite number, neither of
                // which occurs here, so the checked exception is rethrown unchecked.
                throw new RuntimeException("impossible", e);
            }
        }
    }
}
