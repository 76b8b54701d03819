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
