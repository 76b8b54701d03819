/*
 * Binds the views of v_gift_guide after they are inflated directly into a caller-supplied parent,
 * so the binding's root is that parent, not a separate layout root. inflate adds the layout's
 * views to parent and then runs bind on parent, which looks up six views by id and throws if any
 * is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltario.fjsh.R;
import com.teltario.fjsh.link.view.GiftTipsView;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GiftTipsItemBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final View background;

  @NonNull
  public final SafetySimpleDraweeView avatar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final GiftTipsView tipsView;

  public GiftTipsItemBinding(@NonNull View root, @NonNull View background,
      @NonNull SafetySimpleDraweeView avatar, @NonNull ImageView icon, @NonNull TextView nameText,
      @NonNull TextView countText, @NonNull GiftTipsView tipsView) {
    this.root = root;
    this.background = background;
    this.avatar = avatar;
    this.icon = icon;
    this.nameText = nameText;
    this.countText = countText;
    this.tipsView = tipsView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Only this overload exists because the views must land in a container: a null parent is
   * rejected with a NullPointerException whose message is "parent", before anything is inflated.
   */
  @NonNull
  public static GiftTipsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the inflated views to a non-null parent, so
    // no addView step is needed and bind can search parent for them.
    inflater.inflate(R.layout.v_gift_guide, parent);
    return bind(parent);
  }

  @NonNull
  public static GiftTipsItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Ids are checked in the order bg, giftItemPic, iv_gold, tv_desc, tv_discount, tv_tip; e.g.
    // when tv_desc is absent, id is R.id.tv_desc at the break and the last two are skipped.
    missingId: {
      id = R.id.bg;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.giftItemPic;
      SafetySimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_gold;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      GiftTipsView tipsView = ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any container type is accepted as root.
      return new GiftTipsItemBinding(rootView, background, avatar, icon, nameText, countText,
          tipsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
