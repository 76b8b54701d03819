/*
 * Maps each supported ShareTarget to the ShareTask class that handles it and passes that task the
 * Activity and listener. Any other target throws instead of returning null.
 */
package share;

import android.app.Activity;

import com.quavatro.ingkee.base.share.core.ShareTarget;

import share2.ShareTask;
import share3.CopyCallbackShare;
import share3.CopyShare;
import share3.GeneratePicShare;
import share3.SavePicShare;
import share3.TextIntentShare;
import share4.QQShare;
import share4.QZoneShare;
import weixin.WeixinMomentShare;
import weixin.WeixinShare;

public class ShareTaskFactory
{
    public ShareTask createShareTask(Activity activity, ShareTarget target, ShareListener listener)
    {
        switch (target)
        {
            case QQ:
                return new QQShare(activity, listener);
            case QZONE:
                return new QZoneShare(activity, listener);
            case WEIXIN:
                return new WeixinShare(activity, listener);
            case WEIXIN_MONMENT:
                return new WeixinMomentShare(activity, listener);
            case COPY_LINK:
                return new CopyCallbackShare(activity, listener);
            case COPY:
            // COPY, INCODE and RECORD all use the same task class, while COPY_LINK uses a
            // different one.
            case INCODE:
            case RECORD:
                return new CopyShare(activity, listener);
            case SAVE_PIC:
                return new SavePicShare(activity, listener);
            case SYSTEM:
                return new TextIntentShare(activity, listener);
            case GENERATE_PIC:
                return new GeneratePicShare(activity, listener);
            default:
                // ShareManager.share calls the factory before its try block, so this error reaches
                // share's caller rather than the listener.
                throw new AssertionError("不支持的分享类型 target: " + target);
        }
    }
}
