/*
 * Binds the view_user_head layout, which is inflated straight into a caller-supplied parent rather
 * than into a root of its own. The parent then serves as rootView, and bind finds a ViewStub and
 * two drawee views beneath it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;

import com.teltario.fjsh.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StubImagesBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Bound to R.id.svga_stub. A ViewStub replaces itself in the hierarchy when inflated, so this
   * reference is to the stub object, not to what it inflates.
   */
  @NonNull
  public final ViewStub stub;

  /**
   * imageOne is R.id.userIcon and imageTwo is R.id.userIconFrame.
   */
  @NonNull
  public final SafetySimpleDraweeView imageOne;

  @NonNull
  public final SafetySimpleDraweeView imageTwo;

  public StubImagesBinding(@NonNull View rootView, @NonNull ViewStub stub,
      @NonNull SafetySimpleDraweeView imageOne, @NonNull SafetySimpleDraweeView imageTwo) {
    this.rootView = rootView;
    this.stub = stub;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload, because the layout needs a parent to inflate into.
   */
  @NonNull
  public static StubImagesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with a NullPointerException whose message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent and returns parent, so the result is
    // ignored and parent is bound instead.
    inflater.inflate(R.layout.view_user_head, parent);
    return bind(parent);
  }

  @NonNull
  public static StubImagesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.svga_stub;
      ViewStub stub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (stub == null) {
        break missingId;
      }

      id = R.id.userIcon;
      SafetySimpleDraweeView imageOne = (SafetySimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.userIconFrame;
      SafetySimpleDraweeView imageTwo = (SafetySimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View containing the three ids can be bound.
      return new StubImagesBinding(rootView, stub, imageOne, imageTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
