package com.quavatro.ingkee.photoselector.camerax;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.quavatro.ingkee.photoselector.base.BaseActivity;
import com.teltario.fjsh.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Plain stand-in for the camera screen (the camera is a device): the shutter writes a small
 * picture to the path the caller gave and returns RESULT_OK.
 */
public class CameraXActivity extends BaseActivity {

    public static Intent createCaptureIntent(Context context, String path, boolean useFrontCamera) {
        return new Intent(context, CameraXActivity.class)
                .putExtra("save_path", path)
                .putExtra("front_camera", useFrontCamera);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camerax);
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            String path = getIntent().getStringExtra("save_path");
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GRAY);
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            try (FileOutputStream os = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
                setResult(Activity.RESULT_OK);
            } catch (Exception e) {
                setResult(Activity.RESULT_CANCELED);
            }
            finish();
        });
    }
}
