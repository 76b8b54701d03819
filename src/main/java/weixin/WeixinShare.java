package weixin;

import android.app.Activity;

import com.quavatro.ingkee.base.share.core.ShareTarget;
import com.quavatro.ingkee.base.share.core.shareparam.ShareImage;
import com.quavatro.ingkee.mechanism.thirdpart.weixin.WeixinShareHelper;

import share.ShareListener;
import share2.ShareTask;

/**
 * Shares a web page to a WeChat chat through WeixinShareHelper (thumbnail from the content's bitmap, if
 * any); WeChat answers through ShareEvent, so the listener hears that the request went out.
 */
public class WeixinShare extends ShareTask {

    public WeixinShare(Activity activity, ShareListener callback) {
        super(activity, callback);
    }

    @Override
    public ShareTarget getShareTarget() {
        return ShareTarget.WEIXIN;
    }

    @Override
    public void attachListener(content.ShareContent shareContent) {
        super.attachListener(shareContent);
        ShareImage image = shareContent.getImage();
        sharemodel.ShareContent webpage = new sharemodel.ShareContent(shareContent.getTargetUrl(),
                shareContent.getTitle(), shareContent.getSummary(), image != null ? image.getBitmap() : null);
        WeixinShareHelper.getInstance(getContext()).shareWithThumb(getContext(), webpage, 1, WeixinShareHelper.WXSCENE_SESSION);
        if (getCallback() != null) {
            getCallback().onSuccess(getShareTarget(), 200);
        }
    }
}
