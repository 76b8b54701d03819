/*
 * OkHttp interceptor that gets the per-call redirect decision from RedirectStrategyManager. When
 * bridging is allowed, it hands the chain to the plugin registered for the decision's first bridge
 * type; otherwise the request proceeds unchanged.
 */
package app.network.redirect;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import tech.fenmeria.network.middle.preprocessretry.RedirectFailedException;

import bridge.BridgeRegistry;

import bridgeplugin.BridgePlugin;

/**
 * HTTP 拦截器，按桥接策略将请求交给桥接插件处理，或直接放行。
 */
public class RedirectInterceptor implements Interceptor {
    @Override public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Call call = chain.call();

        // 使用跳转策略管理器决定是否进行桥接
        RedirectStrategyManager strategyManager = RedirectStrategyManager.getInstance();
        RedirectInfo redirectInfo = strategyManager.resolveRedirect(call);

        if (redirectInfo != null && redirectInfo.allow) {
            // BridgePlugin 跳转请求
            String redirectBridgeType = redirectInfo.bridgeType;
            BridgePlugin redirectPlugin = BridgeRegistry.getInstance().findPlugin(redirectBridgeType);
            if (redirectPlugin != null) {
                return redirectPlugin.redirect(chain, redirectInfo);
            } else {
                // A missing plugin disables its type for all later decisions before
                // RedirectFailedException is thrown; the cached decision for this call is not
                // cleared here.
                if (redirectBridgeType != null) {
                    // 找不到插件时禁用该跳转类型
                    RedirectStrategyManager.getInstance().disableRedirectType(redirectBridgeType);
                }
                throw new RedirectFailedException(true, true, "can't find call bridge redirect plugin, so disable this redirect type: " + redirectBridgeType);
            }
        } else {
            return chain.proceed(request);
        }
    }
}
