/*
 * Binds twenty-two child views of R.layout.dialog_live_user_info to final fields beside the root
 * ConstraintLayout; these include a ConstraintLayout Group, a UserHeadView and several plain
 * Views. The inflate overloads create the tree and give its root to bind. bind resolves the IDs in
 * alphabetical order of their names and constructs the binding only when every ID is found. The
 * first ID it cannot find becomes a NullPointerException naming it, and the ID used for each field
 * in bind is the reference for which view that field holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.UserHeadView;

public final class UserCardBinding implements androidx.viewbinding.ViewBinding {
    /**
     * divider comes from R.id.btn_self_space and is held as a plain View, so any view class under
     * that ID is accepted.
     */
    public final View divider;
    public final ImageView badgeImage;
    public final UserHeadView headView;
    /**
     * nameText is filled from R.id.tv_age, idText from R.id.tv_charm, ageText from
     * R.id.tv_charm_num, cityText from R.id.tv_desc and signText from R.id.tv_fans.
     */
    public final TextView likeText;
    public final TextView idText;
    public final TextView titleText;
    public final TextView extraTextC;
    /**
     * separatorA and separatorB are plain Views taken from R.id.v_charm and R.id.v_rich.
     */
    public final View separatorA;
    public final TextView cityText;
    public final ImageView iconImage;
    /**
     * followText is filled from R.id.tv_fans_num, fansText from R.id.tv_follow and likeText from
     * R.id.tv_follow_num.
     */
    public final TextView followText;
    public final ImageView levelImage;
    public final TextView ageText;
    /**
     * group is the ConstraintLayout Group found under R.id.group_self_space; a Group's visibility
     * setting is applied to the views it references.
     */
    public final Group group;
    public final ImageView genderImage;
    public final TextView signText;
    public final TextView fansText;
    public final TextView nameText;
    public final View separatorB;
    public final TextView extraTextD;
    /**
     * extraTextA to extraTextD are filled, in order, from R.id.tv_nick, R.id.tv_rich,
     * R.id.tv_rich_num and R.id.tv_self_space.
     */
    public final TextView extraTextA;
    public final ConstraintLayout root;
    public final TextView extraTextB;

    /**
     * bind passes its arguments in this parameter order, so any reorder here must be mirrored
     * there. Because many parameters share the TextView type, the compiler will not catch two of
     * them being swapped.
     */
    public UserCardBinding(ConstraintLayout root, TextView titleText, View divider,
            Group group, ImageView badgeImage, ImageView iconImage, ImageView genderImage,
            ImageView levelImage, UserHeadView headView, TextView nameText, TextView idText,
            TextView ageText, TextView cityText, TextView signText, TextView followText,
            TextView fansText, TextView likeText, TextView extraTextA, TextView extraTextB,
            TextView extraTextC, TextView extraTextD, View separatorA, View separatorB) {
        this.root = root;
        this.titleText = titleText;
        this.divider = divider;
        this.group = group;
        this.badgeImage = badgeImage;
        this.iconImage = iconImage;
        this.genderImage = genderImage;
        this.levelImage = levelImage;
        this.headView = headView;
        this.nameText = nameText;
        this.idText = idText;
        this.ageText = ageText;
        this.cityText = cityText;
        this.signText = signText;
        this.followText = followText;
        this.fansText = fansText;
        this.likeText = likeText;
        this.extraTextA = extraTextA;
        this.extraTextB = extraTextB;
        this.extraTextC = extraTextC;
        this.extraTextD = extraTextD;
        this.separatorA = separatorA;
        this.separatorB = separatorB;
    }

    @Override public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Returns a detached root; no parent is passed, so the root element gets no layout parameters
     * from a container.
     */
    public static UserCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UserCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is always the layout's own root; parent, when
        // given, only supplies layout parameters until addView attaches it.
        View root = inflater.inflate(R.layout.dialog_live_user_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Performs twenty-two lookups. Each one either yields a non-null view or jumps straight to the
     * throw, so the constructor call is reached only when every ID was found.
     */
    public static UserCardBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btn_follow;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.btn_self_space;
            View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.group_self_space;
            Group group = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            ImageView badgeImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.iv_charm;
            ImageView iconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.iv_gender;
            ImageView genderImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (genderImage == null) {
                break missingId;
            }

            id = R.id.iv_rich;
            ImageView levelImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (levelImage == null) {
                break missingId;
            }

            id = R.id.sdv_head;
            // The cast requires the view under R.id.sdv_head to be a UserHeadView or a subclass;
            // otherwise ClassCastException is thrown instead of the missing-view message.
            UserHeadView headView = (UserHeadView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headView == null) {
                break missingId;
            }

            id = R.id.tv_age;
            TextView nameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_charm;
            TextView idText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idText == null) {
                break missingId;
            }

            id = R.id.tv_charm_num;
            TextView ageText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ageText == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView cityText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cityText == null) {
                break missingId;
            }

            id = R.id.tv_fans;
            TextView signText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (signText == null) {
                break missingId;
            }

            id = R.id.tv_fans_num;
            TextView followText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (followText == null) {
                break missingId;
            }

            id = R.id.tv_follow;
            TextView fansText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (fansText == null) {
                break missingId;
            }

            id = R.id.tv_follow_num;
            TextView likeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (likeText == null) {
                break missingId;
            }

            id = R.id.tv_nick;
            TextView extraTextA = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (extraTextA == null) {
                break missingId;
            }

            id = R.id.tv_rich;
            TextView extraTextB = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (extraTextB == null) {
                break missingId;
            }

            id = R.id.tv_rich_num;
            TextView extraTextC = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (extraTextC == null) {
                break missingId;
            }

            id = R.id.tv_self_space;
            TextView extraTextD = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (extraTextD == null) {
                break missingId;
            }

            id = R.id.v_charm;
            // The last two lookups take plain Views without a cast, so only a missing view, not
            // its class, can make them fail.
            View separatorA = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (separatorA == null) {
                break missingId;
            }

            id = R.id.v_rich;
            View separatorB = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (separatorB == null) {
                break missingId;
            }

            // After the root, the arguments follow the lookup order; for example, the ninth
            // lookup, R.id.tv_age, becomes the tenth argument and is stored in nameText.
            return new UserCardBinding((ConstraintLayout) rootView, titleText, divider, group, badgeImage, iconImage, genderImage, levelImage, headView, nameText, idText, ageText, cityText, signText, followText, fansText, likeText, extraTextA, extraTextB, extraTextC, extraTextD, separatorA, separatorB);
        }
        // Example: with R.id.tv_fans missing, the first twelve lookups succeed, id equals
        // R.id.tv_fans, and the exception names that resource; tv_fans_num and every later ID are
        // never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
