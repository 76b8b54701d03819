/*
 * Wraps a layout with a ConstraintLayout root, exposing two ImageViews and a
 * SafetySimpleDraweeView found by id. inflate builds the tree, optionally adds it to a parent, and
 * hands it to bind. bind either returns a complete instance or throws, naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class ImagePairBinding implements ViewBinding {
	@NonNull
	public final ImageView firstImage;

	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final ImageView secondImage;

	@NonNull
	public final SafetySimpleDraweeView photo;

	public ImagePairBinding(@NonNull ConstraintLayout root, @NonNull ImageView firstImage,
			@NonNull ImageView secondImage, @NonNull SafetySimpleDraweeView photo) {
		this.root = root;
		this.firstImage = firstImage;
		this.secondImage = secondImage;
		this.photo = photo;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static ImagePairBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ImagePairBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent only supplies layout params here. When attachToParent is true, parent must be
		// non-null, since addView is called on it directly.
		View view = inflater.inflate(R.layout.item_batch_quick_greet, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static ImagePairBinding bind(@NonNull View rootView) {
		int id;
		// id is reassigned before each lookup, so a break leaves it naming the view that was
		// missing; if iv_tip is absent, sdv is never looked up.
		missingId: {
			id = R.id.iv_select;
			ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
			if (firstImage == null) {
				break missingId;
			}

			id = R.id.iv_tip;
			ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
			if (secondImage == null) {
				break missingId;
			}

			id = R.id.sdv;
			SafetySimpleDraweeView photo = ViewBindings.findChildViewById(rootView, id);
			if (photo == null) {
				break missingId;
			}

			// The root cast fails with ClassCastException if the layout's top view is not a
			// ConstraintLayout.
			return new ImagePairBinding((ConstraintLayout) rootView, firstImage, secondImage, photo);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
