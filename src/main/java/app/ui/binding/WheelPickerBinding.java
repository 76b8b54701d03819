/*
 * Binds the v_select_wheel layout by inflating it into a caller-supplied parent and resolving two
 * WheelView children beneath that parent. getRoot returns that parent. A missing wheel raises
 * NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.teltario.fjsh.R;
import com.quavatro.ingkee.base.ui.wheel.WheelView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class WheelPickerBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    /**
     * WheelView bound from ID city, looked up first.
     */
    @NonNull
    public final WheelView firstWheel;

    /**
     * WheelView bound from ID province.
     */
    @NonNull
    public final WheelView secondWheel;

    public WheelPickerBinding(@NonNull View rootView,
            @NonNull WheelView firstWheel, @NonNull WheelView secondWheel) {
        this.rootView = rootView;
        this.firstWheel = firstWheel;
        this.secondWheel = secondWheel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static WheelPickerBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Null is rejected explicitly with message "parent" even though the parameter is
        // annotated.
        if (parent != null) {
            // Attaches the inflated content to parent and ignores the return value; parent is what
            // gets bound.
            inflater.inflate(R.layout.v_select_wheel, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    public static WheelPickerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.city;
            WheelView firstWheel = (WheelView) ViewBindings.findChildViewById(rootView, R.id.city);
            if (firstWheel != null) {
                id = R.id.province;
                WheelView secondWheel = (WheelView) ViewBindings.findChildViewById(rootView, R.id.province);
                if (secondWheel != null) {
                    return new WheelPickerBinding(rootView, firstWheel, secondWheel);
                }
            }
        }
        // Names city if both wheels are missing, because city is checked first.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
