/*
 * Binds five views of a layout that is merged directly into a given parent, which becomes the
 * binding's root. inflate adds the layout's children to the parent and then runs bind on the
 * parent. bind needs all five ids present; otherwise it throws with the missing one's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class ItemHeaderBinding implements ViewBinding {
	@NonNull
	public final SafetySimpleDraweeView avatar;

	@NonNull
	public final TextView subtitle;

	@NonNull
	public final View root;

	@NonNull
	public final View divider;

	@NonNull
	public final ImageView icon;

	@NonNull
	public final TextView title;

	public ItemHeaderBinding(@NonNull View root, @NonNull View divider,
			@NonNull SafetySimpleDraweeView avatar, @NonNull ImageView icon, @NonNull TextView title,
			@NonNull TextView subtitle) {
		this.root = root;
		this.divider = divider;
		this.avatar = avatar;
		this.icon = icon;
		this.title = title;
		this.subtitle = subtitle;
	}

	@Override
	@NonNull
	public View getRoot() {
		return root;
	}

	@NonNull
	public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
			@NonNull ViewGroup parent) {
		// A null parent is rejected up front with the message "parent", before any inflation takes
		// place.
		if (parent == null) {
			throw new NullPointerException("parent");
		}

		// The return value is ignored because, with a parent given, this overload attaches the
		// children and returns that same parent, which is then searched.
		inflater.inflate(R.layout.v_gift_guide_im, parent);
		return bind(parent);
	}

	@NonNull
	public static ItemHeaderBinding bind(@NonNull View rootView) {
		int id;
		// The order of the lookups decides which id is reported when several are absent; only the
		// first missing one is named.
		missingId: {
			id = R.id.bg;
			View divider = ViewBindings.findChildViewById(rootView, id);
			if (divider == null) {
				break missingId;
			}

			id = R.id.giftItemPic;
			SafetySimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
			if (avatar == null) {
				break missingId;
			}

			id = R.id.iv_gold;
			ImageView icon = ViewBindings.findChildViewById(rootView, id);
			if (icon == null) {
				break missingId;
			}

			id = R.id.tv_desc;
			TextView title = ViewBindings.findChildViewById(rootView, id);
			if (title == null) {
				break missingId;
			}

			id = R.id.tv_discount;
			TextView subtitle = ViewBindings.findChildViewById(rootView, id);
			if (subtitle == null) {
				break missingId;
			}

			// rootView is stored as is, with no cast, since merged content has no fixed root type.
			return new ItemHeaderBinding(rootView, divider, avatar, icon, title, subtitle);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
