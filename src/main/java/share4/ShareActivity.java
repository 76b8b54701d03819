/*
 * Base for QQ-style shares. It sends content to an abstract per-kind method chosen by its concrete
 * type, creates the QQShareHelper lazily from the configured app id, and turns helper callbacks
 * into ShareListener events. The order of calls matters: attachListener calls ensureShareApi
 * before dispatching, so shareApi is set by the time a subclass reaches doShare. doShare then
 * signals start, calls doShareInternal and checks the installed QQ version. One listener instance
 * serves every share and activity result of this task.
 */
package share4;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.device.AppContext;
import app.toast.ToastHelper;

import com.quavatro.ingkee.base.share.core.ShareException;
import com.teltario.fjsh.R;

import content.ShareAppContent;
import content.ShareContent;
import content.ShareContentImage;
import content.ShareContentText;
import content.ShareContentUserAvatar;
import content.ShareContentWithImage;

import qq.QQShareError;
import qq.QQShareHelper;
import qq.QQShareListener;

import share.ShareConfig;
import share.ShareListener;

import share2.ShareTask;

public abstract class ShareActivity extends ShareTask {

    public QQShareHelper shareApi;

    /**
     * Maps the three helper outcomes onto the task callback with this task's target: cancel,
     * success with code 200, or error -236 wrapping the helper's message. A null callback drops
     * the event.
     */
    public final QQShareListener listener = new QQShareListener() {

        @Override
        public void onCancel() {
            if (getCallback() != null) {
                getCallback().onCancel(getShareTarget());
            }
        }

        @Override
        public void onComplete(Object o) {
            if (getCallback() != null) {
                getCallback().onSuccess(getShareTarget(), 200);
            }
        }

        @Override
        public void onError(QQShareError qqError) {
            if (getCallback() != null) {
                getCallback().onError(getShareTarget(), -236, new ShareException(qqError.errorMessage));
            }
        }
    };

    public ShareActivity(Activity context, ShareListener callback) {
        super(context, callback);
    }

    public abstract void doShareInternal(Activity activity, QQShareHelper shareApi, Bundle params, QQShareListener listener);

    public void doShare(final Activity activity, final Bundle params) {
        // onShareStart, the share call and the version check all run inside one posted Runnable,
        // in that order.
        postToMain(new Runnable() {
            @Override
            public void run() {
                onShareStart();

                doShareInternal(activity, shareApi, params, listener);

                // A null activity skips the check. A failed check shows a delayed toast and
                // reports error -234 with the same not-installed text.
                if (activity != null && !checkQqVersion(activity.getApplicationContext())) {
                    int notInstallStrId = R.string.share_sdk_not_install_qq;
                    ToastHelper.showDelayed(activity.getString(notInstallStrId));

                    if (getCallback() != null) {
                        getCallback().onError(getShareTarget(), -234, new
                                ShareException(activity.getString(notInstallStrId)));
                    }
                }
            }
        });
    }

    /**
     * The helper is built only once per task, from the configured app id and the application-wide
     * context; later calls keep the existing instance.
     */
    public final void ensureShareApi() {
        if (shareApi == null) {
            String appId = ShareConfig.getQqAppId();
            shareApi = QQShareHelper.create(appId, AppContext.getContext());
        }
    }

    @Override
    public boolean usesActivityContext() {
        return true;
    }

    @Override
    public void attachListener(ShareContent content) throws ShareException {
        super.attachListener(content);

        ensureShareApi();

        // If a class fits more than one of these types, the first matching check wins. Content
        // matching none of them is ignored without error.
        if (content instanceof ShareContentText) {
            shareText((ShareContentText) content);

        } else if (content instanceof ShareContentImage) {
            shareMusic((ShareContentImage) content);

        } else if (content instanceof ShareContentUserAvatar) {
            shareVideo((ShareContentUserAvatar) content);

        } else if (content instanceof ShareContentWithImage) {
            shareLink((ShareContentWithImage) content);

        } else if (content instanceof ShareAppContent) {
            shareApp((ShareAppContent)content);
        }
    }

    /**
     * 检查QQ是否已安装及版本支持
     */
    public final boolean checkQqVersion(Context context) {
        final String version4_1 = "4.1";
        String version = null;
        PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        try {
            // A missing package, a null versionName (compareVersion gives -1) or any version below
            // 4.1 all lead to false.
            PackageInfo pi = packageManager.getPackageInfo("com.tencent.mobileqq", 0);
            version = pi.versionName;
            if (compareVersion(version, version4_1) >= 0) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    /**
     * 比较版本号的大小,前者大则返回一个正数,后者大返回一个负数,相等则返回0
     */
    public final int compareVersion(String version1, String version2) {
        if (version1 == null && version2 == null) {
            return 0;
        } else if (version1 != null && version2 == null) {
            return 1;
        } else if (version1 == null && version2 != null) {
            return -1;
        }

        // Splits on literal dots. Every compared segment must parse as an int, or the method falls
        // back to String.compareTo on the whole strings. So "4.10" vs "4.1" gives 1 because 10 >
        // 1, while "4.1a" vs "4.1" throws and the fallback returns a positive value.
        String[] vals1 = version1.split("\\.");
        String[] vals2 = version2.split("\\.");
        // i lives outside the loop so that afterwards it equals the shorter length. Any extra
        // segments then make the longer string greater: "4.1.0" vs "4.1" returns 1 even though the
        // extra segment is zero.
        int i = 0;
        try {
            // compare the ordinals numerically up to the length of the shorter version string
            for (; i < vals1.length && i < vals2.length; i++) {
                int val1 = Integer.parseInt(vals1[i]);
                int val2 = Integer.parseInt(vals2[i]);
                if (val1 < val2) {
                    return -1;
                }
                if (val1 > val2) {
                    return 1;
                }
            }
            // the strings are equal or one string is a prefix of the other
            // e.g. "1.2.3" = "1.2.3" or "1.2.3" < "1.2.3.4"
            return vals1.length > i ? 1 : (vals2.length > i ? -1 : 0);
        } catch (NumberFormatException e) {
            return version1.compareTo(version2);
        }
    }

    /**
     * attachListener calls each of these with content it has already cast; throwing ShareException
     * aborts the share.
     */
    public abstract void shareText(ShareContentText content) throws ShareException;
    public abstract void shareMusic(ShareContentImage content) throws ShareException;
    public abstract void shareVideo(ShareContentUserAvatar content) throws ShareException;
    public abstract void shareLink(ShareContentWithImage content) throws ShareException;
    public abstract void shareApp(ShareAppContent content) throws ShareException;
}
