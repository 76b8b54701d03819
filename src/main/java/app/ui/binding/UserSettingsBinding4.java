/*
 * Binds the act_privacy_setting layout to eighteen required views under a FrameLayout root: six
 * icon ImageViews, six LinearLayout rows, a UserSettingBar and five text views. Either inflate
 * overload builds the tree and passes the root to bind, which walks the ids in the same order as
 * the fields are declared. The object is constructed only once every view has been found;
 * otherwise bind throws with the first id it could not find. Callers then read the public final
 * fields, and the class keeps no state beyond these references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.view.UserSettingBar;
import com.teltario.fjsh.R;

public final class UserSettingsBinding4 implements ViewBinding {

   public final FrameLayout rootView;
   /**
    * The six icon fields are typed as plain ImageView, so bind accepts any ImageView subclass
    * under these ids.
    */
   public final ImageView backIcon;
   public final ImageView avatarImage;
   public final ImageView editIcon;
   public final ImageView shareIcon;
   public final ImageView chatIcon;
   public final ImageView moreIcon;
   /**
    * Each row is cast to LinearLayout in bind, so replacing a row's element in the layout with
    * another ViewGroup class breaks that cast with ClassCastException.
    */
   public final LinearLayout followRow;
   public final LinearLayout fansRow;
   public final LinearLayout giftRow;
   public final LinearLayout levelRow;
   public final LinearLayout blacklistRow;
   public final LinearLayout reportRow;
   /**
    * bind casts this view to UserSettingBar, so the layout must declare that class or a subclass
    * under R.id.settingBar.
    */
   public final UserSettingBar settingBar;
   public final TextView nicknameText;
   public final TextView idText;
   public final TextView genderText;
   public final TextView cityText;
   public final TextView signatureText;

   /**
    * Takes the root plus eighteen child views in the order bind finds them. Many share a type, so
    * a call with arguments out of order compiles and wires the wrong views.
    */
   public UserSettingsBinding4(final FrameLayout rootView, final ImageView backIcon,
         final ImageView avatarImage, final ImageView editIcon, final ImageView shareIcon,
         final ImageView chatIcon, final ImageView moreIcon, final LinearLayout followRow,
         final LinearLayout fansRow, final LinearLayout giftRow, final LinearLayout levelRow,
         final LinearLayout blacklistRow, final LinearLayout reportRow,
         final UserSettingBar settingBar, final TextView nicknameText, final TextView idText,
         final TextView genderText, final TextView cityText, final TextView signatureText) {
      this.rootView = rootView;
      this.backIcon = backIcon;
      this.avatarImage = avatarImage;
      this.editIcon = editIcon;
      this.shareIcon = shareIcon;
      this.chatIcon = chatIcon;
      this.moreIcon = moreIcon;
      this.followRow = followRow;
      this.fansRow = fansRow;
      this.giftRow = giftRow;
      this.levelRow = levelRow;
      this.blacklistRow = blacklistRow;
      this.reportRow = reportRow;
      this.settingBar = settingBar;
      this.nicknameText = nicknameText;
      this.idText = idText;
      this.genderText = genderText;
      this.cityText = cityText;
      this.signatureText = signatureText;
   }

   /**
    * The chain checks icons first, then rows, the setting bar and finally the texts; at the first
    * null it skips the rest, so one call reports at most one absent id. For example, a layout that
    * has every view except R.id.giftRow and R.id.cityText reports only giftRow. Once giftRow is
    * added, the next bind reports cityText.
    */
   public static UserSettingsBinding4 bind(final View rootView) {
      // id of the view being looked up, reported when it is missing
      int id = R.id.backIcon;
      ImageView backIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (backIcon != null) {
         id = R.id.avatarImage;
         ImageView avatarImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
         if (avatarImage != null) {
            id = R.id.editIcon;
            ImageView editIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (editIcon != null) {
               id = R.id.shareIcon;
               ImageView shareIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
               if (shareIcon != null) {
                  id = R.id.chatIcon;
                  ImageView chatIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
                  if (chatIcon != null) {
                     id = R.id.moreIcon;
                     ImageView moreIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
                     if (moreIcon != null) {
                        id = R.id.followRow;
                        LinearLayout followRow = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                        if (followRow != null) {
                           id = R.id.fansRow;
                           LinearLayout fansRow = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                           if (fansRow != null) {
                              id = R.id.giftRow;
                              LinearLayout giftRow = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                              if (giftRow != null) {
                                 id = R.id.levelRow;
                                 LinearLayout levelRow = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                 if (levelRow != null) {
                                    id = R.id.blacklistRow;
                                    LinearLayout blacklistRow = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                    if (blacklistRow != null) {
                                       id = R.id.reportRow;
                                       LinearLayout reportRow = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                       if (reportRow != null) {
                                          // This lookup runs only after all six rows were found,
                                          // so an absent row is reported before this view's
                                          // UserSettingBar cast is ever attempted.
                                          id = R.id.settingBar;
                                          UserSettingBar settingBar = (UserSettingBar)ViewBindings.findChildViewById(rootView, id);
                                          if (settingBar != null) {
                                             id = R.id.nicknameText;
                                             TextView nicknameText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                             if (nicknameText != null) {
                                                id = R.id.idText;
                                                TextView idText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                if (idText != null) {
                                                   id = R.id.genderText;
                                                   TextView genderText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                   if (genderText != null) {
                                                      id = R.id.cityText;
                                                      TextView cityText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                      if (cityText != null) {
                                                         id = R.id.signatureText;
                                                         TextView signatureText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                         if (signatureText != null) {
                                                            return new UserSettingsBinding4((FrameLayout)rootView, backIcon, avatarImage, editIcon, shareIcon, chatIcon, moreIcon, followRow, fansRow, giftRow, levelRow, blacklistRow, reportRow, settingBar, nicknameText, idText, genderText, cityText, signatureText);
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
         }
      }

      // Reached only through a null lookup, since a complete chain returns; id names that lookup
      // and is turned into package:type/entry form for the message.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static UserSettingsBinding4 inflate(final LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * Passes parent only for layout params. A true attachToParent adds the view before bind runs,
    * and with a null parent it throws at addView.
    */
   public static UserSettingsBinding4 inflate(final LayoutInflater inflater, final ViewGroup parent,
         final boolean attachToParent) {
      View view = inflater.inflate(R.layout.act_privacy_setting, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   /**
    * Returns the FrameLayout that bind cast from the inflated view.
    */
   @Override
   public FrameLayout getRoot() {
      return this.rootView;
   }
}
