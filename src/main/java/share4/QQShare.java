/*
 * Builds the Bundle that QQShareHelper.shareToQQ takes and sends it through doShare. Every content
 * type except plain text goes through shareWebContent with its image, while text passes none. A
 * missing title or target url fails the share with a ShareException before anything is sent.
 */
package share4;

import android.app.Activity;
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

/**
 * Shares to a QQ chat as a web page: title, summary, target url and (when there is one) the
 * image url or local image path.
 */
public class QQShare extends ShareActivity {

    public QQShare(Activity context, ShareListener callback) {
        super(context, callback);
    }

    @Override
    public void doShareInternal(Activity activity, QQShareHelper shareApi, Bundle params, QQShareListener listener) {
        shareApi.shareToQQ(activity, params, listener);
    }

    @Override
    public void shareText(ShareContentText content) throws ShareException {
        shareWebContent(content, null);
    }

    @Override
    public void shareMusic(ShareContentImage content) throws ShareException {
        shareWebContent(content, content.getImage());
    }

    @Override
    public void shareVideo(ShareContentUserAvatar content) throws ShareException {
        shareWebContent(content, content.getImage());
    }

    @Override
    public void shareLink(ShareContentWithImage content) throws ShareException {
        shareWebContent(content, content.getImage());
    }

    @Override
    public void shareApp(ShareAppContent content) throws ShareException {
        shareWebContent(content, content.getImage());
    }

    public final void shareWebContent(ShareContent content, ShareImage shareImage) throws ShareException {
        if (TextUtils.isEmpty(content.getTitle()) || TextUtils.isEmpty(content.getTargetUrl())) {
            // The error code -235 travels with the exception to whoever catches the
            // ShareException.
            throw new ShareException("Title or target url is empty or illegal", -235);
        }
        Bundle params = new Bundle();
        // The request type is fixed at 1 for every share made here.
        params.putInt("req_type", 1);
        params.putString("title", content.getTitle());
        params.putString("summary", content.getSummary());
        params.putString("targetUrl", content.getTargetUrl());
        // A network url wins over a local file path. An image that is neither adds no image key,
        // so the share goes out without one.
        if (shareImage != null) {
            if (shareImage.isNetUrl()) {
                params.putString("imageUrl", shareImage.getNetUrl());
            } else if (shareImage.isLocalFile()) {
                params.putString("imageLocalUrl", shareImage.getLocalPath());
            }
        }
        // doShare needs an Activity, so this relies on the context given to the constructor being
        // one.
        doShare((Activity) getContext(), params);
    }

    @Override
    public ShareTarget getShareTarget() {
        return ShareTarget.QQ;
    }
}
