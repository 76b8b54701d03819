/*
 * Shows a user's profile as a vertical list of sections, fed by a view model that the hosting
 * context must supply. The view keeps an ordered master list of keyed rows. Each LiveData observer
 * fills in or clears the data of one row, then calls submitInfo. submitInfo drops rows without
 * data and hands the rest to an adapter backed by AsyncListDiffer. The adapter picks a holder by
 * the ordinal of each row's Type, and each holder binds its own InfoData subclass. The view is its
 * own lifecycle owner, resumed on attach and destroyed on detach, so its observers and coroutines
 * follow its window attachment.
 */
package com.teltario.fjsh.view

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import click.isFastClick
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.HomeActivity
import com.teltario.fjsh.IMMessageListActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.SupportMediaType
import com.teltario.fjsh.TimelineMediaPickDialog
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.bean.GiftBean
import com.teltario.fjsh.bean.toTimelinePost
import com.teltario.fjsh.http.UserApi
import com.teltario.fjsh.http.VideoCoverApi
import com.teltario.fjsh.manager.GreetManager
import com.teltario.fjsh.manager.UserConfigManager
import com.teltario.fjsh.player.PlaybackCallback
import com.teltario.fjsh.repository.entity.UserCavalierEntity
import com.teltario.fjsh.repository.entity.UserLevelEntity
import com.teltario.fjsh.repository.entity.UserPhotoEntity
import com.teltario.fjsh.repository.entity.UserTimelineEntity
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.track.VideoUploadEntryClick
import com.teltario.fjsh.util.DialogListener
import com.teltario.fjsh.util.MediaBean
import com.teltario.fjsh.util.UploadProgressHandler
import com.teltario.fjsh.util.VideoUtils
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.util.ellipsize
import com.teltario.fjsh.viewmodel.UserInfoViewModel
import com.teltario.fjsh.voice.widget.UploadProgressDialog
import com.blankj.utilcode.util.ActivityUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.base.ui.recycleview.SafeGridLayoutManager
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.UserManager
import app.ui.binding.TextRowBinding
import decoration.GridSpaceItemDecoration as SpaceItemDecoration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import app.toast.ToastHelper.showDelayed
import userinfo.UserInfoViewModelProvider
import kotlin.math.min

/**
 * A RecyclerView that is also a LifecycleOwner, so it can observe LiveData and launch coroutines
 * without a fragment. Building it throws unless the context implements UserInfoViewModelProvider.
 */
class UserInfoView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attr, defStyleAttr), LifecycleOwner {
    /**
     * Playback callback passed to TimelineVH and VideoVH when they are created. Holders keep the
     * value they received, so set it before those rows are first laid out.
     */
    var videoOwner: PlaybackCallback? = null
    /**
     * Drives the lifecycle this view reports. It stays INITIALIZED until attach, so observers
     * registered in init get no values before then.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    /**
     * One adapter instance for the view's whole life; submitInfo always goes through it.
     */
    private val _adapter = UserInfoAdapter()
    /**
     * Resolved once in init from the context. Holders resolve the same provider again on each
     * bind, because they are nested classes without access to this field.
     */
    private val viewModel: UserInfoViewModel
    /**
     * Master list of sections in display order. A row whose data is null stays in the list but is
     * not shown, so an observer can fill it later without changing the order. Observers find rows
     * by key, so keys must stay unique.
     */
    internal val _infoList: MutableList<InfoKV>

    // Rows shown in the basic info section
    internal val _detailList: List<InfoKV>

    /**
     * Backed by lifecycleRegistry, which the attach and detach callbacks drive.
     */
    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    init {
        // Fails fast with a clear message when the host context cannot supply the view model;
        // every holder repeats this check.
        val vmProvider = context as? UserInfoViewModelProvider ?: error(
            "UserInfoView: context use this view need implement UserInfoViewModelProvider"
        )
        viewModel = vmProvider.provideViewModel()
        // Starting data decides which rows appear before any LiveData arrives. level shows at once
        // with an empty entity. album and timeline get an empty list only on the owner's own
        // profile, so the owner sees the add tile straight away; for another user they stay hidden
        // until a non-empty list comes. Rows created with a label only stay hidden until the
        // profile json fills them.
        _infoList = mutableListOf(
            InfoKV("level", "用户等级", InfoData.UserLevelData("用户等级", Type.Level, UserLevelEntity())),
            InfoKV("authentication", "真人认证"),
            InfoKV("album", "个人相册", if (viewModel.isWatchOther) null else {
                InfoData.AlbumInfoData("个人相册", Type.Album, emptyList())
            }),
            InfoKV("video", "视频彩铃", InfoData.VideoInfoData("", "", 0)),
            InfoKV("id", "附近瞬欢账号"),
            InfoKV("complete", ""),
            InfoKV("description", "内心独白"),
            InfoKV("flow", "基本信息", InfoData.FlowInfoData("基本信息", Type.Flow, emptyList())),
            InfoKV("select_rule", "择偶标准"),
            InfoKV("hobby", "个人标签"),
            InfoKV("cavalier", "亲密用户"),
            InfoKV("gift", "收到礼物"),
            InfoKV(
                "space",
                "",
                InfoData.SpaceData.takeIf {
                    // SpaceData becomes the row's data only when viewing another user; on the
                    // owner's profile the data is null and the spacer is not shown.
                    viewModel.isWatchOther
                }
            )
        )
            .apply {
                // The timeline row is inserted at index 2, right after level and authentication,
                // and only when the post switch is on. When the switch is off, the row does not
                // exist and its observer below is not registered either.
                if (AppConfigManager.isPostSwitchEnabled) {
                    add(
                        2,
                        InfoKV("timeline", "最新动态", if (viewModel.isWatchOther) null else {
                            InfoData.TimelineInfoData("最新动态", Type.Timeline, emptyList())
                        }),
                    )
                }
            }

        _detailList = listOf(
            InfoKV("hometown", "家乡"),
            InfoKV("marital", "情感状态"),
            InfoKV("height", "身高"),
            InfoKV("weight", "体重"),
            InfoKV("job", "职业"),
            InfoKV("date", "接受约会"),
            InfoKV("living", ""),
            InfoKV("live_together", "婚前同居"),
            InfoKV("house", ""),
            InfoKV("car", ""),
        )
        // Lets the RecyclerView itself take focus before its children.
        descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
        // Fills the parent; any params set later by the parent layout replace these.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Plain vertical list; every section is one adapter item.
        layoutManager = LinearLayoutManager(context)
        adapter = _adapter
        // Horizontal padding of 20dp on both sides; the sections themselves are laid out edge to
        // edge within it.
        setPadding(20.dpToPxInt(), 0, 20.dpToPxInt(), 0)
        overScrollMode = OVER_SCROLL_NEVER
        // Registered only when the timeline row was inserted above, matching the same switch.
        if (AppConfigManager.isPostSwitchEnabled) {
            // Ignores null, an empty list when viewing another user (so their row stays hidden),
            // and banned users. Otherwise it replaces the row's data with a new TimelineInfoData.
            // For the owner, an empty list still shows the row with only the add tile.
            viewModel.timeline.observe(this) { role ->
                if (role == null) return@observe
                if (role.isEmpty() && viewModel.isWatchOther) return@observe
                if (viewModel.isBanned()) return@observe
                // After a ban has removed the row, find returns null and nothing is submitted, so
                // the section cannot come back.
                _infoList.find { it.key == "timeline" }?.apply {
                    data = InfoData.TimelineInfoData("最新动态", Type.Timeline, role)
                    submitInfo()
                }
            }
        }
        // Same filtering as the timeline observer. An empty album for another user leaves the row
        // hidden; for the owner it shows the add tile.
        viewModel.album.observe(this) { role ->
            if (role == null) return@observe
            if (role.isEmpty() && viewModel.isWatchOther) return@observe
            if (viewModel.isBanned()) return@observe
            _infoList.find { it.key == "album" }?.apply {
                data = InfoData.AlbumInfoData("个人相册", Type.Album, role)
                submitInfo()
            }
        }
        // Skips null and banned users. Unlike album, an empty list clears the row's data, so the
        // section hides for the owner as well.
        viewModel.cavalier.observe(this) { role ->
            when (role) {
                null -> return@observe
                else -> if (viewModel.isBanned()) return@observe
            }
            _infoList.find { it.key == "cavalier" }?.apply {
                // The row's label is used as the section title, so the title comes from the static
                // list rather than the data.
                data = if (role.isNotEmpty()) InfoData.CavalierInfoData(this.value, Type.Cavalier, role)
                else null
                submitInfo()
            }
        }
        // Each non-null level entity replaces the placeholder entity the row started with, unless
        // the user is banned.
        viewModel.level.observe(this) { role ->
            when (role) {
                null -> return@observe
                else -> if (viewModel.isBanned()) return@observe
            }
            _infoList.find { it.key == "level" }?.apply {
                data = InfoData.UserLevelData("用户等级", Type.Level, role)
                submitInfo()
            }
        }
        // An empty gift list is still shown; GiftListVH then draws its empty state with a call to
        // action.
        viewModel.gifts.observe(this) { role ->
            when (role) {
                null -> return@observe
                else -> if (viewModel.isBanned()) return@observe
            }
            _infoList.find { it.key == "gift" }?.apply {
                data = InfoData.GiftInfoData("收到礼物", Type.Gift, role)
                submitInfo()
            }
        }
        // On a ban, the section rows are removed from the master list rather than just cleared.
        // Observers find rows by key, so later emissions find nothing and cannot show these
        // sections again. false and null change nothing, so lifting a ban does not restore the
        // rows.
        viewModel.isBan.observe(this) {
            when (it) {
                true -> {
                    // Keys of the sections hidden for banned users. Rows with other keys, such as
                    // level and authentication, stay, and their holders read the ban state
                    // themselves.
                    val hiddenKeys = mutableListOf("album", "timeline", "cavalier", "gift")
                    val infoKvs = _infoList.filter { info -> !hiddenKeys.contains(info.key) }
                    _infoList.clear()
                    _infoList.addAll(infoKvs)
                    submitInfo()
                }

                false -> {}
                null -> {}
            }
        }
        // When viewing another user, the video row is always hidden. For the owner it is always
        // shown, even when role is null: it then gets an empty url, an empty cover and status 0,
        // which VideoVH draws as an empty tile without a play icon.
        viewModel.video.observe(this) { role ->
            _infoList.find { it.key == "video" }?.apply {
                when (viewModel.isWatchOther) {
                    true -> data = null
                    false -> data = InfoData.VideoInfoData(
                        role?.url.orEmpty(),
                        role?.cover.orEmpty(),
                        role?.status ?: 0
                    )
                }
                submitInfo()
            }
        }
        // Runs once per view on the IO dispatcher. For the owner, it asks the server synchronously
        // whether the profile is complete; a null result falls back to true, which keeps the entry
        // hidden. Another user's profile is always treated as complete.
        lifecycleScope.launch(Dispatchers.IO) {
            if (viewModel.isBanned()) return@launch
            val userInfoComplete = if (!viewModel.isWatchOther) {
                RetrofitManager.requestSync(
                    UserApi::class.java,
                    { checkInfoComplete() },
                    { it?.data },
                    { null }
                ) ?: true
            } else {
                true
            }
            // _infoList and the adapter are only touched on the main thread, so the result is
            // applied there.
            withContext(Dispatchers.Main) {
                // The "complete your profile" entry only shows while the profile is incomplete
                _infoList.find { it.key == "complete" }?.apply {
                    data = if (userInfoComplete) null else InfoData.CompleteData
                    submitInfo()
                }
            }
        }
        // Ignores empty raw json. The loop runs over a shallow copy on the IO thread, so a ban
        // that shrinks _infoList meanwhile cannot disturb the iteration. The InfoKV objects are
        // shared, so data written into the copy lands in the master list, and submitInfo on the
        // main thread then publishes it.
        viewModel.userInfo.observe(this) { role ->
            if (role.rawString.isNullOrEmpty()) return@observe
            val copy = ArrayList<InfoKV>(_infoList.size)
            copy.addAll(_infoList)
            lifecycleScope.launch(Dispatchers.IO) {
                // Fills the profile rows from the raw profile json off the main thread
                val json = runCatching { JSONObject(role.rawString.orEmpty()) }.getOrNull() ?: return@launch
                // Keys without a branch here keep their data. For flow, each _detailList key that
                // is present in the json becomes one tag, in _detailList order; missing keys and
                // blank values are left out. For example, height 170.0 and an absent weight give
                // the tag "170" and no weight tag.
                copy.forEach { info ->
                    when (info.key) {
                        "authentication" -> info.data = InfoData.AuthInfoData(
                            info.value, Type.Auth, json.optBoolean("authentication"), json.optBoolean("real_name")
                        )

                        "id" -> info.data = InfoData.IdInfoData(
                            info.value, Type.Id, json.optInt("uid"), json.optString("location")
                        )

                        "description" -> info.data =
                            InfoData.TextInfoData(info.value, Type.Text, json.optString("description"))

                        "flow" -> info.data = InfoData.FlowInfoData(info.value, Type.Flow, _detailList.mapNotNull { detail ->
                            json.opt(detail.key)?.let { valueToString(it) }?.takeIf { it.isNotBlank() }
                        })

                        "select_rule", "hobby" -> {
                            // A missing array gives an empty list.
                            val tags = parseStringList(json.optJSONArray(info.key))
                            // With no tags, the row's data is cleared and the section hides,
                            // instead of showing an empty tag block.
                            info.data = if (tags.isEmpty()) null else InfoData.FlowInfoData(info.value, Type.Flow, tags)
                        }
                    }
                }
                // Publishes every row written in the loop with one submit.
                withContext(Dispatchers.Main) {
                    submitInfo()
                }
            }
        }
    }

    /**
     * Jumping to RESUMED activates the observers registered in init, and each one then receives
     * its LiveData's latest value.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Moving from INITIALIZED straight to RESUMED dispatches the create, start and resume
        // events in order.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    /**
     * Reaching DESTROYED removes every observer registered with this owner and cancels
     * lifecycleScope, including pending IO work from init. GreetManager is told to detach this
     * view's context before the superclass detaches.
     */
    override fun onDetachedFromWindow() {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        GreetManager.detachContext(context)

        super.onDetachedFromWindow()
    }

    /**
     * Rows whose data is null are filtered out, so setting data to null is how a section is
     * hidden. mapNotNull builds a new list on every call, which matters because AsyncListDiffer
     * ignores a resubmission of the same list instance.
     */
    internal fun submitInfo() {
        _adapter.submitList(_infoList.mapNotNull { it.data }.toMutableList())
    }

    /**
     * Ordinals double as RecyclerView view types, so reordering the constants changes the type
     * ids. Id has no branch of its own in onCreateViewHolder and reaches IdVH through the else
     * branch.
     */
    enum class Type {
        Level, Auth, Timeline, Album, Id, Text, Flow, Cavalier, Gift, Complete, Space, Video
    }

    /**
     * name is the section title shown by the holder, and type picks the holder that binds this
     * data.
     */
    sealed class InfoData(val name: String, val type: Type) {

        /**
         * editable defaults to true; false hides the arrow and removes the edit click, even on the
         * owner's profile.
         */
        class TextInfoData(
            name: String, type: Type, val text: String, var editable: Boolean = true
        ) : InfoData(name, type)

        /**
         * Singleton data: every spacer row shares this instance.
         */
        object SpaceData : InfoData("", Type.Space)

        /**
         * Singleton data for the "complete your profile" entry; CompleteVH has nothing to bind.
         */
        object CompleteData : InfoData("", Type.Complete)

        /**
         * Title is always empty. An empty cover makes VideoVH show the placeholder; video and
         * status are passed on to the preview dialog.
         */
        class VideoInfoData(val video: String, val cover: String, val status: Int) : InfoData("", Type.Video)

        /**
         * uid is shown as the value; location feeds the IP label.
         */
        class IdInfoData(name: String, type: Type, val uid: Int, val location: String) :
            InfoData(name, type)

        /**
         * Each flag controls one badge in AuthVH.
         */
        class AuthInfoData(name: String, type: Type, var authentication: Boolean, var realName: Boolean) :
            InfoData(name, type)

        class AlbumInfoData(name: String, type: Type, var list: List<UserPhotoEntity>) :
            InfoData(name, type)

        class TimelineInfoData(name: String, type: Type, var list: List<UserTimelineEntity>) :
            InfoData(name, type)

        class FlowInfoData(name: String, type: Type, val list: List<String>) : InfoData(name, type)

        class UserLevelData(name: String, type: Type, var userLevelEntity: UserLevelEntity) :
            InfoData(name, type)

        class CavalierInfoData(name: String, type: Type, val list: List<UserCavalierEntity>) :
            InfoData(name, type)

        class GiftInfoData(name: String, type: Type, var list: List<GiftBean>) : InfoData(name, type)
    }

    /**
     * key identifies the row for lookups; value is its label, used as a title by some sections.
     * data is mutable and null means hidden. Being a data class, equality also compares data.
     */
    data class InfoKV(val key: String, val value: String, var data: InfoData? = null)

    /**
     * A null array gives an empty list. Each entry goes through optString, so non-string entries
     * come out in string form; for example 5 becomes "5".
     */
    internal fun parseStringList(array: JSONArray?): List<String> {
        array ?: return emptyList()
        return (0 until array.length()).map { array.optString(it) }
    }

    /**
     * Whole-number values that the json holds as doubles lose their fraction; for example 62.0
     * becomes "62" and 62.5 also becomes "62", because toInt truncates. Any other value, including
     * Int and String, goes through toString.
     */
    internal fun valueToString(value: Any?): String {
        return when (value) {
            is Double -> value.toInt().toString()
            else -> value.toString()
        }
    }

    /**
     * One label and value row; an arrow and an edit click appear only when the owner may edit.
     */
    class TextVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.title)
        private val value: TextView = itemView.findViewById(R.id.value)
        private val arrow: ImageView = itemView.findViewById(R.id.arrow)
        /**
         * The click listener is reset on every bind because holders are reused for different rows.
         */
        fun bind(data: InfoData.TextInfoData) {
            title.text = data.name
            value.text = data.text
            val context = itemView.context
            val vmProvider = context as? UserInfoViewModelProvider ?: error(
                "UserInfoView: context use this view need implement UserInfoViewModelProvider"
            )
            val viewModel = vmProvider.provideViewModel()
            // Another user's profile, or a row marked not editable, gets no arrow and no click.
            if (viewModel.isWatchOther || !data.editable) {
                arrow.visibility = View.GONE
                itemView.setOnClickListener(null)
            } else {
                arrow.visibility = View.VISIBLE
                itemView.setOnClickListener(UserInfoEditClickListener())
            }
        }

        companion object {
            fun create(parent: ViewGroup): TextVH {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.user_info_text, parent, false)
                return TextVH(view)
            }
        }
    }

    /**
     * Binds the account row from generated view binding; the start label shows an IP location when
     * the rules below allow it.
     */
    class IdVH(val binding: TextRowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: InfoData.IdInfoData) {
            binding.title.text = data.name
            binding.value.text = data.uid.toString()
            // For uid 100011 the start label is always hidden, whatever the location.
            if (data.uid == 100011) {
                binding.start.visibility = View.GONE
            } else {
                // Compares against the logged-in user's local record. On one's own profile, the IP
                // also needs UserConfigManager.isIpShow. Another user's non-blank location is
                // always shown.
                val localEntity = UserModelRepositoryGlue.getInstance().getOrLoadUser()
                val localUid = localEntity?.uid
                if (localUid != null && data.uid == localUid) {
                    val ip = data.location
                    if (UserConfigManager.isIpShow() && ip.isNotBlank()) {
                        binding.start.text = "IP：$ip"
                        binding.start.visibility = View.VISIBLE
                    } else {
                        binding.start.visibility = View.GONE
                    }
                } else {
                    if (data.location.isNotBlank()) {
                        binding.start.text = "IP：${data.location}"
                        binding.start.visibility = View.VISIBLE
                    } else {
                        binding.start.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Shows the real-person and real-name badges, or a ban marker instead, and may show a one-time
     * guide pointing at the badges.
     */
    class AuthVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val flAuth: View = itemView.findViewById(R.id.fl_auth)
        private val flRealName: View = itemView.findViewById(R.id.fl_real_name)
        private val illegal: View = itemView.findViewById(R.id.illegal)
        fun bind(data: InfoData.AuthInfoData) {
            // Badges are set from the data first; the ban branch below can override them.
            flAuth.isVisible = data.authentication
            flRealName.isVisible = data.realName
            val context = itemView.context
            val vmProvider = context as? UserInfoViewModelProvider ?: error(
                "UserInfoView: context use this view need implement UserInfoViewModelProvider"
            )
            val viewModel = vmProvider.provideViewModel()
            // A ban hides both badges and shows the illegal marker; no guide is scheduled then.
            if (viewModel.isBan.value == true) {
                flAuth.isVisible = false
                flRealName.isVisible = false
                illegal.isVisible = true
            } else {
                // The guide is shown at most once ever, tracked by a KvUtils flag, and only on
                // another user's profile.
                if (KvUtils.isRealNameTips() || !viewModel.isWatchOther) {
                    return
                }
                // Scheduled one second later on the row view; the badges' visibility is read again
                // when it runs.
                itemView.postDelayed({ showAuthDialog() }, 1000)
            }
        }

        /**
         * Reads the badges' current visibility, so a rebind during the delay changes the message.
         * It does nothing without at least one badge, or when the view's context is not an
         * Activity.
         */
        private fun showAuthDialog() {
            if (!flAuth.isVisible && !flRealName.isVisible) {
                return
            }
            val activity = flAuth.context as? Activity ?: return
            val hasAuth = flAuth.isVisible
            val hasReal = flRealName.isVisible
            // Picks the message from the two badges: real-person only, real-name only, or both.
            // The empty else branch cannot be reached, because of the early return above.
            val tip = when {
                hasAuth && !hasReal -> "Ta已完成真人认证，\n头像为真人，快来打招呼吧！"
                !hasAuth && hasReal -> "Ta已完成实名认证，\n真实可信，快来打招呼吧！"
                hasAuth && hasReal -> "Ta已通过真人与实名认证，\n双重保障，快来打招呼吧！"
                else -> ""
            }

            // Highlights this row with a half-transparent mask (alpha 128 of 255); confirming the
            // tip dismisses the guide.
            val guide = GuideBuilder(activity)
            val tipLayout = ConfirmTipLayout(R.layout.guide_confirm_tip)
            tipLayout.setText(tip)
            tipLayout.setOnConfirmClick {
                guide.dismiss()
            }
            guide.addTarget(itemView, tipLayout).setLightType(LightType.RealName).setMaskAlpha(128)
                .setSpecificDismiss(true).show()
            // The flag is set once the guide is shown, so later binds skip it.
            KvUtils.setRealNameTips(true)
        }

        companion object {
            fun create(parent: ViewGroup): AuthVH {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.user_info_auth, parent, false)
                return AuthVH(view)
            }
        }
    }

    /**
     * Shows up to four photo thumbnails, plus an add tile for the owner.
     */
    class AlbumVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.title)
        private val album: LinearLayout = itemView.findViewById(R.id.album)
        private val count: TextView = itemView.findViewById(R.id.count)

        init {
            // The click does not depend on the data, so it is set once at creation.
            itemView.setOnClickListener(AlbumNavClickListener())
        }

        fun bind(data: InfoData.AlbumInfoData) {
            title.text = data.name
            val photos = data.list
            if (photos.isNotEmpty()) count.text = "${photos.size}"
            val context = itemView.context
            val vmProvider = context as? UserInfoViewModelProvider ?: error(
                "UserInfoView: context use this view need implement UserInfoViewModelProvider"
            )
            val viewModel = vmProvider.provideViewModel()
            // Holders are reused, so old thumbnails are cleared before each bind.
            album.removeAllViews()
            // The owner sees an add tile first while there are fewer than 9 photos. For example, 8
            // photos give the add tile plus four previews, and 9 give just the four previews.
            if (!viewModel.isWatchOther && (photos.size < 9)) {
                album.addView(createImageView().apply {
                    setImageURI(Uri.parse("android.resource://${itemView.context.packageName}/${R.drawable.shape_background_image}"))
                })
                album.addView(createSpacer())
            }
            // At most four photos are previewed
            photos.take(4).forEach {
                // Each thumbnail is followed by a 7dp spacer, so the row alternates image and gap.
                album.addView(createImageView().apply { setImageURI(it.url) })
                album.addView(createSpacer())
            }
        }

        /**
         * 60dp square thumbnail with 4dp corners, a placeholder and no fade. The target size
         * matches the layout size, so the image is decoded at display size.
         */
        fun createImageView(): SafetySimpleDraweeView {
            val imageView = SafetySimpleDraweeView(itemView.context)
            imageView.layoutParams = LinearLayout.LayoutParams(60.dpToPxInt(), 60.dpToPxInt())
            imageView.hierarchy = GenericDraweeHierarchyBuilder(imageView.resources).setRoundingParams(
                RoundingParams().setCornersRadius(4.dpToPxInt().toFloat())
            ).setPlaceholderImage(R.drawable.image_placeholder).setFadeDuration(0).build()
            imageView.setAdjustType(1)
            imageView.setTargetSize(60.dpToPxInt(), 60.dpToPxInt())
            return imageView
        }

        fun createSpacer(): Space {
            val space = Space(itemView.context)
            space.layoutParams = LinearLayout.LayoutParams(7.dpToPxInt(), 0.dpToPxInt())
            return space
        }

        companion object {
            fun create(parent: ViewGroup): AlbumVH {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.user_info_album, parent, false)
                return AlbumVH(view)
            }
        }
    }

    /**
     * Shows up to four images from the user's posts, plus an add tile for the owner that opens the
     * media picker.
     */
    class TimelineVH(itemView: View, private val videoOwner: PlaybackCallback?) :
        RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.title)
        private val album: LinearLayout = itemView.findViewById(R.id.timeline)
        private val count: TextView = itemView.findViewById(R.id.timeline_count)

        fun bind(data: InfoData.TimelineInfoData) {
            title.text = data.name
            val entity = data.list
            if (entity.isNotEmpty()) count.text = "${entity.size}"
            val context = itemView.context
            val vmProvider = context as? UserInfoViewModelProvider ?: error(
                "UserInfoView: context use this view need implement UserInfoViewModelProvider"
            )
            val viewModel = vmProvider.provideViewModel()
            album.removeAllViews()
            // The owner's add tile gets TimelineAddClickListener, which receives this holder.
            if (!viewModel.isWatchOther) {
                val imageView = createImageView()
                imageView.setImageURI(Uri.parse("android.resource://${itemView.context.packageName}/${R.drawable.shape_background_image}"))
                imageView.setOnClickListener(TimelineAddClickListener(imageView, this))
                album.addView(imageView)
                album.addView(createSpacer())
            }
            // At most four images are previewed across all posts
            var shown = 0
            // Images are taken post by post, and in order within each post; the labelled break
            // leaves both loops once four have been added. For example, posts with 3 and 2 images
            // show all three of the first and one of the second.
            outer@ for (timeline in entity) {
                for (url in timeline.toTimelinePost().imageList) {
                    if (shown > 3) break@outer
                    album.addView(createImageView().apply { setImageURI(url) })
                    album.addView(createSpacer())
                    shown++
                }
            }
            // Clicking anywhere else on the row goes to the timeline; the add tile's own listener
            // takes its clicks.
            itemView.setOnClickListener(TimelineNavClickListener())
        }

        /**
         * Prefers the current foreground activity, then the activity behind the view's context.
         * The picker needs a FragmentActivity, and nothing happens without one.
         */
        fun showPickDialog() {
            val activity =
                AppStateComponent.getCurrentActivity() ?: ActivityUtils.getActivityByContext(itemView.context)
            if (activity is FragmentActivity) {
                val dialog = TimelineMediaPickDialog()
                dialog.attach(
                    activity, onPicked = ShowPickDialogLambda(dialog)
                )
                // When the listener's perform runs with enabled set, code 8 goes to onPlayerError.
                dialog.setListener(object : GuideStep() {
                    override fun perform() {
                        if (enabled) {
                            videoOwner?.onPlayerError(8)
                        }
                    }
                })
                // Code 8 goes to onPlaybackStateChanged just before the picker shows, matching the
                // listener's code.
                videoOwner?.onPlaybackStateChanged(8)
                dialog.show()
            }
        }

        /**
         * Same thumbnail as AlbumVH but with 5dp corners.
         */
        fun createImageView(): SafetySimpleDraweeView {
            val imageView = SafetySimpleDraweeView(itemView.context)
            imageView.layoutParams = LinearLayout.LayoutParams(60.dpToPxInt(), 60.dpToPxInt())
            imageView.hierarchy = GenericDraweeHierarchyBuilder(imageView.resources).setRoundingParams(
                RoundingParams().setCornersRadius(5.dpToPxInt().toFloat())
            ).setPlaceholderImage(R.drawable.image_placeholder).setFadeDuration(0).build()
            imageView.setAdjustType(1)
            imageView.setTargetSize(60.dpToPxInt(), 60.dpToPxInt())
            return imageView
        }

        fun createSpacer(): Space {
            val space = Space(itemView.context)
            space.layoutParams = LinearLayout.LayoutParams(7.dpToPxInt(), 0.dpToPxInt())
            return space
        }

        companion object {
            fun create(parent: ViewGroup, videoOwner: PlaybackCallback?): TimelineVH {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.user_info_timeline, parent, false)
                return TimelineVH(view, videoOwner)
            }
        }
    }

    /**
     * Shows a title and a wrapping set of tag views; used for basic info, partner preferences and
     * hobbies.
     */
    class FlowVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.title)
        private val flowLayout: FlowTagLayout = itemView.findViewById(R.id.flow)
        private val content: TextView = itemView.findViewById(R.id.content)
        private val arrow: ImageView = itemView.findViewById(R.id.arrow)

        fun bind(data: InfoData.FlowInfoData) {
            title.text = data.name
            val sources = data.list
            // The tag list is replaced and the layout told to redraw. Reading adapter here first
            // creates it and attaches it to the layout.
            adapter.setItems(sources)
            adapter.notifyDataChanged()
            val context = itemView.context
            val vmProvider = context as? UserInfoViewModelProvider ?: error(
                "UserInfoView: context use this view need implement UserInfoViewModelProvider"
            )
            val viewModel = vmProvider.provideViewModel()
            // As in TextVH, only the owner gets the arrow and the edit click.
            if (viewModel.isWatchOther) {
                arrow.visibility = View.GONE
                itemView.setOnClickListener(null)
            } else {
                arrow.visibility = View.VISIBLE
                itemView.setOnClickListener(UserInfoEditClickListener())
            }
        }

        /**
         * Created on first use, which is the first bind; creating it also registers it with
         * flowLayout as the tag provider.
         */
        val adapter: FlowTagAdapter by lazy {
            FlowTagAdapter().apply {
                flowLayout.setTagProvider(this)
            }
        }

        /**
         * Supplies one TextView per tag. getView inflates a new view on every call and does not
         * use convertView.
         */
        class FlowTagAdapter : FlowTagLayout.TagAdapter() {
            private val items: MutableList<String> = mutableListOf()

            override fun getCount(): Int = items.size

            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                val view = LayoutInflater.from(parent?.context)
                    .inflate(R.layout.user_info_display_item, parent, false)
                (view as TextView).text = getItem(position)
                return view
            }

            override fun getItem(position: Int): String {
                return items[position]
            }

            /**
             * Copies the list, so later changes to the caller's list do not reach the adapter.
             */
            fun setItems(list: List<String>) {
                items.clear()
                items.addAll(list)
            }
        }

        companion object {
            fun create(parent: ViewGroup): FlowVH {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.user_info_flow, parent, false)
                return FlowVH(view)
            }
        }
    }

    /**
     * isWatchOther and isIllegal are fixed when the holder is created, and the layout is chosen
     * from isWatchOther.
     */
    class LevelVH(itemView: View, private val isWatchOther: Boolean, private val isIllegal: Boolean) :
        RecyclerView.ViewHolder(itemView) {
        private val richIconView: SimpleDraweeView = itemView.findViewById(R.id.rich_icon)
        private val richLevel: TextView = itemView.findViewById(R.id.rich_level)
        private val richLevelTip: TextView = itemView.findViewById(R.id.rich_level_tip)
        private val charmIconView: SimpleDraweeView = itemView.findViewById(R.id.charm_icon)
        private val charmLevel: TextView = itemView.findViewById(R.id.charm_level)
        private val charmLevelTip: TextView = itemView.findViewById(R.id.charm_level_tip)

        fun bind(data: InfoData.UserLevelData) {
            // For a banned user, nothing is bound and the layout keeps its default content.
            if (isIllegal) return
            val entity = data.userLevelEntity
            richIconView.setImageURI(entity.richImage)
            richLevel.text = entity.richLevel.toString()
            richLevelTip.text = entity.richLevelTitle
            charmIconView.setImageURI(entity.charmImage)
            charmLevel.text = entity.charmLevel.toString()
            charmLevelTip.text = entity.charmLevelTitle
            // Only the owner sees progress text as total over the current level's maximum, for
            // example 1200/2000.
            if (!isWatchOther) {
                itemView.findViewById<TextView>(R.id.charm_e).text =
                    "${entity.charmTotal}/${entity.charmCurrentLevelMax}"
                itemView.findViewById<TextView>(R.id.rich_e).text =
                    "${entity.richTotal}/${entity.richCurrentLevelMax}"
            }
        }

        companion object {
            fun create(parent: ViewGroup, isWatchOther: Boolean, isIllegal: Boolean): LevelVH {
                val layout =
                    if (isWatchOther) R.layout.user_info_level_other_side else R.layout.user_info_level
                val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
                return LevelVH(view, isWatchOther, isIllegal)
            }
        }
    }

    /**
     * Built in code as a 60dp-tall image with its picture centered; it has no data to bind.
     */
    class CompleteVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        companion object {
            fun create(parent: ViewGroup, click: () -> Unit): CompleteVH {
                return CompleteVH(
                    ImageView(parent.context).apply {
                        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 60.dpToPxInt())
                        scaleType = ImageView.ScaleType.CENTER_INSIDE
                        setImageResource(R.drawable.ic_info_complete)
                        // Clicks go through UserInfoActionClickListener, which receives the lambda
                        // from the adapter.
                        setOnClickListener(UserInfoActionClickListener(click))
                    })
            }
        }
    }

    /**
     * Inflated spacer with nothing to bind; it appears only on another user's profile.
     */
    class SpaceVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            fun create(parent: ViewGroup): SpaceVH {
                val layout = R.layout.user_info_space
                val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
                return SpaceVH(view)
            }
        }
    }

    /**
     * Shows up to three ranked users, with a total count in the title.
     */
    class CavalierVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.title)
        private val llContainer: ViewGroup = itemView.findViewById(R.id.ll_container)
        fun bind(data: InfoData.CavalierInfoData) {
            val entity = data.list
            // The total comes from the first entry, not from the list size; an empty list shows 0.
            // For example, total 12 gives the title followed by "（12）".
            val total = if (entity.isEmpty()) 0 else entity[0].total
            title.text = "${data.name}（${total}）"
            val context = itemView.context
            val vmProvider = context as? UserInfoViewModelProvider ?: error(
                "UserInfoView: context use this view need implement UserInfoViewModelProvider"
            )
            val viewModel = vmProvider.provideViewModel()
            // At most three entries are drawn: a list of 5 draws ranks 1 to 3.
            val itemCount = min(3, entity.size)
            llContainer.removeAllViews()

            repeat(itemCount) { index ->
                val cavalier = entity[index]
                val uid: Int = cavalier.targetId
                val group = llContainer
                val rankView = createRankItem(group, index, cavalier)
                // Each entry gets its own click with its target uid; a click on the container
                // outside the entries goes to CavalierClickListener.
                rankView.setOnClickListener(UserInfoGenderClickListener(uid, cavalier))
                group.addView(rankView)
            }
            llContainer.setOnClickListener(CavalierClickListener(viewModel))
        }

        /**
         * The first place gets icon_user_glue and the others ic_edit. The label shows rank + 1,
         * and the nickname is cut by ellipsize(12).
         */
        fun createRankItem(parent: ViewGroup, rank: Int, cavalier: UserCavalierEntity): View {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ranks4, parent, false)
            view.findViewById<ImageView>(R.id.top).setImageResource(
                when (rank) {
                    0 -> R.drawable.icon_user_glue
                    else -> R.drawable.ic_edit
                }
            )
            view.findViewById<TextView>(R.id.rank).text = "${rank + 1}"
            view.findViewById<UserHeadView>(R.id.head_view).apply {
                bindUser(
                    cavalier.targetId,
                    cavalier.portrait,
                    cavalier.headframe_url,
                    cavalier.headframe_dyurl,
                    cavalier.gender
                )
            }
            view.findViewById<TextView>(R.id.name).text = cavalier.nick.ellipsize(12)
            view.findViewById<TextView>(R.id.gift).text = "匹配度 ${cavalier.value}"
            return view
        }

        companion object {
            fun create(parent: ViewGroup): CavalierVH {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.user_info_cavalier, parent, false)
                return CavalierVH(view)
            }
        }
    }

    /**
     * Shows received gifts in a four-column grid, or an empty state with an action when there are
     * none.
     */
    class GiftListVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.title)
        private val giftList: RecyclerView = itemView.findViewById(R.id.gift_list)
        private val place: Group = itemView.findViewById(R.id.place)
        private val tvEmpty: TextView = itemView.findViewById(R.id.tv_empty)

        fun bind(data: InfoData.GiftInfoData) {
            title.text = data.name
            // An empty list shows the empty text through showEmpty and makes the placeholder group
            // visible; the grid adapter is not touched.
            if (data.list.isEmpty()) {
                showEmpty()
                place.visibility = View.VISIBLE
            } else {
                place.visibility = View.GONE
                // A non-empty list hides the placeholder and replaces the grid's contents.
                adapter.setGifts(data.list)
            }
        }

        /**
         * Created on first use, so the layout manager, the item decoration and the adapter are set
         * on the inner list once per holder, not on every bind.
         */
        private val adapter: GiftAdapter by lazy {
            GiftAdapter().apply {
                giftList.layoutManager = SafeGridLayoutManager(itemView.context, 4)
                giftList.addItemDecoration(SpaceItemDecoration(4, 0, 15))
                giftList.adapter = this
            }
        }

        /**
         * Does nothing unless the context is a FragmentActivity. It compares the viewed tid with
         * the logged-in uid to decide whose wall this is: the owner is sent to the home discover
         * tab, and others open the chat with the viewed user.
         */
        fun showEmpty() {
            val context = itemView.context
            if (context is FragmentActivity) {
                val vmProvider = context as? UserInfoViewModelProvider ?: error(
                    "UserInfoView: context use this view need implement UserInfoViewModelProvider"
                )
                val viewModel = vmProvider.provideViewModel()
                val listener: (v: View) -> Unit
                if (viewModel.tid == UserManager.get().uid) {
                    tvEmpty.text = "还未收到第一个礼物，快去聊聊天吧"
                    listener = {
                        HomeActivity.Builder(itemView.context, "discover")
                            .launch()
                    }
                } else {
                    tvEmpty.text = "为TA送出第一个礼物"
                    listener = {
                        IMMessageListActivity.IMMessageLaunchParams(
                            itemView.context, viewModel.tid, "showGifWall", 6
                        ).launch()
                    }
                }

                tvEmpty.setOnClickListener {
                    listener(it)
                }
            }
        }

        /**
         * Inner class so its holders can reach GiftListVH's itemView.
         */
        inner class GiftAdapter : RecyclerView.Adapter<GiftViewHolder>() {
            private val gifts: MutableList<GiftBean> = mutableListOf()

            override fun getItemCount(): Int = gifts.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
                val inflate =
                    LayoutInflater.from(parent.context).inflate(R.layout.user_info_gift, parent, false)
                return GiftViewHolder(inflate)
            }

            override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
                holder.bind(gifts[position])
            }

            /**
             * Replaces all gifts and redraws the whole grid.
             */
            fun setGifts(list: List<GiftBean>) {
                gifts.clear()
                gifts.addAll(list)
                notifyDataSetChanged()
            }
        }

        /**
         * Views are looked up lazily on first use and cached per holder.
         */
        inner class GiftViewHolder(item: View) : RecyclerView.ViewHolder(item) {
            val pic: SafetySimpleDraweeView by lazy {
                itemView.findViewById(R.id.gift_icon)
            }

            val name: TextView by lazy {
                itemView.findViewById(R.id.gift_name)
            }

            val count: TextView by lazy {
                itemView.findViewById(R.id.gift_count)
            }

            fun bind(data: GiftBean) {
                pic.setImageURI(data.image)
                name.text = data.name
                count.text = "x${data.num}"
                // Rapid repeat clicks are ignored, and the dialog needs a FragmentActivity.
                itemView.setOnClickListener(View.OnClickListener { v: View ->
                    if (isFastClick(v)) return@OnClickListener
                    val c = v.context
                    if (c !is FragmentActivity) return@OnClickListener

                    val context = itemView.context
                    val vmProvider = context as? UserInfoViewModelProvider ?: error(
                        "UserInfoView: context use this view need implement UserInfoViewModelProvider"
                    )
                    val viewModel = vmProvider.provideViewModel()
                    val isWatchOther = viewModel.isWatchOther
                    val tid = viewModel.tid
                    // On another user's profile the dialog lets the viewer send the same gift. For
                    // tease gifts, the button text comes from AppConfigManager, the count is
                    // hidden and the gift is not clickable. Every send uses a fixed count of 1.
                    if (isWatchOther) {
                        SendGiftDialog.Builder(c, data, tid)
                            .setText(if (data.isTeaseGift) AppConfigManager.chatButtonText else "我也要送")
                            .setShowGiftNum(false).setShowCount(!data.isTeaseGift)
                            .setClickable(!data.isTeaseGift).setFixedNum(1)
                            .setCallback(object : CommonCallback<Boolean> {
                                override fun callback(msg: Boolean, data2: Map<String?, Any?>?) {
                                    // Only a successful send is tracked: gift id, name and count
                                    // 1, plus from_tid and the view model's profile tracking
                                    // fields.
                                    if (msg) {
                                        val target: MutableMap<String?, Any> = HashMap()
                                        target["from_tid"] = viewModel.tid.toString()
                                        target.putAll(viewModel.profileTrack)
                                        Trackers.sendTrackData(
                                            NormalSendGiftTrackerHandler(
                                                data.id,
                                                data.name,
                                                1,
                                                target
                                            )
                                        )
                                    }
                                }
                            }).create()
                    } else {
                        // On one's own wall the dialog only displays the gift, with a plain
                        // confirm button.
                        SendGiftDialog.Builder(c, data, tid).setText("确定").setShowGiftNum(false)
                            .setClickable(false).create()
                    }
                })
            }
        }

        companion object {
            fun create(parent: ViewGroup): GiftListVH {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.user_info_gift_list, parent, false)
                return GiftListVH(view)
            }
        }
    }

    /**
     * A video tile for the owner: it shows the cover, opens a preview when a video exists, or a
     * rules dialog and then the picker, and uploads the picked video.
     */
    class VideoVH(itemView: View, private val videoOwner: PlaybackCallback?) :
        RecyclerView.ViewHolder(itemView) {
        private val cover: SafetySimpleDraweeView = itemView.findViewById(R.id.cover)
        private val play: View = itemView.findViewById(R.id.play)
        private var videoData: InfoData.VideoInfoData? = null

        /**
         * Resolved again on every read: the current foreground activity first, then the activity
         * behind the view's context. It is null when neither is a FragmentActivity.
         */
        private val fragmentActivity: FragmentActivity?
            get() {
                var activity = AppStateComponent.getCurrentActivity()
                if (activity == null) {
                    activity = ActivityUtils.getActivityByContext(itemView.context)
                }
                if (activity is FragmentActivity) {
                    return activity
                }
                return null
            }

        /**
         * The data is stored for the click handler. A blank cover shows the placeholder background
         * and hides the play icon.
         */
        fun bind(data: InfoData.VideoInfoData) {
            videoData = data
            val hasCover = data.cover.isNotBlank()
            if (hasCover) {
                cover.setImageURI(data.cover)
                cover.setBackgroundResource(0)
            } else {
                cover.setImageURI("")
                cover.setBackgroundResource(R.drawable.shape_background_image)
            }
            play.visibility = if (data.cover.isBlank()) View.GONE else View.VISIBLE
        }

        /**
         * Built on first use. If no FragmentActivity exists then, the lazy value stays null, and
         * the loading dialog is skipped for the holder's life.
         */
        val loading: UploadProgressDialog? by lazy {
            fragmentActivity?.let(::UploadProgressDialog)
        }

        /**
         * Resolved when the holder is constructed, so a missing provider fails at creation rather
         * than at click time.
         */
        val vm: UserInfoViewModel = run {
            val context = itemView.context
            val vmProvider = context as? UserInfoViewModelProvider ?: error(
                "UserInfoView: context use this view need implement UserInfoViewModelProvider"
            )
            vmProvider.provideViewModel()
        }

        /**
         * Rapid repeat clicks are ignored, and nothing happens without a FragmentActivity. A
         * non-blank video opens the preview, whose action reopens the picker; code 4 goes to
         * onPlaybackStateChanged on show and to onPlayerError on dismiss. With no video, the rules
         * dialog shows, and the picker opens only if the user agrees.
         */
        init {
            itemView.setOnClickListener { view: View ->
                if (isFastClick(view)) return@setOnClickListener
                fragmentActivity?.let { current ->
                    Trackers.sendTrackData(VideoUploadEntryClick())
                    videoData?.let { saved ->
                        if (saved.video.isNotBlank()) {
                            val dialog = VideoPreviewDialog()
                            dialog.show(current, saved.video, saved.cover, saved.status, vm) {
                                showPickDialog()
                            }
                            dialog.setOnDismissListener {
                                videoOwner?.onPlayerError(4)
                            }
                            videoOwner?.onPlaybackStateChanged(4)
                            dialog.show()
                            return@setOnClickListener
                        }
                    }
                    with(VideoRuleDialog()) {
                        setup(current)
                        show()
                        setOnResult { agreed ->
                            dismiss()
                            if (agreed) {
                                showPickDialog()
                            }
                        }
                    }
                }
            }
        }

        /**
         * Shows the loading dialog and reports upload progress to it through the handler. onFinish
         * is treated as failure: it shows a toast and dismisses the loading dialog. onResult sends
         * the video and cover urls to VideoCoverApi and, on success, calls vm.reqVideo. The last
         * callback dismisses the loading dialog.
         */
        private fun submitVideo(bean: MediaBean, scope: CoroutineScope) {
            loading?.show()
            val handler = UploadProgressHandler(loading)
            VideoUtils.submitVideo(scope, itemView.context, handler, bean, object : DialogListener {
                override fun onFinish() {
                    showDelayed("视频上传失败")
                    loading?.dismiss()
                }

                override fun onResult(video: String, cover: String) {
                    RetrofitManager.request(
                        VideoCoverApi::class.java, {
                            submitVideoCover(video, cover)
                        }, {
                            vm.reqVideo()
                        }, {}, {
                            loading?.dismiss()
                        })
                }
            })
        }

        /**
         * Video-only picker with one item and a duration range of 5 to 15; only the first picked
         * item is uploaded. The upload runs in the dialog's lifecycleScope, so it is cancelled
         * when the dialog's lifecycle is destroyed. Code 9 is reported the same way as code 8 in
         * TimelineVH.
         */
        private fun showPickDialog() {
            fragmentActivity?.apply {
                val dialog = TimelineMediaPickDialog()
                dialog.setSupportMediaType(SupportMediaType.VIDEO)
                dialog.setDurationRange(5, 15)
                dialog.attach(this, 1) { list, _ ->
                    list.firstOrNull()?.let {
                        submitVideo(it, dialog.lifecycleScope)
                    }
                }
                dialog.setListener(object : GuideStep() {
                    override fun perform() {
                        if (enabled) {
                            videoOwner?.onPlayerError(9)
                        }
                    }
                })
                videoOwner?.onPlaybackStateChanged(9)
                dialog.show()
            }
        }

        companion object {
            fun create(parent: ViewGroup, videoOwner: PlaybackCallback?): VideoVH {
                val layout = R.layout.user_info_video
                val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
                return VideoVH(view, videoOwner)
            }

            /** The holder's playback owner, for its split-off actions. */
            fun getVideoOwnerOf(holder: VideoVH): PlaybackCallback? = holder.videoOwner

            /** Opens the holder's video pick dialog, for its split-off actions. */
            fun invokeShowPickDialog(holder: VideoVH) = holder.showPickDialog()
        }
    }

    /**
     * Inner class so it can read the view's viewModel and videoOwner when creating holders.
     */
    inner class UserInfoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val diffCallback = UserInfoDiffCallback()
        /**
         * Diffs each submitted list in the background and applies the changes to this adapter.
         * Positions and types always refer to currentList, never to _infoList.
         */
        private val differ = AsyncListDiffer<InfoData>(this, diffCallback)

        fun submitList(list: List<InfoData>) {
            differ.submitList(list)
        }

        override fun getItemCount(): Int = differ.currentList.size

        /**
         * The view type is the Type ordinal, so each holder class is only given its own InfoData
         * subclass.
         */
        override fun getItemViewType(position: Int): Int {
            return differ.currentList[position].type.ordinal
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                // Ban state is read once, when the holder is created, and kept by LevelVH.
                Type.Level.ordinal -> LevelVH.create(parent, viewModel.isWatchOther, viewModel.isBan.value == true)
                Type.Auth.ordinal -> AuthVH.create(parent)
                Type.Timeline.ordinal -> TimelineVH.create(parent, videoOwner)
                Type.Album.ordinal -> AlbumVH.create(parent)
                // The complete entry opens the same edit flow as the editable rows, passing the
                // RecyclerView as the clicked view.
                Type.Complete.ordinal -> CompleteVH.create(parent) {
                    UserInfoEditClickListener().onClick(parent)
                }

                Type.Flow.ordinal -> FlowVH.create(parent)
                Type.Cavalier.ordinal -> CavalierVH.create(parent)
                Type.Gift.ordinal -> GiftListVH.create(parent)
                Type.Space.ordinal -> SpaceVH.create(parent)
                Type.Text.ordinal -> TextVH.create(parent)
                Type.Video.ordinal -> VideoVH.create(parent, videoOwner)
                else -> {
                    TextRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                        .run(::IdVH)
                }
            }
        }

        /**
         * The casts depend on the type-to-holder mapping above. CompleteVH and SpaceVH have
         * nothing to bind and fall to the else branch.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val data = differ.currentList[position]
            when (holder) {
                is LevelVH -> {
                    holder.bind(data as InfoData.UserLevelData)
                }

                is AuthVH -> {
                    holder.bind(data as InfoData.AuthInfoData)
                }

                is TimelineVH -> {
                    holder.bind(data as InfoData.TimelineInfoData)
                }

                is AlbumVH -> {
                    holder.bind(data as InfoData.AlbumInfoData)
                }

                is IdVH -> {
                    holder.bind(data as InfoData.IdInfoData)
                }

                is TextVH -> {
                    holder.bind(data as InfoData.TextInfoData)
                }

                is FlowVH -> {
                    holder.bind(data as InfoData.FlowInfoData)
                }

                is CavalierVH -> {
                    holder.bind(data as InfoData.CavalierInfoData)
                }

                is GiftListVH -> {
                    holder.bind(data as InfoData.GiftInfoData)
                }

                is VideoVH -> {
                    holder.bind(data as InfoData.VideoInfoData)
                }

                else -> {}
            }
        }
    }
}
