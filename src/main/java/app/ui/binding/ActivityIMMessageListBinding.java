/*
 * Binds the activity_im_message_list layout to typed fields for the one-to-one chat screen. Both
 * inflate methods end in the three-argument one, which inflates the layout against the optional
 * parent without attaching it, attaches it afterwards only when asked, and hands the root to the
 * private constructor. The constructor looks each view up by id under that root once. Several
 * fields carry names that differ from their ids, so find a view in the layout by its id, not by
 * the field name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.EmojiconView;

/**
 * Binding of activity_im_message_list, the one-to-one chat screen: title bar, intimacy bar, the
 * message list, the floating icons, and the input area with its action row and panels.
 */
public final class ActivityIMMessageListBinding implements ViewBinding {
  /**
   * The layout's root element, returned by getRoot; every other field is found beneath it.
   */
  @NonNull
  public final ConstraintLayout messageListRoot;

  /**
   * Bound to id v_status_bar.
   */
  @NonNull
  public final View statusBarPlaceholder;

  /**
   * Bound to id messageListTitleLayout.
   */
  @NonNull
  public final LinearLayout toolBar;

  /**
   * Bound to id header_back.
   */
  @NonNull
  public final TextView messageListBack;

  /**
   * Bound to id header_view.
   */
  @NonNull
  public final TextView messageListName;

  @NonNull
  public final TextView tvOnlineStatus;

  @NonNull
  public final LinearLayout headerRight;

  /**
   * Bound to id message_more_view.
   */
  @NonNull
  public final TextView messageListMore;

  /**
   * Bound to id messageListIntimacy.
   */
  @NonNull
  public final LinearLayout intimacyBar;

  /**
   * Bound to id messageListIntimacyHeart.
   */
  @NonNull
  public final TextView intimacyTip;

  @NonNull
  public final TextView tipBar;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final RecyclerView messageListContent;

  @NonNull
  public final LinearLayout messageListFloatContainer;

  @NonNull
  public final View anchorView;

  /**
   * Bound to id ll_top.
   */
  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView extraTipView;

  @NonNull
  public final TextView freeGiftNoticeView;

  @NonNull
  public final LinearLayout messageListBottomLayout;

  @NonNull
  public final LinearLayout inputBar;

  /**
   * Bound to id ll_input.
   */
  @NonNull
  public final LinearLayout messageListLlInputContainer;

  /**
   * Bound to id toggle_input_view.
   */
  @NonNull
  public final TextView messageListVoiceToggle;

  /**
   * Bound to id messageListSendLayout.
   */
  @NonNull
  public final FrameLayout messageListInputLayout;

  @NonNull
  public final EditText messageListText;

  @NonNull
  public final TextView messageListVoice;

  /**
   * Bound to id input_text_view.
   */
  @NonNull
  public final TextView panelSwitch;

  /**
   * Bound to id messages_submit.
   */
  @NonNull
  public final TextView messageListSubmit;

  @NonNull
  public final LinearLayout inputActions;

  @NonNull
  public final TextView messageListEmoji;

  /**
   * Bound to id gift.
   */
  @NonNull
  public final TextView messageListGift;

  @NonNull
  public final TextView messageListImgBtnRequest;

  @NonNull
  public final TextView messageListBtnMascotAngel;

  @NonNull
  public final TextView buttonVoice;

  /**
   * A plain View bound to check_mlist_voice, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View checkMlistVoice;

  @NonNull
  public final TextView buttonVideo;

  /**
   * A plain View as well, bound to check_mlist_video.
   */
  @NonNull
  public final View checkMlistVideo;

  @NonNull
  public final FrameLayout panelLayout;

  @NonNull
  public final EmojiconView emojiconContainer;

  /**
   * Typed as the kpswitch library's panel layout, bound to id rlClReply.
   */
  @NonNull
  public final KPSwitchPanelLinearLayout rlClReply;

  private ActivityIMMessageListBinding(@NonNull ConstraintLayout rootView) {
    this.messageListRoot = rootView;
    this.statusBarPlaceholder = rootView.findViewById(R.id.v_status_bar);
    this.toolBar = rootView.findViewById(R.id.messageListTitleLayout);
    this.messageListBack = rootView.findViewById(R.id.header_back);
    this.messageListName = rootView.findViewById(R.id.header_view);
    this.tvOnlineStatus = rootView.findViewById(R.id.tvOnlineStatus);
    this.headerRight = rootView.findViewById(R.id.headerRight);
    this.messageListMore = rootView.findViewById(R.id.message_more_view);
    this.intimacyBar = rootView.findViewById(R.id.messageListIntimacy);
    this.intimacyTip = rootView.findViewById(R.id.messageListIntimacyHeart);
    this.tipBar = rootView.findViewById(R.id.tipBar);
    this.contentLayout = rootView.findViewById(R.id.contentLayout);
    this.messageListContent = rootView.findViewById(R.id.messageListContent);
    this.messageListFloatContainer = rootView.findViewById(R.id.messageListFloatContainer);
    this.anchorView = rootView.findViewById(R.id.anchorView);
    this.bottomBar = rootView.findViewById(R.id.ll_top);
    this.extraTipView = rootView.findViewById(R.id.extraTipView);
    this.freeGiftNoticeView = rootView.findViewById(R.id.freeGiftNoticeView);
    this.messageListBottomLayout = rootView.findViewById(R.id.messageListBottomLayout);
    this.inputBar = rootView.findViewById(R.id.inputBar);
    this.messageListLlInputContainer = rootView.findViewById(R.id.ll_input);
    this.messageListVoiceToggle = rootView.findViewById(R.id.toggle_input_view);
    this.messageListInputLayout = rootView.findViewById(R.id.messageListSendLayout);
    this.messageListText = rootView.findViewById(R.id.messageListText);
    this.messageListVoice = rootView.findViewById(R.id.messageListVoice);
    this.panelSwitch = rootView.findViewById(R.id.input_text_view);
    this.messageListSubmit = rootView.findViewById(R.id.messages_submit);
    this.inputActions = rootView.findViewById(R.id.inputActions);
    this.messageListEmoji = rootView.findViewById(R.id.messageListEmoji);
    this.messageListGift = rootView.findViewById(R.id.gift);
    this.messageListImgBtnRequest = rootView.findViewById(R.id.messageListImgBtnRequest);
    this.messageListBtnMascotAngel = rootView.findViewById(R.id.messageListBtnMascotAngel);
    this.buttonVoice = rootView.findViewById(R.id.buttonVoice);
    this.checkMlistVoice = rootView.findViewById(R.id.check_mlist_voice);
    this.buttonVideo = rootView.findViewById(R.id.buttonVideo);
    this.checkMlistVideo = rootView.findViewById(R.id.check_mlist_video);
    this.panelLayout = rootView.findViewById(R.id.panelLayout);
    this.emojiconContainer = rootView.findViewById(R.id.emojiconContainer);
    this.rlClReply = rootView.findViewById(R.id.rlClReply);
  }

  /**
   * The same object as messageListRoot, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return messageListRoot;
  }

  /**
   * Passes no parent and no attaching, so the root's layout attributes get no LayoutParams from a
   * parent.
   */
  @NonNull
  public static ActivityIMMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIMMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent lets it build the root's LayoutParams from the layout's
    // attributes. Attaching is left to the addView step below, so both paths return the same root.
    View root = inflater.inflate(R.layout.activity_im_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast assumes the layout's root element is a ConstraintLayout; any other root throws
    // ClassCastException.
    return new ActivityIMMessageListBinding((ConstraintLayout) root);
  }
}
