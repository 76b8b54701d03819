/*
 * Holds references to the fourteen views of one layout: a TextureView, an EditText, image and text
 * views, a nested ConstraintLayout and two custom views. inflate creates the tree, attaches it to
 * a parent only on request, and passes it to bind. bind resolves thirteen children by id one after
 * another. Once all exist, it casts the top view to ConstraintLayout and calls the constructor;
 * the first absent id ends the search with a NullPointerException naming it. Fields are final, so
 * a new tree needs a new binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.R;
import com.teltario.fjsh.link.view.BeautySettingView;
import com.teltario.fjsh.live.view.LiveAgreementTipsView;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class LiveRoomBinding4 implements ViewBinding {
	@NonNull
	public final LiveAgreementTipsView agreementTips;

	@NonNull
	public final BeautySettingView beautySetting;

	/**
	 * A ConstraintLayout found by id inside the root, so it is a different view from root itself.
	 */
	@NonNull
	public final ConstraintLayout container;

	@NonNull
	public final ImageView imageA;

	@NonNull
	public final ImageView imageB;

	@NonNull
	public final EditText input;

	@NonNull
	public final View overlay;

	@NonNull
	public final SafetySimpleDraweeView photo;

	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final TextView textA;

	@NonNull
	public final TextView textB;

	@NonNull
	public final TextView textC;

	/**
	 * Bound like any other child view; nothing in this class sets up a surface or listener for it.
	 */
	@NonNull
	public final TextureView textureView;

	@NonNull
	public final TextView textD;

	/**
	 * The fourteen parameters come in the order bind passes them, not the order the fields are
	 * declared. Swapping two arguments of the same type, such as the TextViews, compiles but binds
	 * the wrong views.
	 */
	public LiveRoomBinding4(@NonNull ConstraintLayout root,
			@NonNull LiveAgreementTipsView agreementTips, @NonNull View overlay,
			@NonNull ConstraintLayout container, @NonNull ImageView imageA,
			@NonNull SafetySimpleDraweeView photo, @NonNull ImageView imageB,
			@NonNull BeautySettingView beautySetting, @NonNull TextureView textureView,
			@NonNull TextView textA, @NonNull TextView textB, @NonNull TextView textC,
			@NonNull EditText input, @NonNull TextView textD) {
		this.root = root;
		this.agreementTips = agreementTips;
		this.overlay = overlay;
		this.container = container;
		this.imageA = imageA;
		this.photo = photo;
		this.imageB = imageB;
		this.beautySetting = beautySetting;
		this.textureView = textureView;
		this.textA = textA;
		this.textB = textB;
		this.textC = textC;
		this.input = input;
		this.textD = textD;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static LiveRoomBinding4 inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LiveRoomBinding4 inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Passing parent with false lets the root receive layout params suited to parent without
		// being attached yet.
		View view = inflater.inflate(R.layout.act_live_start, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static LiveRoomBinding4 bind(@NonNull View rootView) {
		int id;
		// Each lookup reuses the same id variable, so on break it still holds the id that failed.
		// For example, if iv_cover is missing, the message names iv_cover and the seven later
		// lookups are skipped.
		missingId: {
			id = R.id.agreement;
			LiveAgreementTipsView agreementTips = ViewBindings.findChildViewById(rootView, id);
			if (agreementTips == null) {
				break missingId;
			}

			id = R.id.bg_desc;
			View overlay = ViewBindings.findChildViewById(rootView, id);
			if (overlay == null) {
				break missingId;
			}

			id = R.id.csl_bubble;
			ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
			if (container == null) {
				break missingId;
			}

			id = R.id.iv_close;
			ImageView imageA = ViewBindings.findChildViewById(rootView, id);
			if (imageA == null) {
				break missingId;
			}

			id = R.id.iv_cover;
			SafetySimpleDraweeView photo = ViewBindings.findChildViewById(rootView, id);
			if (photo == null) {
				break missingId;
			}

			id = R.id.iv_flip;
			ImageView imageB = ViewBindings.findChildViewById(rootView, id);
			if (imageB == null) {
				break missingId;
			}

			id = R.id.settingView;
			BeautySettingView beautySetting = ViewBindings.findChildViewById(rootView, id);
			if (beautySetting == null) {
				break missingId;
			}

			id = R.id.texture_live;
			TextureView textureView = ViewBindings.findChildViewById(rootView, id);
			if (textureView == null) {
				break missingId;
			}

			id = R.id.tv_beauty;
			TextView textA = ViewBindings.findChildViewById(rootView, id);
			if (textA == null) {
				break missingId;
			}

			id = R.id.tv_cover_tips;
			TextView textB = ViewBindings.findChildViewById(rootView, id);
			if (textB == null) {
				break missingId;
			}

			id = R.id.tv_create_live;
			TextView textC = ViewBindings.findChildViewById(rootView, id);
			if (textC == null) {
				break missingId;
			}

			// The view under this id is declared as EditText. The generic lookup is cast to the
			// variable's type, so if the layout holds another type here a ClassCastException is
			// thrown rather than the missing-id error.
			id = R.id.tv_live_title;
			EditText input = ViewBindings.findChildViewById(rootView, id);
			if (input == null) {
				break missingId;
			}

			id = R.id.tv_location;
			TextView textD = ViewBindings.findChildViewById(rootView, id);
			if (textD == null) {
				break missingId;
			}

			return new LiveRoomBinding4((ConstraintLayout) rootView, agreementTips, overlay, container, imageA, photo, imageB, beautySetting, textureView, textA, textB, textC, input, textD);
		}
		// Reached only through break; the message uses the resource name of the id that failed.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
