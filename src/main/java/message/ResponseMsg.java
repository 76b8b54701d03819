package message;

/**
 * 响应消息类
 */
public class ResponseMsg extends BaseMsg {


    /**
     * 构造方法
     *
     * @param topic 消息路由
     */
    public ResponseMsg(String topic) {
        // Adds nothing to BaseMsg; the topic is stored exactly as given.
        super(topic);
    }


}
