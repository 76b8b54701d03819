package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelRelativeLayout;

import com.teltario.fjsh.R;
import com.teltario.fjsh.link.view.LinkGiftBubbleView;
import com.teltario.fjsh.live.LiveView;
import com.teltario.fjsh.view.EmojiconView;
import com.teltario.fjsh.view.IMGiftWallView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a layout whose vInput is exposed as a nested SearchBarBinding. bind builds that
 * child binding itself.
 */
public final class LiveRoomBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final EmojiconView emojiView;

  @NonNull
  public final IMGiftWallView giftWall;

  @NonNull
  public final LinkGiftBubbleView giftBubbleView;

  @NonNull
  public final KPSwitchPanelRelativeLayout softInputLayout;

  /**
   * This field holds a binding built from the found view, not the view itself.
   */
  @NonNull
  public final SearchBarBinding vInput;

  @NonNull
  public final LiveView vLive;

  public LiveRoomBinding3(@NonNull ConstraintLayout root, @NonNull EmojiconView emojiView,
      @NonNull IMGiftWallView giftWall, @NonNull LinkGiftBubbleView giftBubbleView,
      @NonNull KPSwitchPanelRelativeLayout softInputLayout, @NonNull SearchBarBinding vInput,
      @NonNull LiveView vLive) {
    this.root = root;
    this.emojiView = emojiView;
    this.giftWall = giftWall;
    this.giftBubbleView = giftBubbleView;
    this.softInputLayout = softInputLayout;
    this.vInput = vInput;
    this.vLive = vLive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveRoomBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomBinding3 bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.emoji_view;
      EmojiconView emojiView = ViewBindings.findChildViewById(rootView, id);
      if (emojiView == null) {
        break missingId;
      }

      id = R.id.gift_wall;
      IMGiftWallView giftWall = ViewBindings.findChildViewById(rootView, id);
      if (giftWall == null) {
        break missingId;
      }

      id = R.id.linkGiftBubble;
      LinkGiftBubbleView giftBubbleView = ViewBindings.findChildViewById(rootView, id);
      if (giftBubbleView == null) {
        break missingId;
      }

      id = R.id.soft_input_layout;
      KPSwitchPanelRelativeLayout softInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (softInputLayout == null) {
        break missingId;
      }

      // The vInput view is found first and only then handed to SearchBarBinding.bind. If it is
      // absent, the exception below names this id.
      id = R.id.v_input;
      View vInput = ViewBindings.findChildViewById(rootView, id);
      if (vInput == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this method unchanged and skips the
      // missing-id message below.
      SearchBarBinding vInputBinding = SearchBarBinding.bind(vInput);

      // id is reassigned after the nested bind, so a missing vLive is reported by its own id
      // and not the vInput's.
      id = R.id.v_live;
      LiveView vLive = ViewBindings.findChildViewById(rootView, id);
      if (vLive == null) {
        break missingId;
      }

      return new LiveRoomBinding3((ConstraintLayout) rootView, emojiView, giftWall,
          giftBubbleView, softInputLayout, vInputBinding, vLive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
