/*
 * Changes orientation handling on API 26 only, and only for translucent or floating window themes.
 * In that case onCreate resets the activity's stored orientation to unspecified before
 * super.onCreate, and setRequestedOrientation calls are dropped. Both helpers reach hidden
 * framework members by reflection and log any exception. isTranslucent then returns false, so the
 * activity behaves as a plain AppCompatActivity.
 */
package com.quavatro.ingkee.photoselector.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import logging.Logger2;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Resets the activity's screen orientation to unspecified through reflection.
     */
    public final boolean fixOrientation() {
        Field field;
        try {
            // Reads Activity's private mActivityInfo so that its screenOrientation can be
            // overwritten in place.
            field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            if (o != null) {
                o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            }
            field.setAccessible(false);
            // Returns true even when the field held null and nothing was changed.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final boolean isTranslucent() {
        // Ask the hidden ActivityInfo.isTranslucentOrFloating whether the window theme is translucent or floating
        boolean isTranslucentOrFloating = false;
        try {
            // The internal Window styleable array lists the window attributes, and
            // obtainStyledAttributes reads their values from the current theme.
            Class<?> styleableClass = Class.forName("com.android.internal.R$styleable");
            Field windowField = styleableClass.getField("Window");
            int[] windowStyleable = (int[]) windowField.get(null);
            final TypedArray ta = obtainStyledAttributes(windowStyleable);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            // The hidden method is static, so it is invoked with a null receiver.
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // SDK 26 = Build.VERSION_CODES.O
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucent()) {
            Logger2.log("onCreate fixOrientation when Oreo, result = " + fixOrientation());
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26 with a translucent theme the request is discarded, not deferred.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucent()) {
            Logger2.log("avoid calling setRequestedOrientation when Oreo.");
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }
}
