/*
 * Shows the failed-verification screen and lets the user start verification again. newInstance
 * stores the failure reason in the arguments, and onViewCreated fills in the image, the reason row
 * and the user ID. The retry button writes to a UserVerifyModel scoped to the host activity, so
 * whatever observes that activity's model sees the change. The back button finishes the activity.
 */
package com.teltario.fjsh.user.verify

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.TimelineBarBinding
import com.teltario.fjsh.base.BaseFragment
import com.quavatro.ingkee.mechanism.user.UserManager
import viewmodel.ViewModelProviders as ViewModelProviderUtil
import org.cocos2dx.lib.R

class FragUserVerifyFail : BaseFragment() {

    /**
     * Read lazily from the arguments set by newInstance. A missing or null value becomes an empty
     * string, which hides the reason row.
     */
    private val reason: String by lazy {
        arguments?.getString("reason") ?: ""
    }

    /**
     * Left null if there is no activity when the view is created. The click handler's ?.apply then
     * does nothing.
     */
    private var viewModel: UserVerifyModel? = null
    private lateinit var binding: TimelineBarBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TimelineBarBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.also {
            viewModel = ViewModelProviderUtil.of(it).get(UserVerifyModel::class.java)
        }

        binding.image.setImageResource(com.teltario.fjsh.R.mipmap.ic_review_fail)
        binding.tvReview.visibility = View.VISIBLE
        binding.text2.text = getString(com.teltario.fjsh.R.string.review_fail)

        // isBlank also hides a reason that is only whitespace, such as " ".
        if (reason.isBlank()) {
            binding.text3.visibility = View.GONE
        } else {
            binding.text3.visibility = View.VISIBLE
            val tip = "不通过原因：$reason"
            val span = SpannableString(tip)
            // The span runs from 0 to tip.length, so the label and the reason share one color.
            span.setSpan(ForegroundColorSpan(Color.parseColor("#0046FF")), 0, tip.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
             binding.text3.text = span
        }

        binding.text4.visibility = View.VISIBLE
        binding.text4.text = "${getString(R.string.app_name)}号：${UserManager.getInstance().getUserId()}"

        binding.titleBar.setLeftClick(this)
        binding.tvReview.setOnClickListener(this)
    }

    override fun onViewClick2(v: View) {
        when (v.id) {
            com.teltario.fjsh.R.id.tv_review -> {
                viewModel?.apply {
                    isReVerify = true
                    // postValue can be called from any thread and delivers stage 1 to observers on
                    // the main thread.
                    stage.postValue(1)
                }
            }
            com.teltario.fjsh.R.id.bar_left_btn -> activity?.finish()
        }
    }

    override fun isNeedLazyLoad(): Boolean {
        activity?.finish()
        return true
    }

    companion object {
        fun newInstance(reason: String) = FragUserVerifyFail().apply { arguments = Bundle().apply { putString("reason", reason) } }
    }
}
