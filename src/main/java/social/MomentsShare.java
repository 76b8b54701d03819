package social;

import android.app.Activity;

import com.quavatro.ingkee.mechanism.thirdpart.weixin.WeixinShareHelper;

import sharemodel.ShareContent;

/**
 * Shares a web page to WeChat Moments through WeixinShareHelper; WeChat answers through ShareEvent, so the
 * listener hears only that the request went out.
 */
public class MomentsShare {
    public void share(Activity activity, ShareEntity entity, ShareListener listener) {
        ShareContent content = new ShareContent(entity.url, entity.title, entity.content, null);
        WeixinShareHelper.getInstance(activity).shareWithThumb(activity, content, 1, WeixinShareHelper.WXSCENE_TIMELINE);
        listener.onComplete(null);
    }
}
