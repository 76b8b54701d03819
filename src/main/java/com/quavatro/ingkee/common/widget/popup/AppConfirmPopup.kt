/*
 * Shows a centered confirm dialog driven by a parameter object. ConfirmPopupBuilder fills
 * ConfirmPopupParams, creates the popup, hands it those params and wraps it in PopupStyle
 * settings. onCreate() then binds the layout and copies each param onto the views through the
 * public setters. Because every setter acts through the binding, the setters take effect only from
 * onCreate() on. Each button runs its listener and then may dismiss the popup.
 */
package com.quavatro.ingkee.common.widget.popup

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.lxj.xpopup.interfaces.XPopupCallback as PopupCallback
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.teltario.fjsh.R
import app.popup.PopupStyle
import viewbinding.AppConfirmBinding
import java.lang.ref.WeakReference

class AppConfirmPopup(context: Context) : CenterPopupView(context) {
    /**
     * Must be assigned before onCreate() runs. build() does this; a popup constructed any other way
     * leaves it uninitialized and onCreate() throws.
     */
    private lateinit var builderParam: ConfirmPopupParams
    /**
     * Null until onCreate() binds the layout, so setters called earlier do nothing.
     */
    private var binding: AppConfirmBinding? = null

    // Binds the inflated content view, then applies the builder settings and click handlers
    override fun onCreate() {
        super.onCreate()
        binding = AppConfirmBinding.bind(popupImplView)
        applyBuilderParams()
        setClickListeners()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.app_confirm
    }

    override fun getMaxWidth(): Int {
        return -1
    }

    /**
     * Handlers read builderParam on each click, and it is the builder's own params object, so
     * later changes to it still alter the listener and autoDismiss behavior.
     */
    fun setClickListeners() {
        binding?.cancelButton?.setOnClickListener {
            builderParam.cancelListener?.invoke(this)
            // The listener runs first; dismiss() follows only when autoDismiss is false.
            if (!builderParam.autoDismiss) {
                dismiss()
            }
        }
        binding?.submitButton?.setOnClickListener {
            builderParam.submitListener?.invoke(this)
            // Mirrors the cancel handler; with the default autoDismiss = false, every submit click
            // ends in dismiss().
            if (!builderParam.autoDismiss) {
                dismiss()
            }
        }
    }

    /**
     * Each group sets gravity or visibility and text first; size and color are applied only when
     * non-null, so unset values keep the layout's own styling.
     */
    fun applyBuilderParams() {
        setTitleGravity(builderParam.titleGravity)
        setTitle(builderParam.title)
        builderParam.titleTextSize?.let { setTitleTextSize(it) }
        builderParam.titleTextColor?.let { setTitleTextColor(it) }

        setContentGravity(builderParam.contentGravity)
        setContent(builderParam.content)
        builderParam.contentTextSize?.let { setContentTextSize(it) }
        builderParam.contentTextColor?.let { setContentTextColor(it) }

        setCancelText(builderParam.cancelText)
        setHideCancel(builderParam.hideCancel)
        builderParam.cancelTextColor?.let { setCancelTextColor(it) }
        builderParam.cancelTextSize?.let { setCancelTextSize(it) }

        setSubmitText(builderParam.submitText)
        // Runs after setHideCancel, so the divider is recomputed once both button visibilities are
        // final; e.g. hideCancel = true and hideSubmit = false leave the divider GONE.
        setHideSubmit(builderParam.hideSubmit)
        builderParam.submitTextColor?.let { setSubmitTextColor(it) }
        builderParam.submitTextSize?.let { setSubmitTextSize(it) }
    }

    /**
     * 设置标题字体大小
     */
    fun setTitleTextSize(titleTextSize: Float) {
        binding?.titleView?.textSize = titleTextSize
    }

    /**
     * 设置标题字体颜色
     */
    fun setTitleTextColor(color: Int) {
        binding?.titleView?.setTextColor(color)
    }

    /**
     * 设置标题字体对齐方式
     */
    fun setTitleGravity(gravity: Int) {
        binding?.titleView?.gravity = gravity
    }

    /**
     * 设置标题内容
     */
    fun setTitle(title: String?) {
        binding?.titleView?.text = title
    }

    /**
     * 设置内容字体大小
     */
    fun setContentTextSize(contentTextSize: Float) {
        binding?.contentView?.textSize = contentTextSize
    }

    /**
     * 设置内容字体颜色
     */
    fun setContentTextColor(color: Int) {
        binding?.contentView?.setTextColor(color)
    }

    /**
     * 设置内容字体对齐方式
     */
    fun setContentGravity(gravity: Int) {
        binding?.contentView?.gravity = gravity
    }

    /**
     * 设置内容
     */
    fun setContent(content: CharSequence?) {
        binding?.contentView?.text = content
        // Visibility is taken from builderParam.content, GONE when that is null or empty and
        // VISIBLE otherwise.
        binding?.contentView?.visibility =
            if (TextUtils.isEmpty(builderParam.content)) View.GONE else View.VISIBLE
    }

    fun setHideCancel(hideCancel: Boolean) {
        binding?.cancelButton?.visibility = if (hideCancel) View.GONE else View.VISIBLE
        // The divider is VISIBLE only when both buttons are VISIBLE; e.g. cancel VISIBLE and
        // submit GONE gives GONE.
        binding?.divider?.visibility =
            if (!(binding?.cancelButton?.visibility != View.VISIBLE || binding?.submitButton?.visibility != View.VISIBLE)) View.VISIBLE else View.GONE
    }

    fun setCancelText(cancelText: String?) {
        binding?.cancelButton?.text = cancelText
    }

    fun setCancelTextSize(cancelTextSize: Float) {
        binding?.cancelButton?.textSize = cancelTextSize
    }

    fun setCancelTextColor(color: Int) {
        binding?.cancelButton?.setTextColor(color)
    }

    fun setHideSubmit(hideSubmit: Boolean) {
        binding?.submitButton?.visibility = if (hideSubmit) View.GONE else View.VISIBLE
        // Same rule as in setHideCancel, worked out again from the new submit visibility.
        binding?.divider?.visibility =
            if (!(binding?.cancelButton?.visibility != View.VISIBLE || binding?.submitButton?.visibility != View.VISIBLE)) View.VISIBLE else View.GONE
    }

    fun setSubmitText(submitText: String?) {
        binding?.submitButton?.text = submitText
    }

    fun setSubmitTextSize(submitTextSize: Float) {
        binding?.submitButton?.textSize = submitTextSize
    }

    fun setSubmitTextColor(color: Int) {
        binding?.submitButton?.setTextColor(color)
    }

    class ConfirmPopupBuilder(context: Context) {
        /**
         * Held weakly; build() applies !! to it, so build() throws NullPointerException if the
         * context has been collected by then.
         */
        private val contextRef = WeakReference(context)
        private val params: ConfirmPopupParams = ConfirmPopupParams()

        fun setTitle(title: String): ConfirmPopupBuilder {
            params.title = title
            return this
        }

        fun setContent(content: CharSequence): ConfirmPopupBuilder {
            params.content = content
            return this
        }

        fun setCancelText(text: String): ConfirmPopupBuilder {
            params.cancelText = text
            return this
        }

        fun setSubmitText(text: String): ConfirmPopupBuilder {
            params.submitText = text
            return this
        }

        fun setCancelListener(listener: (AppConfirmPopup) -> Unit): ConfirmPopupBuilder {
            params.cancelListener = listener
            return this
        }

        fun setSubmitListener(listener: (AppConfirmPopup) -> Unit): ConfirmPopupBuilder {
            params.submitListener = listener
            return this
        }

        fun build(): BasePopupView {
            val popupView = AppConfirmPopup(contextRef.get()!!)
            // Assigned before the view is returned so onCreate() can read it.
            popupView.builderParam = params
            // cancelable, true by default, is passed to both setAutoOpenKeyboard and
            // setAutoDismiss, and popupCallback is passed to setListener.
            return PopupStyle.Builder(contextRef.get()!!)
                .setAutoOpenKeyboard(params.cancelable)
                .setAutoDismiss(params.cancelable)
                .setFocusable(true)
                .setListener(params.popupCallback)
                .apply(popupView)
        }
    }

    /**
     * A mutable holder shared by the builder and the popup. The builder's setters cover only
     * title, content, button texts and listeners, so every other field keeps the default below. A
     * null size or color means the layout's value stays.
     */
    class ConfirmPopupParams {
        var cancelable: Boolean = true
        var hideCancel: Boolean = false
        var hideSubmit: Boolean = false
        /**
         * When false, both button handlers call dismiss() after their listener. When true, those
         * handlers leave the popup open.
         */
        var autoDismiss: Boolean = false

        var title: String? = null
        var titleTextSize: Float? = null
        var titleTextColor: Int? = null
        var content: CharSequence? = null
        var contentTextSize: Float? = null
        var contentTextColor: Int? = null

        var titleGravity: Int = Gravity.CENTER
        var contentGravity: Int = Gravity.CENTER

        /**
         * Default button labels, used unless the builder's setCancelText or setSubmitText replaces
         * them.
         */
        var cancelText: String = "取消"
        var submitText: String = "确定"
        var cancelTextColor: Int? = null
        var cancelTextSize: Float? = null
        var submitTextColor: Int? = null
        var submitTextSize: Float? = null

        var cancelListener: ((AppConfirmPopup) -> Unit)? = null
        var submitListener: ((AppConfirmPopup) -> Unit)? = null

        /**
         * Always null, so build() passes null to setListener.
         */
        val popupCallback: PopupCallback?
            get() = null
    }

}
