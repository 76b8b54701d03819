/*
 * Binds the search_input layout, a FrameLayout root holding sixteen required children. They are a
 * back image, three SafetySimpleDraweeView images, an input field, a send container, a toolbar
 * row, empty and error containers, a progress bar and six text views. Control flows from either
 * inflate overload into bind, which resolves each child in a fixed order. It either returns an
 * instance with every field set or throws, naming the first absent id. All fields are public and
 * final, so the object only hands out references and keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;
import com.teltario.fjsh.R;

public final class SearchInputBinding implements ViewBinding {

   /**
    * Typed FrameLayout because bind casts the root to that class; changing the root element of
    * search_input to another class makes bind throw ClassCastException.
    */
   public final FrameLayout rootView;
   public final ImageView backImage;
   public final SafetySimpleDraweeView photoImage;
   public final EditText inputEdit;
   public final FrameLayout sendLayout;
   public final LinearLayout toolbarLayout;
   public final ProgressBar loadingBar;
   /**
    * emptyLayout and errorLayout are separate containers and bind requires both, so a layout
    * variant lacking either one cannot be bound.
    */
   public final FrameLayout emptyLayout;
   public final FrameLayout errorLayout;
   public final SafetySimpleDraweeView stickerImage;
   public final SafetySimpleDraweeView bannerImage;
   public final TextView titleText;
   public final TextView subtitleText;
   public final TextView countText;
   public final TextView timeText;
   public final TextView tipText;
   public final TextView statusText;

   /**
    * Argument order must match the order in which bind passes the views. Most of them share the
    * TextView, FrameLayout or SafetySimpleDraweeView type, so swapping two compiles but wires the
    * wrong views.
    */
   public SearchInputBinding(final FrameLayout rootView, final ImageView backImage,
         final SafetySimpleDraweeView photoImage, final EditText inputEdit,
         final FrameLayout sendLayout, final LinearLayout toolbarLayout,
         final ProgressBar loadingBar, final FrameLayout emptyLayout,
         final FrameLayout errorLayout, final SafetySimpleDraweeView stickerImage,
         final SafetySimpleDraweeView bannerImage, final TextView titleText,
         final TextView subtitleText, final TextView countText, final TextView timeText,
         final TextView tipText, final TextView statusText) {
      this.rootView = rootView;
      this.backImage = backImage;
      this.photoImage = photoImage;
      this.inputEdit = inputEdit;
      this.sendLayout = sendLayout;
      this.toolbarLayout = toolbarLayout;
      this.loadingBar = loadingBar;
      this.emptyLayout = emptyLayout;
      this.errorLayout = errorLayout;
      this.stickerImage = stickerImage;
      this.bannerImage = bannerImage;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.countText = countText;
      this.timeText = timeText;
      this.tipText = tipText;
      this.statusText = statusText;
   }

   /**
    * The sixteen lookups are nested one inside another; each success moves id on to the next
    * child, and each failure falls out of every block to the throw below. For example, if only
    * R.id.searchCountText is absent, the first twelve views resolve and countText is null. The
    * message then reports that id, and timeText, tipText and statusText are never searched.
    */
   public static SearchInputBinding bind(final View rootView) {
      // id of the view being looked up, reported when it is missing
      int id = R.id.backImage;
      ImageView backImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (backImage != null) {
         id = R.id.photoImage;
         SafetySimpleDraweeView photoImage = (SafetySimpleDraweeView)ViewBindings.findChildViewById(rootView, id);
         if (photoImage != null) {
            id = R.id.inputEdit;
            EditText inputEdit = (EditText)ViewBindings.findChildViewById(rootView, id);
            if (inputEdit != null) {
               id = R.id.sendLayout;
               FrameLayout sendLayout = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
               if (sendLayout != null) {
                  id = R.id.toolbarLayout;
                  LinearLayout toolbarLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                  if (toolbarLayout != null) {
                     id = R.id.loadingBar;
                     ProgressBar loadingBar = (ProgressBar)ViewBindings.findChildViewById(rootView, id);
                     if (loadingBar != null) {
                        id = R.id.emptyLayout;
                        FrameLayout emptyLayout = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
                        if (emptyLayout != null) {
                           id = R.id.errorLayout;
                           FrameLayout errorLayout = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
                           if (errorLayout != null) {
                              id = R.id.stickerImage;
                              SafetySimpleDraweeView stickerImage = (SafetySimpleDraweeView)ViewBindings.findChildViewById(rootView, id);
                              if (stickerImage != null) {
                                 id = R.id.bannerImage;
                                 SafetySimpleDraweeView bannerImage = (SafetySimpleDraweeView)ViewBindings.findChildViewById(rootView, id);
                                 if (bannerImage != null) {
                                    // The text fields are looked up under search-prefixed ids that
                                    // differ from the field names, so renaming these ids in the
                                    // layout means editing these lookups, not the fields.
                                    id = R.id.searchTitleText;
                                    TextView titleText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                    if (titleText != null) {
                                       id = R.id.searchSubtitleText;
                                       TextView subtitleText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                       if (subtitleText != null) {
                                          id = R.id.searchCountText;
                                          TextView countText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                          if (countText != null) {
                                             id = R.id.searchTimeText;
                                             TextView timeText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                             if (timeText != null) {
                                                id = R.id.tipText;
                                                TextView tipText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                if (tipText != null) {
                                                   id = R.id.statusText;
                                                   TextView statusText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                   if (statusText != null) {
                                                      return new SearchInputBinding((FrameLayout)rootView, backImage, photoImage, inputEdit, sendLayout, toolbarLayout, loadingBar, emptyLayout, errorLayout, stickerImage, bannerImage, titleText, subtitleText, countText, timeText, tipText, statusText);
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName yields the full package:type/entry name, so the exception message
      // identifies the exact id that was not found.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Inflates with no parent, so the root gets no layout params from a container and is not
    * attached; the caller has to add getRoot to a hierarchy itself.
    */
   public static SearchInputBinding inflate(final LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * A true attachToParent needs a non-null parent. The view is added after inflation but before
    * binding, so a bind failure leaves it attached to parent.
    */
   public static SearchInputBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
         final boolean attachToParent) {
      View view = inflater.inflate(R.layout.search_input, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   /**
    * Returns the same FrameLayout instance for the whole life of the binding.
    */
   @Override
   public FrameLayout getRoot() {
      return this.rootView;
   }
}
