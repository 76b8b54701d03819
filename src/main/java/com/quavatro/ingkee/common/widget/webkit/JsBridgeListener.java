/*
 * Callbacks through which bridge execute methods hand parsed models to the page's host. An
 * implementation is set with InKeJavaScript.setJsListener and passed by
 * InkeJavaScriptBridgeFactory to each bridge it creates; messages sent via sendInkeNativeInfo
 * reach it on the main thread. jsLogin, setTopTitle, setRightButton, setShareInfo, jsClosePage and
 * followAnchor are called by the login, set-title, right-button, share, close-page and
 * follow-anchor bridges.
 */
package com.quavatro.ingkee.common.widget.webkit;

import com.quavatro.ingkee.common.widget.webkit.bridge.InkeJsLoginModel;
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJSSetTitleModel;
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJSWXCertificationModel;
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJavaScriptSetRightBtnModel;
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJavaScriptShareModel;
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJavaScriptShareRedPocketImageModel;
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJavaScriptUpdateLivePreModel;

public interface JsBridgeListener {
    void updateLivePreInfo(InkeJavaScriptUpdateLivePreModel model);

    void setShareInfo(InkeJavaScriptShareModel share);

    void setShareRedPocketImageInfo(InkeJavaScriptShareRedPocketImageModel model);

    void setTopTitle(InkeJSSetTitleModel titleModel);

    void followAnchor();

    void jsClosePage();

    void setWXEmpowerModel(InkeJSWXCertificationModel wXEmpowerModel);

    void setRightButton(InkeJavaScriptSetRightBtnModel model);

    void jsLogin(InkeJsLoginModel loginModel);

}
