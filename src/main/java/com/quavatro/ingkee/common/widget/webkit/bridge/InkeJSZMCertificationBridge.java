/*
 * Handles zmcertification: parseData reads the inherited url field into an
 * InkeJSZMCertificationModel, and execute opens its data.link in InKeWebActivity.
 */
package com.quavatro.ingkee.common.widget.webkit.bridge;

import app.device.AppContext;

import json.GsonUtils;

import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity;
import com.quavatro.ingkee.common.widget.webkit.JsBridgeListener;
import com.quavatro.ingkee.common.widget.webkit.bridge.base.InkeJavaScriptBridge;
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJSZMCertificationModel;
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam;

/**
 * 芝麻信用查询
 */
public class InkeJSZMCertificationBridge extends InkeJavaScriptBridge {
    public InkeJSZMCertificationModel certificationModel;

    public InkeJSZMCertificationBridge(String json, JsBridgeListener listener) {
        super(json, listener);
    }

    @Override
    public void parseData() {
        certificationModel = GsonUtils.fromJson(url, InkeJSZMCertificationModel.class);

    }

    @Override
    public void execute() {
        // The launch needs a parsed model, a non-null callback and a data object; the callback is
        // otherwise unused, so a null listener alone blocks the page. If any is missing, nothing
        // opens.
        if (certificationModel != null && callback != null) {
            InkeJSZMCertificationModel.InkeJSZMCertificationData data = certificationModel.data;
            if (data != null) {
                // The link goes into WebKitParam with false as its second argument, and the
                // activity starts from the application context.
                WebKitParam webkitParam = new WebKitParam(data.link, false);
                InKeWebActivity.openLink(AppContext.getContext(), webkitParam);
            }
        }

    }
}
