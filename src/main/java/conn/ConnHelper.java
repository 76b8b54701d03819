/*
 * Static helpers that route long-connection work through the connection facade singleton. They
 * register and unregister message observers, subscribe and unsubscribe topics, encode a packet and
 * launch it, and shut the launcher down. Nothing is kept here: each call fetches the facade
 * instance again.
 */
package conn;

import android.text.TextUtils;

import app.msg.MsgCallback;

import com.wellara.facade.InKeConnFacade;

import codec.PacketEncoder;

/**
 * 长连接辅助类
 */

public class ConnHelper {
    /**
     * 注册长连接消息
     *
     * @param msgTag   消息类型
     * @param objectId 回调对象标识符
     * @param callback 消息回调
     */
    public static void register(String msgTag, String objectId, MsgCallback callback) {
        InKeConnFacade.getInstance().registerMsgObserver(msgTag, objectId, callback);
    }

    /**
     * 发送消息至长连接服务
     *
     * @param packet 消息
     */
    public static void sendToLauncher(long packet) {
        // The raw long is never launched directly; PacketEncoder turns it into the form the
        // launcher takes.
        InKeConnFacade.getInstance().getLauncher().launch(PacketEncoder.encode(packet));
    }

    /**
     * 关闭长连接服务端
     */
    public static void disconnectLauncher() {
        InKeConnFacade.getInstance().getLauncher().shutdown();
    }

    /**
     * 订阅主题
     *
     * @param topic 主题
     */
    public static boolean subscribeTopic(String topic) {
        // A null or empty topic returns false here, so the facade is never asked to subscribe it.
        if (TextUtils.isEmpty(topic)) {
            return false;
        }
        return InKeConnFacade.getInstance().subscribe(topic);
    }

    /**
     * 取消注册监听接口
     *
     * @param callback 监听回调
     */
    public static void unregister(MsgCallback callback) {
        InKeConnFacade.getInstance().unRegisterMsgObserver(callback);
    }

    /**
     * 取消订阅主题
     *
     * @param topic 主题
     */
    public static void unsubscribeTopic(String topic) {
        // Same guard as subscribeTopic, but an empty topic is silently ignored because nothing is
        // returned.
        if (TextUtils.isEmpty(topic)) {
            return;
        }
        InKeConnFacade.getInstance().unSubscribe(topic);
    }
}
