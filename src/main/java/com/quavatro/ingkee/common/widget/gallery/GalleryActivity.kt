/*
 * Shows device media in a three-column grid and returns the user's selection to the caller.
 * onCreate reads the extras, sets up the grid and adapter, and starts GalleryMediaLoader on an IO
 * coroutine. Each item the loader reports arrives through onItemFound and is added to the adapter
 * on the lifecycle scope. Selection comes back either through setResult with code 101 or as a
 * ChoosePictureEvent on LiveEventBus, depending on the "extra.use.event" flag. GalleryDataHolder
 * holds a cached list that addData keeps in step with the adapter, and finish releases it.
 */
package com.quavatro.ingkee.common.widget.gallery

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.teltario.fjsh.R
import com.teltario.fjsh.base.BaseActivity
import com.blankj.utilcode.util.CollectionUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.LiveEvent
import com.quavatro.ingkee.base.ui.recycleview.SafeGridLayoutManager
import app.ui.binding.SpacedListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import display.ScreenUtils

class GalleryActivity : BaseActivity(), GalleryMediaAdapter.OnItemClickListener,
    GalleryMediaLoader.OnItemFoundListener {

    private lateinit var binding: SpacedListBinding
    /**
     * Built on first access to value, which happens in onCreate before the loader starts, so
     * onItemFound always finds the adapter in place.
     */
    private val adapterLazy: Lazy<GalleryMediaAdapter> = lazy { GalleryMediaAdapter(this) }

    private val presenter = GalleryMediaLoader()

    private var mMediaItems: ArrayList<GalleryMediaItem> = ArrayList()
    /**
     * Read from the "select_image_num" extra, defaulting to 0, and handed to the adapter through
     * setSelectedCount.
     */
    private var mNumSelect = 0
    /**
     * When true, the selection is posted as a ChoosePictureEvent instead of being returned through
     * setResult.
     */
    private var useEvent = false
    /**
     * Read from "extra.token" and copied into every ChoosePictureEvent this screen posts.
     */
    private var token = 0

    override fun initWindowEnterAnim() {
        overridePendingTransition(2130772025, 2130772006)
    }

    override fun initWindowExitAnim() {
        overridePendingTransition(2130772006, 2130772026)
    }

    override fun primaryColor(): Int {
        return Color.parseColor("#FF131325")
    }

    /**
     * A count of zero or less shows the plain completion text and disables the subtitle. A
     * positive count shows it formatted with the number and enables it.
     */
    override fun onSelectionChanged(count: Int) {
        if (count <= 0) {
            binding.subtitleText.text = getString(R.string.inke_complete)
            binding.subtitleText.isEnabled = false
        } else {
            binding.subtitleText.text = getString(R.string.issue_choice_complete, count)
            binding.subtitleText.isEnabled = true
        }
    }

    /**
     * Handles only request 200. Result 100 refreshes the selection shown here, and result 101
     * forwards the selection and closes this screen. A missing "select_data" extra or a null
     * allItems returns early.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 200) {
            if (resultCode == 100) {
                val resultParam = data?.getParcelableExtra<GalleryResultParam>(
                    "select_data"
                ) ?: return
                val allItems = resultParam.allItems ?: return
                // If the holder's cached list is empty, each current item's isSelected flag is
                // recomputed from allItems. Otherwise the grid is rebuilt from the cached list.
                val items = GalleryDataHolder.resetSelection(false)
                if (CollectionUtils.isEmpty(items)) {
                    // The flag loop runs on Dispatchers.Default, and the adapter is only touched
                    // after switching back to Main.
                    lifecycleScope.launch(Dispatchers.Default) {
                        val mediaItems = mMediaItems
                        if (mediaItems.isNotEmpty()) {
                            for (it in mediaItems) {
                                if (it == null) continue
                                it.isSelected = allItems.contains(it)
                            }

                            withContext(Dispatchers.Main) {
                                val galleryMediaAdapter = adapterLazy.value
                                galleryMediaAdapter.setSelectedItems(allItems)
                                galleryMediaAdapter.notifyDataSetChanged()
                                onSelectionChanged(allItems.size)
                                mMediaItems = mediaItems
                            }

                        }
                    }
                } else {
                    // Cleared and refilled in place rather than reassigned.
                    mMediaItems.clear()
                    mMediaItems.addAll(items)
                    val galleryMediaAdapter = adapterLazy.value
                    galleryMediaAdapter.setSelectedItems(allItems)
                    galleryMediaAdapter.setData(mMediaItems)
                    galleryMediaAdapter.notifyDataSetChanged()
                    onSelectionChanged(allItems.size)
                    return
                }
            } else if (resultCode == 101) {
                if (useEvent) {
                    val resultParam = data?.getParcelableExtra<GalleryResultParam>(
                        "select_data"
                    ) ?: return
                    val allItems = resultParam.allItems ?: return
                    // The event carries this screen's token. With useEvent false, the child's
                    // intent is passed through unchanged with code 101.
                    LiveEventBus.get(ChoosePictureEvent::class.java).post(ChoosePictureEvent(allItems, token))
                } else {
                    setResult(101, data)
                }
                finish()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SpacedListBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        binding.titleText.setOnClickListener(this)
        binding.subtitleText.setOnClickListener(this)
        val bundle = intent
        if (bundle != null) {
            // The extras are read before the adapter is configured, because setSelectedCount uses
            // mNumSelect.
            mNumSelect = bundle.getIntExtra(
                "select_image_num",
                0
            )
            useEvent = bundle.getBooleanExtra("extra.use.event", false)
            token = bundle.getIntExtra("extra.token", 0)
        }
        val layoutManager: LinearLayoutManager = SafeGridLayoutManager(this, 3)
        layoutManager.isItemPrefetchEnabled = true
        binding.recyclerView.layoutManager = layoutManager
        val itemAnimator = binding.recyclerView.itemAnimator
        if (itemAnimator != null) {
            // Zero change duration and no change animations stop items from flashing when
            // notifyDataSetChanged redraws selection state.
            itemAnimator.changeDuration = 0L
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        val galleryMediaAdapter = adapterLazy.value
        galleryMediaAdapter.setSelectedCount(mNumSelect)
        galleryMediaAdapter.setData(mMediaItems)
        // The decoration takes the adapter so it can read the live item count on each layout pass.
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(galleryMediaAdapter, this))
        binding.recyclerView.adapter = galleryMediaAdapter
        galleryMediaAdapter.setOnItemClickListener(this)
        // The listener is registered before initData, so no found item is reported before a
        // receiver exists.
        presenter.setOnItemFoundListener(this)
        overridePendingTransition(2130772025, 2130772006)
        initData()
    }


    override fun onViewClick(v: View) {
        when (v.id) {
            R.id.tv_complete -> {
                // With useEvent true, the items go out on LiveEventBus. Otherwise they are wrapped
                // in a GalleryResultParam under "select_data" with result code 101.
                val selectedItems = adapterLazy.value.getItems()
                if (useEvent) {
                    LiveEventBus.get(ChoosePictureEvent::class.java).post(ChoosePictureEvent(selectedItems, token))
                } else {
                    val result = Intent()
                    val resultParam = GalleryResultParam()
                    resultParam.allItems = selectedItems
                    result.putExtra("select_data", resultParam)
                    setResult(101, result)
                }
                finish()
            }
            R.id.tv_cancel -> finish()
        }
    }

    private fun initData() {
        // Loading runs on IO, and results come back through onItemFound.
        lifecycleScope.launch(Dispatchers.IO) {
            presenter.loadImages()
        }
    }


    /**
     * Every exit path goes through here, including complete, cancel and a 101 result. So the
     * loader is always cancelled and the holder always released before the activity closes.
     */
    override fun finish() {
        presenter.cancel()
        GalleryDataHolder.release()
        super.finish()
    }


    override fun onItemClick(position: Int, item: GalleryMediaItem?) {
        item ?: return
        val bundle = GalleryResultParam()
        bundle.sourcePath = "from_choice"
        bundle.maxCount = position
        bundle.mode = mNumSelect

        // Copies the adapter's current selection into the shared holder.
        GalleryDataHolder.replaceItems(adapterLazy.value.getSelectedItems())
        bundle.allItems = adapterLazy.value.getItems()
    }

    override fun onItemFound(item: GalleryMediaItem?) {
        addData(item, -1)
    }

    /**
     * An insertPos of -1 means append. Any other value is an index passed to insertItem.
     */
    private fun addData(item: GalleryMediaItem?, insertPos: Int) {
        item ?: return
        // lifecycleScope runs on the main dispatcher, so adapter changes happen on the UI thread
        // even though the loader runs on IO.
        lifecycleScope.launch {
            try {
                if (insertPos == -1) {
                    adapterLazy.value.addItem(item)
                    // The cached holder list is only extended when it already has items, keeping
                    // it aligned with the adapter.
                    if (GalleryDataHolder.resetSelection(false).isNotEmpty()) {
                        GalleryDataHolder.resetSelection(false).add(item)
                    }
                } else {
                    adapterLazy.value.insertItem(item, insertPos)
                    val cached = GalleryDataHolder.resetSelection(false)
                    // Example: with 5 cached items, insertPos 2 puts the item at index 2, but
                    // insertPos 5 leaves the cache unchanged.
                    if (cached.isNotEmpty() && cached.size > insertPos) {
                        cached.add(insertPos, item)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }


    // Splits the spacing so that every column of the three-column grid gets an equal share.
    class GridSpacingItemDecoration(
        private val galleryAdapter: GalleryMediaAdapter,
        context: Context
    ) : RecyclerView.ItemDecoration() {
        /**
         * The base unit is 0.5 dp converted to pixels. Each column's left and right offsets
         * together add up to twice this value.
         */
        private val spacing = ScreenUtils.dpToPx(context, 0.5f)
        /**
         * This must match the span count of 3 given to SafeGridLayoutManager in onCreate, or the
         * column maths goes wrong.
         */
        private val spanCount = 3

        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
        ) {
            val totalCount = galleryAdapter.itemCount
            val itemPosition = parent.getChildAdapterPosition(view)

            // Views that are being removed or have no adapter position report -1. They get no
            // offsets.
            if (itemPosition < 0 || itemPosition >= totalCount) {
                return
            }
            val column = itemPosition % spanCount
            when (column) {
                0 -> {
                    outRect.left = 0
                    outRect.right = 2 * spacing
                }
                1 -> {
                    outRect.left = spacing
                    outRect.right = spacing
                }
                2 -> {
                    outRect.left = 2 * spacing
                    outRect.right = 0
                }
            }
            // Only the first row has no top gap. Each later row gets 2 units above it, which forms
            // the gap between rows.
            if (itemPosition < spanCount) {
                outRect.top = 0
            } else {
                outRect.top = spacing * 2
            }
            // With 7 items, lastCount is 1, so only position 6 gets the bottom gap. With 6 items,
            // lastCount is 0, so the whole last row (positions 3 to 5) gets it.
            val lastCount = totalCount % spanCount
            outRect.bottom =
                if (itemPosition >= totalCount - if (lastCount > 0) lastCount else spanCount) {
                    spacing * 2
                } else {
                    0
                }
        }
    }

    /**
     * Posted on LiveEventBus with the chosen items and the token read from the launching intent.
     */
    class ChoosePictureEvent(var items: List<GalleryMediaItem>, var token: Int) : LiveEvent


    companion object
}
