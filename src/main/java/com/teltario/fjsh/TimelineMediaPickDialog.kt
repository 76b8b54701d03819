/*
 * Runs a bottom-sheet media picker that pages images and videos from the device into shared flows,
 * groups images into albums, and shows them in a three-column grid. The user picks up to maxCount
 * images or one video, and the picks go to the callback given to show5 or attach. An integer state
 * steers the click handling and the flow collectors: 0 is the image grid, 1 the album selector, 2
 * the video grid, 3 image preview and 4 video preview. Selections live in selectedImages and
 * selectedVideos, and reach grid rows and the preview badge through LiveData observers that rows
 * register only while attached. Each tab switch refuses while the other kind has picks, so images
 * and videos are never mixed.
 */
package com.teltario.fjsh

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import databinding.DialogMediaPickBinding
import click.ClickGuard
import com.teltario.fjsh.player.MediaPlayerManager
import com.teltario.fjsh.util.AlbumBean
import com.teltario.fjsh.util.MediaBean
import com.teltario.fjsh.util.MediaType
import android.Manifest
import permission.PermissionChecker
import com.teltario.fjsh.util.cursorImageAllPaging
import com.teltario.fjsh.util.cursorVideoAllPaging
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.util.expandTouchArea
import com.teltario.fjsh.util.formatDuration
import com.teltario.fjsh.view.BottomBaseDialog
import com.teltario.fjsh.view.GuideStep
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.PlaybackException
import com.quavatro.ingkee.base.ui.recycleview.SafeGridLayoutManager
import decoration.GridSpaceItemDecoration as GridSpacingItemDecoration
import app.device.AppContext
import display.ScreenUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import com.gyf.immersionbar.ImmersionBar as StatusBarHeightUtils
import app.toast.ToastHelper

class TimelineMediaPickDialog : BottomBaseDialog() {
    private var binding: DialogMediaPickBinding? = null


    /**
     * 弹窗状态
     */
    private var state: Int = 0
    /**
     * Holds the state that changeState(-1) returns to; only changeState writes it.
     */
    private var previousState: Int = 0

    /**
     * Any target other than -1 saves the current state first. A -1 restores previousState without
     * updating it: from 0, changeState(3) gives state 3 and previous 0, and changeState(-1) then
     * gives 0 with previous still 0.
     */
    fun changeState(targetState: Int) {
        val originState = state
        if (targetState == -1) {
            state = previousState
        } else {
            previousState = state
            state = targetState
        }
        Logger2.info(TAG, "changeState: $originState -> $state")
    }

    /**
     * Disabled when a selection is delivered, and performed on every dismiss.
     */
    private var listener: GuideStep? = null


    override fun getShowAnimation(): Animation {
        return AnimationUtils.loadAnimation(context, R.anim.slide_in_up)
    }

    override fun getHideAnimation(): Animation {
        return AnimationUtils.loadAnimation(context, R.anim.slide_out_down)
    }

    override fun isOutsideTouchEnabled(): Boolean {
        return false
    }

    /**
     * Upper bound for selectedImages, checked in selectImage and used by ImageViewHolder to mask
     * unselected rows once reached.
     */
    private var maxCount: Int = MAX_IMAGE_COUNT

    private val adapter = MediaAdapter()
    /**
     * Index into albumList of the album refreshGrid shows; album rows set it through
     * albumIndexMap.
     */
    private var albumIndex = 0
    /**
     * Set by show5 or attach, invoked once by the next button, and cleared in onDismiss.
     */
    private var callback2: ((ArrayList<MediaBean>, MediaType) -> Unit)? = null
    /**
     * Every video scanned so far, in arrival order. showPreview indexes it by adapter position in
     * the video tab, so the video grid has to mirror this list.
     */
    private val videoList = arrayListOf<MediaBean>()
    /**
     * With replay Int.MAX_VALUE every emitted batch is kept for a collector that subscribes late.
     * imageFlow is filled by cursorVideoAllPaging and carries video batches, and videoFlow carries
     * image batches.
     */
    private val imageFlow = MutableSharedFlow<List<MediaBean>>(Int.MAX_VALUE)
    private val videoFlow = MutableSharedFlow<List<MediaBean>>(Int.MAX_VALUE)
    /**
     * Maps an album id to its index in albumList; both are appended together so the index stays
     * valid.
     */
    private val albumIndexMap = hashMapOf<String, Int>()
    /**
     * When images are supported, index 0 is the "all_image" album that receives every image batch.
     */
    private val albumList = arrayListOf<AlbumBean>()
    /**
     * Album row views keyed by album id, so count updates reuse the row already in
     * mediaPickAlbumList.
     */
    private val albumViews = hashMapOf<String, View>()

    //选中的视频与图片列表
    private val selectedVideos = arrayListOf<MediaBean>()
    private val selectedImages = arrayListOf<MediaBean>()
    /**
     * Image shown in the preview; the imageLiveData observer uses it to number the preview badge.
     */
    private var currentBean: MediaBean? = null
    private var supportMediaType: SupportMediaType = SupportMediaType.BOTH

    /**
     * The LiveData and its forever observer are created on first use of imageLiveData. The
     * observer numbers the preview badge: a current image at list index 2 shows "3" and is
     * selected, and an unselected one shows blank.
     */
    private val imageLiveDataHolder = lazy {
        MutableLiveData(selectedImages).also {
            it.observeForever { images ->
                images ?: return@observeForever
                binding?.let { view ->
                    val index = images.indexOf(currentBean)
                    if (index >= 0) {
                        view.mediaPickPreviewSelect.text = (index + 1).toString()
                        view.mediaPickPreviewSelect.isSelected = true
                    } else {
                        view.mediaPickPreviewSelect.text = ""
                        view.mediaPickPreviewSelect.isSelected = false
                    }
                }
            }
        }
    }
    private val imageLiveData: MutableLiveData<ArrayList<MediaBean>> by imageLiveDataHolder
    /**
     * Wraps the same selectedVideos list, so posting it just tells attached video rows to re-read
     * the selection.
     */
    private val selectedVideoLive = MutableLiveData(selectedVideos)

    //视频最小时长
    private var minDuration: Int = 5

    //视频最大时长
    private var maxDuration: Int = 30

    companion object {
        private const val MAX_IMAGE_COUNT = 9
        private const val TAG = "TimelinePickDialog"
    }

    /**
     * 弹窗初始化
     */
    fun show5(
        act: FragmentActivity,
        maxCount: Int = MAX_IMAGE_COUNT,
        callback: (ArrayList<MediaBean>, MediaType) -> Unit
    ) {
        // The dialog is shown before maxCount and the callback are stored.
        initBase(act)
        show()
        this.maxCount = maxCount
        this.callback2 = callback
    }

    /** Sets the host and the pick callback without showing; show() opens it. */
    fun attach(
        act: FragmentActivity,
        maxCount: Int = MAX_IMAGE_COUNT,
        onPicked: (ArrayList<MediaBean>, MediaType) -> Unit
    ) {
        // Same setup as show5 without showing; maxCount here is stored even if the dialog is
        // already open.
        initBase(act)
        this.maxCount = maxCount
        this.callback2 = onPicked
    }

    fun setMaxCount(max: Int) {
        // Ignored while the dialog is showing.
        if (!isDialogShowing()) {
            this.maxCount = max
        }
    }

    fun setListener(listener: GuideStep?) {
        this.listener = listener
    }

    /**
     * 媒体过滤
     */
    fun setSupportMediaType(supportMediaType: SupportMediaType) {
        // Ignored while showing, because setupClicks and scanMedia read it when the dialog is laid
        // out and shown.
        if (!isDialogShowing()) {
            this.supportMediaType = supportMediaType
        }
    }

    /**
     * Scanning is requested on every show; scanMedia returns at once when the grid already has
     * items.
     */
    override fun markShown() {
        super.markShown()
        scanMedia()
    }

    /**
     * 设置视频过滤
     */
    fun setDurationRange(min: Int, max: Int) {
        // Not gated on showing; video rows use the new bounds on their next bind, selection change
        // or click.
        minDuration = min
        maxDuration = max
    }

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        val ctx = parent.context
        val inflater = LayoutInflater.from(ctx)
        binding = DialogMediaPickBinding.inflate(inflater, parent, true)

        // Apply top margin to status bar view
        binding?.mediaPickHeader?.let { statusBar ->
            val params = statusBar.layoutParams as ViewGroup.MarginLayoutParams
            // The header is pushed down by the status bar height, since the window is laid out
            // from the top of the screen.
            params.topMargin = StatusBarHeightUtils.getStatusBarHeight(ctx)
            statusBar.layoutParams = params
        }
        binding?.let {
            setupRecycler(ctx, it)
            setupClicks(it)
        }
        // Nothing is picked yet, so this sets the disabled label without a count.
        updateNextButton()
    }

    private fun setupRecycler(ctx: Context, view: DialogMediaPickBinding) {
        view.mediaPickRecyclerView.layoutManager = SafeGridLayoutManager(ctx, 3)
        // Three columns with one-unit spacing, matching the span count above.
        view.mediaPickRecyclerView.addItemDecoration(GridSpacingItemDecoration(3, 1, 1))
        view.mediaPickRecyclerView.adapter = adapter
    }

    private fun setupClicks(view: DialogMediaPickBinding) {
        view.mediaPickPlayer.setOnClickListener(this)
        view.mediaPickPhoto.setOnClickListener(this)
        view.mediaPickArrow.setOnClickListener(this)
        view.mediaPickAlbumSelect.setOnClickListener(this)
        view.mediaPickVideo.setOnClickListener(this)
        view.mediaPickNext.setOnClickListener(this)
        view.mediaPickBack.setOnClickListener(this)
        // BOTH leaves the tabs as inflated; scanMedia opens the image tab once scanning starts.
        when (supportMediaType) {
            SupportMediaType.IMAGE -> {
                view.mediaPickVideo.visibility = View.GONE
                view.mediaPickVideoLine.visibility = View.GONE
                view.mediaPickArrow.visibility = View.VISIBLE
                showImageTab()
            }

            SupportMediaType.VIDEO -> {
                view.mediaPickPhoto.visibility = View.GONE
                view.mediaPickPhotoLine.visibility = View.GONE
                view.mediaPickArrow.visibility = View.GONE
                showVideoTab()
            }

            else -> {
                //不变
            }
        }
    }

    /**
     * Back goes through mediaPickBack's click handling whenever the binding exists. The default behaviour runs
     * only when binding is null.
     */
    override fun dismissIfCancelable() {
        binding?.mediaPickBack?.let {
            it.performClick()
            return
        }
        super.dismissIfCancelable()
    }

    /**
     * Routes header, tab and preview clicks by view id. Each branch checks state, so the same view
     * can open the album selector, switch tabs or do nothing.
     */
    override fun onViewClicked(v: View) {
        super.onViewClicked(v)
        val binding = this.binding ?: return
        when (v.id) {
            R.id.mediaPickPlayer -> {
                // Acts only in video preview: toggles playback when the player is bound to this
                // texture, otherwise replays currentUrl.
                if (state == 4) {
                    if (MediaPlayerManager.isCurrentView(binding.mediaPickTexture)) {
                        MediaPlayerManager.togglePlayPause()
                    } else {
                        playVideo(null)
                    }
                }
            }

            R.id.mediaPickAlbumSelect -> {
                // Type 1 restores the state saved before the selector opened, usually the image
                // grid.
                hidePreviewControls(1)
            }

            R.id.mediaPickBack -> {
                // In either preview state Back closes the preview and restores the grid state; in
                // any other state it dismisses the dialog.
                if (state == 3 || state == 4) {
                    stopVideoPreview()
                } else {
                    dismiss()
                }
            }

            R.id.mediaPickNext -> {
                Logger2.info(TAG, "timeline pick dialog click next!")
                // Images are checked first; the tab guards keep only one list non-empty. With
                // nothing picked the click does nothing.
                if (selectedImages.isNotEmpty()) {
                    callback2?.invoke(selectedImages, MediaType.IMAGE)
                    listener?.setEnabled(false)
                    dismiss()
                } else if (selectedVideos.isNotEmpty()) {
                    callback2?.invoke(selectedVideos, MediaType.VIDEO)
                    listener?.setEnabled(false)
                    dismiss()
                }
            }

            R.id.mediaPickPhoto -> {
                // On the image grid this opens the album selector; from the selector or the video
                // tab it returns to the image grid.
                if (state == 0) {
                    showPlayButton()
                } else if (state == 1 || state == 2) {
                    showImageTab()
                }
            }

            R.id.mediaPickVideo -> {
                // Switching to video is allowed only from the image grid or the album selector.
                if (state == 0 || state == 1) {
                    showVideoTab()
                }
            }

            R.id.mediaPickArrow -> {
                // Unlike the photo tab, the arrow does nothing while the album selector is open.
                if (state == 0) {
                    showPlayButton()
                } else if (state == 2) {
                    showImageTab()
                }
            }
        }
    }

    fun selectImage(position: Int) {
        // The limit is checked before the item: with maxCount 9 and 9 picks, a tenth tap only
        // toasts.
        if (selectedImages.size >= maxCount) {
            ToastHelper.showDelayed("最多选择${maxCount}张图片")
            return
        }
        val image = adapter.getItemAt(position) ?: return
        if (selectedImages.contains(image)) return
        selectedImages.add(image)
        // postValue delivers later on the main thread, so row badges and the preview badge update
        // after this returns.
        imageLiveData.postValue(selectedImages)
        updateNextButton()
    }

    fun deselectImage(position: Int) {
        val image = adapter.getItemAt(position) ?: return
        // A tap on an item that isn't selected still posts, so rows redraw unchanged.
        val index = selectedImages.indexOf(image)
        if (index > -1) {
            selectedImages.removeAt(index)
        }
        imageLiveData.postValue(selectedImages)
        updateNextButton()
    }

    fun deselectVideo(image: MediaBean) {
        // Removing by equality; an unselected bean leaves the list as is.
        if (selectedVideos.isEmpty()) return
        selectedVideos.remove(image)
        selectedVideoLive.postValue(selectedVideos)
        updateNextButton()
    }

    fun selectVideo(image: MediaBean) {
        // At most one video can be picked; a second tap toasts and returns.
        if (selectedVideos.isNotEmpty()) {
            ToastHelper.showDelayed("最多只能选择一个视频")
            return
        }
        selectedVideos.add(image)
        selectedVideoLive.postValue(selectedVideos)
        updateNextButton()
    }

    fun showImageTab() {
        // Returns without changes when the host activity is gone or finishing, or when a video is
        // already picked.
        val activity = activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        if (selectedVideos.isNotEmpty()) {
            ToastHelper.showDelayed("不能同时选择图片和视频")
            return
        }
        // Type 0 hides the selector without touching state, so changeState(0) records the real
        // previous state.
        hidePreviewControls(0)
        changeState(0)
        binding?.let {
            it.mediaPickPhoto.isSelected = true
            it.mediaPickArrow.isSelected = true
            it.mediaPickPhotoLine.visibility = View.VISIBLE
            it.mediaPickVideo.isSelected = false
            it.mediaPickVideoLine.visibility = View.INVISIBLE
        }
        refreshGrid()
    }

    fun showVideoTab() {
        val activity = activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        if (selectedImages.isNotEmpty()) {
            ToastHelper.showDelayed("不能同时选择图片和视频")
            return
        }
        hidePreviewControls(0)
        changeState(2)
        binding?.let {
            it.mediaPickPhoto.isSelected = false
            it.mediaPickArrow.isSelected = false
            it.mediaPickPhotoLine.visibility = View.INVISIBLE
            it.mediaPickVideo.isSelected = true
            it.mediaPickVideoLine.visibility = View.VISIBLE
        }
        // 视频项不显示diff，直接全刷新一次
        adapter.items.clear()
        if (videoList.isNotEmpty()) {
            adapter.items.addAll(videoList)
        }
        adapter.notifyDataSetChanged()
    }

    fun refreshGrid() {
        // Replaces the grid with the current album's images; the list is shared with the album, so
        // later batches are appended by index.
        adapter.items.clear()

        // An empty albumList, as in a video-only picker, leaves the grid empty.
        if (albumList.isNotEmpty() && albumIndex < albumList.size) {
            adapter.items.addAll(albumList[albumIndex].images)
        }
        adapter.notifyDataSetChanged()
    }

    private fun scanMedia() {
        // A filled grid means a scan has already run, so showing again won't scan twice.
        if (adapter.items.isNotEmpty()) return
        // Scanning proceeds only with read access to storage; otherwise a toast asks for album
        // access.
        if (!PermissionChecker.hasPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ToastHelper.showDelayed("请您授予示例APP读取系统相册权限～")
            return
        }
        val activity = activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        if (view == null) return
        // The "all_image" album is created before any batch, so the image collector can always
        // write to index 0.
        if (supportMediaType != SupportMediaType.VIDEO) {
            val defaultAlbum = AlbumBean("all_image", "所有图片", 0, arrayListOf())
            albumList.add(0, defaultAlbum)
            albumIndexMap[defaultAlbum.id] = 0
            showImageTab()
        }
        lifecycleScope.launch {
            if (supportMediaType != SupportMediaType.IMAGE) {
                launch {
                    // imageFlow carries video batches, so this collector appends them to videoList
                    // and mirrors them into the grid only on the video tab.
                    imageFlow.collect { result ->
                        videoList.addAll(result)
                        // Example: the grid holds 40 videos and a batch of 20 arrives; videoList
                        // grows to 60, drop(40) yields the 20 new ones, and they are inserted at
                        // 40.
                        val oldSize2 = adapter.items.size
                        if (state != 2) {
                            return@collect
                        }
                        val added = videoList.drop(oldSize2)
                        adapter.items.addAll(added)
                        adapter.notifyItemRangeInserted(oldSize2, added.size)
                    }
                }
            }
            if (supportMediaType != SupportMediaType.VIDEO) {
                launch {
                    // videoFlow is filled by collectAllImages below, so this collector receives
                    // image batches and groups them by albumId. It runs on the main thread, like
                    // the other code that reads these lists and the adapter.
                    videoFlow.collect { imageList ->
                        imageList.forEach { video ->
                            if (albumIndexMap.containsKey(video.albumId)) {
                                // Each image goes into its own album; unseen album ids get a new
                                // AlbumBean with count 1 and a new row.
                                val index = albumIndexMap[video.albumId]!!
                                albumList[index].images.add(video)
                                albumList[index].count++
                                updateAlbumView(false, albumList[index])
                            } else {
                                val newAlbum = AlbumBean(
                                    video.albumId,
                                    video.albumName,
                                    1,
                                    arrayListOf<MediaBean>(video)
                                )
                                albumList.add(newAlbum)
                                albumIndexMap[video.albumId] = albumList.size - 1
                                updateAlbumView(true, newAlbum)
                            }
                        }
                        // The whole batch is also added to the "all_image" album, whose count
                        // tracks every image scanned.
                        albumList[0].images.addAll(imageList)
                        albumList[0].count += imageList.size
                        // Up to 20 images, the row takes the new-album path so its name, cover and
                        // click are set. With batches of 10, counts 10 and 20 do this, and 30 only
                        // updates the count.
                        if (albumList[0].count <= 20) {
                            updateAlbumView(true, albumList[0])
                        } else {
                            updateAlbumView(false, albumList[0])
                        }
                        // Only the image grid and album selector states extend the grid; other
                        // states pick up new items on the next refreshGrid.
                        if (state != 1 && state != 0) {
                            return@collect
                        }
                        // Assumes the grid shows the current album as a prefix: with 30 rows and
                        // 50 album images, indexes 30 to 49 are appended and 20 insertions
                        // reported at 30.
                        val images = albumList[albumIndex].images
                        val oldSize2 = adapter.items.size
                        if (oldSize2 < images.size) {
                            val added = images.size - oldSize2
                            adapter.items.addAll(images.subList(oldSize2, images.size))
                            withContext(Dispatchers.Main) {
                                adapter.notifyItemRangeInserted(oldSize2, added)
                            }
                        }
                    }
                }
            }
            launch {
                if (supportMediaType != SupportMediaType.VIDEO) {
                    // Image paging is started before video paging, each sending into the flow its
                    // collector above reads.
                    cursorImageAllPaging(activity, videoFlow)
                }
                if (supportMediaType != SupportMediaType.IMAGE) {
                    cursorVideoAllPaging(activity, flow = imageFlow)
                }
            }
        }
    }

    /**
     * Creates or refreshes an album's row. Every call sets the count text; only isNew sets name,
     * cover and click, adds the row if absent and caches it.
     */
    private suspend fun updateAlbumView(
        isNew: Boolean,
        album: AlbumBean,
    ) {
        // Skipped when the host activity is gone or finishing, since the row would be inflated
        // with it.
        val activity = activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        withContext(Dispatchers.Main) {
            // A cached row is reused; otherwise a fresh one is inflated.
            val itemView = albumViews[album.id]
                ?: View.inflate(activity, R.layout.item_media_pick_album, null)
            itemView.findViewById<TextView>(R.id.tv_count).text = "${album.count}"
            if (isNew) {
                val bean = album.images.firstOrNull()
                itemView.findViewById<TextView>(R.id.tv_album_name).text = album.name
                bean?.let {
                    itemView.findViewById<SimpleDraweeView>(R.id.simple_drawee_view)
                        .setImageURI("file:///${it.path}")
                }
                itemView.setOnClickListener {
                    if (ClickGuard.isFastClick(it)) return@setOnClickListener
                    // An unknown id falls back to index 0, the "all_image" album; type 2 then
                    // closes the selector and sets state 0.
                    albumIndex = albumIndexMap[album.id] ?: 0
                    refreshGrid()
                    hidePreviewControls(2)
                }
                // A row is added once; "all_image" goes first and other albums follow in discovery
                // order, each 75dp high.
                if (binding?.mediaPickAlbumList?.indexOfChild(itemView) == -1) {
                    if (album.id == "all_image") {
                        binding?.mediaPickAlbumList?.addView(
                            itemView, 0,
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, dpToPxInt(75)
                            )
                        )
                    } else {
                        binding?.mediaPickAlbumList?.addView(
                            itemView,
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, dpToPxInt(75)
                            )
                        )
                    }

                }
                albumViews[album.id] = itemView
            }

        }
    }

    /**
     * Hides the album selector and resets the arrow. Type 0 keeps state, 1 restores the previous
     * state and 2 forces the image grid.
     */
    fun hidePreviewControls(type: Int) {
        binding?.let { view ->
            if (type > 0) {
                changeState(if (type == 1) -1 else 0)
            }
            view.mediaPickAlbumSelect.visibility = View.INVISIBLE
            view.mediaPickArrow.setImageResource(R.mipmap.media_pick_arrow)
        }
    }

    /**
     * Opens the album selector and marks the arrow selected, entering state 1.
     */
    fun showPlayButton() {
        binding?.let { view ->
            changeState(1)
            view.mediaPickAlbumSelect.visibility = View.VISIBLE
            view.mediaPickArrow.setImageResource(R.mipmap.media_pick_arrow_selected)
        }
    }

    /**
     * The label gets the selection count when something is picked: three images give the label
     * followed by " (3)", and none gives the bare, disabled label.
     */
    fun updateNextButton() {
        val buttonView = binding ?: return
        val selectedList = if (selectedImages.isNotEmpty()) selectedImages else selectedVideos
        val count = selectedList.size
        val enabled = count > 0
        buttonView.mediaPickNext.isEnabled = enabled
        buttonView.mediaPickNext.text =
            AppContext.getString2(R.string.media_pick_next) + (if (!enabled) "" else " ($count)")
    }

    /**
     * Detaches the player from mediaPickTexture and drops callback2, so the next button can no longer deliver a
     * selection.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Logger2.info(TAG, "media pick dialog dismiss")
        listener?.perform()
        binding?.let { MediaPlayerManager.detach(it.mediaPickTexture, playerListener) }
        callback2 = null
    }

    /**
     * Keeps the window in portrait proportions: width is the smaller screen side and height the
     * larger. On 2400x1080 in landscape that gives width 1080 and height 2400, overriding
     * MATCH_PARENT.
     */
    override fun applyWindowLayout(dialog: Dialog?) {
        dialog?.window?.let { window ->
            window.decorView.setPadding(0, 0, 0, 0)
            // No dimming behind the sheet; it covers the whole window anyway.
            window.setDimAmount(0f)
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val lp = window.attributes
            lp.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            val screenwidth = ScreenUtils.getScreenWidth(window.context)
            val realScreenHeight = ScreenUtils.getRealScreenHeight(window.context)
            if (screenwidth < realScreenHeight) {
                lp.width = screenwidth
            } else {
                lp.width = realScreenHeight
            }
            if (screenwidth < realScreenHeight) {
                lp.height = realScreenHeight
            } else {
                lp.height = screenwidth
            }
            window.attributes = lp
        }
    }

    /**
     * Playback is paused only in video preview and only when this texture is the one playing.
     */
    override fun onStopped() {
        Logger2.info(TAG, "media pick dialog onStop")
        binding?.let { view ->
            if (state == 4) {
                val mgr = MediaPlayerManager
                if (mgr.isPlayingView(view.mediaPickTexture)) {
                    mgr.pauseView(view.mediaPickTexture)
                }
            }
        }
    }


    /**
     * An empty or null url replays currentUrl; a non-empty one is stored first. If both are empty
     * nothing plays.
     */
    private fun playVideo(url: String?) {
        val binding = this.binding ?: return
        val videoUrl = if (url.isNullOrEmpty()) currentUrl else {
            currentUrl = url; url
        }
        if (videoUrl.isNotEmpty()) {
            MediaPlayerManager.play(binding.mediaPickTexture, videoUrl, false, playerListener)
        }
    }

    /**
     * Keeps the play icon, loading spinner and cover in step with the shared player while it
     * drives mediaPickTexture.
     */
    private val playerListener: Player.Listener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            binding?.let {
                if (isPlaying) {
                    it.mediaPickPlayIcon.visibility = View.GONE
                    it.mediaPickLoading.visibility = View.GONE
                } else if (!MediaPlayerManager.isPaused) {
                    it.mediaPickPlayIcon.visibility = View.VISIBLE
                }
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            binding?.let {
                // Buffering hides the play icon and shows the spinner; any other state only hides
                // the spinner.
                if (playbackState == Player.STATE_BUFFERING) {
                    it.mediaPickPlayIcon.visibility = View.GONE
                    it.mediaPickLoading.visibility = View.VISIBLE
                } else {
                    it.mediaPickLoading.visibility = View.GONE
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            binding?.let {
                it.mediaPickLoading.visibility = View.GONE
                it.mediaPickPlayIcon.visibility = View.VISIBLE
                ToastHelper.showDelayed("视频加载异常")
            }
        }

        override fun onRenderedFirstFrame() {
            binding?.let {
                // The cover image is hidden once real frames render, and mediaPickPlayer takes the video's
                // aspect ratio.
                it.mediaPickPreviewCover.visibility = View.GONE
                it.mediaPickPlayer.setAspectRatio(MediaPlayerManager.videoAspectRatio)
            }
        }
    }
    /**
     * Last video url passed to playVideo, replayed by the play button when the player is bound
     * elsewhere.
     */
    private var currentUrl: String = ""

    /**
     * Closes either preview; the player is detached only in video preview, then state returns to
     * the grid it came from.
     */
    private fun stopVideoPreview() {
        binding?.let {
            it.mediaPickPreview.visibility = View.INVISIBLE
            it.mediaPickPreviewCover.setImageURI("")
            if (state == 4) {
                MediaPlayerManager.detach(it.mediaPickTexture, playerListener)
            }
            changeState(-1)
        }
    }

    /**
     * Base row holder; views are looked up lazily, and bean holds the item last bound.
     */
    abstract inner class MediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cover by lazy { itemView.findViewById<SimpleDraweeView>(R.id.mediaPickCover) }
        val selectButton by lazy { itemView.findViewById<TextView>(R.id.mediaPickSelect) }
        val mask by lazy { itemView.findViewById<View>(R.id.mediaPickMask) }
        lateinit var bean: MediaBean

        open fun bind(image: MediaBean) {
            bean = image
        }
    }

    /**
     * Video row: the select button toggles the single pick, a tap opens the preview, and both
     * refuse videos outside the duration range.
     */
    inner class VideoViewHolder(itemView: View) : MediaViewHolder(itemView),
        View.OnAttachStateChangeListener, Observer<ArrayList<MediaBean>>, View.OnClickListener {

        private val durationText by lazy { itemView.findViewById<TextView>(R.id.mediaPickDuration) }

        init {
            itemView.findViewById<View>(R.id.mediaPickSelect).setOnClickListener(this)
            itemView.setOnClickListener(this)
            // Attach and detach events register and remove the selection observer, so only
            // attached rows react.
            itemView.addOnAttachStateChangeListener(this)
        }

        override fun bind(image: MediaBean) {
            super.bind(image)
            cover.setImageURI("file://" + image.cover)
            durationText.text = image.duration.formatDuration()
            bean = image
            selectButton.isSelected = selectedVideos.contains(image)
            // The mask hides videos that can't be picked now.
            mask.visibility = if (shouldShowMask(image)) View.VISIBLE else View.INVISIBLE
        }

        override fun onChanged(images: ArrayList<MediaBean>?) {
            images ?: return
            selectButton.isSelected = selectedVideos.contains(bean)
            mask.visibility = if (shouldShowMask(bean)) View.VISIBLE else View.INVISIBLE
        }

        override fun onClick(view: View) {
            if (ClickGuard.isFastClick(view)) return
            val position = bindingAdapterPosition
            if (view.id == R.id.mediaPickSelect) {
                Logger2.info(TAG, "videoPreview select click." + position + ", " + selectButton.isSelected)
                // Out-of-range videos only toast, whether or not they are selected.
                if (!isDurationValid(bean)) {
                    ToastHelper.showDelayed("视频时长不能小于${minDuration}s或大于${maxDuration}秒")
                } else if (selectButton.isSelected) {
                    deselectVideo(bean)
                } else {
                    selectVideo(bean)
                }
            } else {
                Logger2.info(TAG, "videoPreview adapterPosition: $position")
                if (!isDurationValid(bean)) {
                    ToastHelper.showDelayed("视频时长不能小于${minDuration}s或大于${maxDuration}秒")
                } else {
                    showPreview(position)
                }
            }
        }

        override fun onViewAttachedToWindow(view: View) {
            // observeForever delivers the current value at once, so a row that scrolls back in
            // shows the current selection.
            selectedVideoLive.observeForever(this)
            // Posted so the touch area is enlarged after the button has been laid out.
            selectButton.post {
                expandTouchArea(
                    selectButton,
                    dpToPxInt(19),
                    dpToPxInt(7),
                    dpToPxInt(8),
                    dpToPxInt(20),
                )
            }
        }

        override fun onViewDetachedFromWindow(view: View) {
            selectedVideoLive.removeObserver(this)
        }

        /**
         * Masked when another video is already picked, or the duration is out of range.
         */
        private fun shouldShowMask(image: MediaBean): Boolean {
            return !selectedVideos.contains(image) && selectedVideos.isNotEmpty() || !isDurationValid(
                image
            )
        }

        /**
         * Inclusive on both ends: with 5 and 30, durations 5 and 30 pass and 31 fails.
         */
        private fun isDurationValid(image: MediaBean): Boolean {
            return minDuration <= image.duration && image.duration <= maxDuration
        }
    }

    /**
     * Image row: the select button shows the pick order, and a tap opens the preview.
     */
    inner class ImageViewHolder(itemView: View) : MediaViewHolder(itemView),
        View.OnAttachStateChangeListener, Observer<ArrayList<MediaBean>>, View.OnClickListener {

        init {
            itemView.findViewById<View>(R.id.mediaPickSelect).setOnClickListener(this)
            itemView.setOnClickListener(this)
            itemView.addOnAttachStateChangeListener(this)
        }

        override fun bind(image: MediaBean) {
            super.bind(image)
            // The badge isn't set here; the observer registered on attach receives the current
            // list and sets it.
            cover.setImageURI("file://" + image.path)
        }

        override fun onChanged(images: ArrayList<MediaBean>?) {
            images ?: return
            val index = images.indexOf(bean)
            if (index >= 0) {
                selectButton.text = "${index + 1}"
                selectButton.isSelected = true
                mask.visibility = View.GONE
            } else {
                selectButton.text = ""
                selectButton.isSelected = false
                // Example with maxCount 9: after the ninth pick, every unselected row is masked.
                if (images.size >= maxCount) {
                    mask.visibility = View.VISIBLE
                } else {
                    mask.visibility = View.GONE
                }
            }
        }

        override fun onClick(view: View) {
            if (ClickGuard.isFastClick(view)) return
            val position = bindingAdapterPosition

            if (view.id == R.id.mediaPickSelect) {
                Logger2.info(TAG, "select click." + position + ", " + selectButton.isSelected)
                // The select button's own selected state, set by onChanged, decides between pick
                // and unpick.
                if (view.isSelected) {
                    deselectImage(position)
                } else {
                    selectImage(position)
                }
            } else {
                Logger2.info(TAG, "imagePreview adapterPosition: $position")
                showPreview(position)
            }
        }

        override fun onViewAttachedToWindow(view: View) {
            imageLiveData.observeForever(this)
            selectButton.post {
                expandTouchArea(
                    selectButton,
                    dpToPxInt(19),
                    dpToPxInt(7),
                    dpToPxInt(8),
                    dpToPxInt(20),
                )
            }
        }

        override fun onViewDetachedFromWindow(view: View) {
            imageLiveData.removeObserver(this)
        }
    }

    /**
     * Opens a full preview for a grid position: on the video tab it plays the video, otherwise it
     * shows the image with a pick badge.
     */
    fun showPreview(position: Int) {
        if (position < 0) {
            return
        }
        val view = this.binding ?: return
        view.mediaPickPreview.visibility = View.VISIBLE
        view.mediaPickPreviewCover.visibility = View.VISIBLE
        if (state == 2) {
            changeState(4)
            // In the video tab the adapter mirrors videoList, so the adapter position indexes it
            // directly.
            val bean = videoList[position]
            view.mediaPickPreviewSelect.visibility = View.INVISIBLE
            view.mediaPickPreviewCover.setImageURI("file:///" + bean.cover)
            view.mediaPickPlayer.visibility = View.VISIBLE
            view.mediaPickPlayIcon.visibility = View.GONE
            playVideo(bean.path)
        } else {
            changeState(3)
            // The image comes from the adapter, so previews follow the album being shown.
            currentBean = adapter.getItemAt(position)
            imageLiveData.value?.let { list ->
                val index = list.indexOf(currentBean)
                if (index >= 0) {
                    view.mediaPickPreviewSelect.text = (index + 1).toString()
                    view.mediaPickPreviewSelect.isSelected = true
                } else {
                    view.mediaPickPreviewSelect.text = ""
                    view.mediaPickPreviewSelect.isSelected = false
                }
            }
            view.mediaPickPreviewSelect.visibility = View.VISIBLE
            view.mediaPickPreviewCover.setImageURI("file:///${currentBean?.path ?: ""}")
            // The badge picks and unpicks by grid position, the same path as the row's select
            // button.
            view.mediaPickPreviewSelect.setOnClickListener {
                if (it.isSelected) {
                    deselectImage(position)
                } else {
                    selectImage(position)
                }
            }
        }
    }

    inner class MediaAdapter : RecyclerView.Adapter<MediaViewHolder>() {
        val items = arrayListOf<MediaBean>()
        /**
         * Out-of-range positions give null, so callers with stale or negative positions return
         * quietly.
         */
        fun getItemAt(position: Int): MediaBean? {
            return if (position >= 0 && position < itemCount) {
                items[position]
            } else {
                null
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
            // The view type is the MediaType ordinal; only IMAGE gets an image row, every other
            // type a video row.
            return if (viewType == MediaType.IMAGE.ordinal) {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_media_pick_image, parent, false)
                ImageViewHolder(itemView)
            } else {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_media_pick_video, parent, false)
                VideoViewHolder(itemView)
            }
        }

        override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int = items.size

        override fun getItemViewType(position: Int): Int {
            return items[position].type.ordinal
        }
    }
}
