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

import com.teltario.fjsh.view.EmojiconView;
import com.teltario.fjsh.view.IMGiftWallView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the main page. searchBar is an included layout exposed as its own SearchBarBinding rather
 * than as a view.
 */
public final class MainPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EmojiconView inputPanel;

  @NonNull
  public final IMGiftWallView liveImGift;

  @NonNull
  public final KPSwitchPanelRelativeLayout panelRoot;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SearchBarBinding searchBar;

  @NonNull
  public final ViewPager2 viewPager2;

  public MainPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmojiconView inputPanel, @NonNull IMGiftWallView liveImGift,
      @NonNull KPSwitchPanelRelativeLayout panelRoot, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull SearchBarBinding searchBar, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.inputPanel = inputPanel;
    this.liveImGift = liveImGift;
    this.panelRoot = panelRoot;
    this.refreshLayout = refreshLayout;
    this.searchBar = searchBar;
    this.viewPager2 = viewPager2;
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
    // Inflated detached and attached by hand so bind sees the new root; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(2131558460, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id always holds the current lookup, so the first missing view in this order is the one
    // named.
    missingId: {
      id = 2131362243;
      EmojiconView inputPanel = ViewBindings.findChildViewById(rootView, 2131362243);
      if (inputPanel == null) {
        break missingId;
      }

      id = 2131362463;
      IMGiftWallView liveImGift = ViewBindings.findChildViewById(rootView, 2131362463);
      if (liveImGift == null) {
        break missingId;
      }

      id = 2131363239;
      KPSwitchPanelRelativeLayout panelRoot = ViewBindings.findChildViewById(rootView, 2131363239);
      if (panelRoot == null) {
        break missingId;
      }

      id = 2131363261;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, 2131363261);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131363895;
      // Found as a plain View because only its presence is checked here; its children are bound by
      // SearchBarBinding.bind.
      View searchBar = ViewBindings.findChildViewById(rootView, 2131363895);
      if (searchBar == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates as is, without this block's missing-id
      // message.
      SearchBarBinding binding_searchBar = SearchBarBinding.bind(searchBar);

      id = 2131363969;
      // TabBinding looks up this same id as an InkeViewPager. Each layout decides the type, and a
      // mismatch throws ClassCastException.
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, 2131363969);
      if (viewPager2 == null) {
        break missingId;
      }

      return new MainPageBinding((ConstraintLayout) rootView, inputPanel, liveImGift, panelRoot, refreshLayout, binding_searchBar, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
