/*
 * A base for bottom sheets that inflates dialog_org_editor into the root layout and lets
 * subclasses fill its content_view frame through setupBody. The container, title and content views
 * become click targets, and a click on any of them, like a click on the root, dismisses the sheet.
 * refreshView clears the content frame and calls setupBody again; before inflateContent has run,
 * it does nothing.
 */
package com.teltario.fjsh.view

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.R

abstract class BottomSheetDialog: BottomBaseDialog() {
    private var layout: FrameLayout? = null
    private var container: ViewGroup? = null
    private var titleView: TextView? = null

    override fun onViewClicked(v: View) {
        super.onViewClicked(v)
        when (v.id) {
            R.id.container ->{
                this.dismiss()
            }
            R.id.content_view -> this.dismiss()
            
            R.id.title_view -> this.dismiss()
        }
    }

    abstract fun setupBody(view: FrameLayout)

    /** Builds the body again from the subclass's current fields. */
    fun refreshView() {
        layout?.let {
            it.removeAllViews()
            setupBody(it)
        }
    }

    fun getTitleView(): TextView? {
        return this.titleView
    }

    fun applyToTitle(setTitle:(TextView)->Unit){
        titleView?.let { setTitle(it) }
    }

    override fun inflateContent(
        activity: FragmentActivity,
        parent: FrameLayout
    ) {
        View.inflate(this.context, R.layout.dialog_org_editor, parent)

        // The non-null assertions throw if the inflated layout lacks any of these ids.
        this.container = parent.findViewById<ViewGroup>(R.id.container)!!.apply {
            setOnClickListener(this@BottomSheetDialog)
        }

        this.titleView = (parent.findViewById<TextView>(R.id.title_view)!!.apply {
            setOnClickListener(this@BottomSheetDialog)
        })

        this.layout = parent.findViewById<FrameLayout>(R.id.content_view)!!.apply {
            setOnClickListener(this@BottomSheetDialog)
            setupBody(this)
        }
    }

}
