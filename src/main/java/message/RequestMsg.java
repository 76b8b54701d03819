package message;

/**
 * 请求消息类
 */
public class RequestMsg extends BaseMsg {

    /**
     * 构造方法
     *
     * @param topic 消息路由
     */
    public RequestMsg(String topic) {
        // Adds nothing to BaseMsg; the topic is stored exactly as given.
        super(topic);
    }
}
