package social;

import android.app.Activity;

import com.quavatro.ingkee.base.share.core.ShareTarget;
import com.quavatro.ingkee.base.share.core.shareparam.ShareImage;
import com.quavatro.ingkee.mechanism.newshare.ShareClients;

import content.ShareContentWithImage;

/**
 * Shares a web page to QQ through the app's share client (share4.QQShare and the QQ SDK); its result
 * reaches the listener: done, cancelled, or failed with the share's code.
 */
public class QqShare {
    public void share(Activity activity, ShareEntity entity, ShareListener listener) {
        share(activity, ShareTarget.QQ, entity, listener);
    }

    static void share(Activity activity, ShareTarget target, ShareEntity entity, final ShareListener listener) {
        ShareContentWithImage content = new ShareContentWithImage();
        content.title = entity.title;
        content.summary = entity.content;
        content.targetUrl = entity.url;
        content.image = new ShareImage(entity.imageUrl);
        ShareClients.getGlobalShareClient().share(activity, target, content, new share.ShareListener.ShareListenerAdapter() {
            @Override
            public void onStart(ShareTarget t) {
            }

            @Override
            public void finish(ShareTarget t, int code, Throwable error) {
                if (code == 200) listener.onComplete(null);
                else if (code == 201) listener.onCancel();
                else listener.onError(code);
            }
        });
    }
}
