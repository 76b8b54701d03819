/*
 * Sets up a tabbed pager screen with a hide toggle, tracked page switches and a rule dialog.
 * onCreate inflates TabBinding, pushes the back icon below the status bar, wires the click
 * handlers and attaches pageAdapter to the pager and tab strip, then collects
 * viewModel.confessionListState. The collector copies the response's userHidden flag onto
 * iconMore's selected state, and onHideClick flips that same state after sending the opposite
 * value to confessionWallHidden. The selected state of iconMore is therefore the screen's record
 * of whether the user is hidden.
 */
package com.teltario.fjsh.confessionwall.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.ui.binding.TabBinding
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.confessionwall.adapter.ConfessionPagerAdapter
import com.teltario.fjsh.confessionwall.http.ConfessionWallListResponse
import com.teltario.fjsh.confessionwall.track.ConfessionWallPageShow
import com.teltario.fjsh.confessionwall.view.ConfessionRuleDialog
import com.teltario.fjsh.confessionwall.viewmodel.ConfessionWallVm
import com.quavatro.ingkee.mechanism.track.Trackers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import logging.Logger2 as Logger
import app.toast.ToastHelper
import com.gyf.immersionbar.ImmersionBar as StatusBarUtil

class ActConfessionWall: BaseActivity(){
	/**
	 * Lazy because tabStyle is declared later; an eager initializer would run first and read
	 * tabStyle as 0 instead of 2.
	 */
	val pageAdapter: ConfessionPagerAdapter by lazy { ConfessionPagerAdapter(supportFragmentManager, tabStyle) }
	private val viewModel: ConfessionWallVm by viewModels { ConfessionWallVmFactory() }
	private lateinit var binding: TabBinding
	private val tabStyle = 2
	override fun isStatusBarColorTransparent(): Boolean = true

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val viewModel = this.viewModel
		binding = TabBinding.inflate(layoutInflater)
		setContentView(binding.root)

		binding.iconBack.updateLayoutParams<ConstraintLayout.LayoutParams> {
			topMargin=StatusBarUtil.getStatusBarHeight(this@ActConfessionWall)
		}
		binding.iconBack.setOnClickListener { v-> onBackClick(v) }
		binding.iconEmotionSelected.setOnClickListener { onRuleClick(it) }
		binding.viewPager.adapter=pageAdapter
		binding.tabLayout.setViewPager(binding.viewPager)
		binding.iconEmotion.setOnClickListener { onHideClick(it) }

		binding.tabLayout.setOnPageChangeListener(PageChangeListener())
		// tabStyle is fixed at 2, so the strip is always shown.
		binding.tabLayout.visibility=if(tabStyle == 2)View.VISIBLE else View.GONE

		// Runs in lifecycleScope, so collection stops when the activity is destroyed.
		lifecycleScope.launch {
			viewModel.confessionListState.collect(
				ConfessionListCollector(this@ActConfessionWall)
			)
		}
	}

	private class ConfessionWallVmFactory: ViewModelProvider.Factory {
		override fun <T: ViewModel> create(modelClass: Class<T>): T {
			// Builds a ConfessionWallVm whatever class is requested; viewModels here only ever
			// asks for that type.
			return ConfessionWallVm() as T
		}
	}

	private class ConfessionListCollector(
		private val wall: ActConfessionWall
	): FlowCollector<ConfessionWallListResponse?> {
		override suspend fun emit(value: ConfessionWallListResponse?) = collectResponse(value)
		@Suppress("RedundantSuspendModifier")
		suspend fun collectResponse(response: ConfessionWallListResponse?) {
			// A null response leaves the icon's current state untouched.
			if(response == null)return
			// Only a userHidden of exactly 1 selects the icon; 0 or any other value clears it.
			wall.binding.iconMore.isSelected = response.userHidden==1
		}
	}

	private class PageChangeListener: ViewPager.OnPageChangeListener {
		override fun onPageScrollStateChanged(state: Int){
		}
		override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int){
		}
		override fun onPageSelected(position: Int){
			val trackData= ConfessionWallPageShow()
			Logger.log("ActConfessionWall", "切换页面：page=${position}")
			// The page index is sent as text, so the second tab reports "1".
			trackData.page_type=position.toString()
			Trackers.sendTrackData(trackData)
		}
	}

	private fun onBackClick(v: View){
		finish()
	}

	private fun onRuleClick(v: View){
		val dialog= ConfessionRuleDialog()
		dialog.show6(this)
	}

	private fun onHideClick(v: View){
		val vm= viewModel
		// Reads the state before toggling: an unselected icon sends 1 (hide), a selected one sends
		// 0.
		vm.confessionWallHidden(if(binding.iconMore.isSelected)0 else 1)
		binding.iconMore.isSelected=!binding.iconMore.isSelected
		// The toast reflects the new, toggled state.
		if(binding.iconMore.isSelected){
			ToastHelper.showDelayed("已用神秘人代替你的信息")
		}else{
			ToastHelper.showDelayed("已正常展示你的信息")
		}
	}

	companion object{
		fun start(context: Context){
			context.startActivity(Intent(context,ActConfessionWall::class.java))
		}
	}
}
