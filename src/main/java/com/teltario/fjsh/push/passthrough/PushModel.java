package com.teltario.fjsh.push.passthrough;

import com.quavatro.ingkee.base.utils.ProguardKeep;

/**
 * One push as the server sends it (parsed with Gson from the push payload): its type and task id,
 * the notification text (alert), the link it opens, and the chat fields (sender, peer, message id,
 * intimacy, visitor count).
 */
public class PushModel implements ProguardKeep {
    public String type;
    public String taskid;
    public int category;
    public int msg_type;
    public String msgid;
    public int sender;
    public int peerid;
    public int intimacy;
    public int visitor_num;
    public long timestamp;
    public String link;
    public Alert alert;

    public static class Alert implements ProguardKeep {
        public String title = "";
        public String body = "";
        public String image = "";

        @Override
        public String toString() {
            return "Alert{title=" + title + ", body=" + body + ", image=" + image + "}";
        }
    }
}
