/*
 * Holds typed references to the views of one inflated layout, so callers reach its two buttons,
 * divider, icon, panel and five labels without repeated id lookups. Both inflate variants build
 * the view tree and pass it to bind. bind looks up each child by id in a fixed order and builds
 * the instance only when all ten are found; otherwise it throws, naming the first missing id. All
 * fields are final and set once in the constructor, so the object keeps pointing at the tree it
 * was bound to even if views are later replaced.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltario.fjsh.R;

public final class DialogActionBinding implements ViewBinding {
	@NonNull
	public final Button buttonLeft;

	@NonNull
	public final Button buttonRight;

	@NonNull
	public final View divider;

	@NonNull
	public final ImageView icon;

	@NonNull
	public final TextView label1;

	@NonNull
	public final TextView label2;

	@NonNull
	public final TextView label3;

	@NonNull
	public final TextView label4;

	@NonNull
	public final TextView label5;

	@NonNull
	public final LinearLayout panel;

	@NonNull
	public final LinearLayoutCompat root;

	/**
	 * Stores the given views without checking them; only bind guarantees that every argument was
	 * actually found in the layout.
	 */
	public DialogActionBinding(@NonNull LinearLayoutCompat root, @NonNull Button buttonLeft,
			@NonNull Button buttonRight, @NonNull View divider, @NonNull ImageView icon,
			@NonNull LinearLayout panel, @NonNull TextView label1, @NonNull TextView label2,
			@NonNull TextView label3, @NonNull TextView label4, @NonNull TextView label5) {
		this.root = root;
		this.buttonLeft = buttonLeft;
		this.buttonRight = buttonRight;
		this.divider = divider;
		this.icon = icon;
		this.panel = panel;
		this.label1 = label1;
		this.label2 = label2;
		this.label3 = label3;
		this.label4 = label4;
		this.label5 = label5;
	}

	@Override
	@NonNull
	public LinearLayoutCompat getRoot() {
		return root;
	}

	@NonNull
	public static DialogActionBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates with no parent and no attachment, so no container is used to build layout
		// params for the root.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static DialogActionBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent is passed only so the root gets layout params that suit it. Attaching happens
		// separately below, and attachToParent true needs a non-null parent, or addView throws
		// NullPointerException.
		View view = inflater.inflate(R.layout.dialog_auth_tip, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static DialogActionBinding bind(@NonNull View rootView) {
		int id;
		// Each step sets id before its lookup, so when a lookup returns null and breaks out of the
		// block, id still names the view that was missing. For example, if btn_cancel is found but
		// btn_confirm is not, the block exits at the second step and the message names
		// btn_confirm.
		missingId: {
			id = R.id.btn_cancel;
			Button buttonLeft = ViewBindings.findChildViewById(rootView, id);
			if (buttonLeft == null) {
				break missingId;
			}

			id = R.id.btn_confirm;
			Button buttonRight = ViewBindings.findChildViewById(rootView, id);
			if (buttonRight == null) {
				break missingId;
			}

			id = R.id.divider;
			View divider = ViewBindings.findChildViewById(rootView, id);
			if (divider == null) {
				break missingId;
			}

			id = R.id.header_iv;
			ImageView icon = ViewBindings.findChildViewById(rootView, id);
			if (icon == null) {
				break missingId;
			}

			id = R.id.ll_status;
			LinearLayout panel = ViewBindings.findChildViewById(rootView, id);
			if (panel == null) {
				break missingId;
			}

			id = R.id.tv_desc;
			TextView label1 = ViewBindings.findChildViewById(rootView, id);
			if (label1 == null) {
				break missingId;
			}

			id = R.id.tvFailed;
			TextView label2 = ViewBindings.findChildViewById(rootView, id);
			if (label2 == null) {
				break missingId;
			}

			id = R.id.tv_progress;
			TextView label3 = ViewBindings.findChildViewById(rootView, id);
			if (label3 == null) {
				break missingId;
			}

			id = R.id.tv_title;
			TextView label4 = ViewBindings.findChildViewById(rootView, id);
			if (label4 == null) {
				break missingId;
			}

			id = R.id.tvUid;
			TextView label5 = ViewBindings.findChildViewById(rootView, id);
			if (label5 == null) {
				break missingId;
			}

			// The cast assumes the layout's root is a LinearLayoutCompat; any other root type
			// gives ClassCastException rather than the missing-id error.
			return new DialogActionBinding((LinearLayoutCompat) rootView, buttonLeft, buttonRight, divider, icon, panel, label1, label2, label3, label4, label5);
		}
		// Reached only through a break. getResourceName turns the numeric id into its
		// package:type/name form for the message.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
