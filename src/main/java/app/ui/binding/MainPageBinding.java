/*
 * Holds the views of the act_live_audience layout: a ConstraintLayout root with an emoji panel, a
 * gift wall, a soft-input panel layout, a refresh layout, an input bar and a ViewPager2. bind
 * resolves emoji_view, gift_wall, soft_input_layout, srl, v_input and vp in that order and breaks
 * out at the first one that is missing. The view found at v_input is not stored itself: it is
 * passed to SearchBarBinding.bind, and the binding that call returns fills the vInput field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelRelativeLayout;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.EmojiconView;
import com.teltario.fjsh.view.IMGiftWallView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the main page. vInput is an included layout exposed as its own SearchBarBinding rather
 * than as a view.
 */
public final class MainPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EmojiconView emojiView;

  @NonNull
  public final IMGiftWallView giftWall;

  @NonNull
  public final KPSwitchPanelRelativeLayout softInputLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Built in bind only after the v_input view has passed its null check.
   */
  @NonNull
  public final SearchBarBinding vInput;

  @NonNull
  public final ViewPager2 pager;

  public MainPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmojiconView emojiView, @NonNull IMGiftWallView giftWall,
      @NonNull KPSwitchPanelRelativeLayout softInputLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull SearchBarBinding vInput, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.emojiView = emojiView;
    this.giftWall = giftWall;
    this.softInputLayout = softInputLayout;
    this.refreshLayout = refreshLayout;
    this.vInput = vInput;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params in this call; the view is added below, and
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.act_live_audience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.emoji_view;
      EmojiconView emojiView = ViewBindings.findChildViewById(rootView, R.id.emoji_view);
      if (emojiView == null) {
        break missingId;
      }

      id = R.id.gift_wall;
      IMGiftWallView giftWall = ViewBindings.findChildViewById(rootView, R.id.gift_wall);
      if (giftWall == null) {
        break missingId;
      }

      id = R.id.soft_input_layout;
      KPSwitchPanelRelativeLayout softInputLayout = ViewBindings.findChildViewById(rootView, R.id.soft_input_layout);
      if (softInputLayout == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.srl);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.v_input;
      // Kept as a plain View because its only use is as the argument to SearchBarBinding.bind.
      View vInput = ViewBindings.findChildViewById(rootView, R.id.v_input);
      if (vInput == null) {
        break missingId;
      }
      // This runs before vp is looked up, so anything it throws surfaces even if vp is also
      // missing. If it returns, id is then moved on to vp.
      SearchBarBinding binding_vInput = SearchBarBinding.bind(vInput);

      id = R.id.vp;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, R.id.vp);
      if (pager == null) {
        break missingId;
      }

      // The root is cast only after all six children, including the nested binding, are in hand; a
      // root of another type throws ClassCastException here.
      return new MainPageBinding((ConstraintLayout) rootView, emojiView, giftWall, softInputLayout, refreshLayout, binding_vInput, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
