/*
 * Collects typed, final references to the twenty-six child views of one constraint-layout screen,
 * among them custom gift, avatar and wave views, so callers reach them through fields instead of
 * id lookups. The inflate overloads build the view tree and pass its root to bind, which can also
 * be used on a tree inflated elsewhere. bind looks up every id in a fixed order and stops at the
 * first that is absent. Only when all are present does it hand them, together with the cast root,
 * to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.teltario.fjsh.R;
import com.teltario.fjsh.link.view.LinkGiftBubbleView;
import com.teltario.fjsh.link.view.TalkingWaveView;
import com.teltario.fjsh.view.IMGiftWallView;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binding for a panel with a gift bubble, a gift wall, images, text views and talking waves. */
public final class LiveGiftPanelBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;

  /**
   * A ConstraintLayout Group draws nothing itself. Visibility set on it is applied to each view it
   * references in the layout, so hiding it can hide views held in other fields at once.
   */
  @NonNull public final Group group;

  /**
   * bind only checks that a view with the matching id exists and has this type; it does not
   * configure these custom views.
   */
  @NonNull public final LinkGiftBubbleView giftBubble;

  @NonNull public final IMGiftWallView giftWall;

  /**
   * A Guideline is an invisible positioning aid. Keeping a reference lets its position be changed
   * from code, which moves any views constrained to it.
   */
  @NonNull public final Guideline guideline;

  @NonNull public final ImageView firstIcon;

  @NonNull public final ImageView secondIcon;

  @NonNull public final LinearLayout leftLayout;

  @NonNull public final LinearLayout middleLayout;

  @NonNull public final LinearLayout rightLayout;

  @NonNull public final SafetySimpleDraweeView avatarOne;

  @NonNull public final SafetySimpleDraweeView avatarTwo;

  @NonNull public final SafetySimpleDraweeView avatarThree;

  @NonNull public final SafetySimpleDraweeView avatarFour;

  /**
   * An empty Space view that only takes up room in the layout.
   */
  @NonNull public final Space spacer;

  @NonNull public final TextView textOne;

  @NonNull public final TextView textTwo;

  @NonNull public final TextView textThree;

  @NonNull public final TextView textFour;

  @NonNull public final TextView textFive;

  @NonNull public final TextView textSix;

  @NonNull public final TextView textSeven;

  @NonNull public final TextView textEight;

  @NonNull public final TextView textNine;

  @NonNull public final TextView textTen;

  @NonNull public final TalkingWaveView leftWave;

  @NonNull public final TalkingWaveView rightWave;

  /**
   * Arguments are positional and follow the lookup order in bind. Many share a type, so swapping
   * two TextView arguments still compiles but binds a field to the wrong view.
   */
  public LiveGiftPanelBinding(
      @NonNull ConstraintLayout root,
      @NonNull Group group,
      @NonNull LinkGiftBubbleView giftBubble,
      @NonNull IMGiftWallView giftWall,
      @NonNull Guideline guideline,
      @NonNull ImageView firstIcon,
      @NonNull ImageView secondIcon,
      @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout middleLayout,
      @NonNull LinearLayout rightLayout,
      @NonNull SafetySimpleDraweeView avatarOne,
      @NonNull SafetySimpleDraweeView avatarTwo,
      @NonNull SafetySimpleDraweeView avatarThree,
      @NonNull SafetySimpleDraweeView avatarFour,
      @NonNull Space spacer,
      @NonNull TextView textOne,
      @NonNull TextView textTwo,
      @NonNull TextView textThree,
      @NonNull TextView textFour,
      @NonNull TextView textFive,
      @NonNull TextView textSix,
      @NonNull TextView textSeven,
      @NonNull TextView textEight,
      @NonNull TextView textNine,
      @NonNull TextView textTen,
      @NonNull TalkingWaveView leftWave,
      @NonNull TalkingWaveView rightWave
  ) {
    this.root = root;
    this.group = group;
    this.giftBubble = giftBubble;
    this.giftWall = giftWall;
    this.guideline = guideline;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.leftLayout = leftLayout;
    this.middleLayout = middleLayout;
    this.rightLayout = rightLayout;
    this.avatarOne = avatarOne;
    this.avatarTwo = avatarTwo;
    this.avatarThree = avatarThree;
    this.avatarFour = avatarFour;
    this.spacer = spacer;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
    this.textTen = textTen;
    this.leftWave = leftWave;
    this.rightWave = rightWave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveGiftPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveGiftPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout's own root, not parent. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.frag_link_one2one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind does not inflate anything. findChildViewById searches the children of rootView rather
   * than rootView itself, so the root's own id is never among those checked.
   */
  @NonNull
  public static LiveGiftPanelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Twenty-six lookups follow, each ending the block on a null. With g_intimacy present but
      // gift_bubble absent, the exception names gift_bubble and none of the remaining twenty-four
      // ids are checked.
      id = R.id.g_intimacy;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.gift_bubble;
      LinkGiftBubbleView giftBubble = ViewBindings.findChildViewById(rootView, id);
      if (giftBubble == null) {
        break missingId;
      }

      id = R.id.gift_wall;
      IMGiftWallView giftWall = ViewBindings.findChildViewById(rootView, id);
      if (giftWall == null) {
        break missingId;
      }

      id = R.id.gl_title;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_gift_wall;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.iv_intimacy;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.ll_hang_up;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.ll_mute;
      LinearLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.ll_speaker;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      // The four avatar fields share one type, so only the id decides which view lands in which
      // field. The order here must match the constructor's parameter order.
      id = R.id.sdv_bg;
      SafetySimpleDraweeView avatarOne = ViewBindings.findChildViewById(rootView, id);
      if (avatarOne == null) {
        break missingId;
      }

      id = R.id.sdv_head;
      SafetySimpleDraweeView avatarTwo = ViewBindings.findChildViewById(rootView, id);
      if (avatarTwo == null) {
        break missingId;
      }

      id = R.id.sdv_intimacy;
      SafetySimpleDraweeView avatarThree = ViewBindings.findChildViewById(rootView, id);
      if (avatarThree == null) {
        break missingId;
      }

      id = R.id.sdv_ta_head;
      SafetySimpleDraweeView avatarFour = ViewBindings.findChildViewById(rootView, id);
      if (avatarFour == null) {
        break missingId;
      }

      id = R.id.space;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // Ten TextView lookups follow. findChildViewById returns whatever type the assignment asks
      // for, so a view under one of these ids that is not a TextView fails with ClassCastException
      // at the assignment rather than reaching the missing-view path.
      id = R.id.tv_float;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.tv_intimacy;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.tv_link_barrage;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.tv_net_tips;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.tv_ta_name;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = R.id.tv_time_tips;
      TextView textEight = ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView textNine = ViewBindings.findChildViewById(rootView, id);
      if (textNine == null) {
        break missingId;
      }

      id = R.id.tv_video_price;
      TextView textTen = ViewBindings.findChildViewById(rootView, id);
      if (textTen == null) {
        break missingId;
      }

      // twv1 and twv2 are the last two lookups, so they are reported missing only when every
      // earlier id was found.
      id = R.id.twv1;
      TalkingWaveView leftWave = ViewBindings.findChildViewById(rootView, id);
      if (leftWave == null) {
        break missingId;
      }

      id = R.id.twv2;
      TalkingWaveView rightWave = ViewBindings.findChildViewById(rootView, id);
      if (rightWave == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout root; all twenty-six found views pass straight
      // through without further checks.
      return new LiveGiftPanelBinding((ConstraintLayout) rootView, group, giftBubble, giftWall, guideline, firstIcon, secondIcon, leftLayout, middleLayout, rightLayout, avatarOne, avatarTwo, avatarThree, avatarFour, spacer, textOne, textTwo, textThree, textFour, textFive, textSix, textSeven, textEight, textNine, textTen, leftWave, rightWave);
    }
    // id still holds the value set just before the failed lookup, and getResourceName expands it
    // into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
