/*
 * Feeds a grid of share channels: setItems copies the caller's list into the adapter's own, and
 * getView turns each ShareItem into a centred TextView with the icon drawn above the label, wiring
 * a tap to that item's onItemClick.
 */
package sharepanel;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter of a share panel: each cell shows the channel icon above its label, and a tap runs
 * the item's onItemClick.
 */
public class ShareItemAdapter extends BaseAdapter {
    public final Activity activity;
    public final List<ShareItem> items = new ArrayList<>();

    public ShareItemAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the whole list; a null argument leaves it empty.
     */
    public void setItems(List<ShareItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ShareItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused, so every property below is set again on each call, or the
        // cell would keep the previous item's text, icon or tap action.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        final ShareItem item = getItem(position);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        view.setText(item.name);
        view.setCompoundDrawablesWithIntrinsicBounds(0, item.iconRes, 0, 0);
        view.setOnClickListener(v -> item.onItemClick());
        return view;
    }
}
