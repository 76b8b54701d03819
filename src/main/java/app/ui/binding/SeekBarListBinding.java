/*
 * Inflates the v_beauty_setting_filter layout into a caller-supplied parent and binds that parent
 * as the root. It exposes a recycler view, an image, a seek bar and a group. bind looks the four
 * children up in order and throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltario.fjsh.R;

public final class SeekBarListBinding implements ViewBinding {
    /**
     * The caller's parent, not a view created here, so its type is only View.
     */
    @NonNull
    public final View root;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final AppCompatSeekBar seekBar;
    /**
     * Bound to the id seeBarGroup.
     */
    @NonNull
    public final Group optionGroup;

    public SeekBarListBinding(@NonNull View root, @NonNull RecyclerView listView, @NonNull ImageView iconImage,
                              @NonNull AppCompatSeekBar seekBar, @NonNull Group optionGroup) {
        this.root = root;
        this.listView = listView;
        this.iconImage = iconImage;
        this.seekBar = seekBar;
        this.optionGroup = optionGroup;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static SeekBarListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        // An explicit check, because @NonNull does not stop a null at run time; a null parent
        // throws NullPointerException with the message "parent".
        if (root == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the inflated content to root, so a second call on the same parent adds another
        // copy, and bind then finds the first match.
        inflater.inflate(R.layout.v_beauty_setting_filter, root);
        return bind(root);
    }

    @NonNull
    public static SeekBarListBinding bind(@NonNull View rootView) {
        // Each id is stored before its lookup, so a missing levelSeekBar is reported as
        // levelSeekBar.
        int id = R.id.horizontalRecyclerView;
        RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (listView != null) {
            id = R.id.ivSeekBarMiddle;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage != null) {
                id = R.id.levelSeekBar;
                AppCompatSeekBar seekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
                if (seekBar != null) {
                    id = R.id.seeBarGroup;
                    Group optionGroup = (Group) ViewBindings.findChildViewById(rootView, id);
                    if (optionGroup != null) {
                        return new SeekBarListBinding(rootView, listView, iconImage, seekBar, optionGroup);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
