/*
 * Binds the pager_panel_pip layout to five typed views: two icons, an InkeViewPager, a
 * LinearLayout of tabs and a tab text view. The inflate overloads build the tree and hand its
 * ConstraintLayout root to bind, which finds each child by id in a fixed order. Three of the ids
 * use underscores while the fields are camel case, so each field must be matched to its id in bind
 * and not guessed from its name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.R;
import com.quavatro.ingkee.base.ui.viewpager.InkeViewPager;

public final class PagerPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView beautyEffectIcon;

  @NonNull
  public final ImageView colorFilterIcon;

  @NonNull
  public final InkeViewPager effectsViewpager;

  @NonNull
  public final LinearLayout effectsTabLayout;

  @NonNull
  public final TextView effectsTabText;

  public PagerPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView beautyEffectIcon, @NonNull ImageView colorFilterIcon,
      @NonNull InkeViewPager effectsViewpager, @NonNull LinearLayout effectsTabLayout,
      @NonNull TextView effectsTabText) {
    this.rootView = rootView;
    this.beautyEffectIcon = beautyEffectIcon;
    this.colorFilterIcon = colorFilterIcon;
    this.effectsViewpager = effectsViewpager;
    this.effectsTabLayout = effectsTabLayout;
    this.effectsTabText = effectsTabText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given; parent only shapes layout params,
    // and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.pager_panel_pip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // On a failed lookup, id names that view, so the error points at the first absent view in
    // check order.
    missingId: {
      id = R.id.beautyEffectIcon;
      ImageView beautyEffectIcon = ViewBindings.findChildViewById(rootView, id);
      if (beautyEffectIcon == null) {
        break missingId;
      }

      id = R.id.colorFilterIcon;
      ImageView colorFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (colorFilterIcon == null) {
        break missingId;
      }

      // The id is effects_viewpager while the field is effectsViewpager; renaming the id in the
      // layout means changing this lookup too.
      id = R.id.effects_viewpager;
      InkeViewPager effectsViewpager = ViewBindings.findChildViewById(rootView, id);
      if (effectsViewpager == null) {
        break missingId;
      }

      id = R.id.effects_tab_layout;
      LinearLayout effectsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (effectsTabLayout == null) {
        break missingId;
      }

      id = R.id.effects_tab_text;
      TextView effectsTabText = ViewBindings.findChildViewById(rootView, id);
      if (effectsTabText == null) {
        break missingId;
      }

      // The cast runs last, so a root that is not a ConstraintLayout fails with ClassCastException
      // only after all five views are found.
      return new PagerPanelBinding((ConstraintLayout) rootView, beautyEffectIcon, colorFilterIcon,
          effectsViewpager, effectsTabLayout, effectsTabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
