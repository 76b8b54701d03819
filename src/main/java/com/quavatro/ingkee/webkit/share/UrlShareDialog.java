package com.quavatro.ingkee.webkit.share;

import android.app.Activity;

import com.galleza.common.ui.dialog.IkBottomSheetDialog;

import social.ShareEntity;

/**
 * Bottom sheet hosting a UrlShareView; dismissal runs in two steps so the item exit animation can
 * finish before the sheet closes.
 */
public class UrlShareDialog extends IkBottomSheetDialog implements UrlShareView.OnDialogCloseListener {
    public final UrlShareView shareView;
    public boolean dismissing = false;

    public UrlShareDialog(Activity activity) {
        super(activity);
        setOwnerActivity(activity);
        shareView = new UrlShareView(activity);
        setContentView(shareView);
        shareView.setOnDialogCloseListener(this);
    }

    @Override
    public void onDismissRequest() {
        dismiss();
    }

    public int getShareType() {
        return shareView.getShareType();
    }

    public void setShareItem(ShareEntity shareData) {
        shareView.setShareItem(shareData);
    }

    /**
     * Takes what the web page asked to share (share.ShareEntity): its platforms become the
     * channels, its infos the per-channel overrides, and subtitle the tip.
     */
    public void setShareItem2(share.ShareEntity entity) {
        ShareEntity shareData = new ShareEntity(entity.title, entity.image, "", entity.url, entity.msg);
        shareData.channels = entity.platform;
        shareData.shareDataList = entity.infos;
        shareData.tip = entity.subtitle;
        setShareItem(shareData);
    }

    // Plays the exit animation first; the dialog is really dismissed in onClose().
    @Override
    public void dismiss() {
        if (!dismissing) {
            dismissing = true;
            shareView.hideItems();
        }
    }

    @Override
    public void onClose() {
        // Only completes a dismissal started by dismiss(); a close callback without one does
        // nothing.
        if (dismissing) {
            dismissing = false;
            super.dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
    }
}
