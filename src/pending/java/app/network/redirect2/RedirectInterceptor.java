/*
 * Sends each request using the redirect decision that RedirectStrategyManager resolves for the
 * call. When the current bridge type is "link", query parameters are first rewritten from alias
 * names. A RedirectFailedException that asks for a retry loops back, and moves to the next bridge
 * type when the current one is disabled. A success or any other failure clears the cached decision
 * for the call.
 */
package app.network.redirect2;

import android.text.TextUtils;

import app.atom.AtomManager2;
import app.atom.AtomModel;

import app.network.redirect.RedirectInfo;
import app.network.redirect.RedirectStrategyManager;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import tech.fenmeria.network.middle.preprocessretry.RedirectFailedException;

import logging.Logger2;

/**
 * <b>说明：</b>拦截器：接受底层抛出的异常并进行处理与转发<br>
 *
 */
public class RedirectInterceptor implements Interceptor {

    // 将别名K-V应用于请求url
    public final Request applyLinkParams(Request request, RedirectInfo info) {
        // Rewrites only when the decision allows it and the active bridge type is "link";
        // otherwise the request passes through unchanged.
        if (info != null && info.allow && "link".equals(info.bridgeType)) {
            Set<String> inputParamNames = request.url().queryParameterNames();
            AtomModel atomModel = AtomManager2.getInstance().getInfo();
            Map<String, String> aliases = atomModel.getAliases();
            Map<String, String> paramsMap = atomModel.toParamMap();

            HttpUrl.Builder builder = request.url().newBuilder();
            // Example: aliases {"uid": "u"}, a URL containing ?u=x and a param map with uid=42
            // give an added uid=42, and u stays. setQueryParameter replaces any existing values
            // for that name.
            for (Map.Entry<String, String> entry : aliases.entrySet()) {
                // 原始K-V的K
                String sourceK = entry.getKey();
                // 请求参数的K, 也就是别名K
                String aliasK = entry.getValue();
                // 请求url中不包含该别名参数, 则跳过
                if (!inputParamNames.contains(aliasK)) {
                    continue;
                }
                // 原始K为空,则不必处理
                if (TextUtils.isEmpty(sourceK)) {
                    continue;
                }

                String value = paramsMap.get(sourceK);
                if (value == null) {
                    // A missing source value still adds the parameter, with an empty value.
                    value = "";
                }

                // 附加查询参数
                builder.setQueryParameter(sourceK, value);
            }

            HttpUrl url = builder.build();
            request = request.newBuilder().url(url).build();
        }
        return request;
    }

    /**
     * Caller must pass non-null info. Example: bridgeTypes ["link", "x"] becomes ["x"] with
     * bridgeType "x", while ["link"] clears both and sets allow to false.
     */
    public final void consumeRedirectType(RedirectInfo info) {
        if (info.bridgeTypes != null && info.bridgeTypes.size() > 0) {
            // 当前失败,则移除
            info.bridgeTypes.remove(0);

            if (info.bridgeTypes.size() > 0) {
                // 切换后,取出第一个
                info.bridgeType = info.bridgeTypes.get(0);
            } else {
                // 若移除了最后一个
                info.bridgeTypes = null;
                info.bridgeType = null;
                info.allow = false;
            }
        } else {
            // 无
            info.allow = false;
            info.bridgeType = null;
            info.bridgeTypes = null;
        }
    }

    /**
     * 拦截器：接受底层抛出的异常并进行处理与转发
     *
     * @param chain 拦截器链
     * @return OkHttp的Response
     * @throws IOException 抛出IO异常
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Call call = chain.call();
        Request request = chain.request();
        // 1. 获取此次请求的预处理决策结果
        RedirectInfo redirectInfo = RedirectStrategyManager.getInstance().resolveRedirect(call);
        // Each pass rebuilds from the original request, so the query parameters follow the current
        // bridge type. The loop ends only when proceed returns or a non-retry exception is thrown.
        for (;;) {
            // 2. 连接别名K-V后再发起请求，返回真实服务器的数据
            Request linkedRequest = applyLinkParams(request, redirectInfo);
            try {
                Response originResponse = chain.proceed(linkedRequest);
                // 2.1 处理成功,清空缓存,下次新的请求重新重置
                RedirectStrategyManager.getInstance().clearCachedDecision(call);
                return originResponse;
            } catch (RedirectFailedException e) {
                // 3. 需要重试
                if (e.needRetry) {
                    Logger2.debug("CallPreprocessAndRetry", "retry network request, because " + e);
                    // A retry without disabling the current type resends under the same decision.
                    if (redirectInfo != null && e.disableCurrentRedirectType) {
                        // 4. 消耗当前bridgeType,下次循环将使用下一个type
                        consumeRedirectType(redirectInfo);
                    }
                } else {
                    // 4.1 不处理,清空
                    RedirectStrategyManager.getInstance().clearCachedDecision(call);
                    throw e;
                }
            } catch (Throwable e) {
                // 重置
                RedirectStrategyManager.getInstance().clearCachedDecision(call);
                throw e;
            }
        }
    }
}
