/*
 * Binds a layout with a ConstraintLayout root that contains an included sub-layout, exposing nine
 * children besides the root. bind looks the children up by id. For the included one, it first
 * finds the view and then wraps it with TextItemBinding.bind, so textBinding is a nested binding
 * rather than a raw view. The inflate variants only build the tree and delegate to bind, and any
 * missing id ends binding with a NullPointerException naming it.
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

public final class ProfileDetailBinding2 implements ViewBinding {
	@NonNull
	public final SafetySimpleDraweeView avatar;

	@NonNull
	public final TextView badgeText;

	/**
	 * Wraps the included child, whose root is that child cast to AppCompatTextView; the included
	 * layout must therefore have such a text view as its top element.
	 */
	@NonNull
	public final TextItemBinding textBinding;

	@NonNull
	public final View divider;

	@NonNull
	public final View footer;

	@NonNull
	public final TextView priceText;

	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final TextView statusText;

	@NonNull
	public final TextView subtitleText;

	@NonNull
	public final TextView titleText;

	public ProfileDetailBinding2(@NonNull ConstraintLayout root, @NonNull View divider,
			@NonNull TextItemBinding textBinding, @NonNull TextView titleText,
			@NonNull TextView subtitleText, @NonNull SafetySimpleDraweeView avatar,
			@NonNull TextView priceText, @NonNull TextView statusText, @NonNull TextView badgeText,
			@NonNull View footer) {
		this.root = root;
		this.divider = divider;
		this.textBinding = textBinding;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.avatar = avatar;
		this.priceText = priceText;
		this.statusText = statusText;
		this.badgeText = badgeText;
		this.footer = footer;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static ProfileDetailBinding2 inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ProfileDetailBinding2 inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// With attachToParent true and a null parent, addView throws NullPointerException.
		View view = inflater.inflate(R.layout.mlist_in_gift, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static ProfileDetailBinding2 bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = R.id.giftBackground;
			View divider = ViewBindings.findChildViewById(rootView, id);
			if (divider == null) {
				break missingId;
			}

			id = R.id.giftInteractTips;
			// Found as a plain View first, so a missing include is reported by id like the other
			// children, before any nested binding is built.
			View _binding = ViewBindings.findChildViewById(rootView, id);
			if (_binding == null) {
				break missingId;
			}

			// TextItemBinding.bind only checks for null and casts. If this view is not an
			// AppCompatTextView, a ClassCastException is thrown here instead of the missing-id
			// message.
			TextItemBinding textBinding = TextItemBinding.bind(_binding);

			id = R.id.giftName;
			TextView titleText = ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			id = R.id.giftNum;
			TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
			if (subtitleText == null) {
				break missingId;
			}

			id = R.id.giftPic;
			SafetySimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
			if (avatar == null) {
				break missingId;
			}

			id = R.id.giftTips;
			TextView priceText = ViewBindings.findChildViewById(rootView, id);
			if (priceText == null) {
				break missingId;
			}

			id = R.id.tv_discount_tip;
			TextView statusText = ViewBindings.findChildViewById(rootView, id);
			if (statusText == null) {
				break missingId;
			}

			id = R.id.tv_gift_back;
			TextView badgeText = ViewBindings.findChildViewById(rootView, id);
			if (badgeText == null) {
				break missingId;
			}

			id = R.id.v_divider;
			View footer = ViewBindings.findChildViewById(rootView, id);
			if (footer == null) {
				break missingId;
			}

			// The nested binding is passed instead of the raw view; reach that view through
			// textBinding.getRoot().
			return new ProfileDetailBinding2((ConstraintLayout) rootView, divider, textBinding, titleText, subtitleText, avatar, priceText, statusText, badgeText, footer);
		}
		// Reached only by break, with id naming the first missing child.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
