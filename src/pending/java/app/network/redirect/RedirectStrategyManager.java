/*
 * Singleton that turns a RedirectPolicy's answer into a RedirectInfo for each OkHttp call and
 * caches it by the call's hashCode until clearCachedDecision removes it. A custom policy, when
 * set, replaces the ServiceInfo-based default. buildBridgeTypes puts the bridge key first, drops
 * disabled and excluded types, applies link-only checks on method, network and content type, and
 * keeps only the types BridgeRegistry has a plugin for.
 */
package app.network.redirect;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import logging.Logger2;

import tech.fenmeria.network.utils.AppContextHolder;
import tech.fenmeria.network.utils.NetworkStateUtils;

import bridge.BridgeRegistry;

import settings.NetworkSettings;

/**
 * 桥接策略管理器 - 控制请求是否进行桥接
 */
public final class RedirectStrategyManager {
    public final static RedirectStrategyManager instance = new RedirectStrategyManager();
    // 提供默认策略
    public final RedirectPolicy defaultPolicy = new ServiceInfoRedirectPolicy();
    // 自定义策略
    public RedirectPolicy customPolicy;
    // 是否启用桥接策略
    public boolean enabled = true;

    /**
     * No entry is removed here except through clearCachedDecision.
     */
    public final Map<Integer, RedirectInfo> decisionCache = new ConcurrentHashMap<>();

    // 禁止执行的协议类型 - 从支持的类型中移除
    public final Set<String> disabledTypes = new CopyOnWriteArraySet<>();   //禁用的跳转类型

    public final Set<String> excludedTypes = new CopyOnWriteArraySet<>();   //排除的跳转类型

    public static RedirectStrategyManager getInstance() {
        return instance;
    }

    /**
     * 禁用一个指定的跳转服务
     */
    public void disableRedirectType(String serviceType) {
        Logger2.warn("RedirectStrategyManager", "disableRedirectType == " + serviceType);
        disabledTypes.add(serviceType);
    }

    /**
     * 获取跳转策略
     */
    public final RedirectPolicy getPolicy() {
        return customPolicy == null ? defaultPolicy : customPolicy;
    }

    /**
     * 确定最终要使用的桥接器，并封装结果
     * @return RedirectInfo
     */
    public RedirectInfo resolveRedirect(Call call) {
        if (!enabled) {
            return null;
        }

        // 先查询缓存
        int callHash = call.hashCode();
        // A disabled manager returns null before the cache is read. Negative decisions are cached
        // as well, so a call keeps its first answer even if the config later changes.
        if (decisionCache.containsKey(callHash)) {
            return decisionCache.get(callHash);
        }

        RedirectPolicy policy = getPolicy();
        Request request = call.request();

        // 第一步：判断是否需要重定向
        if (!policy.shouldRedirect(request)) {
            RedirectInfo redirectInfo = new RedirectInfo(false, (String)null);
            decisionCache.put(callHash, redirectInfo);
            return redirectInfo;
        }

        // 第二步：构建重定向类型列表
        String bridgeKey = policy.getBridgeKey(request);
        List<String> redirectTypes = policy.getRedirectTypes(request);
        List<String> supportedTypes = buildBridgeTypes(bridgeKey, redirectTypes, request);

        // 第三步：根据支持的类型构建RedirectInfo
        RedirectInfo redirectInfo;
        // Allow is true only when at least one type survives filtering; the first survivor becomes
        // the bridgeType that the interceptor uses.
        if (supportedTypes != null && !supportedTypes.isEmpty()) {
            redirectInfo = new RedirectInfo(true, supportedTypes);
        } else {
            redirectInfo = new RedirectInfo(false, (String)null);
        }

        decisionCache.put(callHash, redirectInfo);
        return redirectInfo;
    }

    /**
     * 构建桥接类型列表
     * 该方法负责根据原始请求、调用标识和重定向类型列表，
     * 过滤掉不可用的重定向类型，只保留当前环境下有效的重定向类型。
     * @param bridgeKey      调用唯一标识，用于确定默认重定向类型
     * @param redirectTypes  请求中指定的重定向类型列表
     * @param request        原始HTTP请求对象
     * @return 过滤后的有效重定向类型列表
     */
    public final List<String> buildBridgeTypes(String bridgeKey, List<String> redirectTypes, Request request) {
        // 复制重定向类型列表
        List<String> types = null;
        if(redirectTypes == null){
            types = null;
        }else{
            types = new ArrayList<>(redirectTypes);
        }

        // Example: types ["h3","link"] with bridgeKey "link" become ["link","h3"]; null or empty
        // types with bridgeKey "x" become ["x"]; null types with a null bridgeKey make the method
        // return null.
        if ((types == null || types.size() <= 0) && bridgeKey != null) { // 重定向类型为空时，使用 bridgeKey 作为唯一类型
            types = new ArrayList<>();
            types.add(bridgeKey);
        } else if ((types != null && types.size() > 0) && bridgeKey != null && !bridgeKey.equals(types.get(0))) { // 首位类型与 bridgeKey 不一致
            //将 bridgeKey 放置到0号下标，其他的顺位不动

            // 移除
            types.remove(bridgeKey);
            // 创建一个新列表，将指定对象插入到首位
            List<String> resultList = new ArrayList<>();
            resultList.add(bridgeKey);
            resultList.addAll(types);

            types = resultList;
        }
        if (types == null) {
            return null;
        }

        // 移除已禁用的重定向类型
        for(String t : disabledTypes){
            if(t !=null){
                types.remove(t);
            }
        }
        for(String t : excludedTypes){
            if(t !=null){
                types.remove(t);
            }
        }
        // 检查是否包含 link 类型
        if (types.contains("link")) {
            Context context = AppContextHolder.getAppContext();
            RequestBody body = request.body();
            String method = request.method();
            MediaType mediaType = (body != null && body.contentType() != null) ? body.contentType() : null;

            // 1. 先判断请求方法（GET/POST 例外）
            boolean isSpecialMethod = "GET".equalsIgnoreCase(method) || "POST".equalsIgnoreCase(method);
            if (!isSpecialMethod) {
                // 非 GET/POST：不支持，移除 link
                types.remove("link");
            } else {
                // 2. GET/POST：检查是否禁用以及网络是否可用
                boolean networkUnavailable = NetworkSettings.getInstance().isRedirectDisabled()
                        || (context != null && !NetworkStateUtils.isNetworkAvailable(context));
                if (networkUnavailable) {
                    // 网络不可用：不支持 link
                    types.remove("link");
                } else {
                    // 3. GET/POST + 网络可用：检查 Content-Type（无 Content-Type 时视为支持）
                    boolean isSupportedMediaType = mediaType == null
                            || (mediaType.toString().contains("application/json") || mediaType.toString().contains("text/"));
                    if (!isSupportedMediaType) {
                        // Content-Type 不支持：移除 link
                        types.remove("link");
                    }
                    // 4. 否则：保留 link
                }
            }
        }
        // 只保留已注册插件的类型
        List<String> supportedTypes = new ArrayList<>();
        // Types with no registered plugin are dropped, so an empty result means nothing can bridge
        // this call.
        for (String bridgeType : types) {
            if (bridgeType != null && BridgeRegistry.getInstance().findPlugin(bridgeType) != null){
                supportedTypes.add(bridgeType);
            }
        }

        // 返回过滤后的有效重定向类型列表
        return supportedTypes;
    }

    /**
     * 清除指定call的缓存决策。
     *
     * @param call 要清除缓存的call
     */
    public void clearCachedDecision(Call call) {
        // The entry is found only through a Call with the same hashCode as the one that was
        // resolved.
        decisionCache.remove(call.hashCode());
    }

}
