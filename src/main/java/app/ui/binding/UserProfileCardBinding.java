package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.UserHeadView;

/**
 * The views of view_user_profile_card.xml, merged into its parent: the user's head, nick, real-name and
 * real-person badges, age/job line, description, the photo row and the "more" mark shown with four photos
 */
public final class UserProfileCardBinding implements ViewBinding {
  @NonNull
  public final ViewGroup rootView;
  @NonNull
  public final UserHeadView headView;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final ImageView ivRealName;
  @NonNull
  public final ImageView ivRealPeople;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView countText;
  @NonNull
  public final View groupMoreInfo;
  @NonNull
  public final RecyclerView recyclerView;

  private UserProfileCardBinding(@NonNull ViewGroup rootView) {
    this.rootView = rootView;
    this.headView = rootView.findViewById(R.id.head_view);
    this.subtitleText = rootView.findViewById(R.id.subtitle_text);
    this.ivRealName = rootView.findViewById(R.id.iv_real_name);
    this.ivRealPeople = rootView.findViewById(R.id.iv_real_people);
    this.titleText = rootView.findViewById(R.id.title_text);
    this.countText = rootView.findViewById(R.id.count_text);
    this.groupMoreInfo = rootView.findViewById(R.id.group_more_info);
    this.recyclerView = rootView.findViewById(R.id.recycler_view);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the merge layout into parent, which must not be null. */
  @NonNull
  public static UserProfileCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.view_user_profile_card, parent);
    return new UserProfileCardBinding(parent);
  }
}
