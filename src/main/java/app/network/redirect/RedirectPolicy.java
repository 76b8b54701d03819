package app.network.redirect;

import java.util.List;

import okhttp3.Request;

/**
 * 桥接策略：是否应该跳转，如果跳转，跳转类型
 */
public interface RedirectPolicy {
    /**
     * 判断该request是否应该进行桥接
     * @param request 原始请求
     * @return 如果应该使用桥接发送请求，则返回true，否则返回false
     * @see #getBridgeKey(Request)
     */
    boolean shouldRedirect(Request request);

    /**
     * 返回桥接的唯一key，如果自定义，需要有全局唯一性。
     * 只有在{@link #shouldRedirect(Request)}返回为true才会执行桥接逻辑。
     * @param request 原始请求
     * @return 用于决定桥接逻辑的调用者唯一标识名称
     */
    String getBridgeKey(Request request);

    /**
     * 获取跳转类型列表
     * @param request 原始请求
     * @return 包含所有配置的跳转类型的列表（如["h3", "link"]）
     */
    List<String> getRedirectTypes(Request request);
}
