/*
 * Shows a centered guard panel built from GuardVM data. show21 stores the mode flag, entrance and
 * position. inflateContent inflates the binding, requests guard info for the entrance, and
 * observes two GuardVM LiveData values. Each non-null guard info sends an exposure track and fills
 * the views through bindData. Each icon callback calls apiGuardGuardTa or apiGuardSendInvite and
 * sends a click track, and a non-null guard result shows a toast and closes the dialog.
 */
package com.teltario.fjsh.view

import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.viewModels
import app.toast.ToastHelper
import app.ui.binding.GuardPanelBinding
import com.teltario.fjsh.R
import com.teltario.fjsh.http.ApiGuardInfoBean
import com.teltario.fjsh.model.GuardVM
import com.teltario.fjsh.track.GuardEntranceIconClickTrack
import com.teltario.fjsh.track.GuardEntranceShowTrack
import com.teltario.fjsh.track.GuardOtherIconClickTrack
import com.teltario.fjsh.track.GuardOtherTabShowTrack
import com.teltario.fjsh.track.InviteGuardEntranceIconClickTrack
import com.teltario.fjsh.track.InviteGuardEntranceShowTrack
import com.teltario.fjsh.track.Path
import com.teltario.fjsh.util.setImageUrlRounded
import com.quavatro.ingkee.mechanism.track.Trackers

/**
 * Description: 守护
 */

class GuardDialog : BottomBaseDialog() {

    /**
     * The GuardVM is scoped to this dialog fragment and built by GuardVmFactory the first time
     * getGuardViewModel reads it.
     */
    private val guardVMLazy = viewModels<GuardVM> { GuardVmFactory() }

    /**
     * Null until inflateContent runs; onViewClick returns early and the guard info observer skips
     * bindData while it is null.
     */
    private var binding: GuardPanelBinding? = null

    /**
     * Both show and hide load the same no_anim resource, so the base dialog always receives an
     * Animation object for each.
     */
    override fun getShowAnimation(): Animation =
        AnimationUtils.loadAnimation(context, R.anim.no_anim)

    override fun getHideAnimation(): Animation =
        AnimationUtils.loadAnimation(context, R.anim.no_anim)

    override fun getGravity(): Int = Gravity.CENTER

    /**
     * Touches outside the panel are disabled, so the dialog closes only through dismiss: the close
     * view or a non-null guard result.
     */
    override fun isOutsideTouchEnabled(): Boolean = false

    override fun isLightStatusBar(): Boolean = true

    private fun getGuardViewModel(): GuardVM = guardVMLazy.value

    /**
     * Picks the layout in inflateContent and the bindData branch in the guard info observer;
     * onViewClick passes it again as the side flag.
     */
    private var isGuardTa: Boolean = false

    /**
     * Sent to apiGuardInfo, to every GuardVM action and to every track; position is compared with
     * Path.USER_INFO.ordinal to choose which status is reported.
     */
    private var entrance = 0

    private var position = 0

    private var guardInfo: ApiGuardInfoBean? = null

    /**
     * The three values are assigned after show(activity) returns, and inflateContent and the
     * observers read them.
     */
    fun show21(activity: androidx.fragment.app.FragmentActivity, isGuardTa: Boolean, entrance: Int, position: Int) {
        show(activity)
        this.isGuardTa = isGuardTa
        this.entrance = entrance
        this.position = position
    }

    override fun inflateContent(activity: androidx.fragment.app.FragmentActivity, container: android.widget.FrameLayout) {
        // Attaching to the container (the last argument is true) puts the panel inside the base
        // dialog's frame.
        val tempBinding = GuardPanelBinding.inflate(android.view.LayoutInflater.from(container.context), container, true)
        tempBinding.dividerTop.setOnClickListener(this)
        tempBinding.dividerBottom.setOnClickListener(this)
        tempBinding.badgeImage.setOnClickListener(this)
        // Only one of the two layouts is visible: the middle one in guard mode, the top one
        // otherwise.
        if (isGuardTa) {
            tempBinding.topLayout.visibility = View.GONE
            tempBinding.middleLayout.visibility = View.VISIBLE
        } else {
            tempBinding.topLayout.visibility = View.VISIBLE
            tempBinding.middleLayout.visibility = View.GONE
        }
        binding = tempBinding
        // The request is made before observing. The value arrives through guardInfoBean, so the
        // view is filled only when the observer runs.
        getGuardViewModel().apiGuardInfo(entrance)
        getGuardViewModel().guardInfoBean.observe(this, androidx.lifecycle.Observer {
            guardInfo = it
            // A null emission still clears the cached guardInfo before returning, so later clicks
            // and tracks see no data.
            if (guardInfo == null) return@Observer
            if (isGuardTa) {
                val entrance = entrance
                val position = position
                // On the user info path the ta status is reported, on other paths the plain
                // status. A status of 1 gives 0, and anything else, including null, gives 1. For
                // example, guardTaStatus 1 at USER_INFO gives 0.
                val number = if (position == Path.USER_INFO.ordinal) {
                    if (guardInfo?.guardTaStatus == 1) 0 else 1
                } else {
                    if (guardInfo?.guardStatus == 1) 0 else 1
                }
                Trackers.sendTrackData(GuardEntranceShowTrack(entrance, position, number))
            } else {
                val entrance = entrance
                val position = position
                val number = if (position == Path.USER_INFO.ordinal) {
                    if (guardInfo?.guardTaStatus == 1) 0 else 1
                } else {
                    if (guardInfo?.guardStatus == 1) 0 else 1
                }
                Trackers.sendTrackData(InviteGuardEntranceShowTrack(entrance, position, number))
            }
            binding?.let {
                bindData(it, isGuardTa)
            }
        })
        // Any non-null result from a guard or invite action ends the flow: the toast is shown
        // delayed so it can outlive the dismissed dialog.
        getGuardViewModel().guardGuardTaBean.observe(this, androidx.lifecycle.Observer { result ->
            result?.let {
                ToastHelper.showDelayed(it.toast)
                dismiss()
            }
        })
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        // When the binding is missing, the click still reaches super but no tab or close action
        // runs.
        val binding = binding ?: return
        when (v.id) {
            R.id.viewTab2 -> {
                bindData(binding, isGuardTa, false)
            }

            // Tab 1 rebinds with the tab flag true, so the title and icons switch to the ta
            // content. Only this tab sends a tab-show track.
            R.id.viewTab1 -> {
                bindData(binding, isGuardTa, true)
                Trackers.sendTrackData(GuardOtherTabShowTrack(entrance, position, if (guardInfo?.guardTaStatus == 1) 0 else 1))
            }

            R.id.ivClose -> {
                dismiss()
            }
        }
    }

    /**
     * isGuardSide selects the panel (cover and icons 2, 4 and 6, or background and icons 1, 3 and
     * 5). isGuardTa is the selected tab and matters only on the non-guard side.
     */
    fun bindData(binding: GuardPanelBinding, isGuardSide: Boolean, isGuardTa: Boolean = false) {
        if (isGuardSide) {
            val guardPortrait = guardInfo?.guardPortrait ?: ""
            binding.coverImage.setImageUrlRounded(guardPortrait, 0, true)
            guardInfo?.let {
                binding.subtitleText.text = it.guardTaContent
                // Each icon is given its index (0, 1, 2) and, on click, reads the item with that
                // index from guardTypeTaDataList. So the icons map in order to the first three
                // list entries.
                binding.guardType2.setGuardData(true, true, 0, guardInfo) {
                    guardInfo?.guardTypeTaDataList?.get(0)?.let { data ->
                        getGuardViewModel().apiGuardGuardTa(data.guardType, 1, entrance, it.guardSvgaUrl)
                        sendEntranceIconClick(data.guardType)
                    }
                }
                binding.guardType4.setGuardData(true, true, 1, guardInfo) {
                    guardInfo?.guardTypeTaDataList?.get(1)?.let { data ->
                        getGuardViewModel().apiGuardGuardTa(data.guardType, 1, entrance, it.guardSvgaUrl)
                        sendEntranceIconClick(data.guardType)
                    }
                }
                binding.guardType6.setGuardData(true, true, 2, guardInfo) {
                    guardInfo?.guardTypeTaDataList?.get(2)?.let { data ->
                        getGuardViewModel().apiGuardGuardTa(data.guardType, 1, entrance, it.guardSvgaUrl)
                        sendEntranceIconClick(data.guardType)
                    }
                }
            }
        } else {
            // The portrait call is made even without guard info, so the background is set before
            // the null check below.
            val guardPortrait = guardInfo?.guardPortrait ?: ""
            binding.backgroundImage.setImageUrlRounded(guardPortrait, 1, true)
            // The avatar resource follows the selected tab, not the fetched data.
            binding.avatarView.setActualImageResource(if (isGuardTa) R.mipmap.guard_ta else R.mipmap.guard_invite)
            guardInfo?.let {
                if (isGuardTa) {
                    binding.titleText.text = it.guardTaContent
                } else {
                    binding.titleText.text = it.guardContent
                }
                // The callback checks the tab flag at click time. Tab 1 guards the other user, and
                // tab 2 sends an invite with the entry at the same index of
                // guardTypeInviteDataList.
                binding.guardType1.setGuardData(isGuardTa, false, 0, guardInfo) {
                    if (isGuardTa) {
                        guardInfo?.guardTypeTaDataList?.get(0)?.let { data ->
                            getGuardViewModel().apiGuardGuardTa(data.guardType, 1, entrance, it.guardSvgaUrl)
                            sendOtherIconClick(data.guardType)
                        }
                    } else {
                        guardInfo?.guardTypeInviteDataList?.get(0)?.let { data ->
                            getGuardViewModel().apiGuardSendInvite(data.guardType, entrance)
                            sendInviteIconClick(data.guardType)
                        }
                    }
                }
                binding.guardType3.setGuardData(isGuardTa, false, 1, guardInfo) {
                    if (isGuardTa) {
                        guardInfo?.guardTypeTaDataList?.get(1)?.let { data ->
                            getGuardViewModel().apiGuardGuardTa(data.guardType, 1, entrance, it.guardSvgaUrl)
                            sendOtherIconClick(data.guardType)
                        }
                    } else {
                        guardInfo?.guardTypeInviteDataList?.get(1)?.let { data ->
                            getGuardViewModel().apiGuardSendInvite(data.guardType, entrance)
                            sendInviteIconClick(data.guardType)
                        }
                    }
                }
                binding.guardType5.setGuardData(isGuardTa, false, 2, guardInfo) {
                    if (isGuardTa) {
                        guardInfo?.guardTypeTaDataList?.get(2)?.let { data ->
                            getGuardViewModel().apiGuardGuardTa(data.guardType, 1, entrance, it.guardSvgaUrl)
                            sendOtherIconClick(data.guardType)
                        }
                    } else {
                        guardInfo?.guardTypeInviteDataList?.get(2)?.let { data ->
                            getGuardViewModel().apiGuardSendInvite(data.guardType, entrance)
                            sendInviteIconClick(data.guardType)
                        }
                    }
                }
            }
        }
    }

    /**
     * 守护入口TAB-图标点击
     */
    private fun sendEntranceIconClick(guardType: Int) {
        // Reports the ta status (1 gives 0, otherwise 1) with the clicked guard type, the entrance
        // and the position.
        Trackers.sendTrackData(GuardEntranceIconClickTrack(entrance, position, guardType, if (guardInfo?.guardTaStatus == 1) 0 else 1))
    }

    /**
     * 发送邀请守护-图标点击
     */
    private fun sendInviteIconClick(guardType: Int) {
        // Unlike the guard click tracks, this one reports guardStatus rather than guardTaStatus.
        Trackers.sendTrackData(
            InviteGuardEntranceIconClickTrack(
                entrance, position, guardType,
                if (guardInfo?.guardStatus == 1) 0 else 1
            )
        )
    }

    /**
     * 守护另一TAB-图标点击
     */
    private fun sendOtherIconClick(guardType: Int) {
        // Same status mapping as sendEntranceIconClick, but fired from the tab-1 icons of the
        // non-guard panel.
        Trackers.sendTrackData(GuardOtherIconClickTrack(entrance, position, guardType, if (guardInfo?.guardTaStatus == 1) 0 else 1))
    }
}
