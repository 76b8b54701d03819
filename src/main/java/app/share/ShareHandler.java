package app.share;

import android.content.Context;
import android.net.Uri;

/**
 * Share entry points. Each takes the Context to start from, and failures are reported as a message
 * through onShareFailed.
 */
public interface ShareHandler {
        void shareToPlatform(Context context, String shareUrl, String shareIcon);

        void shareImage(Context context, String imgUrl, String platform, boolean isNeedNoTransReq, int watermark);

        void onShareFailed(String errorMsg);

        void shareFile(Context context,String platform,String imgUrl,Uri contentUri);

        void shareVideo(Context context,String platform ,String vidUrl, Uri contentUri);

        void shareLink(Context context, String clipboard, String platform, String shareLinkUrl);

        /** The login entry, as shareFile opens it (web pages call it under this name). */
        default void showLogin(Context context, String fromForFunc, String fromForTrack, Uri data) {
            shareFile(context, fromForFunc, fromForTrack, data);
        }

        /** The login entry, as shareFile opens it. */
        default void open(Context context, String fromForFunc, String fromForTrack, Uri data) {
            shareFile(context, fromForFunc, fromForTrack, data);
        }

        /** The phone page, as shareVideo opens it (the JS bridge binds a phone through it). */
        default void startBindPhone(Context context, String from, String phone, Uri data) {
            shareVideo(context, from, phone, data);
        }
    }
