/*
 * Gives the send-gift sheet typed, named access to its root FrameLayout and thirteen child views.
 * Both inflate overloads produce the root from dialog_send_gift and pass it to bind. bind resolves
 * each child by id in a fixed order and builds the binding only when all of them are present.
 * Several field names differ from their layout ids, so code that uses the layout ids and code that
 * uses these fields refer to the same views under different names.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltario.fjsh.R;
import com.teltario.fjsh.view.GiftSelectView;

/**
 * Binding of dialog_send_gift: the send-gift sheet: the gift, its count and price, the number picker and the send button.
 * The send button, the close and the count button carry the ids SendGiftDialog's clicks test (giftConfirm, container,
 * giftNumSelectLayout).
 */
public final class SendGiftBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView actionButton;

  /**
   * backButton, closeButton, numArrow and selectButton are kept only as View, so no particular
   * widget class is required for them.
   */
  @NonNull
  public final View backButton;

  @NonNull
  public final View closeButton;

  @NonNull
  public final TextView countText;

  @NonNull
  public final SimpleDraweeView giftImage;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView giftNum;

  @NonNull
  public final TextView intimacyText;

  @NonNull
  public final View numArrow;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final View selectButton;

  @NonNull
  public final GiftSelectView selectView;

  @NonNull
  public final TextView strikePrice;

  private SendGiftBinding(@NonNull FrameLayout rootView, @NonNull TextView actionButton, @NonNull View backButton, @NonNull View closeButton, @NonNull TextView countText, @NonNull SimpleDraweeView giftImage, @NonNull TextView giftName, @NonNull TextView giftNum, @NonNull TextView intimacyText, @NonNull View numArrow, @NonNull TextView priceText, @NonNull View selectButton, @NonNull GiftSelectView selectView, @NonNull TextView strikePrice) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.countText = countText;
    this.giftImage = giftImage;
    this.giftName = giftName;
    this.giftNum = giftNum;
    this.intimacyText = intimacyText;
    this.numArrow = numArrow;
    this.priceText = priceText;
    this.selectButton = selectButton;
    this.selectView = selectView;
    this.strikePrice = strikePrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here. Attaching happens by addView, so bind
    // always receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.dialog_send_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that is missing. */
  @NonNull
  public static SendGiftBinding bind(@NonNull View rootView) {
    // id is updated before each lookup. When a lookup returns null, the break leaves id holding
    // that view's id for the error message below.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing. For
      // example, with both giftConfirm and strikePrice absent, only giftConfirm is named.
      id = R.id.giftConfirm;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.container;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.giftImage;
      SimpleDraweeView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.giftName;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.giftNum;
      TextView giftNum = ViewBindings.findChildViewById(rootView, id);
      if (giftNum == null) {
        break missingId;
      }

      id = R.id.intimacyText;
      TextView intimacyText = ViewBindings.findChildViewById(rootView, id);
      if (intimacyText == null) {
        break missingId;
      }

      id = R.id.numArrow;
      View numArrow = ViewBindings.findChildViewById(rootView, id);
      if (numArrow == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.giftNumSelectLayout;
      View selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      // findChildViewById returns the view typed by the assignment. A view with this id that is
      // not a GiftSelectView therefore fails with ClassCastException rather than a missing-id
      // error.
      id = R.id.selectView;
      GiftSelectView selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      id = R.id.strikePrice;
      TextView strikePrice = ViewBindings.findChildViewById(rootView, id);
      if (strikePrice == null) {
        break missingId;
      }

      // The root is cast only after every child has been found. A root that is not a FrameLayout
      // therefore surfaces as ClassCastException here, not as a missing-id error.
      return new SendGiftBinding((FrameLayout) rootView, actionButton, backButton, closeButton, countText, giftImage, giftName, giftNum, intimacyText, numArrow, priceText, selectButton, selectView, strikePrice);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // which layout id is absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
