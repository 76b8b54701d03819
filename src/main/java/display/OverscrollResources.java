/*
 * Swaps two platform overscroll drawables for the app's own. On construction the ids of the
 * internal overscroll_edge and overscroll_glow drawables are looked up by reflection and stored.
 * getDrawable compares each requested id to them and, on a match, loads the app drawable of the
 * same name through a ResourcesContextWrapper, passing every other id to the platform. Any
 * NotFoundException yields the app's edge drawable.
 */
package display;

import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import java.lang.reflect.Field;

import app.device.AppContext;

import com.teltario.fjsh.R;

/**
 * Resources that serve the app's own overscroll drawables in place of the system ones.
 */
public class OverscrollResources extends Resources {

    public ResourcesContextWrapper wrapper;

    public OverscrollResources(AssetManager assets, DisplayMetrics metrics, Configuration config) {
        super(assets, metrics, config);

        this.overscrollEdgeId = findInternalDrawableId(OVERSCROLL_EDGE);
        this.overscrollGlowId = findInternalDrawableId(OVERSCROLL_GLOW);
    }


    private static final String OVERSCROLL_EDGE = "overscroll_edge";
    private static final String OVERSCROLL_GLOW = "overscroll_glow";

    public int overscrollEdgeId;
    public int overscrollGlowId;

    /**
     * Reads the static int field of that name from the platform's internal drawable class by
     * reflection; if the class or field is missing or inaccessible, the result is 0.
     */
    public final int findInternalDrawableId(String fieldName) {

        try {
            Class<?> internalRDrawableClass = Class.forName("com.android.internal.R$drawable");
            Field field = internalRDrawableClass.getField(fieldName);
            return (int) field.get(null);

        } catch (ClassNotFoundException | NoSuchFieldException | IllegalArgumentException |
                 IllegalAccessException e) {
            return 0;
        }
    }


    @Override
    public Drawable getDrawable(int id) {

        try {
            // The wrapper's getResources returns the shared cached instance, so the app ids below
            // are resolved through this same override and normally reach super.getDrawable.
            this.wrapper = new ResourcesContextWrapper(AppContext.getApplication());

            if (id == overscrollEdgeId) {
                return wrapper.getResources().getDrawable(R.drawable.overscroll_edge);
            }

            if (id == overscrollGlowId) {
                return wrapper.getResources().getDrawable(R.drawable.overscroll_glow);
            }

            return super.getDrawable(id);
        } catch (NotFoundException e) {
            return AppContext.getApplication().getResources().getDrawable(R.drawable.overscroll_edge);
        }
    }



}
