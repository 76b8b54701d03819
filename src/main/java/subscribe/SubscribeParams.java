/*
 * Holds the parameters for joining or leaving a live room and turns them into bytes. forLiveId
 * fills liveId and derives topic from its last two characters. encode then writes a 16-bit action
 * followed by domain, group, topic and live id, each as a 16-bit length and then its bytes.
 */
package subscribe;

import com.wellara.conn.core.uint.UInt16;

import util.ConnectionUtils;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

/**
 * Function 组播订阅参数
 */
public final class SubscribeParams {

    /**
     * subscribe params
     */
    public String domain = "domain";
    public String group = "group";
    /**
     * liveid后两位
     */
    public String topic = "";
    public String liveId;

    public static SubscribeParams forLiveId(String liveId) {
        SubscribeParams params = new SubscribeParams();
        params.liveId = liveId;
        params.topic = "topic_" + lastTwoChars(liveId);
        return params;
    }

    /**
     * Strings of length two or less come back whole: "12345" gives "45", "7" gives "7". A null
     * string throws NullPointerException here, so forLiveId(null) throws as well.
     */
    public static String lastTwoChars(String s) {
        int length = s.length();
        if (length <= 2) {
            return s;
        }
        return s.substring(length - 2, length);
    }

    public static byte[] encode(UInt16 action, SubscribeParams p) {
        byte[] domainBytes = ConnectionUtils.toBytes(p.domain);
        UInt16 domainLen = UInt16.of(domainBytes.length);
        byte[] groupBytes = ConnectionUtils.toBytes(p.group);
        UInt16 groupLen = UInt16.of(groupBytes.length);
        byte[] topicBytes = ConnectionUtils.toBytes(p.topic);
        UInt16 topicLen = UInt16.of(topicBytes.length);
        byte[] liveidBytes = ConnectionUtils.toBytes(p.liveId);
        UInt16 uidLen = UInt16.of(liveidBytes.length);
        // The capacity is exactly what is written: 2 bytes for the action, 8 for the four 2-byte
        // length prefixes, plus the four byte arrays. For example, lengths 6, 5, 8 and 3 give 2 +
        // 8 + 22 = 32.
        ByteBuf out = Unpooled
                .buffer(2 + 8 + domainLen.unsignedValue() + groupLen.unsignedValue() + topicLen.unsignedValue() + uidLen.unsignedValue());
        action.writeTo(out);
        domainLen.writeTo(out);
        out.writeBytes(domainBytes);
        groupLen.writeTo(out);
        out.writeBytes(groupBytes);
        topicLen.writeTo(out);
        out.writeBytes(topicBytes);
        uidLen.writeTo(out);
        out.writeBytes(liveidBytes);

        // The bytes are read out of the heap buffer before release, and the buffer was sized to
        // the encoded length above.
        byte[] bytes = out.array();
        out.release();

        return bytes;
    }

    @Override
    public String toString() {
        return "SubscribeParams{" +
                "domain='" + domain + '\'' +
                ", group='" + group + '\'' +
                ", topic='" + topic + '\'' +
                ", liveid='" + liveId + '\'' +
                '}';
    }
}
