/*
 * Decides bridging from the loaded ConnectConfig. getRedirectTypes first ensures the config is
 * loaded, then walks the configured mode list and keeps each mode whose h3 or link section is
 * enabled and lists the request's service key or host. shouldRedirect only checks that this list
 * is non-empty, so every call rebuilds it. Subclasses supply the URL-to-key lookup used for
 * matching and the key-to-URL lookup used to find the config refresh address.
 */
package app.network.redirect;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import config.ConnectConfig;

import configmanager.ConnectConfigManager;

import tech.fenmeria.network.utils.AppContextHolder;

public abstract class BaseRedirectPolicy implements RedirectPolicy {

    @Override
    public List<String> getRedirectTypes(Request request) {
        // 确保连接配置已加载
        refreshConnectConfig();

        // 读取服务接入策略配置
        ConnectConfig config = ConnectConfigManager.getInstance().getConfig();
        if (config != null) {
            ConnectConfig.ServiceAccessStrategy serviceAccessStrategy = config.service_access_strategy;

            // A missing strategy, an empty mode list or a missing info section all yield null
            // instead of an empty list; shouldRedirect treats both the same.
            if (serviceAccessStrategy == null || (serviceAccessStrategy.mode == null || serviceAccessStrategy.mode.size() <= 0)) {
                return null;
            }
            if(serviceAccessStrategy.info == null){
                return null;
            }
            ConnectConfig.ServiceAccessStrategy.Info.H3Config h3 = serviceAccessStrategy.info.h3;

            ConnectConfig.ServiceAccessStrategy.Info.LinkConfig link = serviceAccessStrategy.info.link;

            // 构建支持的协议类型列表
            List<String> availableTypes = new ArrayList<>();
            // The order of mode is kept and sets the priority of the result. A mode other than h3
            // or link never matches, and a repeated mode is added again. Example: mode
            // ["link","h3"] with both matching gives ["link","h3"].
            for (String m : serviceAccessStrategy.mode){
                if(matchesH3(request, h3, m)){
                    availableTypes.add(m);
                } else if (matchesLink(request, link, m)) {
                    availableTypes.add(m);
                }
            }
            return availableTypes;
        }

        return null;
    }

    @Override
    public boolean shouldRedirect(Request request) {
        List<String> data = getRedirectTypes(request);
        return data != null && data.size() > 0;
    }

    @Override
    public String getBridgeKey(Request request) {
        // A null key leaves the type order to the redirect types list alone when the manager
        // builds the bridge list.
        return null;
    }

    public final boolean listContains(String host, List<String> hosts) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        if (hosts == null) {
            return false;
        }
        for (String h : hosts) {
            if (host.equals(h)) {
                return true;
            }
        }
        return false;
    }

    public final boolean matchesH3(Request request,ConnectConfig.ServiceAccessStrategy.Info.H3Config h3,String m){
        // The service key from findKeyForUrl is tried first, then the URL host; listContains uses
        // exact string equality and gives false for an empty value or a null list.
        if("h3".equalsIgnoreCase(m) && h3 != null && h3.enable == true){
            String key = findKeyForUrl(request.url().toString());    // 根据request找到key
            if (!TextUtils.isEmpty(key) && listContains(key, h3.keys) ) {
                // 此key在h3配置的keys中，允许h3
                return true;
            }
            return listContains(request.url().host(), h3.hosts);
        }
        return false;
    }

    public final boolean matchesLink(Request request,ConnectConfig.ServiceAccessStrategy.Info.LinkConfig link, String m){
        if("link".equalsIgnoreCase(m) && link != null && link.enable == true){
            String key = findKeyForUrl(request.url().toString());    // 根据request找到key
            if (!TextUtils.isEmpty(key) && listContains(key, link.keys) ) {
                // 此key在link配置的keys中，允许link
                return true;
            }
            return listContains(request.url().host(), link.hosts);
        }
        return false;
    }

    /**
     * 确保ConnectConfig已加载
     */
    public final void refreshConnectConfig() {
        // Returns once the manager reports a loaded config. loadConfig is called only when both an
        // app context and a CONNECT_CONFIG_REFRESH URL are available; otherwise getRedirectTypes
        // goes on with whatever config the manager already holds.
        if (ConnectConfigManager.getInstance().isConfigLoaded()) {
            return;
        }

        // 获取上下文
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return;
        }

        // 获取ConnectConfig的URL
        String connectConfigUrl = getUrlForKey("CONNECT_CONFIG_REFRESH");
        if (TextUtils.isEmpty(connectConfigUrl)) {
            return;
        }
        ConnectConfigManager.getInstance().loadConfig(context, connectConfigUrl);
    }

    public abstract String findKeyForUrl(String url);

    public abstract String getUrlForKey(String key);
}
