/*
 * Runs one capture through the system camera app and saves the bitmap it returns as the result
 * file. onCreate starts the capture only on a fresh start, and onActivityResult writes the file,
 * sets the result and closes the activity.
 */
package com.quavatro.ingkee.photoselector.camerax;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.quavatro.ingkee.photoselector.base.BaseActivity;

import java.io.FileOutputStream;

/**
 * Takes one photo with the system camera and writes it as a JPEG to "save_path". The front camera
 * is asked for when "use_front_camera" is set. RESULT_OK means the file was written.
 */
public class CameraXActivity extends BaseActivity {
    private static final int REQUEST_CAPTURE = 1;

    public static Intent createCaptureIntent(Context context, String path, boolean useFrontCamera) {
        Intent intent = new Intent(context, CameraXActivity.class);
        intent.putExtra("save_path", path);
        intent.putExtra("use_front_camera", useFrontCamera);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity skips this, so the camera is not opened twice and the pending
        // answer still arrives in onActivityResult.
        if (savedInstanceState == null) {
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (getIntent().getBooleanExtra("use_front_camera", false)) {
                capture.putExtra("android.intent.extras.CAMERA_FACING", 1);
            }
            // With no app able to handle the capture intent, the start throws and the activity
            // closes as cancelled.
            try {
                startActivityForResult(capture, REQUEST_CAPTURE);
            } catch (Exception e) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int result = Activity.RESULT_CANCELED;
        // Without an output URI the camera app puts a small Bitmap in the "data" extra; a cancel,
        // missing data or missing extras leaves photo null.
        Object photo = resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null ? data.getExtras().get("data") : null;
        String path = getIntent().getStringExtra("save_path");
        if (photo instanceof Bitmap && path != null) {
            // The path is opened for writing, so an existing file there is overwritten; RESULT_OK
            // is set only after compress returns without throwing.
            try (FileOutputStream os = new FileOutputStream(path)) {
                ((Bitmap) photo).compress(Bitmap.CompressFormat.JPEG, 90, os);
                result = Activity.RESULT_OK;
            } catch (Exception e) {
                result = Activity.RESULT_CANCELED;
            }
        }
        // Every other case (cancel, no bitmap, no save_path, a write error) ends here with
        // RESULT_CANCELED.
        setResult(result);
        finish();
    }
}
