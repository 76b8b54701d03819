package message;

/**
 * 长连接基类
 */
public class BaseMsg {
    //消息路由
    public String topic;

    /**
     * 构造方法
     *
     * @param topic 消息路由
     */
    public BaseMsg(String topic) {
        // The topic stays public and mutable; null is accepted without any check.
        this.topic = topic;

    }
}
