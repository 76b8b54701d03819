/*
 * Binds the v_user_page_profile layout: a StatefulConstraintLayout root with an avatar
 * UserHeadView, four Stateful2TextView count entries, a MedalView and five plain TextViews.
 * inflate builds the layout detached, attaches it on request, and passes it to bind. bind resolves
 * all eleven children in a fixed order before calling the constructor, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltario.fjsh.MedalView;
import com.teltario.fjsh.R;
import com.teltario.fjsh.view.UserHeadView;
import com.quavatro.ingkee.base.ui.stateful.view.Stateful2TextView;
import com.quavatro.ingkee.base.ui.stateful.view.StatefulConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserCardBinding5 implements ViewBinding {
    /**
     * Comes from the cast in bind, so the inflated layout root must be a StatefulConstraintLayout.
     */
    public final StatefulConstraintLayout root;
    /**
     * Looked up by R.id.head_view.
     */
    public final UserHeadView avatarView;
    /**
     * Looked up by R.id.likeEntryView.
     */
    public final Stateful2TextView likeCountView;
    public final TextView nickNameView;
    public final TextView constellationView;
    public final TextView genderAgeView;
    public final TextView userIdView;
    /**
     * Looked up by R.id.followEntryView.
     */
    public final Stateful2TextView followingCountView;
    /**
     * Looked up by R.id.friendEntryView.
     */
    public final Stateful2TextView mutualCountView;
    /**
     * Looked up by R.id.medal_view and cast to MedalView.
     */
    public final MedalView userTagView;
    /**
     * Looked up by R.id.fanEntryView, the first id bind checks.
     */
    public final Stateful2TextView followerCountView;
    /**
     * Looked up by R.id.tv_location, passed as textView4.
     */
    public final TextView locationView;

    /**
     * Parameters follow bind's lookup order (by id): fan, follow and friend entries, avatar, like
     * entry, medal, then constellation, gender/age, id, location and name. The last five are all
     * TextView, so swapping two of them still compiles but wires the wrong text.
     */
    public UserCardBinding5(StatefulConstraintLayout statefulConstraintLayout, Stateful2TextView stateful2TextView, Stateful2TextView stateful2TextView2, Stateful2TextView stateful2TextView3, UserHeadView userHeadView, Stateful2TextView stateful2TextView4, MedalView medalView2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        // Fields are declared in a different order than they are assigned here, so going by the
        // field list makes it easy to misread the mapping. The assignments below, not the
        // declarations, define which lookup fills which field.
        this.root = statefulConstraintLayout;
        this.followerCountView = stateful2TextView;
        this.followingCountView = stateful2TextView2;
        this.mutualCountView = stateful2TextView3;
        this.avatarView = userHeadView;
        this.likeCountView = stateful2TextView4;
        this.userTagView = medalView2;
        this.constellationView = textView;
        this.genderAgeView = textView2;
        this.userIdView = textView3;
        this.locationView = textView4;
        this.nickNameView = textView5;
    }

    /**
     * The checks run fanEntryView, followEntryView, friendEntryView, head_view, likeEntryView,
     * medal_view, then the five tv_ ids, and stop at the first null. For example, a layout missing
     * head_view fails with a message naming head_view, and the seven later ids are not checked.
     * Any view found under one of these ids but of another class makes its cast throw
     * ClassCastException.
     */
    public static UserCardBinding5 bind(View view) {
        String str = "Missing required view with ID: ";
        int id = R.id.fanEntryView;
        Stateful2TextView stateful2TextView = (Stateful2TextView) ViewBindings.findChildViewById(view, id);
        if (stateful2TextView != null) {
            id = R.id.followEntryView;
            Stateful2TextView stateful2TextView2 = (Stateful2TextView) ViewBindings.findChildViewById(view, id);
            if (stateful2TextView2 != null) {
                id = R.id.friendEntryView;
                Stateful2TextView stateful2TextView3 = (Stateful2TextView) ViewBindings.findChildViewById(view, id);
                if (stateful2TextView3 != null) {
                    id = R.id.head_view;
                    UserHeadView userHeadView = (UserHeadView) ViewBindings.findChildViewById(view, id);
                    if (userHeadView != null) {
                        id = R.id.likeEntryView;
                        Stateful2TextView stateful2TextView4 = (Stateful2TextView) ViewBindings.findChildViewById(view, id);
                        if (stateful2TextView4 != null) {
                            id = R.id.medal_view;
                            MedalView userTagView = (MedalView) ViewBindings.findChildViewById(view, id);
                            if (userTagView != null) {
                                id = R.id.tv_constellation;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView != null) {
                                    id = R.id.tv_gender_age;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView2 != null) {
                                        id = R.id.tv_id;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView3 != null) {
                                            id = R.id.tv_location;
                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (textView4 != null) {
                                                id = R.id.tv_name;
                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (textView5 != null) {
                                                    return new UserCardBinding5((StatefulConstraintLayout) view, stateful2TextView, stateful2TextView2, stateful2TextView3, userHeadView, stateful2TextView4, userTagView, textView, textView2, textView3, textView4, textView5);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name so the message points at the
        // missing view by name.
        throw new NullPointerException(str.concat(view.getResources().getResourceName(id)));
    }

    public static UserCardBinding5 inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static UserCardBinding5 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached so bind receives the StatefulConstraintLayout root; attachToParent
        // true needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.v_user_page_profile, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public StatefulConstraintLayout getRoot() {
        return this.root;
    }
}
