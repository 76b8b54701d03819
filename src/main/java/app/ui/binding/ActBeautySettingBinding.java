/*
 * Binds the act_beauty_setting layout to typed fields: inflate builds the view tree without a
 * parent, and the private constructor looks each view up by id under that root once, so the fields
 * stay fixed for the binding's life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltario.fjsh.R;
import com.teltario.fjsh.link.view.BeautySettingView;

/**
 * The views of act_beauty_setting (ActBeautySetting): the camera preview, the beauty panel, its
 * entry (icon and name), the title, save and close.
 */
public final class ActBeautySettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final TextureView preview;
  @NonNull
  public final BeautySettingView beautySetting;
  @NonNull
  public final ImageView icon;
  @NonNull
  public final TextView nameText;
  @NonNull
  public final TextView statusText;
  @NonNull
  public final TextView commitText;
  @NonNull
  public final ImageView ivClose;

  private ActBeautySettingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.preview = rootView.findViewById(R.id.preview);
    this.beautySetting = rootView.findViewById(R.id.beautySetting);
    this.icon = rootView.findViewById(R.id.icon);
    this.nameText = rootView.findViewById(R.id.nameText);
    this.statusText = rootView.findViewById(R.id.statusText);
    this.commitText = rootView.findViewById(R.id.commitText);
    this.ivClose = rootView.findViewById(R.id.ivClose);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBeautySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes produce no LayoutParams here and the root
    // is attached to nothing.
    View root = inflater.inflate(R.layout.act_beauty_setting, null, false);
    // The cast assumes the layout's root element is a ConstraintLayout; any other root throws
    // ClassCastException.
    return new ActBeautySettingBinding((ConstraintLayout) root);
  }
}
