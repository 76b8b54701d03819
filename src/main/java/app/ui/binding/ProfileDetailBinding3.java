/*
 * Keeps typed references to seventeen views of R.layout.mlist_in_guard. inflate creates the tree
 * from that layout and passes its root to bind. bind looks each id up in a fixed order under the
 * root, and the constructor stores the results in final fields. The first id that cannot be found
 * aborts bind with a NullPointerException carrying that id's resource name, so a returned binding
 * has every lookup satisfied.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ProfileDetailBinding3 implements androidx.viewbinding.ViewBinding {
    /**
     * bind casts the root to FrameLayout only after all seventeen lookups have passed. A layout
     * whose top element is not a FrameLayout therefore fails late, with ClassCastException.
     */
    public final FrameLayout rootView;

    public final View emptyView;

    /**
     * topCard and bottomCard come from R.id.clOne and R.id.clTwo. They are typed ConstraintLayout,
     * so those ids must be ConstraintLayouts in the layout.
     */
    public final ConstraintLayout topCard;

    public final ConstraintLayout bottomCard;

    /**
     * avatar, cover, badge and icon are Fresco SimpleDraweeViews, resolved from ivCenterBtnIcon,
     * ivLeftBtnIcon, ivRightBtnIcon and ssdvGuardInviteBg respectively.
     */
    public final SimpleDraweeView avatar;

    public final SimpleDraweeView cover;

    public final SimpleDraweeView badge;

    /**
     * line and spacer are plain Views resolved from R.id.leftBtn and R.id.rightBtn. Without a
     * cast, only View methods are available on them.
     */
    public final View line;

    public final View spacer;

    public final SimpleDraweeView icon;

    /**
     * The eight TextViews map in order: titleText to tvCenterBtnContent, subtitleText to
     * tvCenterContent, countText to tvCenterTitle, nameText to tvGold, timeText to
     * tvLeftBtnContent, priceText to tvRightBtnContent, statusText to tvTitle1, and hintText to
     * tvTitle2.
     */
    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView countText;

    public final TextView nameText;

    public final TextView timeText;

    public final TextView priceText;

    public final TextView statusText;

    public final TextView hintText;

    /**
     * The argument order matches bind's lookup order. Several parameters share a type, so swapping
     * two of them still compiles but binds the wrong views.
     */
    public ProfileDetailBinding3(FrameLayout rootView,
            View emptyView, ConstraintLayout topCard, ConstraintLayout bottomCard,
            SimpleDraweeView avatar, SimpleDraweeView cover, SimpleDraweeView badge, View line,
            View spacer, SimpleDraweeView icon, TextView titleText, TextView subtitleText,
            TextView countText, TextView nameText, TextView timeText, TextView priceText,
            TextView statusText, TextView hintText) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.topCard = topCard;
        this.bottomCard = bottomCard;
        this.avatar = avatar;
        this.cover = cover;
        this.badge = badge;
        this.line = line;
        this.spacer = spacer;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.nameText = nameText;
        this.timeText = timeText;
        this.priceText = priceText;
        this.statusText = statusText;
        this.hintText = hintText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ProfileDetailBinding3 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProfileDetailBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, so the value bind receives is always the layout's
        // root view. parent here only supplies layout params.
        View root = inflater.inflate(R.layout.mlist_in_guard, parent, false);
        // With attachToParent true, a null parent makes addView throw NullPointerException. The
        // one-argument inflate avoids this by passing false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileDetailBinding3 bind(View rootView) {
        int id;
        missingId: {
            // Assigning id before every lookup lets the error path below know which id failed
            // without extra bookkeeping. For example, if only tvGold is missing, twelve lookups
            // pass and the message names tvGold.
            id = R.id.centerBtn;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.clOne;
            ConstraintLayout topCard = ViewBindings.findChildViewById(rootView, id);
            if (topCard == null) {
                break missingId;
            }

            id = R.id.clTwo;
            ConstraintLayout bottomCard = ViewBindings.findChildViewById(rootView, id);
            if (bottomCard == null) {
                break missingId;
            }

            id = R.id.ivCenterBtnIcon;
            SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.ivLeftBtnIcon;
            SimpleDraweeView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.ivRightBtnIcon;
            SimpleDraweeView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.leftBtn;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.rightBtn;
            View spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            id = R.id.ssdvGuardInviteBg;
            SimpleDraweeView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tvCenterBtnContent;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tvCenterContent;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.tvCenterTitle;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.tvGold;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tvLeftBtnContent;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.tvRightBtnContent;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.tvTitle1;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.tvTitle2;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            return new ProfileDetailBinding3((FrameLayout) rootView, emptyView, topCard,
                    bottomCard, avatar, cover, badge, line, spacer, icon, titleText, subtitleText,
                    countText, nameText, timeText, priceText, statusText, hintText);
        }
        // Reached only through a break. getResourceName converts the integer id into its full
        // resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
