/*
 * Binds the views of R.layout.frag_user_info_edit_birth to typed final fields. Either inflate
 * overload builds the view tree and passes it to bind. bind looks up the DatePicker, TextView and
 * UserSettingBar children by id, then either returns a binding holding them or throws naming the
 * first id it could not find. Callers reach the views through the fields and the root through
 * getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.UserSettingBar;
import com.quavatro.ingkee.common.widget.datepicker.date.DatePicker;

public final class DatePickerBinding implements ViewBinding {
    public final LinearLayout root;
    public final DatePicker datePicker;
    public final TextView textView;
    public final UserSettingBar userSettingBar;

    public DatePickerBinding(LinearLayout linearLayout, DatePicker datePicker, TextView textView, UserSettingBar userSettingBar) {
        this.root = linearLayout;
        this.datePicker = datePicker;
        this.textView = textView;
        this.userSettingBar = userSettingBar;
    }

    /**
     * Each id is stored in i before its lookup, so the failure path can name it. If
     * birthdayDateWheel is found but constellation is not, i ends as R.id.constellation and
     * titleBar is never searched. A child whose id matches but whose class differs throws
     * ClassCastException at its cast instead. The root passed in must itself be a LinearLayout.
     */
    public static DatePickerBinding bind(View view) {
        int i = R.id.birthdayDateWheel;
        DatePicker datePicker = (DatePicker) ViewBindings.findChildViewById(view, R.id.birthdayDateWheel);
        if (datePicker != null) {
            i = R.id.constellation;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.constellation);
            if (textView != null) {
                i = R.id.titleBar;
                UserSettingBar userSettingBar = (UserSettingBar) ViewBindings.findChildViewById(view, R.id.titleBar);
                if (userSettingBar != null) {
                    return new DatePickerBinding((LinearLayout) view, datePicker, textView, userSettingBar);
                }
            }
        }
        // i holds the id of the first required view that was not found
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static DatePickerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * viewGroup is passed with attachToRoot false, so the inflater can build layout parameters
     * from it without adding the view; the explicit addView then attaches it. With attachToParent
     * true and a null viewGroup, addView throws NullPointerException after the tree is already
     * inflated.
     */
    public static DatePickerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.frag_user_info_edit_birth, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
