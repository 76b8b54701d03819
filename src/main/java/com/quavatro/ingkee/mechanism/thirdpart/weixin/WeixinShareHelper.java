/*
 * Wraps the WeChat OpenSDK to share a web page link, either as a new request or as a response to a
 * request WeChat sent in. Creating the instance sets the static IWXAPI, and checkWxStatus inspects
 * it before each send. When that check fails, the code shows a toast and posts a ShareEvent with
 * code 4 on LiveEventBus. shareWithThumb crops the thumbnail to a centred square and then calls
 * sendWebpage, which builds the web page message with title, summary and a scaled thumbnail. The
 * response path reads its transaction from the static launchBundle, so that bundle must be set
 * before a type 0 send.
 */
package com.quavatro.ingkee.mechanism.thirdpart.weixin;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import app.device.AppContext;
import app.image2.BitmapLoader;
import app.toast.ToastHelper;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.teltario.fjsh.R;
import com.quavatro.ingkee.mechanism.thirdpart.ShareEvent;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import sharemodel.ShareContent;

/**
 * 微信分享辅助类，封装了微信支持api的一些处理方法
 */
public final class WeixinShareHelper {

    public static WeixinShareHelper instance = null;
    // IWXAPI 是第三方app和微信通信的openapi接口
    public static IWXAPI api;
    /**
     * Read by getTransaction when answering a WeChat request, so it must hold WeChat's launch
     * extras before a type 0 send.
     */
    public static Bundle launchBundle;//打开状态
    public static final int WXSCENE_SESSION = 0;//会话
    public static final int WXSCENE_TIMELINE = 1;//朋友圈
    public int sceneType = WXSCENE_SESSION;//会话
    /**
     * Always the application context from AppContext, whatever context the constructor receives.
     */
    public final Context context;

    /**
     * 单例方式获取实例对象
     *
     * @return WeixinShareHelper
     */
    public static WeixinShareHelper getInstance(Context context) {
        // Only the first caller's context is used; later calls return the same instance and do not
        // touch api again.
        if (instance == null) {
            instance = new WeixinShareHelper(context);
        }
        return instance;
    }

    /**
     * 构造方法，在构造方法里初始化IWXAPI实例
     */
    public WeixinShareHelper(Context ctx) {
        // api is static, so each construction replaces the handle every instance and checkWxStatus
        // share.
        api = WXAPIFactory.createWXAPI(ctx.getApplicationContext(),
                WXAccount.getAppId());
        context = AppContext.getContext();
    }

    /**
     * 从启动参数中获取 transaction
     */
    public final String getTransaction() {
        // Parses WeChat's request out of launchBundle so a response can reuse its transaction id.
        GetMessageFromWX.Req req = new GetMessageFromWX.Req(launchBundle);
        return req.transaction;
    }

    // 发送网页到微信
    public void shareWithThumb(Context context, ShareContent content,
                               int type, int sceneType_) {
        this.sceneType = sceneType_;
        try {
            /**
             * 裁剪为以高度为边长的居中正方形bitmap
             */
            Bitmap bmp = content.thumbnail;
            if (!BitmapLoader.isUsable(bmp)) {
                content.thumbnail = BitmapLoader.decodeResource(context, R.drawable.ic_launcher);
            }
            // Crops a centred square with the height as its side: a 400x300 bitmap gives x offset
            // (400-300)/2 = 50 and a 300x300 result. If the bitmap is taller than it is wide, the
            // offset is negative, createBitmap throws, and the catch leaves the thumbnail as it
            // was.
            Bitmap thumbBmp = Bitmap.createBitmap(bmp,
                    (bmp.getWidth() - bmp.getHeight()) / 2, 0,
                    bmp.getHeight(), bmp.getHeight());
            content.thumbnail = thumbBmp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sending happens even when cropping threw, using whatever thumbnail content holds.
        this.sendWebpage(content, type, sceneType_);
    }

    /**
     * @param scene   分享到对话/朋友圈
     * @param type    type, 1:分享, 0:响应微信请求
     */
    public final int sendWebpage(ShareContent content, int type, int scene) {
        // Empty content is reported to the user and on the event bus, and returns 0 without
        // checking WeChat.
        if (content == null) {
            ToastHelper.showDelayed(AppContext.getString2(R.string.share_content_empty));
            LiveEventBus.get(ShareEvent.class).post(new ShareEvent(4, "分享内容为空"));
            return 0;
        }
        // Status codes are -1, 0, 1 and 2, as checkWxStatus documents; only 1 goes on to build the
        // message.
        int wstatus = checkWxStatus();
        switch (wstatus) {
            case -1:
                ToastHelper.showDelayed(AppContext.getString2(R.string.share_not_install_tip));
                LiveEventBus.get(ShareEvent.class).post(new ShareEvent(4, "不支持此操作"));
                return -1;
            case 0:
                try {
                    ToastHelper.showDelayed(AppContext.getString2(R.string.share_not_install_tip));
                    LiveEventBus.get(ShareEvent.class).post(new ShareEvent(4, "没有安装"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            case 2:
                ToastHelper.showDelayed(AppContext.getString2(R.string.share_wx_check_failure));
                LiveEventBus.get(ShareEvent.class).post(new ShareEvent(4, "检测失败"));
                return 2;
            case 1:
            default:
                break;
        }

        // 初始化一个WXWebpageObject对象
        WXWebpageObject webpage = new WXWebpageObject();
        // 填充webpage对象参数
        webpage.webpageUrl = content.url;

        //initialize WXMediaMessage 发送到微信会话中的消息
        WXMediaMessage msg = new WXMediaMessage(webpage);

        // In the timeline scene the summary is used as the title; other scenes use the title.
        msg.title = scene == WXSCENE_TIMELINE ? content.summary : content.title;
        msg.description = content.summary;

        Bitmap thumb = content.thumbnail;
        // A missing thumbnail is replaced by the launcher icon at 150x150; a supplied one is
        // scaled to 180x180.
        if (thumb == null) {
            thumb = BitmapLoader.getResizedBitmap(this.context,
                    R.drawable.ic_launcher, 150, 150);
        } else {
            thumb = BitmapLoader.scaleBitmap(thumb, 180, 180);
        }
        msg.setThumbImage(thumb);

        // Type 0 answers WeChat's request, type 1 sends a new share request, and any other value
        // sends nothing but still returns 0.
        switch (type) {
            case 0:
                GetMessageFromWX.Resp resp = new GetMessageFromWX.Resp();
                resp.transaction = getTransaction();
                resp.message = msg;
                api.sendResp(resp);
                break;
            case 1: {
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction is the prefix followed by the current millisecond count, which
                // keeps consecutive requests distinct.
                req.transaction = buildTransaction("duomi");
                req.message = msg;
                // 分享到对话/朋友圈
                req.scene = ((scene == WXSCENE_TIMELINE) ? SendMessageToWX.Req.WXSceneTimeline
                        : SendMessageToWX.Req.WXSceneSession);
                //发送调用到微信
                api.sendReq(req);
                break;
            }
        }
        // Every send path returns 0; only the -1 and 2 statuses come back as distinct values.
        return 0;
    }

    /**
     * 用于区分不同的消息
     */
    public static String buildTransaction(final String type) {
        // With a null prefix the id is just the millisecond count as a string.
        return (type == null) ? String
                .valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    /**
     * 检测微信
     * 2 IWXAPI 初始化失败
     * 0 微信客户端未安装
     * -1 微信客户端版本不支持API
     * 1 全部检测成功
     */
    public static int checkWxStatus() {
        // 初始化IWXAPI失败
        if (api == null) {
            // api is null until an instance has been constructed, which counts as an
            // initialisation failure.
            return 2;
        }

        // 判断微信客户端是否安装
        if (!api.isWXAppInstalled()) {
            return 0;

        }
        // 检测微信客户端版本是否支持API
        if (api.getWXAppSupportAPI() < 553779201) {
            // A client below the SDK's minimum supported level gives -1; otherwise the app is
            // registered with WeChat on every successful check before 1 is returned.
            return -1;
        }
        // 向微信注册APP
        api.registerApp(WXAccount.getAppId());
        return 1;
    }

}
