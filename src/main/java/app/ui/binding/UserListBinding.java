/*
 * Gives typed access to the user_list layout, whose views are added straight into a container
 * supplied by the caller. Unlike a layout with its own root, inflate here requires a parent,
 * inflates into it, then binds that parent. getRoot therefore returns the caller's container, not
 * a view created by inflation. bind resolves twelve children in order and throws a
 * NullPointerException naming the first absent id. Several fields are plain View because their
 * lookups use no cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.UserHeadView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserListBinding implements ViewBinding {
  /**
   * Stored without a cast, so any View is accepted; after inflate it is the container that was
   * passed in.
   */
  @NonNull
  public final View rootView;

  /**
   * group_bg, v_div and v_mask are looked up without a cast, so any view type with those ids binds
   * and only View behaviour is assumed.
   */
  @NonNull
  public final View groupBg;

  /**
   * A ConstraintLayout Group, a helper that references other views by id instead of holding them
   * as children.
   */
  @NonNull
  public final Group groupContent;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final ImageView ivPay;

  @NonNull
  public final ImageView ivSex;

  /**
   * Bound to R.id.mRecyclerView, even though the field is named recyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewIndex;

  @NonNull
  public final UserHeadView userHeadListItemIcon;

  @NonNull
  public final View vDiv;

  @NonNull
  public final View vMask;

  public UserListBinding(@NonNull View rootView, @NonNull View groupBg,
      @NonNull Group groupContent, @NonNull ImageView imageCover, @NonNull ImageView ivPay,
      @NonNull ImageView ivSex, @NonNull RecyclerView recyclerView, @NonNull TextView tvName,
      @NonNull TextView tvTitle, @NonNull TextView tvViewIndex,
      @NonNull UserHeadView userHeadListItemIcon, @NonNull View vDiv, @NonNull View vMask) {
    this.rootView = rootView;
    this.groupBg = groupBg;
    this.groupContent = groupContent;
    this.imageCover = imageCover;
    this.ivPay = ivPay;
    this.ivSex = ivSex;
    this.recyclerView = recyclerView;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvViewIndex = tvViewIndex;
    this.userHeadListItemIcon = userHeadListItemIcon;
    this.vDiv = vDiv;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload and no attach flag here; the layout is always attached to
   * parent.
   */
  @NonNull
  public static UserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent is annotated @Nullable but checked here, so a null container fails with a
    // NullPointerException carrying the message parent before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the new views to parent and returns
    // parent. The return value is ignored for that reason, and parent is bound instead.
    inflater.inflate(R.layout.user_list, parent);
    // Lookups then cover every descendant of the container, not only the views this layout added.
    return bind(parent);
  }

  @NonNull
  public static UserListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // For example, if iv_pay is absent, group_bg through image_cover pass, id holds R.id.iv_pay at
    // the break, and the remaining seven ids are not checked.
    missingId: {
      id = R.id.group_bg;
      View groupBg = ViewBindings.findChildViewById(rootView, id);
      if (groupBg == null) {
        break missingId;
      }

      id = R.id.group_content;
      Group groupContent = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.image_cover;
      ImageView imageCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.iv_pay;
      ImageView ivPay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPay == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_index;
      TextView tvViewIndex = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvViewIndex == null) {
        break missingId;
      }

      id = R.id.user_head_list_item_icon;
      UserHeadView userHeadListItemIcon = (UserHeadView) ViewBindings.findChildViewById(rootView, id);
      if (userHeadListItemIcon == null) {
        break missingId;
      }

      id = R.id.v_div;
      View vDiv = ViewBindings.findChildViewById(rootView, id);
      if (vDiv == null) {
        break missingId;
      }

      id = R.id.v_mask;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // The root is passed through without a cast, so unlike the other bindings here, this bind
      // accepts a root of any View type.
      return new UserListBinding(rootView, groupBg, groupContent, imageCover, ivPay, ivSex,
          recyclerView, tvName, tvTitle, tvViewIndex, userHeadListItemIcon, vDiv, vMask);
    }
    // The id left by the last lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
