/*
 * Context wrapper whose getResources returns one shared OverscrollResources, built once from the
 * first base context's assets, metrics and configuration.
 */
package display;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

/**
 * Context whose resources replace the system overscroll drawables.
 */
public class ResourcesContextWrapper extends ContextWrapper {

    public static OverscrollResources cachedResources;

    public ResourcesContextWrapper(Context base) {
        super(base);
        Resources resources = base.getResources();
        // Later wrappers reuse the cached instance whatever their own base context's
        // configuration.
        if (cachedResources == null) {
            cachedResources = new OverscrollResources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration());
        }
    }

    @Override
    public Resources getResources() {
        return cachedResources;
    }


}
