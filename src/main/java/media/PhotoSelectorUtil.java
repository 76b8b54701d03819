/*
 * Starts photo picking, cropping and camera capture from an Activity and turns each screen's
 * result into a list of PhotoInfo for a PhotoListCallback. Each entry point checks permissions,
 * checks that its intent resolves, and then launches it through AvoidOnResultHelper, whose result
 * lambda routes to one of the on*Result methods. A camera capture can chain into the crop screen,
 * and that result reaches the same callback through onCropResult. When a check fails, the callback
 * is never called.
 */
package media;

import androidx.core.content.ContextCompat;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;

import com.quavatro.ingkee.photoselector.album.PhotoInfo;
import com.quavatro.ingkee.photoselector.album.PhotoSelectorActivity;
import com.quavatro.ingkee.photoselector.avoidonresult.AvoidOnResultHelper;
import com.quavatro.ingkee.photoselector.camerax.CameraXActivity;
import com.quavatro.ingkee.photoselector.crop.PhotoCropActivity;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;
import app.toast.ToastHelper;

public class PhotoSelectorUtil {
    public static boolean canResolveIntent(Context context, Intent intent) {
        // A null context counts as unresolvable, so callers log and return without launching.
        if (context == null) {
            return false;
        }
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static boolean hasCameraPermission(Context context) {
        // Checks the read and write external storage permissions and shows a delayed toast when
        // either is missing; selectSinglePhoto uses this as its gate.
        boolean hasPermission = hasPermissions(context, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        if (!hasPermission) {
            ToastHelper.showDelayed("无法获取相机权限，请到设置-应用页打开");
        }
        return hasPermission;
    }

    public static boolean hasFrontCamera() {
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        // One CameraInfo is refilled for each index, and the first front-facing camera ends the
        // search; zero cameras gives false.
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
                return true;
        }
        return false;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // Before Android M, permissions are granted at install time, so every set passes; an empty
        // permission list also passes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            int result = ContextCompat.checkSelfPermission(context.getApplicationContext(), permission);
            // The first permission not granted fails the whole set.
            if (!(result == PackageManager.PERMISSION_GRANTED)) {
                return false;
            }
        }
        return true;
    }

    public static void onSelectResult(PhotoListCallback callback, int resultCode, Intent intent) {
        // resultCode is not checked: the list is delivered whenever select_data is present, and
        // when it is absent no callback is made.
        if (intent != null && intent.hasExtra("select_data")) {
            callback.onPhotosSelected((List<PhotoInfo>) intent.getSerializableExtra("select_data"));
        }
    }

    public static void onCropResult(PhotoListCallback callback, int resultCode, Intent intent) {
        // Code 12 delivers the saved crop as a single PhotoInfo, and 11 delivers an empty list;
        // any other code, or 12 without save_path, makes no callback.
        if (resultCode == 12) {
            if (intent != null && intent.hasExtra("save_path")) {
                String originalImagePath = intent.getStringExtra("save_path");
                ArrayList<PhotoInfo> dataList = new ArrayList<>();
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.path = originalImagePath;
                dataList.add(photoInfo);
                callback.onPhotosSelected(dataList);
            }
        } else if (resultCode == 11) {
            callback.onPhotosSelected(new ArrayList<>());
        }
    }

    public static void onTakePhotoResult(String path, boolean showCrop, Activity activity, float aspectRatio,
                                         PhotoListCallback callback, int resultCode, Intent intent) {
        if (ImageUtil.fileExists(path)) {
            if (showCrop) {
                showCrop(activity, "file://" + path, aspectRatio, callback);
                return;
            }
            ArrayList<PhotoInfo> arrayList = new ArrayList<>();
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.path = path;
            arrayList.add(photoInfo);
            callback.onPhotosSelected(arrayList);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.onPhotosSelected(new ArrayList<>());
        }
    }

    public static void selectSinglePhoto(Activity activity, boolean showCrop, float aspectRatio, int selectMode,
                                         PhotoListCallback callback) {
        // A missing permission returns after hasCameraPermission's toast, and an unresolvable
        // intent is only logged.
        if (hasCameraPermission(activity)) {
            Intent intent = PhotoSelectorActivity.createSelectIntent(activity, showCrop, aspectRatio, selectMode);
            if (!canResolveIntent(activity, intent)) {
                Logger2.warn("PhotoSelectorUtil::selectSinglePhoto resolve intent failed, " + intent);
                return;
            }
            AvoidOnResultHelper helper = new AvoidOnResultHelper(activity);
            helper.startForResult(intent, (resultCode, data) -> PhotoSelectorUtil.onSelectResult(callback, resultCode, data));
        }
    }

    public static void showCrop(Activity activity, String imageUri, float aspectRatio, PhotoListCallback callback) {
        Intent intent = PhotoCropActivity.createCropIntent(activity, imageUri, aspectRatio);
        if (!canResolveIntent(activity, intent)) {
            Logger2.warn("PhotoSelectorUtil::showCrop resolve intent failed, " + intent);
            return;
        }
        AvoidOnResultHelper helper = new AvoidOnResultHelper(activity);
        helper.startForResult(intent, (resultCode, data) -> PhotoSelectorUtil.onCropResult(callback, resultCode, data));
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void takePhoto(Activity activity, String path, boolean showCrop, float aspectRatio, boolean useFrontCamera, PhotoListCallback callback) {
        // Requires the CAMERA permission and, when useFrontCamera is set, a front camera. path
        // goes to the capture screen and is checked again by onTakePhotoResult.
        if (hasPermissions(activity, "android.permission.CAMERA")) {
            if (useFrontCamera && !hasFrontCamera()) {
                Logger2.warn("PhotoSelectorUtil::takePhoto has no front camera.");
                return;
            }
            Intent intent = CameraXActivity.createCaptureIntent(activity, path, useFrontCamera);
            if (!canResolveIntent(activity, intent)) {
                Logger2.warn("PhotoSelectorUtil::takePhoto resolve intent failed, " + intent);
                return;
            }
            AvoidOnResultHelper helper = new AvoidOnResultHelper(activity);
            helper.startForResult(intent, (resultCode, data) -> PhotoSelectorUtil.onTakePhotoResult(path, showCrop, activity, aspectRatio, callback, resultCode, data));
        } else {
            ToastHelper.showDelayed("需要打开相机权限,才能正常使用");
        }
    }

    /**
     * Receives the chosen photos, or an empty list when the crop or capture is cancelled.
     */
    public interface PhotoListCallback {
        void onPhotosSelected(List<PhotoInfo> list);
    }
}
