/*
 * Gives typed access to the gift confirm dialog's root FrameLayout and its ten child views. Both
 * inflate overloads reach bind, which casts the root and calls the private constructor, where each
 * child is found once by id and kept in a final field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltario.fjsh.R;

/**
 * The views of dialog_gift_confirm.xml: the gift confirm dialog: gift image, name, struck original price, tip, price to pay, the next-send check box and label, send, close and the badge
 */
public final class GiftConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView giftImage;
  @NonNull
  public final android.widget.TextView nameText;
  @NonNull
  public final android.widget.TextView goldText;
  @NonNull
  public final android.widget.TextView tvTip;
  @NonNull
  public final android.widget.TextView virtualGoldText;
  @NonNull
  public final android.widget.TextView nextSendLabel;
  @NonNull
  public final android.widget.TextView sendButton;
  /**
   * An ImageView rather than a CheckBox, so the view itself holds no checked state.
   */
  @NonNull
  public final android.widget.ImageView nextSendCheckBox;
  @NonNull
  public final android.widget.ImageView closeButton;
  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final android.view.View badge;

  /**
   * findViewById searches the root and its whole subtree; each id is looked up independently, so
   * the order of lookups has no effect.
   */
  private GiftConfirmDialogBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.giftImage = rootView.findViewById(R.id.gift_image);
    this.nameText = rootView.findViewById(R.id.name_text);
    this.goldText = rootView.findViewById(R.id.gold_text);
    this.tvTip = rootView.findViewById(R.id.tv_tip);
    this.virtualGoldText = rootView.findViewById(R.id.virtual_gold_text);
    this.nextSendLabel = rootView.findViewById(R.id.next_send_label);
    this.sendButton = rootView.findViewById(R.id.send_button);
    this.nextSendCheckBox = rootView.findViewById(R.id.next_send_check_box);
    this.closeButton = rootView.findViewById(R.id.close_button);
    this.badge = rootView.findViewById(R.id.badge);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so a given parent only supplies layout parameters; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_gift_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftConfirmDialogBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if rootView is not a FrameLayout.
    return new GiftConfirmDialogBinding((FrameLayout) rootView);
  }
}
