/*
 * Exposes a View, a RecyclerView and a UserSettingBar inside a LinearLayout root. inflate creates
 * the tree and passes it to bind, which finds the three children by id in that order. If any one
 * is absent, bind throws and names its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.UserSettingBar;

public final class SettingsListBinding implements ViewBinding {
	@NonNull
	public final View divider;

	@NonNull
	public final RecyclerView list;

	@NonNull
	public final UserSettingBar settingBar;

	@NonNull
	public final LinearLayout root;

	/**
	 * bind supplies every argument after finding it. Constructing the binding directly skips that
	 * lookup, so the views need not come from one tree.
	 */
	public SettingsListBinding(@NonNull LinearLayout root, @NonNull View divider,
			@NonNull RecyclerView list, @NonNull UserSettingBar settingBar) {
		this.root = root;
		this.divider = divider;
		this.list = list;
		this.settingBar = settingBar;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return root;
	}

	@NonNull
	public static SettingsListBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static SettingsListBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated detached. When attachment is asked for, it is a plain addView and needs a
		// non-null parent.
		View view = inflater.inflate(R.layout.frag_hobby_edit, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static SettingsListBinding bind(@NonNull View rootView) {
		int id;
		// A null lookup breaks out with id still set to that view's id; if recyclerView is
		// missing, titleBar is never searched.
		missingId: {
			id = R.id.divideLine;
			View divider = ViewBindings.findChildViewById(rootView, id);
			if (divider == null) {
				break missingId;
			}

			id = R.id.recyclerView;
			RecyclerView list = ViewBindings.findChildViewById(rootView, id);
			if (list == null) {
				break missingId;
			}

			id = R.id.titleBar;
			UserSettingBar settingBar = ViewBindings.findChildViewById(rootView, id);
			if (settingBar == null) {
				break missingId;
			}

			// The root must be a LinearLayout, or the cast throws ClassCastException.
			return new SettingsListBinding((LinearLayout) rootView, divider, list, settingBar);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
