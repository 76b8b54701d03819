/*
 * Implements BaseRedirectPolicy's two lookups through ServiceInfoManager and turns any Throwable,
 * including a missing class, into null, so matching and config refresh just find no key or URL.
 */
package app.network.redirect;

import tech.fenmeria.serviceinfo.ServiceInfoManager;

/**
 * 基于ServiceInfo的桥接策略实现类
 */
public class ServiceInfoRedirectPolicy extends BaseRedirectPolicy {

    @Override public String findKeyForUrl(String url) {
        try {
            return ServiceInfoManager.getInstance().findKeyFromUrl(url);
        } catch (Throwable e) {
            // 处理所有异常，包括ClassNotFoundException
            return null;
        }
    }

    @Override public String getUrlForKey(String key) {
        try {
            return ServiceInfoManager.getInstance().getUrl(key);
        } catch (Throwable e) {
            // 处理所有异常，包括ClassNotFoundException
            return null;
        }
    }
}
