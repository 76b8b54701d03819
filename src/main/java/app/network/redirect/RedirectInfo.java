/*
 * Holds a redirect decision: whether bridging is allowed and the bridge types in priority order.
 * Each constructor derives the missing form, turning a single type into a one-element list or a
 * list into its first element.
 */
package app.network.redirect;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 重定向信息类，用于封装重定向决策的结果
 */

public class RedirectInfo {
    /**
     * 是否允许重定向
     */
    public boolean allow;

    /**
     * 重定向类型
     */
    public String bridgeType;

    /**
     * 重定向类型列表（按优先级排序）
     */
    public List<String> bridgeTypes;

    public RedirectInfo(boolean allow, String bridgeType) {
        this.allow = allow;
        this.bridgeType = bridgeType;
        // 将单个类型转换为列表
        this.bridgeTypes = TextUtils.isEmpty(bridgeType) ? null : Arrays.asList(bridgeType);
    }

    @Override
    public String toString() {
        return "RedirectInfo{" +
                "allow=" + allow +
                ", bridgeType='" + bridgeType + '\'' +
                ", bridgeTypes=" + bridgeTypes +
                '}';
    }

    public RedirectInfo(boolean allow, List<String> bridgeTypes) {
        this.allow = allow;
        // 取第一个类型作为bridgeType
        this.bridgeType = (bridgeTypes != null && !bridgeTypes.isEmpty()) ? bridgeTypes.get(0) : null;
        this.bridgeTypes = bridgeTypes;
    }

}
