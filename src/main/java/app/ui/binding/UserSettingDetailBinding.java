/*
 * Gives typed access to the user_setting_detail layout: a LinearLayout root with twenty-three
 * children, mostly TextViews, plus a ProgressBar, a UserSettingBar and three plain divider views.
 * Both inflate overloads end in bind. bind looks up every child in a fixed order, casts each to
 * its field type and builds the binding only when all are found. Otherwise it throws a
 * NullPointerException naming the first absent id. The constructor only stores the views, and all
 * fields are final.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.UserSettingBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserSettingDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound to R.id.actionTv; the field names and id names match for most views in this layout,
   * setting_bar and the tv_txt ids being the exceptions.
   */
  @NonNull
  public final TextView actionTv;

  @NonNull
  public final LinearLayout detailContent;

  /**
   * line, line1 and line2 are looked up with no cast, so any view type carrying those ids binds.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView noticeTv;

  /**
   * Typed as ProgressBar; a view with id pb of another class fails the cast in bind with
   * ClassCastException.
   */
  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView signTv;

  @NonNull
  public final TextView statusTv;

  /**
   * Bound to R.id.setting_bar rather than an id matching this field's name; UserSettingListBinding
   * reads the same id into its settingBar field.
   */
  @NonNull
  public final UserSettingBar titleBar;

  @NonNull
  public final TextView titleTv;

  /**
   * tvTxt1 to tvTxt10 map to tv_txt_1 to tv_txt_10 in the same order, and bind checks them last,
   * lowest number first.
   */
  @NonNull
  public final TextView tvTxt1;

  @NonNull
  public final TextView tvTxt2;

  @NonNull
  public final TextView tvTxt3;

  @NonNull
  public final TextView tvTxt4;

  @NonNull
  public final TextView tvTxt5;

  @NonNull
  public final TextView tvTxt6;

  @NonNull
  public final TextView tvTxt7;

  @NonNull
  public final TextView tvTxt8;

  @NonNull
  public final TextView tvTxt9;

  @NonNull
  public final TextView tvTxt10;

  /**
   * Only assigns the twenty-four views it is given and checks none of them, so callers other than
   * bind must supply non-null views themselves.
   */
  public UserSettingDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView actionTv,
      @NonNull LinearLayout detailContent, @NonNull View line, @NonNull View line1,
      @NonNull View line2, @NonNull TextView nameTv, @NonNull TextView noticeTv,
      @NonNull ProgressBar pb, @NonNull TextView priceTv, @NonNull TextView signTv,
      @NonNull TextView statusTv, @NonNull UserSettingBar titleBar, @NonNull TextView titleTv,
      @NonNull TextView tvTxt1, @NonNull TextView tvTxt2, @NonNull TextView tvTxt3,
      @NonNull TextView tvTxt4, @NonNull TextView tvTxt5, @NonNull TextView tvTxt6,
      @NonNull TextView tvTxt7, @NonNull TextView tvTxt8, @NonNull TextView tvTxt9,
      @NonNull TextView tvTxt10) {
    this.rootView = rootView;
    this.actionTv = actionTv;
    this.detailContent = detailContent;
    this.line = line;
    this.line1 = line1;
    this.line2 = line2;
    this.nameTv = nameTv;
    this.noticeTv = noticeTv;
    this.pb = pb;
    this.priceTv = priceTv;
    this.signTv = signTv;
    this.statusTv = statusTv;
    this.titleBar = titleBar;
    this.titleTv = titleTv;
    this.tvTxt1 = tvTxt1;
    this.tvTxt2 = tvTxt2;
    this.tvTxt3 = tvTxt3;
    this.tvTxt4 = tvTxt4;
    this.tvTxt5 = tvTxt5;
    this.tvTxt6 = tvTxt6;
    this.tvTxt7 = tvTxt7;
    this.tvTxt8 = tvTxt8;
    this.tvTxt9 = tvTxt9;
    this.tvTxt10 = tvTxt10;
  }

  /**
   * Returns the LinearLayout root, narrowed from ViewBinding's View type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; the root stays detached and gets no layout params from a container.
   */
  @NonNull
  public static UserSettingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSettingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment false lets the inflater build matching layout params while
    // still returning the inflated root.
    View root = inflater.inflate(R.layout.user_setting_detail, parent, false);
    // Attaching is done by hand, which dereferences parent, so a true flag needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a missing id throws while the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static UserSettingDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Lookup order decides which id is reported. For example, a layout missing both tv_txt_4 and
    // detail_content reports detail_content, because that lookup runs second and breaks first.
    missingId: {
      id = R.id.actionTv;
      TextView actionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionTv == null) {
        break missingId;
      }

      id = R.id.detail_content;
      LinearLayout detailContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailContent == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.noticeTv;
      TextView noticeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noticeTv == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.signTv;
      TextView signTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (signTv == null) {
        break missingId;
      }

      id = R.id.statusTv;
      TextView statusTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      // The lookup uses setting_bar while the result goes to titleBar, so a rename must update
      // both the id here and the field.
      id = R.id.setting_bar;
      UserSettingBar titleBar = (UserSettingBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_txt_1;
      TextView tvTxt1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTxt1 == null) {
        break missingId;
      }

      id = R.id.tv_txt_2;
      TextView tvTxt2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTxt2 == null) {
        break missingId;
      }

      id = R.id.tv_txt_3;
      TextView tvTxt3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTxt3 == null) {
        break missingId;
      }

      id = R.id.tv_txt_4;
      TextView tvTxt4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTxt4 == null) {
        break missingId;
      }

      id = R.id.tv_txt_5;
      TextView tvTxt5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTxt5 == null) {
        break missingId;
      }

      id = R.id.tv_txt_6;
      TextView tvTxt6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTxt6 == null) {
        break missingId;
      }

      id = R.id.tv_txt_7;
      TextView tvTxt7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTxt7 == null) {
        break missingId;
      }

      id = R.id.tv_txt_8;
      TextView tvTxt8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTxt8 == null) {
        break missingId;
      }

      id = R.id.tv_txt_9;
      TextView tvTxt9 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTxt9 == null) {
        break missingId;
      }

      id = R.id.tv_txt_10;
      TextView tvTxt10 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTxt10 == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeed; the root is cast to LinearLayout here,
      // so another root type throws ClassCastException.
      return new UserSettingDetailBinding((LinearLayout) rootView, actionTv, detailContent, line,
          line1, line2, nameTv, noticeTv, pb, priceTv, signTv, statusTv, titleBar, titleTv,
          tvTxt1, tvTxt2, tvTxt3, tvTxt4, tvTxt5, tvTxt6, tvTxt7, tvTxt8, tvTxt9, tvTxt10);
    }
    // The id from the failed lookup becomes its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
