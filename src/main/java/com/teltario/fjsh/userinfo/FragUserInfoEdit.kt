/*
 * Drives a profile edit page: a RecyclerView with one row per editable field, an avatar picker and
 * a back arrow. On view creation the rows are submitted and the field settings are requested;
 * their parsed map goes to observeUserInfo, which fills the rows, and each resume asks the shared
 * view model to reload the user. A tap on a row opens a date or tag page, a text dialog or a
 * single-choice list, and the chosen value goes to YiDunTokenAction. Saved fields go through
 * uploadInfo and a new avatar through uploadAvatar; both reload the user when the server accepts
 * them.
 */
package com.teltario.fjsh.userinfo

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.toast.ToastHelper
import app.ui.binding.ListHeaderBinding
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.quavatro.ingkee.mechanism.user.UserManager
import com.quavatro.ingkee.yidun.YiDunManager
import com.teltario.fjsh.R
import com.teltario.fjsh.base.BaseFragment
import com.teltario.fjsh.http.UserApi
import com.teltario.fjsh.http.UserInfoApi
import com.teltario.fjsh.networkretrofit.UploadType
import com.teltario.fjsh.util.PermissionHelper
import com.teltario.fjsh.util.getGson
import com.teltario.fjsh.util.requestWithLifecycle
import com.teltario.fjsh.viewmodel.UserInfoViewModel
import logging.Logger2
import org.json.JSONArray

/**
 * The profile edit page. Its page is hosted by ActUserInfo: start opens the current user's
 * ActUserInfo in EDIT mode.
 *
 * Rows come from InfoKVListProvider; values are filled by UserInfoEntityHandler from the user's
 * raw profile and the options of the picker rows from api/user/info/setting.
 */
class FragUserInfoEdit : BaseFragment() {
    companion object {
        fun start(context: Context) {
            // Always opens the logged-in user's own profile, so this page never edits someone
            // else's.
            ActUserInfo.UserInfoLauncher(context, LoginManager.getUid(), ActUserInfo.EDIT).launch()
        }
    }

    val TAG = "FragUserInfoEdit"

    /**
     * Set in onCreateView, so it may only be touched from onViewCreated on.
     */
    lateinit var binding: ListHeaderBinding

    /**
     * Scoped to the hosting activity, so the reload asked for here reaches the other fragments of
     * that activity that use the same model.
     */
    val viewModel: UserInfoViewModel by activityViewModels()

    /** One row per editable profile field, in display order. */
    val infoKVList: List<InfoKV> = InfoKVListProvider()

    /**
     * Binds from infoKVList by position, so its submitted list must stay infoKVList's items in the
     * same order.
     */
    private val adapter = InfoAdapter()

    /** The raw JSON of api/user/info/setting: the option list and default index of each field. */
    private var propertyJson = ""

    /**
     * Picks the editor a row opens in onInfoClick; GENDER opens none.
     */
    enum class Type { TEXT, GENDER, BIRTH, HOMETOWN, PICKER }

    sealed class InfoItem(val title: String, val isHeader: Boolean) {
        /**
         * A false value makes the row show "未填写" in place of value.
         */
        var isFilled = false
        var value = ""

        /** A field row; editable false shows the value without opening an editor. */
        class Label(title: String, val editable: Boolean = true) : InfoItem(title, false)
    }

    class InfoKV(
        val key: String,
        val type: Type,
        val item: InfoItem,
        val maxLength: Int = 0,
        val maxLines: Int = 1,
    ) {
        /** The field's key in the raw profile and in the setting JSON. */
        val propertyKey: String get() = key
        /**
         * Used only by PICKER and HOMETOWN rows; an empty list makes such a row do nothing on tap.
         */
        var options: List<String> = emptyList()
        /**
         * Clamped into the options' range when the choice dialog opens.
         */
        var defaultIndex = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListHeaderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.text = "编辑资料"
        binding.imageView.setOnClickListener { findNavController().navigateUp() }
        binding.avatarView.setOnClickListener { pickAvatar() }
        binding.listView.layoutManager = LinearLayoutManager(context)
        binding.listView.adapter = adapter
        // Rows show titles and "未填写" until the setting and the user load fill them.
        adapter.submitList(infoKVList.map { it.item })
        loadPropertyJson()
    }

    override fun onResume() {
        super.onResume()
        // Values edited on the birth or tag pages come back through a fresh user load.
        refreshUserInfo()
    }

    private fun loadPropertyJson() {
        // Each outcome reaches onPropertyJson: a failure or error hands back the JSON already
        // stored, so rows are still filled from the last known setting.
        requestWithLifecycle(
            UserInfoApi::class.java,
            reqAction = { fetchPropertyJson(this) },
            success = { onPropertyJson(PropertyJsonData(it)) },
            fail = { onPropertyJson(currentPropertyJson()) },
            errorHandler = { onPropertyJson(currentPropertyJson()) },
            successStrategy = PropertyJsonSuccess,
        )
    }

    private fun onPropertyJson(json: String) {
        propertyJson = json
        // JSON that does not parse as an object, or that Gson maps to null, yields an empty map,
        // so observeUserInfo still runs.
        val map: Map<String, Any> = try {
            @Suppress("UNCHECKED_CAST")
            (getGson().fromJson(json, Map::class.java) as? Map<String, Any>) ?: emptyMap()
        } catch (e: Exception) {
            Logger2.e(TAG, "property json: $e")
            emptyMap()
        }
        // Runs after each settings result, both on success and on failure.
        observeUserInfo(this, map)
    }

    fun currentPropertyJson(): String = propertyJson

    /** Array fields (tags) show their entries joined by commas; null gives "". */
    fun joinArrayValues(array: JSONArray?): String {
        array ?: return ""
        // Blank entries are dropped, so ["a", "", "b"] gives "a,b".
        return (0 until array.length()).map { array.optString(it) }.filter { it.isNotBlank() }.joinToString(",")
    }

    /**
     * Returns null for an unset height or weight, so callers can treat it as unfilled. Examples:
     * gender "1" gives "男" and any other value "女"; height 170 gives "170cm"; hometown "A&B" gives
     * "A B".
     */
    fun formatValue(key: String, value: Any): String? = when (key) {
        "gender" -> if (value.toString() == "1") "男" else "女"
        "height" -> value.toString().takeIf { it.isNotBlank() && it != "0" }?.let { "${it}cm" }
        "weight" -> value.toString().takeIf { it.isNotBlank() && it != "0" }?.let { "${it}kg" }
        "hometown" -> value.toString().replace("&", " ")
        else -> value.toString()
    }

    /**
     * Called after the row items are changed in place by the fill code.
     */
    fun notifyInfoChanged() {
        // Items change in place, so the whole list is rebound.
        adapter.notifyDataSetChanged()
    }

    fun refreshUserInfo() {
        viewModel.glue.refreshUser()
    }

    /**
     * Loading is dismissed on every path; only success reloads the user, so the rows show the
     * server's stored values.
     */
    fun uploadInfo(map: Map<String, String>) {
        showLoading()
        requestWithLifecycle(
            UserApi::class.java,
            reqAction = { updateProfileMap(map) },
            success = {
                dismissLoading()
                refreshUserInfo()
            },
            fail = {
                dismissLoading()
                Logger2.e(TAG, "updateProfile fail: ${it.errorCode}, ${it.errorMsg}")
                ToastHelper.showDelayed(if (it.errorMsg.isNullOrBlank()) getString(R.string.change_fail) else it.errorMsg)
            },
            errorHandler = { dismissLoading() },
            successStrategy = UploadInfoSuccessCheck,
        )
    }

    fun submitInfo(map: Map<String, String>) = uploadInfo(map)

    fun uploadAvatar(path: String) {
        showLoading()
        // Two steps: the image goes up first, then its url is sent as portrait together with a
        // fresh YiDun token. A failed upload stops there and never asks for a token.
        UploadType.IMAGE.uploadAsync(path, { result ->
            if (!result.isSuccess) {
                dismissLoading()
                ToastHelper.showDelayed("上传失败，请重试")
                return@uploadAsync
            }
            YiDunManager.fetchToken { token ->
                requestWithLifecycle(
                    UserApi::class.java,
                    reqAction = { updateProfileMap(mapOf("portrait" to result.httpUrl, "yidun_token" to token.token)) },
                    success = {
                        dismissLoading()
                        viewModel.glue.refresh()
                        ToastHelper.showDelayed("上传成功，请等待审核结果")
                    },
                    fail = {
                        dismissLoading()
                        ToastHelper.showDelayed(if (it.errorMsg.isNullOrBlank()) getString(R.string.change_fail) else it.errorMsg)
                    },
                    errorHandler = { dismissLoading() },
                    successStrategy = UploadAvatarSuccessCheck,
                )
            }
        })
    }

    private fun pickAvatar() {
        // A detached fragment shows no chooser.
        val activity = activity ?: return
        AlertDialog.Builder(activity)
            .setItems(arrayOf("拍照", "从相册选择")) { _, which ->
                if (which == 0) {
                    PermissionHelper.requestPermission(activity, 1105, CameraPermissionHandler(activity, this))
                } else {
                    PermissionHelper.requestPermission(activity, 1106, GalleryPermissionHandler(activity, this))
                }
            }
            .show()
    }

    private fun onInfoClick(info: InfoKV) {
        // Only Label rows that are editable react; anything else is ignored.
        val label = info.item as? InfoItem.Label ?: return
        if (!label.editable) return
        when (info.type) {
            Type.BIRTH -> findNavController().navigate(UserInfoEditActions.editBirth(info.key))
            Type.TEXT -> when (info.key) {
                // The tag page's type 0 is the partner preference (select_rule, sent as love_tags), any other the own tags.
                "hobby" -> findNavController().navigate(UserInfoEditActions.editToHobby(1, UserManager.getInstance().uid))
                "select_rule" -> findNavController().navigate(UserInfoEditActions.editToHobby(0, UserManager.getInstance().uid))
                else -> editText(info)
            }
            Type.PICKER, Type.HOMETOWN -> {
                if (info.options.isEmpty()) return
                AlertDialog.Builder(requireContext())
                    .setTitle(info.item.title)
                    .setSingleChoiceItems(info.options.toTypedArray(), info.defaultIndex.coerceIn(0, info.options.size - 1)) { dialog, which ->
                        dialog.dismiss()
                        YiDunTokenAction(this, info)(info.options[which])
                    }
                    .show()
            }
            Type.GENDER -> {}
        }
    }

    private fun editText(info: InfoKV) {
        // No dialog without a context.
        val context = context ?: return
        val edit = android.widget.EditText(context).apply {
            setText(info.item.value)
            // A maxLength of 0 or less means no length filter.
            if (info.maxLength > 0) filters = arrayOf(android.text.InputFilter.LengthFilter(info.maxLength))
            maxLines = info.maxLines
        }
        AlertDialog.Builder(context)
            .setTitle(info.item.title)
            .setView(edit)
            .setNegativeButton("取消", null)
            .setPositiveButton("保存") { _, _ ->
                val text = edit.text.toString().trim()
                // Trimmed text that ends up empty is not saved, so a field cannot be cleared from
                // this dialog.
                if (text.isNotEmpty()) YiDunTokenAction(this, info)(text)
            }
            .show()
    }

    private inner class InfoAdapter : ListAdapter<InfoItem, InfoHolder>(UserInfoDiffCallback()) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoHolder =
            InfoHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

        override fun onBindViewHolder(holder: InfoHolder, position: Int) {
            // Reads the InfoKV rather than getItem, which relies on positions matching infoKVList.
            val info = infoKVList[position]
            holder.title.text = info.item.title
            holder.value.text = if (info.item.isFilled) info.item.value else "未填写"
            // The listener is set on each bind, so a recycled view always acts for the row it now
            // shows.
            holder.itemView.setOnClickListener { onInfoClick(info) }
        }
    }

    private class InfoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * These ids come with android.R.layout.simple_list_item_2, which onCreateViewHolder
         * inflates: text1 holds the title, text2 the value.
         */
        val title: TextView = itemView.findViewById(android.R.id.text1)
        val value: TextView = itemView.findViewById(android.R.id.text2)
    }
}
