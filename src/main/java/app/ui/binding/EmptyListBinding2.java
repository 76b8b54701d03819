/*
 * Binds five required child views of a layout that is merged into a parent supplied by the caller,
 * so that parent itself serves as the root. inflate adds the layout's children straight into the
 * parent and then binds the parent. bind fails with a NullPointerException naming the first id it
 * cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.ErrorView;
import com.teltario.fjsh.view.SmListEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class EmptyListBinding2 implements ViewBinding {
	@NonNull
	public final SmListEmptyView emptyView;

	@NonNull
	public final ErrorView errorView;

	@NonNull
	public final ImageView image;

	@NonNull
	public final RecyclerView list;

	@NonNull
	public final SmartRefreshLayout refreshLayout;

	@NonNull
	public final View root;

	/**
	 * Root is kept as a plain View because it is whatever container the layout was merged into.
	 */
	public EmptyListBinding2(@NonNull View root, @NonNull SmListEmptyView emptyView,
			@NonNull ErrorView errorView, @NonNull ImageView image, @NonNull RecyclerView list,
			@NonNull SmartRefreshLayout refreshLayout) {
		this.root = root;
		this.emptyView = emptyView;
		this.errorView = errorView;
		this.image = image;
		this.list = list;
		this.refreshLayout = refreshLayout;
	}

	@Override
	@NonNull
	public View getRoot() {
		return root;
	}

	@NonNull
	public static EmptyListBinding2 inflate(@NonNull LayoutInflater inflater,
			@NonNull ViewGroup parent) {
		// Checked explicitly because the annotation does not stop a null at run time, and with no
		// parent there would be nothing to merge into or bind.
		if (parent == null) {
			throw new NullPointerException("parent");
		}

		// This two-argument inflate attaches the layout's children to parent, so calling it twice
		// on the same parent adds the views twice.
		inflater.inflate(R.layout.v_timeline_tab, parent);
		return bind(parent);
	}

	@NonNull
	public static EmptyListBinding2 bind(@NonNull View rootView) {
		int id;
		// Lookups run in field order, and the first null leaves its id in id for the error
		// message.
		missingId: {
			id = R.id.empty_view;
			SmListEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
			if (emptyView == null) {
				break missingId;
			}

			id = R.id.error_view;
			ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
			if (errorView == null) {
				break missingId;
			}

			id = R.id.iv_back;
			ImageView image = ViewBindings.findChildViewById(rootView, id);
			if (image == null) {
				break missingId;
			}

			id = R.id.rv;
			RecyclerView list = ViewBindings.findChildViewById(rootView, id);
			if (list == null) {
				break missingId;
			}

			id = R.id.srl;
			SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
			if (refreshLayout == null) {
				break missingId;
			}

			// No cast is needed, since the root field is a plain View.
			return new EmptyListBinding2(rootView, emptyView, errorView, image, list, refreshLayout);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
