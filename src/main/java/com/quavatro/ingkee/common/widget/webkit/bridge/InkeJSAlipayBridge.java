package com.quavatro.ingkee.common.widget.webkit.bridge;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import app.device.AppContext;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.quavatro.ingkee.common.widget.webkit.JsBridgeListener;
import com.quavatro.ingkee.common.widget.webkit.bridge.base.InkeJavaScriptBridge;
import com.quavatro.ingkee.common.widget.webkit.event.JSAlipayEvent;

import java.util.List;

public class InkeJSAlipayBridge extends InkeJavaScriptBridge {
    public boolean alipayInstalled;

    public InkeJSAlipayBridge(String json, JsBridgeListener listener) {
        super(json, listener);
    }

    @Override
    public void parseData() {
        this.alipayInstalled = isAlipayInstalled();
    }

    @Override
    public void execute() {
        // The event carries 1 when the check found a handler and 0 otherwise; the listener passed
        // in is never used.
        if (alipayInstalled) {
            // 手机安装支付宝
            LiveEventBus.get(JSAlipayEvent.class).post(new JSAlipayEvent(1));
        } else {
            // 手机没有安装支付宝
            LiveEventBus.get(JSAlipayEvent.class).post(new JSAlipayEvent(0));
        }
    }

    public final boolean isAlipayInstalled() {
        PackageManager packageManager = AppContext.getPackageManager2();
        Intent aliIntent = new Intent(Intent.ACTION_VIEW);
        aliIntent.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = packageManager.queryIntentActivities(aliIntent, PackageManager.GET_RESOLVED_FILTER);
        // Any resolving activity counts; a null or empty list means false.
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }
}
