package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelRelativeLayout;

import com.teltario.fjsh.link.view.LinkGiftBubbleView;
import com.teltario.fjsh.live.LiveView;
import com.teltario.fjsh.view.EmojiconView;
import com.teltario.fjsh.view.IMGiftWallView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a layout whose toolbar is exposed as a nested SearchBarBinding. bind builds that
 * child binding itself.
 */
public final class LiveRoomBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final EmojiconView emojiconView;

  @NonNull
  public final IMGiftWallView giftWallView;

  @NonNull
  public final LinkGiftBubbleView giftBubbleView;

  @NonNull
  public final KPSwitchPanelRelativeLayout switchPanel;

  /**
   * This field holds a binding built from the found view, not the view itself.
   */
  @NonNull
  public final SearchBarBinding toolbar;

  @NonNull
  public final LiveView liveView;

  public LiveRoomBinding3(@NonNull ConstraintLayout root, @NonNull EmojiconView emojiconView,
      @NonNull IMGiftWallView giftWallView, @NonNull LinkGiftBubbleView giftBubbleView,
      @NonNull KPSwitchPanelRelativeLayout switchPanel, @NonNull SearchBarBinding toolbar,
      @NonNull LiveView liveView) {
    this.root = root;
    this.emojiconView = emojiconView;
    this.giftWallView = giftWallView;
    this.giftBubbleView = giftBubbleView;
    this.switchPanel = switchPanel;
    this.toolbar = toolbar;
    this.liveView = liveView;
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
    View root = inflater.inflate(2131558459, parent, false);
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
      id = 2131362243;
      EmojiconView emojiconView = ViewBindings.findChildViewById(rootView, id);
      if (emojiconView == null) {
        break missingId;
      }

      id = 2131362463;
      IMGiftWallView giftWallView = ViewBindings.findChildViewById(rootView, id);
      if (giftWallView == null) {
        break missingId;
      }

      id = 2131362735;
      LinkGiftBubbleView giftBubbleView = ViewBindings.findChildViewById(rootView, id);
      if (giftBubbleView == null) {
        break missingId;
      }

      id = 2131363239;
      KPSwitchPanelRelativeLayout switchPanel = ViewBindings.findChildViewById(rootView, id);
      if (switchPanel == null) {
        break missingId;
      }

      // The toolbar view is found first and only then handed to SearchBarBinding.bind. If it is
      // absent, the exception below names this id.
      id = 2131363895;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this method unchanged and skips the
      // missing-id message below.
      SearchBarBinding toolbarBinding = SearchBarBinding.bind(toolbar);

      // id is reassigned after the nested bind, so a missing liveView is reported by its own id
      // and not the toolbar's.
      id = 2131363902;
      LiveView liveView = ViewBindings.findChildViewById(rootView, id);
      if (liveView == null) {
        break missingId;
      }

      return new LiveRoomBinding3((ConstraintLayout) rootView, emojiconView, giftWallView,
          giftBubbleView, switchPanel, toolbarBinding, liveView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
