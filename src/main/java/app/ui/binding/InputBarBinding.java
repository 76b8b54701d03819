/*
 * Gives typed access to a layout holding one EditText, two plain views and three TextViews under a
 * ConstraintLayout root. Both inflate variants end in bind, which resolves the six children by id
 * in a fixed order and builds the binding only if every one of them exists. A missing child stops
 * the search at that id and raises a NullPointerException whose message carries that id's resource
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltario.fjsh.R;

public final class InputBarBinding implements ViewBinding {
	@NonNull
	public final View dividerBottom;

	@NonNull
	public final View dividerTop;

	@NonNull
	public final EditText input;

	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final TextView textA;

	@NonNull
	public final TextView textB;

	@NonNull
	public final TextView textC;

	/**
	 * The argument order differs from the field declaration order. Pass the views positionally as
	 * bind does: input, dividerTop, dividerBottom, then the three texts. The TextViews share a
	 * type, so swapping them compiles but exchanges the fields.
	 */
	public InputBarBinding(@NonNull ConstraintLayout root, @NonNull EditText input,
			@NonNull View dividerTop, @NonNull View dividerBottom, @NonNull TextView textA,
			@NonNull TextView textB, @NonNull TextView textC) {
		this.root = root;
		this.input = input;
		this.dividerTop = dividerTop;
		this.dividerBottom = dividerBottom;
		this.textA = textA;
		this.textB = textB;
		this.textC = textC;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static InputBarBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static InputBarBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// false keeps the inflater from attaching the view; attachment happens only through
		// addView below when it is requested.
		View view = inflater.inflate(R.layout.dialog_name_card, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static InputBarBinding bind(@NonNull View rootView) {
		int id;
		// Because id is updated before every lookup, the thrown message names the failing view.
		// For example, a layout without line2 fails with that id, even though etCardName and line
		// were already found.
		missingId: {
			id = R.id.etCardName;
			EditText input = ViewBindings.findChildViewById(rootView, id);
			if (input == null) {
				break missingId;
			}

			id = R.id.line;
			View dividerTop = ViewBindings.findChildViewById(rootView, id);
			if (dividerTop == null) {
				break missingId;
			}

			id = R.id.line2;
			View dividerBottom = ViewBindings.findChildViewById(rootView, id);
			if (dividerBottom == null) {
				break missingId;
			}

			id = R.id.tvCancel;
			TextView textA = ViewBindings.findChildViewById(rootView, id);
			if (textA == null) {
				break missingId;
			}

			id = R.id.tvConfirm;
			TextView textB = ViewBindings.findChildViewById(rootView, id);
			if (textB == null) {
				break missingId;
			}

			id = R.id.tvTip;
			TextView textC = ViewBindings.findChildViewById(rootView, id);
			if (textC == null) {
				break missingId;
			}

			return new InputBarBinding((ConstraintLayout) rootView, input, dividerTop, dividerBottom, textA, textB, textC);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
