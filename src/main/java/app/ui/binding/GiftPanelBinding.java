/*
 * Holds typed references to the fifteen views of R.layout.dialog_match_video, so callers reach
 * them through fields instead of repeated ID lookups. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks up fourteen child views by resource ID in a fixed order
 * and passes them, with the root, to the constructor. The first lookup that returns null ends the
 * sequence with a NullPointerException naming that ID, so every binding bind returns has all of
 * its fields set.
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

public final class GiftPanelBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The field names differ from the layout IDs, and bind shows which ID fills each field; for
     * example, textD comes from R.id.tv_name and imageA from R.id.iv_close.
     */
    public final TextView textD;
    public final ImageView imageF;
    public final SafetySimpleDraweeView avatarView;
    public final TextView textB;
    public final TextView textC;
    public final ImageView imageD;
    public final ImageView imageC;
    public final ImageView imageA;
    public final ImageView imageB;
    public final ImageView imageE;
    public final ConstraintLayout contentLayout;
    public final ImageView imageG;
    public final ConstraintLayout root;
    public final TextView textA;
    public final TextView textE;

    /**
     * Stores the views as given, with no null checks. bind only reaches this call after every
     * lookup found its view; code that calls the constructor directly gets no such guarantee.
     */
    public GiftPanelBinding(ConstraintLayout root, ConstraintLayout contentLayout,
            SafetySimpleDraweeView avatarView, ImageView imageA, ImageView imageB, ImageView imageC,
            ImageView imageD, ImageView imageE, ImageView imageF, ImageView imageG, TextView textA,
            TextView textB, TextView textC, TextView textD, TextView textE) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.avatarView = avatarView;
        this.imageA = imageA;
        this.imageB = imageB;
        this.imageC = imageC;
        this.imageD = imageD;
        this.imageE = imageE;
        this.imageF = imageF;
        this.imageG = imageG;
        this.textA = textA;
        this.textB = textB;
        this.textC = textC;
        this.textD = textD;
        this.textE = textE;
    }

    /**
     * Returns the same object that was passed to bind as rootView, typed as ConstraintLayout.
     */
    @Override public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passes no parent, so the root is returned detached and gets no layout parameters from a
     * container; the caller adds it to a container itself.
     */
    public static GiftPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GiftPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false even when attaching, so a given parent only supplies layout
        // parameters and the returned view is the layout's own root, which bind needs. A null
        // parent is accepted here.
        View root = inflater.inflate(R.layout.dialog_match_video, parent, false);
        // Setting attachToParent to true with a null parent throws a NullPointerException at
        // addView, so a parent is required whenever this flag is set.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so if a view is missing, the root has already been added to
        // parent when the exception is thrown.
        return bind(root);
    }

    /**
     * Each required child is found with ViewBindings.findChildViewById. id is reassigned before
     * every lookup, so it always holds the ID being checked when a break leaves the labeled block.
     */
    public static GiftPanelBinding bind(View rootView) {
        int id;
        // Each failed null check breaks to the throw after this block; reaching the return means
        // all fourteen lookups succeeded.
        missingId: {
            id = R.id.csl_content;
            // Each cast assumes the layout declares this ID on a compatible view class; a view of
            // another class raises ClassCastException instead of the missing-view message.
            ConstraintLayout contentLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            SafetySimpleDraweeView avatarView = (SafetySimpleDraweeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView imageA = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageA == null) {
                break missingId;
            }

            id = R.id.iv_frame;
            ImageView imageB = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageB == null) {
                break missingId;
            }

            id = R.id.iv_loading;
            ImageView imageC = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageC == null) {
                break missingId;
            }

            id = R.id.iv_match_confirm;
            ImageView imageD = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageD == null) {
                break missingId;
            }

            id = R.id.iv_shadow;
            ImageView imageE = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageE == null) {
                break missingId;
            }

            id = R.id.iv_title;
            ImageView imageF = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageF == null) {
                break missingId;
            }

            id = R.id.iv_video;
            ImageView imageG = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageG == null) {
                break missingId;
            }

            id = R.id.tv_change;
            TextView textA = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textA == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView textB = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textB == null) {
                break missingId;
            }

            id = R.id.tv_cost;
            TextView textC = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textC == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView textD = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textD == null) {
                break missingId;
            }

            id = R.id.tv_real_name;
            TextView textE = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textE == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a ConstraintLayout; any other root
            // type throws ClassCastException here, after all lookups have succeeded.
            return new GiftPanelBinding((ConstraintLayout) rootView, contentLayout, avatarView, imageA, imageB, imageC, imageD, imageE, imageF, imageG, textA, textB, textC, textD, textE);
        }
        // Example: if iv_loading is absent, the first four lookups succeed, id still equals
        // R.id.iv_loading, and the message ends with that ID's full resource name in the
        // package:id/iv_loading form; the later lookups are never tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
