/*
 * Binds the two badge images of the v_medal merge layout. A merge layout has no root of its own,
 * so inflate puts its children straight into the given parent. The binding then uses that parent
 * as its root, which means getRoot returns the caller's ViewGroup rather than a view created here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.R;

/**
 * Binding for the medal row (layout v_medal, a merge into its parent): the official and the
 * authentication badges.
 */
public final class MedalBinding implements ViewBinding {
   @NonNull
   private final ViewGroup rootView;
   @NonNull
   public final ImageView ivOfficial;
   @NonNull
   public final ImageView ivAuthentication;

   private MedalBinding(@NonNull ViewGroup rootView, @NonNull ImageView ivOfficial,
         @NonNull ImageView ivAuthentication) {
      this.rootView = rootView;
      this.ivOfficial = ivOfficial;
      this.ivAuthentication = ivAuthentication;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }

   /** The layout is a merge: parent is required and receives the children. */
   @NonNull
   public static MedalBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
      // This inflate overload attaches to parent, which a merge layout requires, so a null parent
      // fails here.
      inflater.inflate(R.layout.v_medal, parent);
      return bind(parent);
   }

   @NonNull
   public static MedalBinding bind(@NonNull ViewGroup rootView) {
      ImageView ivOfficial = ViewBindings.findChildViewById(rootView, R.id.ivOfficial);
      ImageView ivAuthentication = ViewBindings.findChildViewById(rootView, R.id.ivAuthentication);
      // Both ids are checked together, so the exception message does not say which of the two
      // views is missing.
      if (ivOfficial == null || ivAuthentication == null) {
         throw new NullPointerException("Missing required view in v_medal");
      }
      return new MedalBinding(rootView, ivOfficial, ivAuthentication);
   }
}
