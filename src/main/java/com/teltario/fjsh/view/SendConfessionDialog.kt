/*
 * A dialog lets the user write a message of at most 28 characters for a target, pick one of two
 * types by touching the left or right half of a layout, see that type's prices and send it through
 * FestivalDialogVM. onViewCreated calls initData, which observes the view model's mDialogStyle and
 * asks it to fetch. Each non-null style that arrives while the view exists runs populateViews,
 * which wires events and fills text, images and colours. It also loads a background bitmap whose
 * arrival reveals the send layout. A null style or a failed background load shows a delayed toast
 * and dismisses the dialog.
 */
package com.teltario.fjsh.view

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import click.isFastClick
import com.teltario.fjsh.R
import com.teltario.fjsh.model.FestivalDialogVM
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.util.ActDialogManager
import app.ui.binding.SearchInputBinding
import app.image2.BitmapLoader
import keyboard.KeyboardUtil
import logging.Logger2
import app.toast.ToastHelper

/**
 * The default of 0 gives the no-argument constructor that fragment recreation needs, and init
 * copies the value into the arguments that the target getter reads.
 */
class SendConfessionDialog(target: Int = 0) : DialogFragment() {

    // Kept in the arguments, which a dialog recreated after rotation or a process restore gets back.
    val target: Int get() = requireArguments().getInt("target")

    private lateinit var binding: SearchInputBinding

    private val viewModel: FestivalDialogVM by viewModels()

    /**
     * -1 means no type chosen yet, so the first selectType(1) call in initEvent always passes the
     * repeat check, and sending falls back to type 1 while this is still -1.
     */
    private var selectedType = -1

    init {
        arguments = Bundle().apply { putInt("target", target) }
        Logger2.info("SendConfessionDialog", "confession target: $target")
    }

    /**
     * The loader's callback may run on any thread, so the result is posted to the image view's
     * queue to touch views on the UI thread.
     */
    private fun postBackground(bitmap: Bitmap?) {
        binding.backImage.post { applyBackground(bitmap) }
    }

    /**
     * A bitmap swaps the loading bar for the send layout, and a null bitmap counts as a failed
     * load and closes the dialog.
     */
    private fun applyBackground(bitmap: Bitmap?) {
        if (bitmap != null) {
            Logger2.debug("load bg success: ${bitmap.width}*${bitmap.height} in thread: ${Thread.currentThread().name}")
            binding.backImage.setImageBitmap(bitmap)
            if (binding.sendLayout.visibility != View.VISIBLE) {
                binding.sendLayout.visibility = View.VISIBLE
            }
            if (binding.loadingBar.visibility == View.VISIBLE) {
                binding.loadingBar.visibility = View.GONE
            }
        } else {
            ToastHelper.showDelayed("网络不稳定，请稍后重试")
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): FrameLayout {
        binding = SearchInputBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Without a loaded user nothing changes. The title and toolbar show only for non-male users,
     * and timeText shows the struck-through original price.
     */
    private fun updateGenderViews() {
        val myInfo = UserModelRepositoryGlue.getInstance().getOrLoadUser() ?: return
        val isMale = myInfo.isMale
        Logger2.info("SendConfessionDialog", "show female")
        val showMale = !isMale
        binding.titleText.isVisible = showMale
        binding.toolbarLayout.isVisible = showMale

        binding.timeText.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        binding.timeText.text = getPriceText(selectedType, true)
    }

    /**
     * A repeated type is ignored. countText gets the price for the user's gender, timeText the
     * original price, and alpha shows only the matching image, e.g. type 2 makes bannerImage
     * opaque and stickerImage transparent.
     */
    fun selectType(type: Int) {
        if (type == selectedType) return
        selectedType = type
        binding.countText.text = getPriceText(selectedType)
        binding.timeText.text = getPriceText(selectedType, true)
        binding.stickerImage.alpha = if (type == 1) 1.0f else 0.0f
        binding.bannerImage.alpha = if (type == 2) 1.0f else 0.0f
    }

    fun showDialog(manager: FragmentManager) {
        show(manager, SendConfessionDialog::class.java.simpleName)
    }

    fun populateViews() {
        Logger2.info("SendConfessionDialog", "ready to set data to view")
        binding.initEvent()
        updateGenderViews()
        val inputEdit = binding.inputEdit
        // The counter shows the current length against the 28-character limit.
        binding.subtitleText.text = getString(R.string.format_confession_hint, inputEdit.text.toString().length, 28)
        inputEdit.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }


            override fun afterTextChanged(s: Editable?) {
                val str = s.toString()
                Log.d("SendConfessionDialog", "initView: $str,size :${str.length}")
                // Longer text is cut to its first 28 characters, and setText runs this watcher
                // again with 28 characters, which updates the counter. A pasted 30-character
                // string ends as 28 with the cursor at the end.
                if (str.length > 28) {
                    val text = s?.subSequence(0, 28)
                    binding.inputEdit.setText(text)
                    binding.inputEdit.setSelection(text?.length ?: 0)
                } else {
                    binding.subtitleText.text = getString(R.string.format_confession_hint, str.length, 28)
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        viewModel.mDialogStyle.value?.let {
            if (it.bgUrl.isNotBlank()) BitmapLoader.loadFromUrl(it.bgUrl) { bitmap ->
                postBackground(bitmap)
            }
            if (it.btnUrl.isNotBlank()) binding.photoImage.setImageURI(it.btnUrl)
            // Both tab images need at least two URLs: the first goes to the type 1 image and the
            // second to the type 2 image.
            if (it.tabUrl.size >= 2) {
                binding.stickerImage.setImageURI(it.tabUrl[0])
                binding.bannerImage.setImageURI(it.tabUrl[1])
            } else {
                Logger2.info("SendConfessionDialog", "tabUrl.size: ${it.tabUrl.size}")
            }
            // This passes through the watcher above, so default content over 28 characters is cut
            // too.
            binding.inputEdit.setText(it.defaultContent)
            if (it.priceColor.isNotBlank()) {
                // An unparsable priceColor makes parseColor throw, and the price texts then turn
                // black.
                val color = try {
                    Color.parseColor(it.priceColor)
                } catch (e: Exception) {
                    Logger2.error("SendConfessionDialog", e.message)
                    Color.BLACK
                }
                binding.titleText.setTextColor(color)
                binding.countText.setTextColor(color)
                binding.statusText.setTextColor(color)
            }
            // Unlike priceColor, a bad discount colour leaves the current colours unchanged.
            if (!it.discountPriceColor.isNullOrBlank()) {
                try {
                    val color = Color.parseColor(it.discountPriceColor)
                    binding.timeText.setTextColor(color)
                    binding.tipText.setTextColor(color)
                } catch (e: Exception) {
                    Logger2.error("SendConfessionDialog", e.message)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setWindowAnimations(R.style.Animation_Slide_Left_Right)
            // A transparent window background leaves only the layout's own drawing visible.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    private fun readContent() = binding.inputEdit.text.toString()

    /**
     * Returns an empty string when no user is loaded. Males, or any caller asking for originPrice,
     * get malePrice, others femalePrice. Type 2 reads specialPrice and any other type commonPrice.
     * With no style, fixed values apply: a female user with type 1 gets "10", or "1314" when
     * originPrice is true.
     */
    fun getPriceText(confessionType: Int, originPrice: Boolean = false): String {
        val myInfo = UserModelRepositoryGlue.getInstance().getOrLoadUser() ?: return ""

        val isMale = myInfo.isMale

        return if (confessionType == 2) {
            viewModel.mDialogStyle.value?.let {
                (if (isMale || originPrice) {
                    it.malePrice
                } else {
                    it.femalePrice
                }).specialPrice.toString()
            } ?: if (isMale || originPrice) "5200" else "12"
        } else {
            viewModel.mDialogStyle.value?.let {
                (if (isMale || originPrice) {
                    it.malePrice
                } else {
                    it.femalePrice
                }).commonPrice.toString()
            } ?: if (isMale || originPrice) "1314" else "10"
        }
    }

    private fun initData() {
        viewModel.apply {
            // The fragment itself owns this observer, so a value can arrive before the view
            // exists, and the view check below skips populateViews then.
            mDialogStyle.observe(this@SendConfessionDialog) {
                if (it == null) {
                    ToastHelper.showDelayed("网络不稳定，请稍后重试")
                    dismiss()
                    return@observe
                }
                if (view != null) populateViews()
            }
            // Starts the fetch whose result the observer above receives.
            getFestivalData()
        }
    }

    private fun SearchInputBinding.initEvent() {
        // touching the left half selects type 1, the right half type 2
        errorLayout.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                // Integer halving puts the split at 300 for a width of 601, so a touch at x =
                // 300.5 selects type 2.
                val center = view.width.div(2)
                selectType(if (event.x < center) 1 else 2)
            }
            // Returning true consumes the whole gesture, which is needed for ACTION_UP to reach
            // this listener.
            true
        }
        selectType(1)

        photoImage.setOnClickListener { view ->
            if (view.isFastClick()) return@setOnClickListener
            // Sending needs a loaded style, and without one it only shows the toast.
            if (viewModel.mDialogStyle.value == null) {
                ToastHelper.showDelayed("网络不稳定，请稍后重试")
                return@setOnClickListener
            }
            KeyboardUtil.hide(binding.inputEdit, requireActivity())
            // Blank input after trimming falls back to the style's defaultContent, or to the
            // string resource when no style is present.
            val reasonStr = readContent().trim().let {
                it.ifEmpty {
                    viewModel.mDialogStyle.value?.defaultContent ?: getString(R.string.confession_default)
                }
            }
            val confessionType = if (selectedType != -1) selectedType else 1

            // On success this dialog closes and ActDialogManager dismisses all other dialogs.
            viewModel.sendConfession(target, reasonStr, confessionType) {
                dismiss()
                ActDialogManager.dismissAll()
            }
        }
    }

    companion object
}
