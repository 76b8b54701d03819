/*
 * Binds a layout with a ConstraintLayout root to one SafetySimpleDraweeView and two TextViews.
 * inflate builds the tree and delegates to bind. bind looks up the three ids in order and throws a
 * NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class UserCardBinding3 implements ViewBinding {
	@NonNull
	public final SafetySimpleDraweeView avatar;

	@NonNull
	public final TextView infoText;

	@NonNull
	public final TextView nameText;

	@NonNull
	public final ConstraintLayout root;

	/**
	 * Arguments are stored as given. The two TextViews share a type, so swapping them compiles but
	 * exchanges nameText and infoText.
	 */
	public UserCardBinding3(@NonNull ConstraintLayout root, @NonNull SafetySimpleDraweeView avatar,
			@NonNull TextView nameText, @NonNull TextView infoText) {
		this.root = root;
		this.avatar = avatar;
		this.nameText = nameText;
		this.infoText = infoText;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static UserCardBinding3 inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static UserCardBinding3 inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// A non-null parent only supplies layout params here; the view is added to it only when
		// attachToParent is true.
		View view = inflater.inflate(R.layout.item_beauty_setting_filter, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static UserCardBinding3 bind(@NonNull View rootView) {
		int id;
		// id is set before each lookup, so a break leaves the failing id for the error message. If
		// filterName is absent, filterProgress is never searched.
		missingId: {
			id = R.id.filterImage;
			SafetySimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
			if (avatar == null) {
				break missingId;
			}

			id = R.id.filterName;
			TextView nameText = ViewBindings.findChildViewById(rootView, id);
			if (nameText == null) {
				break missingId;
			}

			id = R.id.filterProgress;
			TextView infoText = ViewBindings.findChildViewById(rootView, id);
			if (infoText == null) {
				break missingId;
			}

			// Throws ClassCastException if the layout's root is not a ConstraintLayout.
			return new UserCardBinding3((ConstraintLayout) rootView, avatar, nameText, infoText);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
