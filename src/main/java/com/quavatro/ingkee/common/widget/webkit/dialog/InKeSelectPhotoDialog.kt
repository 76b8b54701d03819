/*
 * A bottom dialog that offers photo, camera and plain dismiss actions. showWithCallbacks
 * initialises the base dialog and installs the three callbacks, which are no-ops until then.
 * Choosing photo or camera runs its callback and marks a choice, so the dismiss that follows skips
 * the only-dismiss callback. Any other way of dismissing runs that callback.
 */
package com.quavatro.ingkee.common.widget.webkit.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.ui.binding.CounterLabelsBinding
import com.teltario.fjsh.R
import com.teltario.fjsh.view.BottomBaseDialog

class InKeSelectPhotoDialog : BottomBaseDialog() {

    /**
     * It is set before dismiss() is called so the override sees it. It is never reset, so once a
     * choice has been made, later dismisses of this instance also skip the only-dismiss callback.
     */
    private var actionChosen = false
    private var onlyDismissAction :kotlin.Function0<Unit> = {}
    private var cameraAction :kotlin.Function0<Unit> = {}
    private var photoAction :kotlin.Function0<Unit> = {}
    override fun onViewClicked(v: View) {
        when (v.id) {
            R.id.valueText -> {
                actionChosen = true
                photoAction()
                dismiss()
            }
            R.id.counterNameText -> {
                actionChosen = true
                cameraAction()
                dismiss()
            }
            R.id.unitText -> {
                // No choice was made, so the dismiss override runs the only-dismiss callback.
                dismiss()
            }
        }

    }

    fun showWithCallbacks(act: FragmentActivity , onClickCamera:kotlin.Function0<Unit>, onClickPhoto: kotlin.Function0<Unit>, onOnlyDismiss:kotlin.Function0<Unit>) {
        // initBase runs before the callbacks are assigned. The callbacks are stored here and are
        // not invoked.
        initBase(act)
        onlyDismissAction = onOnlyDismiss
        photoAction = onClickPhoto
        cameraAction = onClickCamera

    }

    override fun dismiss() {
        super.dismiss()
        if(!actionChosen){
            onlyDismissAction.invoke()
        }
    }

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        // The layout is attached straight to the parent, and the click listeners point to this
        // dialog, so onViewClicked dispatches by view id.
        val binding = CounterLabelsBinding.inflate(LayoutInflater.from(act), parent, true)
        binding.nameText.setOnClickListener(this)
        binding.unitText.setOnClickListener(this)
        binding.valueText.setOnClickListener(this)
    }



}
