package weixin;

import android.app.Activity;

import com.quavatro.ingkee.base.share.core.ShareTarget;
import com.quavatro.ingkee.base.share.core.shareparam.ShareImage;
import com.quavatro.ingkee.mechanism.thirdpart.weixin.WeixinShareHelper;

import share.ShareListener;
import share2.ShareTask;

/**
 * Shares a web page to WeChat Moments through WeixinShareHelper (thumbnail from the content's bitmap, if
 * any); WeChat answers through ShareEvent, so the listener hears that the request went out.
 */
public class WeixinMomentShare extends ShareTask {

    public WeixinMomentShare(Activity activity, ShareListener callback) {
        super(activity, callback);
    }

    @Override
    public ShareTarget getShareTarget() {
        return ShareTarget.WEIXIN_MONMENT;
    }

    @Override
    public void attachListener(content.ShareContent shareContent) {
        super.attachListener(shareContent);
        ShareImage image = shareContent.getImage();
        sharemodel.ShareContent webpage = new sharemodel.ShareContent(shareContent.getTargetUrl(),
                shareContent.getTitle(), shareContent.getSummary(), image != null ? image.getBitmap() : null);
        WeixinShareHelper.getInstance(getContext()).shareWithThumb(getContext(), webpage, 1, WeixinShareHelper.WXSCENE_TIMELINE);
        if (getCallback() != null) {
            getCallback().onSuccess(getShareTarget(), 200);
        }
    }
}
