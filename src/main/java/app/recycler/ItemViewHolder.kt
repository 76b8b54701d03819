/*
 * Open RecyclerView view holder base that only holds the item view.
 */
package app.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class ItemViewHolder(view: View): RecyclerView.ViewHolder(view) {

}
