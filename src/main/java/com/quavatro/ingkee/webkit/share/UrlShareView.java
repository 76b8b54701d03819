/*
 * Shows a grid of share channels for a web page and runs the chosen share, with enter and exit
 * animations. setShareItem stores a ShareEntity, builds one item per known channel name, sizes the
 * grid and plays the opening animation, whose listener then staggers the items in. A click asks
 * the closeListener to dismiss, records shareType, calls the matching share method (or copies the
 * link) and reports the event. hideItems runs the reverse path: items slide out, then the whole
 * view animates out and CloseAnimationListener calls closeListener.onClose(). gridView, tipView
 * and adapter come from initViews, and setShareItem dereferences them.
 */
package com.quavatro.ingkee.webkit.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.TextView;

import app.device.AppContext;
import app.log.heartbeat.ShareUtil;
import app.toast.ToastHelper;
import click.ClickGuard;

import com.teltario.fjsh.R;
import com.blankj.utilcode.util.CollectionUtils;
import com.quavatro.ingkee.DeviceUtils;
import com.quavatro.ingkee.common.widget.CustomBaseViewRelative;
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity;
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJavaScriptShareModel.ShareData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import sharepanel.ShareItemAdapter;
import sharepanel.ShareItem;

import social.MomentsShare;
import social.QqShare;
import social.QzoneShare;
import social.ShareEntity;
import social.ShareListener;
import social.WechatShare;

public class UrlShareView extends CustomBaseViewRelative implements Animation.AnimationListener, View.OnClickListener {
    /**
     * Kept for the share calls, which cast it to InKeWebActivity, so the share branches need this
     * view to be created with that activity.
     */
    public final Context context;
    public GridView gridView;
    public ShareItemAdapter adapter;
    public ArrayList<ShareItem> shareItems;
    public OnDialogCloseListener closeListener;
    public TextView tipView;
    /**
     * Set by setShareItem and read by every click handler and share method; shareToQq and
     * shareToQzone read it without a null check.
     */
    public ShareEntity shareData;
    /**
     * Stays -1 until an item is clicked; then it is 1 for QQ, 2 for Qzone, 3 for WeChat, 4 for
     * Moments or 6 for copy link.
     */
    public int shareType = -1;

    public UrlShareView(Context context) {
        super(context);
        this.context = context;
    }

    public UrlShareView(Context context, AttributeSet set) {
        super(context, set);
        this.context = context;
    }

    /**
     * A later setAnimationListener call replaces an earlier one, so CloseAnimationListener is the
     * listener in effect. fillAfter keeps the view in its end state until the dialog is really
     * dismissed.
     */
    private void startCloseAnimation() {
        Animation alphaAnimation = AnimationUtils.loadAnimation(getContext(), com.teltario.fjsh.R.anim.push_bottom_out);
        alphaAnimation.setAnimationListener(new OpenAnimationListener());
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new CloseAnimationListener());
        startAnimation(alphaAnimation);
    }

    public int getShareType() {
        return this.shareType;
    }

    @Override
    public void initViews() {
        this.gridView = (GridView) findViewById(R.id.share_grid_view);
        this.tipView = (TextView) findViewById(R.id.tv_share_room_subtitle);
        // Builds the four default items, but they are not handed to the adapter here; the adapter
        // gets items only in setShareItem.
        this.shareItems = buildShareItems(null);
        this.adapter = new ShareItemAdapter((Activity) getContext());
        this.gridView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_room_share;
    }

    /**
     * Merges field by field: a non-empty value from the per-channel override wins, otherwise the
     * base value is used. For example, an override with title "A" and an empty image yields title
     * "A" and the base image. A null override gives a copy of the four base fields. Needs
     * this.shareData to be set.
     */
    public ShareEntity buildShareInfo(ShareData customShareInfo) {
        ShareEntity shareData = new ShareEntity();
        shareData.title = (customShareInfo == null || TextUtils.isEmpty(customShareInfo.title)) ? this.shareData.title : customShareInfo.title;
        shareData.imageUrl = (customShareInfo == null || TextUtils.isEmpty(customShareInfo.image)) ? this.shareData.imageUrl : customShareInfo.image;
        shareData.url = (customShareInfo == null || TextUtils.isEmpty(customShareInfo.url)) ? this.shareData.url : customShareInfo.url;
        shareData.content = (customShareInfo == null || TextUtils.isEmpty(customShareInfo.msg)) ? this.shareData.content : customShareInfo.msg;
        // An empty description falls back to the title, so the share text is not blank.
        if (DeviceUtils.isNullOrLiteralNull(shareData.content)) {
            shareData.content = shareData.title;
        }
        return shareData;
    }

    /**
     * Items always come out in the order QQ, WeChat, Qzone, Moments, copy link, whatever the order
     * of the names. For example, ["moments", "qq"] gives QQ then Moments. Unknown names are
     * ignored, and a repeated name still gives only one item, since each is tested with contains.
     */
    public final ArrayList<ShareItem> buildShareItems(ArrayList<String> channels) {
        ArrayList<ShareItem> items = new ArrayList();
        // When CollectionUtils.isEmpty(channels) holds, the four default channels are appended. A non-null list is
        // changed in place, so the caller's list gains them. Copy-link is never a default and
        // appears only when "url" is listed.
        if (CollectionUtils.isEmpty(channels)) {
            if (channels == null) {
                channels = new ArrayList();
            }
            channels.add("wechat");
            channels.add("moments");
            channels.add("qzone");
            channels.add("qq");
        }
        if (channels.contains("qq")) {
            items.add(new ShareItem("QQ", R.drawable.pop_share_qq) {
                @Override
                public void onItemClick() {
                    // Every handler first asks the host to dismiss, which starts the exit
                    // animation, and then shares. The share itself does not wait for that
                    // animation to finish.
                    if (UrlShareView.this.closeListener != null) {
                        UrlShareView.this.closeListener.onDismissRequest();
                    }
                    UrlShareView.this.shareType = 1;
                    UrlShareView.this.shareToQq();
                    // QQ and Qzone report the base url, because they take no per-channel override.
                    UrlShareView.this.reportShareEvent("qq", UrlShareView.this.shareData.url);
                }
            });
        }
        if (channels.contains("wechat")) {
            items.add(new ShareItem("微信", R.drawable.pop_share_wechat) {
                @Override
                public void onItemClick() {
                    if (UrlShareView.this.closeListener != null) {
                        UrlShareView.this.closeListener.onDismissRequest();
                    }
                    UrlShareView.this.shareType = 3;
                    // WeChat and Moments look up an override by type. Their report uses the
                    // override's url when it is non-empty, and the base url otherwise.
                    ShareData shareData = UrlShareView.this.findShareDataByType(ShareData.SHARE_TYPE_WECHAT);
                    UrlShareView.this.shareToWechat(shareData);
                    UrlShareView.this.reportShareEvent("weixin", (shareData == null || TextUtils.isEmpty(shareData.url)) ? UrlShareView.this.shareData.url : shareData.url);
                }
            });
        }
        if (channels.contains("qzone")) {
            items.add(new ShareItem("QQ空间", R.drawable.pop_share_qqzone) {
                @Override
                public void onItemClick() {
                    if (UrlShareView.this.closeListener != null) {
                        UrlShareView.this.closeListener.onDismissRequest();
                    }
                    UrlShareView.this.shareType = 2;
                    UrlShareView.this.shareToQzone();
                    UrlShareView.this.reportShareEvent("qq_zone", UrlShareView.this.shareData.url);
                }
            });
        }
        if (channels.contains("moments")) {
            items.add(new ShareItem("朋友圈", R.drawable.pop_share_moments) {
                @Override
                public void onItemClick() {
                    if (UrlShareView.this.closeListener != null) {
                        UrlShareView.this.closeListener.onDismissRequest();
                    }
                    UrlShareView.this.shareType = 4;
                    ShareData shareData = UrlShareView.this.findShareDataByType(ShareData.SHARE_TYPE_MOMENTS);
                    UrlShareView.this.shareToMoments(shareData);
                    UrlShareView.this.reportShareEvent("weixin_zone", (shareData == null || TextUtils.isEmpty(shareData.url)) ? UrlShareView.this.shareData.url : shareData.url);
                }
            });
        }
        if (channels.contains("url")) {
            items.add(new ShareItem("复制链接", R.drawable.copy_icon) {
                @Override
                public void onItemClick() {
                    // Only the copy-link item goes through ClickGuard, so a quick second tap on it
                    // does nothing.
                    if (!ClickGuard.isRepeatedClick(UrlShareView.this)) {
                        if (UrlShareView.this.closeListener != null) {
                            UrlShareView.this.closeListener.onDismissRequest();
                        }
                        UrlShareView.this.shareType = 6;
                        ClipboardManager cm = (ClipboardManager) UrlShareView.this.getContext().getSystemService("clipboard");
                        // Shows the failure toast when there is no entity, no usable url or no
                        // clipboard service. No share event is reported for copy link in either
                        // case.
                        if (UrlShareView.this.shareData == null || DeviceUtils.isNullOrLiteralNull(UrlShareView.this.shareData.url) || cm == null) {
                            ToastHelper.showDelayed(AppContext.getString(R.string.share_copy_link_fail));
                            return;
                        }
                        cm.setPrimaryClip(ClipData.newPlainText("text", UrlShareView.this.shareData.url));
                        ToastHelper.showDelayed(AppContext.getString(R.string.share_copy_link_success));
                    }
                }
            });
        }
        return items;
    }

    /**
     * Staggers each attached grid child in child order, with start offsets of 10, 60, 110 ms and
     * so on. With four children the last one starts at 160 ms.
     */
    public final void animateItemsIn() {
        if (this.gridView == null) {
            return;
        }
        long i;
        long interval = 10;
        for (i = 0; i < ((long) this.gridView.getChildCount()); i++) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), com.teltario.fjsh.R.anim.push_bottom_in);
            animation.setStartOffset(interval);
            this.gridView.getChildAt((int) i).startAnimation(animation);
            interval += 50;
        }
    }

    /**
     * These callbacks stay empty; the animations here are given the inner listener classes
     * instead.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    public void hideItems() {
        animateItemsOut();
    }

    /**
     * Slides the children out from last to first, so with four children index 3 starts at 10 ms
     * and index 0 at 160 ms. fillAfter keeps each one hidden. The close animation is scheduled
     * only on the index-0 pass, so it depends on the grid having at least one child.
     */
    public final void animateItemsOut() {
        if (this.gridView == null) {
            return;
        }
        long interval = 10;
        for (int i = this.gridView.getChildCount() - 1; i >= 0; i--) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), com.teltario.fjsh.R.anim.push_bottom_out);
            if (animation == null) {
                return;
            }
            animation.setStartOffset(interval);
            animation.setFillAfter(true);
            if (i == 0) {
                // The delay counts from this call, not from the end of the item animations.
                postDelayed(new Runnable() {
                    public void run() {
                        UrlShareView.this.startCloseAnimation();
                    }
                }, 250);
            }
            this.gridView.getChildAt(i).startAnimation(animation);
            interval += 50;
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Set by the owning dialog; both onDismissRequest and onClose go back through it.
     */
    public void setOnDialogCloseListener(OnDialogCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing it after detach means late click or animation callbacks cannot reach the
        // dialog; every use checks for null.
        this.closeListener = null;
    }

    /**
     * A null entity is ignored and the previous state is kept. When channels is null,
     * buildShareItems fills a local list only, so shareData.channels stays null and the grid gets
     * four columns.
     */
    public void setShareItem(ShareEntity shareData) {
        this.shareData = shareData;
        if (shareData != null) {
            this.shareItems = buildShareItems(this.shareData.channels);
            // Column count follows the channel names, not the built items: four columns when CollectionUtils.isEmpty
            // holds or there are five or more names, otherwise one per name, so three names give
            // three columns.
            if (CollectionUtils.isEmpty(this.shareData.channels) || this.shareData.channels.size() >= 5) {
                this.gridView.setNumColumns(4);
            } else {
                this.gridView.setNumColumns(this.shareData.channels.size());
            }
            // The tip is only ever made visible here; an empty tip leaves the view as it was.
            if (!TextUtils.isEmpty(this.shareData.tip)) {
                this.tipView.setVisibility(View.VISIBLE);
                this.tipView.setText(this.shareData.tip);
            }
            this.adapter.setItems(this.shareItems);
            this.adapter.notifyDataSetChanged();
            Animation openAnimation = AnimationUtils.loadAnimation(getContext(), com.teltario.fjsh.R.anim.push_bottom_in);
            // When the opening animation ends, OpenAnimationListener shows the grid and staggers
            // the items in.
            openAnimation.setAnimationListener(new OpenAnimationListener());
            startAnimation(openAnimation);
        }
    }

    /**
     * Does nothing unless title, imageUrl and url are all non-empty, but the click handler still
     * reports the event. The result is reported as "0" on completion, and as "-1" with "status_"
     * plus the error code, or with the cancel text, otherwise.
     */
    public void shareToQq() {
        String title = this.shareData.title;
        String image_url = this.shareData.imageUrl;
        String target_url = this.shareData.url;
        if (!(TextUtils.isEmpty(title) || TextUtils.isEmpty(image_url) || TextUtils.isEmpty(target_url))) {
            new QqShare().share((InKeWebActivity) this.context, new ShareEntity(title, image_url, "", target_url, this.shareData.content), new ShareListener() {
                @Override
                public void onComplete(Object o) {
                    UrlShareView.reportQqResult(UrlShareView.this.shareData.url, "qq", "0", " ");
                }

                @Override
                public void onError(int i) {
                    UrlShareView.reportQqResult(UrlShareView.this.shareData.url, "qq", "-1", "status_" + i);
                }

                @Override
                public void onCancel() {
                    UrlShareView.reportQqResult(UrlShareView.this.shareData.url, "qq", "-1", AppContext.getString(R.string.share_cancel));
                }
            });
        }
    }

    /**
     * Same checks and reporting as shareToQq, with the type "qq_zone".
     */
    public void shareToQzone() {
        String title = this.shareData.title;
        String image_url = this.shareData.imageUrl;
        String target_url = this.shareData.url;
        if (!(TextUtils.isEmpty(title) || TextUtils.isEmpty(image_url) || TextUtils.isEmpty(target_url))) {
            new QzoneShare().share((InKeWebActivity) this.context, new ShareEntity(title, image_url, "", target_url, this.shareData.content), new ShareListener() {
                @Override
                public void onComplete(Object o) {
                    UrlShareView.reportQqResult(UrlShareView.this.shareData.url, "qq_zone", "0", " ");
                }

                @Override
                public void onError(int i) {
                    UrlShareView.reportQqResult(UrlShareView.this.shareData.url, "qq_zone", "-1", "status_" + i);
                }

                @Override
                public void onCancel() {
                    UrlShareView.reportQqResult(UrlShareView.this.shareData.url, "qq_zone", "-1", AppContext.getString(R.string.share_cancel));
                }
            });
        }
    }

    /**
     * Uses the merged override data. ShareListener.EMPTY is passed, so no result report follows,
     * unlike QQ and Qzone.
     */
    public void shareToWechat(ShareData extraShareData) {
        ShareEntity shareData = buildShareInfo(extraShareData);
        String title = shareData.title;
        String description = shareData.content;
        String image_url = shareData.imageUrl;
        String target_url = shareData.url;
        if (!(TextUtils.isEmpty(title) || TextUtils.isEmpty(image_url) || TextUtils.isEmpty(target_url))) {
            new WechatShare().share((InKeWebActivity) this.context, new ShareEntity(title, image_url, "", target_url, description), ShareListener.EMPTY);
        }
    }

    /**
     * Same as shareToWechat, but it goes to Moments.
     */
    public void shareToMoments(ShareData extraShareData) {
        ShareEntity shareData = buildShareInfo(extraShareData);
        String title = shareData.title;
        String description = shareData.content;
        String image_url = shareData.imageUrl;
        String target_url = shareData.url;
        if (!(TextUtils.isEmpty(title) || TextUtils.isEmpty(image_url) || TextUtils.isEmpty(target_url))) {
            new MomentsShare().share((InKeWebActivity) this.context, new ShareEntity(title, image_url, "", target_url, description), ShareListener.EMPTY);
        }
    }

    /**
     * The url is URL-encoded as UTF-8. If encoding throws UnsupportedEncodingException, or
     * DeviceUtils.isNullOrLiteralNull reports the result, the raw url is sent instead.
     */
    public static void reportQqResult(String original_url, String type, String result, String msg) {
        String cUrl = "";
        try {
            cUrl = URLEncoder.encode(original_url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (DeviceUtils.isNullOrLiteralNull(cUrl)) {
            cUrl = original_url;
        }
        ShareUtil.reportResult(cUrl, 0, type, result, msg, "");
    }

    /**
     * Linear search that returns the first non-null entry whose type equals the one given. It
     * returns null when there is no entity, the list is null or empty, or type is empty.
     */
    public final ShareData findShareDataByType(String type) {
        if (!(this.shareData == null || this.shareData.shareDataList == null || this.shareData.shareDataList.size() <= 0 || TextUtils.isEmpty(type))) {
            for (int i = 0; i < this.shareData.shareDataList.size(); i++) {
                ShareData tempData = this.shareData.shareDataList.get(i);
                if (tempData != null && TextUtils.equals(type, tempData.type)) {
                    return tempData;
                }
            }
        }
        return null;
    }

    /**
     * A present ticker is passed both as the fourth argument and as the last one. Otherwise the
     * literal "ticker" and an empty last argument are sent. Encoding here catches any Exception,
     * so a failed encode falls back to the raw url.
     */
    public void reportShareEvent(String shareTo, String url) {
        String trackTicker = "";
        if (!(this.shareData == null || DeviceUtils.isNullOrLiteralNull(this.shareData.ticker))) {
            trackTicker = this.shareData.ticker;
        }
        String cUrl = "";
        try {
            cUrl = URLEncoder.encode(url, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (DeviceUtils.isNullOrLiteralNull(cUrl)) {
            cUrl = url;
        }
        if (DeviceUtils.isNullOrLiteralNull(trackTicker)) {
            ShareUtil.reportShare(cUrl, 0, "", "ticker", shareTo, "0", "web", "", "");
        } else {
            ShareUtil.reportShare(cUrl, 0, "", trackTicker, shareTo, "0", "web", "", trackTicker);
        }
    }

    /**
     * Runs at the end of the whole-view exit animation. It hides the grid, then calls onClose so
     * the dialog can really dismiss.
     */
    public class CloseAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
            UrlShareView.this.gridView.setVisibility(View.GONE);
            if (UrlShareView.this.closeListener != null) {
                UrlShareView.this.closeListener.onClose();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    }

    /**
     * Runs at the end of the whole-view enter animation. The grid is made visible first, so the
     * item animations can be seen.
     */
    public class OpenAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
            UrlShareView.this.gridView.setVisibility(View.VISIBLE);
            UrlShareView.this.animateItemsIn();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    }

    /**
     * onDismissRequest asks the host to start closing. onClose is sent only once the close
     * animation has ended.
     */
    public interface OnDialogCloseListener {
        void onDismissRequest();

        void onClose();
    }
}
