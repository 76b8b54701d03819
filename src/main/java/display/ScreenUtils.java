/*
 * Static helpers for window and display sizes and for unit conversion. Plain heights and widths
 * come from the default display's metrics, and getRealScreenHeight prefers the full real size.
 * getContentHeight measures the activity's content view, and the dp and sp helpers convert through
 * TypedValue or the system density.
 */
package display;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;

import app.device.AppContext;

public class ScreenUtils {
    /**
     * Height from getMetrics, the size available to apps, which may exclude system decorations;
     * compare getRealScreenHeight.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * With no activity this falls back to the screen height; otherwise it returns the drawing-rect
     * height of the window's content view, so the window must already have its content view.
     */
    public static int getContentHeight(Activity activity) {
        if (activity == null) {
            return getScreenHeight(AppContext.getContext());
        } else {
            Rect frame = new Rect();
            Window window = activity.getWindow();
            View view = window.findViewById(android.R.id.content);
            view.getDrawingRect(frame);
            return frame.height();
        }
    }

    // Tries getRealMetrics directly, then by reflection, then falls back to the visible display size.
    public static int getRealScreenHeight(Context context) {
        // Zero means neither real-metrics attempt succeeded, and that triggers the getMetrics
        // fallback below.
        int heightPixels = 0;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        DisplayMetrics dm = new DisplayMetrics();

        try {
            display.getRealMetrics(dm);
            heightPixels = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Class<?> c = Class.forName("android.view.Display");
                Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
                method.invoke(display, dm);
                heightPixels = dm.heightPixels;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (heightPixels == 0) {
            display.getMetrics(dm);
            heightPixels = dm.heightPixels;
        }
        return heightPixels;

    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * True when FLAG_TRANSLUCENT_STATUS is set in the window's current layout flags; the flag
     * exists from KitKat on.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean isTranslucentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        return (winParams.flags & bits) != 0;
    }


    /** dp to whole pixels with the context's display density. */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dipToPx(context, dp));
    }

    /** dp to whole pixels with the system display density. */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static float dipToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Scales by the display's scaledDensity, so the user's font-size setting changes the result.
     */
    public static float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
