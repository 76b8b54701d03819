package wheel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Text adapter of a wheel: each row is [itemResource] inflated, its text view ([itemTextResource],
 * or the row itself when 0) showing [getItemText].
 */
abstract class WheelAdapter(
    protected val context: Context,
    private val itemResource: Int,
    private val itemTextResource: Int
) {

    abstract fun getItemsCount(): Int

    abstract fun getItemText(index: Int): CharSequence?

    open fun getItem(index: Int, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(itemResource, parent, false)
        val textView = if (itemTextResource == 0) view as? TextView else view.findViewById(itemTextResource)
        textView?.text = if (index in 0 until getItemsCount()) getItemText(index) else ""
        return view
    }
}
