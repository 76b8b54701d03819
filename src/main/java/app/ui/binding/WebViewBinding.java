/*
 * Binds a ProgressBar, an image view, a text view and an InKeWebView from
 * R.layout.dialog_web_act_detail, along with the root ConstraintLayout, which is stored in two
 * fields. bind looks up R.id.progressBar, R.id.tvBack, R.id.tvWebTitle and R.id.webView in that
 * order and throws a NullPointerException naming the first absent ID. contentLayout needs no
 * lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltario.fjsh.R;
import com.quavatro.ingkee.common.widget.webkit.InKeWebView;

public final class WebViewBinding implements androidx.viewbinding.ViewBinding {
    public final ProgressBar progressBar;
    /**
     * iconImage is the ImageView under R.id.tvBack, and titleText is the TextView under
     * R.id.tvWebTitle.
     */
    public final ImageView iconImage;
    public final TextView titleText;
    public final InKeWebView webView;
    /**
     * contentLayout and root hold the same object, so a change made through one is visible through
     * the other.
     */
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout root;

    public WebViewBinding(ConstraintLayout root, ProgressBar progressBar, ImageView iconImage,
            TextView titleText, ConstraintLayout contentLayout, InKeWebView webView) {
        this.root = root;
        this.progressBar = progressBar;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.webView = webView;
    }

    @Override public ConstraintLayout getRoot() {
        return root;
    }

    public static WebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout's own root, which bind casts to
        // ConstraintLayout for both contentLayout and root.
        View root = inflater.inflate(R.layout.dialog_web_act_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WebViewBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tvBack;
            ImageView iconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.tvWebTitle;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root layout doubles as the content layout.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            // rootView has already been cast at this point, so a root that is not a
            // ConstraintLayout fails with ClassCastException before R.id.webView is checked.
            id = R.id.webView;
            InKeWebView webView = (InKeWebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new WebViewBinding((ConstraintLayout) rootView, progressBar, iconImage, titleText, contentLayout, webView);
        }
        // Example: if only R.id.webView is missing, the three earlier lookups succeed and the
        // message names webView; a missing R.id.progressBar would be reported first instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
