/*
 * Binds the v_home_rec layout: a FrameLayout root containing a RecyclerView and a
 * SmartRefreshLayout. inflate creates it detached, attaches it only if asked, and hands it to
 * bind. bind finds rv and then srl, builds the binding, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.teltario.fjsh.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerRefreshBinding implements ViewBinding {
    /**
     * Looked up by R.id.rv.
     */
    public final RecyclerView recyclerView;
    /** The same list under its id's name (rv). */
    public final RecyclerView rv;
    public final SmartRefreshLayout refreshLayout;
    public final FrameLayout root;

    /**
     * recyclerView and rv are assigned the same instance, so code may use either field and sees
     * the same list.
     */
    public RecyclerRefreshBinding(FrameLayout frameLayout, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
        this.root = frameLayout;
        this.recyclerView = recyclerView;
        this.rv = recyclerView;
        this.refreshLayout = smartRefreshLayout;
    }

    /**
     * rv is checked before srl, so if both are absent the message names rv. The root is cast to
     * FrameLayout only after both are found.
     */
    public static RecyclerRefreshBinding bind(View view) {
        String str = "Missing required view with ID: ";
        int id = R.id.rv;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = R.id.srl;
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, id);
            if (smartRefreshLayout != null) {
                return new RecyclerRefreshBinding((FrameLayout) view, recyclerView, smartRefreshLayout);
            }
        }
        throw new NullPointerException(str.concat(view.getResources().getResourceName(id)));
    }

    public static RecyclerRefreshBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static RecyclerRefreshBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with false so bind gets the layout root; attachToParent true with a null
        // viewGroup throws.
        View inflate = layoutInflater.inflate(R.layout.v_home_rec, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
