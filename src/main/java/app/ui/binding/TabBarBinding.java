/*
 * Gives typed access to ten views in R.layout.v_upage_setting_layout_1. inflate builds the layout
 * without attaching it, optionally adds it to a parent, and hands the root to bind. bind resolves
 * the ids one after another and stops at the first missing one with a NullPointerException naming
 * it; otherwise it passes the views to the constructor. The fields are final, so a binding's
 * references stay fixed once built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.R;
import com.quavatro.ingkee.base.ui.view.RoundTipView;
import com.quavatro.ingkee.common.widget.view.compound.CompoundIconTextView;

public final class TabBarBinding implements androidx.viewbinding.ViewBinding {
    /**
     * bind casts the root to LinearLayout, so the layout's top element must be a LinearLayout or a
     * subclass.
     */
    public final LinearLayout rootView;

    /**
     * Six fields are CompoundIconTextView. The five tab fields come from decEntryView,
     * greetingEntryView, guardEntryView, inviteEntryView and kefuEntryView, and tabExtra comes
     * from settingEntryView.
     */
    public final CompoundIconTextView tabHome;

    public final CompoundIconTextView tabFeed;

    public final CompoundIconTextView tabMessage;

    public final CompoundIconTextView tabMine;

    public final CompoundIconTextView tabProfile;

    /**
     * redDotContainer and dotContainer come from redPkgEntryView and signinEntryView. They are
     * typed FrameLayout, so those ids must be FrameLayouts in the layout, unlike the neighbouring
     * entry views.
     */
    public final FrameLayout redDotContainer;

    public final CompoundIconTextView tabExtra;

    public final FrameLayout dotContainer;

    /**
     * badgeMessage and badgeMine are the RoundTipViews with ids v_dot_callback and v_dot_sign_in.
     */
    public final RoundTipView badgeMessage;

    public final RoundTipView badgeMine;

    /**
     * Parameters follow bind's lookup order. Several share a type, so a reordering would still
     * compile while wiring the wrong views.
     */
    public TabBarBinding(LinearLayout rootView, CompoundIconTextView tabHome,
            CompoundIconTextView tabFeed, CompoundIconTextView tabMessage,
            CompoundIconTextView tabMine, CompoundIconTextView tabProfile,
            FrameLayout redDotContainer, CompoundIconTextView tabExtra, FrameLayout dotContainer,
            RoundTipView badgeMessage, RoundTipView badgeMine) {
        this.rootView = rootView;
        this.tabHome = tabHome;
        this.tabFeed = tabFeed;
        this.tabMessage = tabMessage;
        this.tabMine = tabMine;
        this.tabProfile = tabProfile;
        this.redDotContainer = redDotContainer;
        this.tabExtra = tabExtra;
        this.dotContainer = dotContainer;
        this.badgeMessage = badgeMessage;
        this.badgeMine = badgeMine;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TabBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TabBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches here; any parent only supplies layout params. Attaching is
        // done by addView, so the view handed to bind is the layout's own root.
        View root = inflater.inflate(R.layout.v_upage_setting_layout_1, parent, false);
        // attachToParent true requires a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TabBarBinding bind(View rootView) {
        int id;
        missingId: {
            // id is updated before each lookup so that after a break it still holds the failing
            // id. For example, a layout lacking signinEntryView passes seven lookups and reports
            // signinEntryView.
            id = R.id.decEntryView;
            CompoundIconTextView tabHome = ViewBindings.findChildViewById(rootView, id);
            if (tabHome == null) {
                break missingId;
            }

            id = R.id.greetingEntryView;
            CompoundIconTextView tabFeed = ViewBindings.findChildViewById(rootView, id);
            if (tabFeed == null) {
                break missingId;
            }

            id = R.id.guardEntryView;
            CompoundIconTextView tabMessage = ViewBindings.findChildViewById(rootView, id);
            if (tabMessage == null) {
                break missingId;
            }

            id = R.id.inviteEntryView;
            CompoundIconTextView tabMine = ViewBindings.findChildViewById(rootView, id);
            if (tabMine == null) {
                break missingId;
            }

            id = R.id.kefuEntryView;
            CompoundIconTextView tabProfile = ViewBindings.findChildViewById(rootView, id);
            if (tabProfile == null) {
                break missingId;
            }

            id = R.id.redPkgEntryView;
            FrameLayout redDotContainer = ViewBindings.findChildViewById(rootView, id);
            if (redDotContainer == null) {
                break missingId;
            }

            id = R.id.settingEntryView;
            CompoundIconTextView tabExtra = ViewBindings.findChildViewById(rootView, id);
            if (tabExtra == null) {
                break missingId;
            }

            id = R.id.signinEntryView;
            FrameLayout dotContainer = ViewBindings.findChildViewById(rootView, id);
            if (dotContainer == null) {
                break missingId;
            }

            id = R.id.v_dot_callback;
            RoundTipView badgeMessage = ViewBindings.findChildViewById(rootView, id);
            if (badgeMessage == null) {
                break missingId;
            }

            id = R.id.v_dot_sign_in;
            RoundTipView badgeMine = ViewBindings.findChildViewById(rootView, id);
            if (badgeMine == null) {
                break missingId;
            }

            return new TabBarBinding((LinearLayout) rootView, tabHome, tabFeed, tabMessage, tabMine,
                    tabProfile, redDotContainer, tabExtra, dotContainer, badgeMessage, badgeMine);
        }
        // Only the first missing id in lookup order is reported, converted to its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
