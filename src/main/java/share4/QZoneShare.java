/*
 * Shares to QZone by sending each content kind as one web-style share. Text, link, music, app and
 * video all go through shareWebContent, which checks the title and target URL and packs them into
 * a Bundle with an optional image path. It passes that Bundle to the base class's doShare, whose
 * posted Runnable calls doShareInternal, which hands it to shareToQzone. Results arrive in
 * onActivityResult, where request code 10104 is forwarded to the helper with the shared listener.
 */
package share4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.quavatro.ingkee.base.share.core.ShareException;
import com.quavatro.ingkee.base.share.core.ShareTarget;
import com.quavatro.ingkee.base.share.core.shareparam.ShareImage;

import content.ShareAppContent;
import content.ShareContent;
import content.ShareContentImage;
import content.ShareContentText;
import content.ShareContentUserAvatar;
import content.ShareContentWithImage;

import qq.QQShareHelper;
import qq.QQShareListener;

import share.ShareListener;

import java.util.ArrayList;

public class QZoneShare extends ShareActivity {

    public QZoneShare(Activity context, ShareListener callback) {
        super(context, callback);
    }

    @Override
    public void doShareInternal(Activity activity, QQShareHelper shareApi, Bundle params, QQShareListener listener) {
        shareApi.shareToQzone(activity, params, listener);
    }

    @Override
    public void shareLink(ShareContentWithImage content) throws ShareException {
        shareWebContent(content, content.getImage());
    }

    @Override
    public void shareMusic(ShareContentImage content) throws ShareException {
        shareWebContent(content, content.getImage());
    }

    @Override
    public void shareText(ShareContentText content) throws ShareException {
        // Text has no image, so a null here leaves the imageUrl list empty.
        shareWebContent(content, null);
    }

    @Override
    public void shareApp(ShareAppContent content) throws ShareException {
        shareWebContent(content, content.getImage());
    }

    @Override
    public void shareVideo(ShareContentUserAvatar content) throws ShareException {
        shareWebContent(content, content.getImage());
    }

    public final void shareWebContent(ShareContent content, ShareImage shareImage) throws ShareException {
        final String title = content.getTitle();
        final String desc = content.getSummary();
        final String targetUrl = content.getTargetUrl();

        // Only a missing title or target URL aborts the share, with code -235, before any Bundle
        // is built; an empty summary is still sent.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(targetUrl)) {
            throw new ShareException("Title or target url is empty or illegal", -235);
        }

        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", desc);
        params.putString("targetUrl", targetUrl);

        // The list is put into the Bundle even when it is empty. A net URL wins over a local path,
        // and an image that is neither adds nothing, so no image gives imageUrl = [].
        ArrayList<String> imageUrlList = new ArrayList<>();
        if (shareImage != null) {
            if (shareImage.isNetUrl()) {
                imageUrlList.add(shareImage.getNetUrl());
            } else if (shareImage.isLocalFile()) {
                imageUrlList.add(shareImage.getLocalPath());
            }
        }
        params.putStringArrayList("imageUrl", imageUrlList);

        // doShare posts the real call, so this returns before the share has started.
        doShare((Activity) getContext(), params);
    }

    @Override
    public ShareTarget getShareTarget() {
        return ShareTarget.QZONE;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, ShareListener callback) {
        super.onActivityResult(activity, requestCode, resultCode, data, callback);
        // Other request codes are left to the superclass. The result-data handler also runs only
        // when resultCode is RESULT_OK.
        if (requestCode == 10104) {
            QQShareHelper.handleActivityResult(requestCode, resultCode, data, listener);

            if (resultCode == Activity.RESULT_OK) {
                QQShareHelper.handleResultData(data, listener);
            }
        }
    }
}
