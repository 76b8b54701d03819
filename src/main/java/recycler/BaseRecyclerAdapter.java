/*
 * Keeps the items in a list the adapter owns. Subclasses create a holder for each view type, and
 * each holder binds its item at bind time. A click listener set on every created row reports the
 * clicked item and its position.
 */
package recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import holder.BaseViewHolder;

/**
 * A RecyclerView adapter over a list of items: subclasses make the holder for a view type, and
 * each holder binds its item.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    public final Context context;
    public final LayoutInflater inflater;
    public final List<T> data = new ArrayList<>();

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /** Called with the clicked row's view, item and position. */
    public interface OnItemClick<T> {
        void onItemClick(View view, T item, int position);
    }

    private OnItemClick<T> onItemClick;

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void setOnItemClick(OnItemClick<T> listener) {
        this.onItemClick = listener;
    }

    /**
     * The items are copied into the adapter's own list, so a null list simply empties the adapter.
     */
    public void setData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        data.add(item);
        // The new item sits at the end, so its index is the size minus one.
        notifyItemInserted(data.size() - 1);
    }

    public void insertItem(T item, int position) {
        // The position is clamped to the list bounds: with 3 items, a position of 7 becomes 3 (an
        // append) and -2 becomes 0.
        int index = Math.max(0, Math.min(position, data.size()));
        data.add(index, item);
        notifyItemInserted(index);
    }

    public abstract BaseViewHolder<T> onCreateHolder(ViewGroup parent, int viewType);

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder<T> holder = onCreateHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the click happens, not when the row was bound, so rows
            // that moved since binding still report the right item. Rows with no adapter position
            // are ignored.
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION && onItemClick != null) {
                onItemClick.onItemClick(v, data.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        holder.bindData(data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
