/*
 * Target type InkeJSLoginBridge parses webNeedLogin messages into; the url inside data is read
 * through the nested UrlModel.
 */
package com.quavatro.ingkee.common.widget.webkit.bridge;

import com.quavatro.ingkee.base.utils.ProguardKeep;

import tech.fenmeria.network.model.BaseModel;

/**
 * js 拦截 action为webNeedLogin, 封装data字段内容
 */
public class InkeJsLoginModel extends BaseModel {
    public UrlModel data;

    public static class UrlModel implements ProguardKeep {
        public String url;
    }
}
