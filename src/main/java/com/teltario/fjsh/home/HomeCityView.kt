/*
 * A pull-to-refresh page that lists recommended users, loaded in pages from
 * UserRecommendApi.apiRecCity and shown through HomeCityAdapter, and shown only once location
 * permission is granted. The list binding is inflated off the main thread in init, so every entry
 * point first checks binding, and a refresh requested earlier is stored and replayed once
 * inflation finishes. A refresh runs as refresh → autoRefresh → onRefresh → loadRecommendations →
 * applyPage, and applyPage either fills the adapter or shows the shared error view. That one
 * lazily added error view is reused for three states: a load error, an empty result and a
 * missing-permission prompt. Each of these states clears the adapter.
 */
package com.teltario.fjsh.home

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.IHomeFrag
import com.teltario.fjsh.R
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.base.LocationComponent
import com.teltario.fjsh.model.ApiUserRecommendBean
import com.teltario.fjsh.model.UserRecommendApi
import com.teltario.fjsh.model.UserRecommendBean
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.view.ErrorView
import com.cynorex.network.BaseModel
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.common.storage.KvUtils
import com.scwang.smart.refresh.layout.constant.RefreshState
import app.ui.binding.RecyclerRefreshBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.toast.ToastHelper

class HomeCityView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr), OnRefreshLoadMoreListener, HomePage{
    private val TAG = "HomeCityView"
    private var parent: IHomeFrag? = null

    fun setParent(parent: IHomeFrag) {
        this.parent = parent
    }
    /**
     * Offset for the next page, taken from each successful response that carries data and passed
     * on by onLoadMore. A refresh always requests from 0 instead.
     */
    private var nextStart = 0
    /**
     * Read once at construction. When false, clicks on the permission button are handed to the
     * activity as an OnClickListener, and refreshOnSelected stops after showing the prompt.
     */
    private val locationGated = KvUtils.isPrivacyAgreed()
    private val adapter = HomeCityAdapter(locationGated, context)

    /**
     * Main-thread scope that onDetachedFromWindow cancels, which drops an inflation still pending
     * from init.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Null until the inflation in init is attached on the main thread; callers treat null as "not
     * ready yet".
     */
    private var binding: RecyclerRefreshBinding? = null
    /**
     * Only the latest refresh request made before binding existed survives, and it is replayed
     * once after inflation.
     */
    private var pendingFrom: Int? = null
    /**
     * Lazy, so the view is created and added to this layout only on first use; the isInitialized
     * checks elsewhere avoid creating it just to hide it. The texts set here are replaced by
     * whichever show method runs.
     */
    private val errorView = lazy {
        ErrorView(context).apply {
            val param = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            param.gravity = Gravity.CENTER_VERTICAL
            layoutParams = param
            setErrorTitle("暂时没有符合条件的人")
            setErrorMessage("可以再刷新试试看哦～")
            setResId(R.mipmap.img_def_no_result)
            setRetryText("") {
                binding?.refreshLayout?.autoRefresh()
            }
            this@HomeCityView.addView(this)
        }
    }

    init {
        scope.launch(context = Dispatchers.IO) {
            val bind = RecyclerRefreshBinding.inflate(LayoutInflater.from(context))
            withContext(Dispatchers.Main) {
                binding = bind
                addView(bind.root)
                bind.recyclerView.layoutManager = LinearLayoutManager(context)
                bind.recyclerView.adapter = adapter
                // parent is read only at this point, so setParent must run before inflation
                // completes or the scroll listener is never attached.
                val onScrollListener = parent?.scrollListener
                if (onScrollListener != null) {
                    bind.recyclerView.addOnScrollListener(onScrollListener)
                }
                bind.refreshLayout.setOnRefreshLoadMoreListener(this@HomeCityView)

                val from = pendingFrom
                if (from != null) {
                    pendingFrom = null
                    scrollToTop(from)
                }
                val layoutParams = bind.recyclerView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.marginStart = dpToPxInt(3)
                layoutParams.marginEnd = dpToPxInt(3)
                bind.recyclerView.layoutParams = layoutParams
            }
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        context?.let { adapter.greet(it) }
        scope.cancel()
    }

    // Set by refresh() so the following refresh callback loads without re-checking the location permission.
    private var pendingRefresh = false
    /**
     * Goes through refresh, where from is only logged.
     */
    override fun scrollToTop(from: Int) {
        refresh(from)
    }

    /**
     * Returns false when the list is not inflated yet (from is then stored) or permission is
     * missing. It returns true otherwise, even if the layout was already refreshing or loading
     * more, in which case nothing new starts.
     */
    fun refresh(from: Int): Boolean {
        val bind = binding
        if (bind == null) {
            pendingFrom = from
            return false
        }
        if (isLocationGranted()) {
            if (bind.refreshLayout.state == RefreshState.None) {
                try {
                    Log.d(TAG, "refresh from:${from}, hash:${this.hashCode()}")
                    bind.recyclerView.scrollToPosition(0)
                    // Set before autoRefresh so the onRefresh it triggers skips a second
                    // permission check; any exception here is swallowed.
                    pendingRefresh = true
                    bind.refreshLayout.autoRefresh()
                } catch (_: Exception) {
                }
            }
        } else {
            return false
        }
        return true
    }

    override fun onPageShown() {
        Log.d(TAG, "setPrimary refresh hash=${this.hashCode()}")
        refreshOnSelected()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val bind = binding ?: return
        loadRecommendations(bind, nextStart)
    }

    /**
     * A pull by the user arrives with pendingRefresh false, so permission is checked again;
     * without it the prompt is shown and the refresh animation is ended at once.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        val bind = binding ?: return
        if (!pendingRefresh && !isLocationGranted()) {
            showLocationPermissionPrompt()
            bind.refreshLayout.finishRefresh()
        } else {
            pendingRefresh = false
            loadRecommendations(bind, 0)
        }
    }

    /**
     * Last permission state seen, updated by isLocationGranted and onLocationStateChanged, used to
     * detect changes.
     */
    private var locationGranted = false
    fun isLocationGranted(): Boolean {
        locationGranted = LocationComponent.hasLocationPermission()
        return locationGranted
    }

    fun refreshOnSelected() {
        Log.d(TAG, "selected refresh hash=${this.hashCode()}")
        if (!refresh(8)) {
            showLocationPermissionPrompt()
            if (!locationGated) return
            // The permission is requested automatically only once.
            if (!KvUtils.getRootFlag()) {
                KvUtils.setRootFlag(true)
                requestLocationPermission()
            }
        }
    }

    fun onLocationStateChanged() {
        val granted = LocationComponent.hasLocationPermission()
        // Acts only on a change. Example: cached false, now true, empty adapter with the error
        // view visible → locate, then refresh.
        if (locationGranted == granted) return
        locationGranted = granted
        if (granted) {
            if (adapter.itemCount == 0 && errorView.isInitialized() && errorView.value.visibility == View.VISIBLE) {
                val activity = getAct() ?: return
                locateAndRefresh(activity)
            }
        } else {
            showLocationPermissionPrompt()
        }
    }

    fun loadRecommendations(bind: RecyclerRefreshBinding, start: Int) {

        // In this mode no request is made, and applyPage with null items leads to the empty state.
        if (AppConfigManager.isJiaBai()) {
            applyPage(bind, start, null, false)
        } else {
            RetrofitManager.request<UserRecommendApi, BaseModel<ApiUserRecommendBean>>(
                UserRecommendApi::class.java,
                reqAction = {
                    apiRecCity(start)
                },
                success = { bean ->
                    bean.data?.let {
                        // Left unchanged when the response has no data, so a later load-more
                        // repeats the old offset.
                        nextStart = it.nextStart
                    }
                    applyPage(bind, start, bean.data?.users, false)
                    bind.refreshLayout.setEnableLoadMore(
                        bean.data?.users?.isNotEmpty() ?: false
                    )
                },
                errorHandler = {
                    applyPage(bind, start, null, false)
                },
                fail = {
                    applyPage(bind, start, null, true)
                }
            )
        }

    }

    /**
     * start 0 means refresh: replace the items and finish the refresh. Any other start appends and
     * finishes load-more. Example: a load-more from 20 with null items appends nothing, so the
     * existing items stay and the error view stays hidden.
     */
    private fun applyPage(
        bind: RecyclerRefreshBinding, start: Int, items: List<UserRecommendBean>?, loadError: Boolean
    ) {
        if (start == 0) {
            bind.refreshLayout.finishRefresh()
            adapter.setItems(items)
        } else {
            bind.refreshLayout.finishLoadMore()
            adapter.appendItems(items)
        }
        // Checked after the update, so only an empty list shows an error; otherwise a previously
        // shown error view is hidden.
        if (adapter.itemCount == 0) {
            if (loadError) {
                showLoadError()
            } else {
                showEmptyError()
            }

        } else {
            if (errorView.isInitialized()) {
                errorView.value.visibility = View.GONE
            }
        }
    }

    fun showLoadError() {
        with(errorView.value) {
            setResId(R.mipmap.img_def_error)
            setErrorTitle("")
            setErrorMessage("")
            setRetryText("") { onRetryClicked(it) }
            visibility = View.VISIBLE
        }
        // Clearing the items leaves the error view as the only visible content.
        adapter.clearItems()
    }

    private fun onRetryClicked(view: View) {
        // Retry goes through refresh, so permission is rechecked before loading.
        scrollToTop(9)
    }

    fun showEmptyError() {
        with(errorView.value) {
            setResId(R.mipmap.img_def_no_result)
            setErrorTitle("")
            setErrorMessage("暂未发现与你同城的用户，去热门列表找找~")
            setRetryText("前往热门列表") { onOpenHotListClicked(it) }
            visibility = View.VISIBLE
        }
        adapter.clearItems()
    }

    private fun showLocationPermissionPrompt() {
        with(errorView.value) {
            setResId(R.mipmap.img_def_location_permission)
            setErrorTitle("")
            setErrorMessage("由于你当前没有授权地理位置权限\n无法为你推荐同城用户")
            setRetryText("立即开启定位") { onLocationPermissionClicked(it) }
            visibility = View.VISIBLE
        }
        adapter.clearItems()
    }

    private fun onLocationPermissionClicked(view: View) {
        if (!locationGated) {
            (getAct() as? View.OnClickListener)?.onClick(view)
            return
        }
        // With permission already granted, the location is refreshed before reloading; otherwise
        // the system request is made.
        if (isLocationGranted()) {
            getAct()?.also { locateAndRefresh(it) }
        } else {
            requestLocationPermission()
        }
    }

    private fun onOpenHotListClicked(view: View) {
        parent?.changeTab(0)
    }

    /**
     * Returns the current activity only if it is a BaseActivity that is neither finishing nor
     * destroyed; callers skip their work on null.
     */
    private fun getAct() : BaseActivity? {
        return AppStateComponent.getCurrentActivity().let {
            if (it is BaseActivity) {
                if (it.isFinishing || it.isDestroyed) {
                    return null
                }
                return it
            } else {
                return null
            }
        }
    }

    fun requestLocationPermission() {
        // Without a usable activity this does nothing and leaves the prompt as it is.
        getAct()?.also { act ->
            act.requestPermission(1108) { _, granted ->
                if (granted) {
                    locateAndRefresh(act)
                } else {
                    ToastHelper.showDelayed("")
                    showLocationPermissionPrompt()
                }
            }
        }
    }

    /**
     * The loading indicator stays until the callback. On success, autoRefresh reaches onRefresh
     * with pendingRefresh false, so permission is checked once more.
     */
    private fun locateAndRefresh(activity: BaseActivity) {
        activity.showLoading()
        LocationComponent.refreshLocation(0, object : LocationComponent.LocationCallback() {
            override fun onReportResult(reported: Boolean) {
                activity.dismissLoading()
                if (reported) {
                    binding?.refreshLayout?.autoRefresh()
                } else {
                    ToastHelper.showDelayed("")
                    showLocationPermissionPrompt()
                }
            }
        })
    }
}
