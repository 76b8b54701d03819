/*
 * Binds the mlist_local_free_video_tip layout: a ConstraintLayout root with an ImageView, two
 * SafetySimpleDraweeViews and five TextViews. inflate creates the layout detached, attaches it on
 * request, and passes it to bind. bind looks up the eight children in a fixed order and either
 * builds the binding or throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltario.fjsh.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LiveCardBinding implements ViewBinding {
    /**
     * Looked up by R.id.divider and cast to ImageView, so a view of another class under that id
     * makes bind throw ClassCastException.
     */
    public final ImageView imageView;
    /**
     * Looked up by R.id.sdv_left.
     */
    public final SafetySimpleDraweeView avatarView;
    /**
     * Looked up by R.id.sdv_right.
     */
    public final SafetySimpleDraweeView coverView;
    public final TextView countText;
    public final TextView nameText;
    public final TextView statusText;
    public final TextView timeText;
    public final TextView titleText;
    public final ConstraintLayout root;

    /**
     * The two SafetySimpleDraweeView parameters must stay in order, sdv_left then sdv_right. The
     * five TextViews map as tv_btn to nameText, tv_des to titleText, tv_tip1 to timeText, tv_tip2
     * to countText and tv_title to statusText. Swapping any two of the same type compiles but
     * binds the wrong view.
     */
    public LiveCardBinding(ConstraintLayout constraintLayout, ImageView imageView2, SafetySimpleDraweeView safetySimpleDraweeView, SafetySimpleDraweeView safetySimpleDraweeView2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.root = constraintLayout;
        this.imageView = imageView2;
        this.avatarView = safetySimpleDraweeView;
        this.coverView = safetySimpleDraweeView2;
        this.nameText = textView;
        this.titleText = textView2;
        this.timeText = textView3;
        this.countText = textView4;
        this.statusText = textView5;
    }

    /**
     * Each step sets id before searching, so on a miss the throw reports that exact id. For
     * example, with sdv_right missing, id equals R.id.sdv_right, the five TextView lookups never
     * run, and the message names sdv_right. On success the root is cast to ConstraintLayout.
     */
    public static LiveCardBinding bind(View view) {
        String str = "Missing required view with ID: ";
        int id = R.id.divider;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.sdv_left;
            SafetySimpleDraweeView safetySimpleDraweeView = (SafetySimpleDraweeView) ViewBindings.findChildViewById(view, id);
            if (safetySimpleDraweeView != null) {
                id = R.id.sdv_right;
                SafetySimpleDraweeView safetySimpleDraweeView2 = (SafetySimpleDraweeView) ViewBindings.findChildViewById(view, id);
                if (safetySimpleDraweeView2 != null) {
                    id = R.id.tv_btn;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.tv_des;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            id = R.id.tv_tip1;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView3 != null) {
                                id = R.id.tv_tip2;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView4 != null) {
                                    id = R.id.tv_title;
                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView5 != null) {
                                        return new LiveCardBinding((ConstraintLayout) view, imageView, safetySimpleDraweeView, safetySimpleDraweeView2, textView, textView2, textView3, textView4, textView5);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(str.concat(view.getResources().getResourceName(id)));
    }

    public static LiveCardBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LiveCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached so bind sees the layout root; attaching needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.mlist_local_free_video_tip, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
