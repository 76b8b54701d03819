/*
 * Binds the outgoing gift message layout and checks that its five required children exist. bind
 * looks them up in a fixed order, wraps the included tip TextView in the nested Tips binding, and
 * passes all of them to the constructor; inflate inflates unattached, optionally adds the root to
 * the parent, then calls bind. A missing child makes bind throw NullPointerException naming the
 * first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teltario.fjsh.R;

/**
 * Views of R.layout.mlist_out_gift, the outgoing gift message. interactTips is the included tip
 * line, whose root is a TextView.
 */
public final class ImOutGiftMsgBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final SimpleDraweeView giftPic;
    public final TextView giftName;
    public final TextView giftNum;
    public final Tips interactTips;
    public final View discountButton;

    /**
     * Binding for the included tip layout; its root is the TextView itself, so that root is the
     * only view it holds.
     */
    public static final class Tips implements ViewBinding {
        public final TextView root;

        public Tips(TextView root) {
            this.root = root;
        }

        @Override
        public TextView getRoot() {
            return root;
        }
    }

    /**
     * Stores the views as given, with no lookups or checks; bind verifies each one before calling
     * it.
     */
    public ImOutGiftMsgBinding(FrameLayout rootView, SimpleDraweeView giftPic, TextView giftName,
            TextView giftNum, Tips interactTips, View discountButton) {
        this.rootView = rootView;
        this.giftPic = giftPic;
        this.giftName = giftName;
        this.giftNum = giftNum;
        this.interactTips = interactTips;
        this.discountButton = discountButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ImOutGiftMsgBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.mlist_out_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImOutGiftMsgBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id left at that lookup's id, skipping
        // the return. Example: if giftPic and giftName are found but giftNum is not, the exception
        // names giftNum.
        missingId: {
            id = R.id.giftPic;
            SimpleDraweeView giftPic = ViewBindings.findChildViewById(rootView, id);
            if (giftPic == null) break missingId;
            id = R.id.giftName;
            TextView giftName = ViewBindings.findChildViewById(rootView, id);
            if (giftName == null) break missingId;
            id = R.id.giftNum;
            TextView giftNum = ViewBindings.findChildViewById(rootView, id);
            if (giftNum == null) break missingId;
            // The include's id is looked up like any other child and yields the included root
            // TextView, which is then wrapped in Tips.
            id = R.id.interact_tips;
            TextView interactTips = ViewBindings.findChildViewById(rootView, id);
            if (interactTips == null) break missingId;
            id = R.id.discountButton;
            View discountButton = ViewBindings.findChildViewById(rootView, id);
            if (discountButton == null) break missingId;
            // The cast throws ClassCastException if the root is not a FrameLayout.
            return new ImOutGiftMsgBinding((FrameLayout) rootView, giftPic, giftName, giftNum,
                    new Tips(interactTips), discountButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
