/*
 * Holds the coupon result layout's root LinearLayout and its six child views, found once by id in
 * the private constructor. The only entry point is the three-argument inflate, which builds the
 * binding directly, so an already inflated view cannot be bound through this class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltario.fjsh.R;

/**
 * Holds the views of the coupon result layout (v_get_coupon_result).
 */
public final class CouponResultBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivCouponCharge;
    public final TextView tvDiscountTitle;
    public final TextView tvDiscount;
    public final TextView tvGoldNum;
    public final TextView tvPrice;
    public final TextView tvOriginalPrice;

    /**
     * Each child is found by findViewById anywhere below the root, once; the fields are final.
     */
    private CouponResultBinding(LinearLayout rootView) {
        this.rootView = rootView;
        ivCouponCharge = rootView.findViewById(R.id.iv_coupon_charge);
        tvDiscountTitle = rootView.findViewById(R.id.tv_discount_title);
        tvDiscount = rootView.findViewById(R.id.tv_discount);
        tvGoldNum = rootView.findViewById(R.id.tv_gold_num);
        tvPrice = rootView.findViewById(R.id.tv_price);
        tvOriginalPrice = rootView.findViewById(R.id.tv_original_price);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CouponResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent only lends layout parameters; attachToParent true
        // needs a non-null parent and appends the root after its existing children.
        View root = inflater.inflate(R.layout.v_get_coupon_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the layout's root to be a LinearLayout.
        return new CouponResultBinding((LinearLayout) root);
    }
}
