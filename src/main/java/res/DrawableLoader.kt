package res

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * Loads a drawable resource; a missing or unreadable resource gives null instead of a crash.
 */
object DrawableLoader {

    fun getDrawable(context: Context, resId: Int): Drawable? {
        return try {
            ContextCompat.getDrawable(context, resId)
        } catch (e: Exception) {
            null
        }
    }
}
