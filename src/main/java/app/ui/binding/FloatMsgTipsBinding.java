/*
 * Binds a merge layout: inflate adds the layout's children straight into the given parent and then
 * binds against that parent, so getRoot returns the caller's own container, not a view created
 * here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.R;

/**
 * Binding of R.layout.v_msg_tip, a merge layout, so the root is the parent it was merged into.
 */
public final class FloatMsgTipsBinding implements ViewBinding {
  public final View rootView;

  public final TextView textView;

  public FloatMsgTipsBinding(View rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FloatMsgTipsBinding bind(View rootView) {
    // The search covers the parent's children, so if it already holds another tv_msg_tip view, the
    // first in child order is returned.
    int id = R.id.tv_msg_tip;
    TextView textView = ViewBindings.findChildViewById(rootView, id);
    if (textView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new FloatMsgTipsBinding(rootView, textView);
  }

  public static FloatMsgTipsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A merge layout can only be inflated into an existing parent, so a null parent is rejected
    // before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent, as a merge layout requires.
    inflater.inflate(R.layout.v_msg_tip, parent);
    return bind(parent);
  }
}
