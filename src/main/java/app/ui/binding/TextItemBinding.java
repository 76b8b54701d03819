/*
 * Wraps a layout whose only view is its AppCompatTextView root, so bind just checks for null and
 * casts, with no id lookup. It is used on its own through inflate, and also as a nested binding
 * for an included view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.teltario.fjsh.R;

public final class TextItemBinding implements ViewBinding {
	@NonNull
	public final AppCompatTextView root;

	public TextItemBinding(@NonNull AppCompatTextView root) {
		this.root = root;
	}

	@Override
	@NonNull
	public AppCompatTextView getRoot() {
		return root;
	}

	@NonNull
	public static TextItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static TextItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View view = inflater.inflate(R.layout.layout_interact_gift_tips, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static TextItemBinding bind(@NonNull View rootView) {
		// Null is rejected with the message "rootView". A non-null view of another type fails the
		// cast below with ClassCastException.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		return new TextItemBinding((AppCompatTextView) rootView);
	}
}
