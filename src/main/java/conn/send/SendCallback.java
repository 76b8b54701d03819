/*
 * Outcome of a send: onSuccess receives the matched reply JSON, onError a code such as MsgSender's
 * -1 to -3 and an optional cause; NO_OP ignores both.
 */
package conn.send;

import org.json.JSONObject;

public interface SendCallback
{
    SendCallback NO_OP = new SendCallback()
    {
        @Override
        public void onSuccess(JSONObject response)
        {
        }

        @Override
        public void onError(int code, Throwable reason)
        {
        }
    };

    void onSuccess(JSONObject response);

    void onError(int errorCode, Throwable reason);
}
