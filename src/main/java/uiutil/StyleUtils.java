package uiutil;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/** Drawables and theme colours for the app's dialogs. */
public final class StyleUtils {
    private StyleUtils() {
    }

    /** The theme's colorAccent (0xFF3F51B5 when the theme has none). */
    public static int getAccentColor(Context context) {
        TypedArray array = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        try {
            return array.getColor(0, 0xFF3F51B5);
        } finally {
            array.recycle();
        }
    }

    /** A rounded rectangle of [color] with corner [radius] px; [pressable] adds a darker pressed state. */
    public static StateListDrawable createRoundedSelector(Context context, int color, int radius, boolean pressable) {
        StateListDrawable selector = new StateListDrawable();
        if (pressable) {
            GradientDrawable pressed = new GradientDrawable();
            pressed.setColor(darken(color));
            pressed.setCornerRadius(radius);
            selector.addState(new int[]{android.R.attr.state_pressed}, pressed);
        }
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(color);
        normal.setCornerRadius(radius);
        selector.addState(new int[]{}, normal);
        return selector;
    }

    /** A shape filled with [color], a [strokeWidth] px border of [strokeColor], and the given corner radii. */
    public static GradientDrawable createStrokeDrawable(int color, int strokeColor, int strokeWidth, float[] radii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setCornerRadii(radii);
        return drawable;
    }

    private static int darken(int color) {
        int a = color >>> 24;
        int r = (int) (((color >> 16) & 0xff) * 0.9f);
        int g = (int) (((color >> 8) & 0xff) * 0.9f);
        int b = (int) ((color & 0xff) * 0.9f);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
