package span

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * An inline icon in text: a drawable (or drawable resource) drawn in line, with the vertical alignment
 * of DynamicDrawableSpan (0 bottom, 1 baseline, 2 centre).
 */
class IconSpan : ImageSpan {
    constructor(context: Context, resId: Int) : super(context, resId)
    constructor(context: Context, resId: Int, verticalAlignment: Int) : super(context, resId, verticalAlignment)
    constructor(drawable: Drawable, verticalAlignment: Int) : super(drawable, verticalAlignment)
}
