/*
 * Models one chat message as Gson maps it from server JSON, with its payload kept as a raw JSON
 * string in content. getContent parses content into a requested class on demand and falls back to
 * a fresh empty instance, and the get*Content helpers route through it. descriptor turns the
 * message type into a short preview, sometimes styled with color and icon spans that need the
 * application context. equals and hashCode cover the same fields, and both leave out isSendFail.
 */
package com.teltario.fjsh.bean

import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat as ActivityStarter
import app.device.AppContext
import span.IconSpan
import logging.Logger2
import com.teltario.fjsh.R
import com.teltario.fjsh.manager.UserConfigManager
import com.teltario.fjsh.util.getGson
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.config.InkeConfig
import tech.fenmeria.util.RawJsonAdapter

/**
 * 消息
 * @property senderUserId {Int} 发送者
 * @property receiverUserId {Int} 接收者
 * @property userId {Int} 对应发送者接收者的id
 * @property msgId {Long} 消息ID 服务器会给的
 * @property type {Int}  消息内容的类型
 * @property content {String}  消息内容
 * @property createTime {Long}  创建时间
 * @property updateTime {Long}  更新时间
 * @property isSender {Int}  是否是 自己发送的消息  1是自己发送, 0为对方发送自己收到的
 * @property deleteFlag {Int}  删除标识
 * @property financialFlag {Int}  财务审核信息
 * @property versionId {Long}  版本号
 * @property sortKey {Long}  排序用下标
 * @property hasRead {Int} 是否已读
 * @property messageStatus 消息的发送状态
 */
data class MessageBean(
        /**
         * 发送者
         */
        @SerializedName("owner_id") var senderUserId: Int = 0,
        /**
         * 接收者
         */
        @SerializedName("receive_id") var receiverUserId: Int = 0,
        /**
         * 对应发送者接收者的id
         */
        @SerializedName("peer_id") var userId: Int = 0,
        /**
         * 消息ID 服务器会给的
         */
        @SerializedName("msgid") var msgId: Long = 0L,

        /**
         * 消息内容的类型
         */
        @SerializedName("type") var type: Int = 0,

        /**
         * 是否是自己发送的消息
         */
        @SerializedName("is_sender") var isSender: Int = 0,

        /**
         * 消息内容
         */
        @JsonAdapter(RawJsonAdapter::class) var content: String = "",

        /**
         * 创建时间
         */
        @SerializedName("create_time") var createTime: Long = 0L,

        /**
         * 更新时间
         */
        @SerializedName("update_time") var updateTime: Long = 0L,

        /**
         * 本地的消息状态
         */
        var messageStatus: Int = 0,

        /**
         * 删除标识
         */
        @SerializedName("delete_flag") var deleteFlag: Int = 0,

        /**
         * 财务审核标识
         */
        @SerializedName("finan_flag") var financialFlag: Int = 0,

        /**
         * 版本号
         */
        @SerializedName("version_id") var versionId: Long = 0L,

        /**
         * 排序用下标
         */
        @SerializedName("sort_key") var sortKey: Long = 0L,

        /**
         * 是否已读
         */
        @SerializedName("has_read") var hasRead: Int = 0,

        /**
         * 消息已经发送失败了
         */
        @SerializedName("is_send_fail") var isSendFail: Boolean = false,

        /**
         * 头部标识
         */
        var headerFlag: Boolean = false,

        /**
         * 是否是自己发起的消息阅读
         */
        var tempSelfRead: Boolean = true

) : ProguardKeep {


  @Transient
  var sendReadTimes = -1

  // == 一系列消息的内容
  @Transient
  private var textContent: IMTextContentNew? = null
  @Transient
  private var voiceContent: IMVoiceContentNew? = null
  @Transient
  private var giftContent: IMGiftContentNew? = null

  @Transient
  private var eComment: IMExtraCommentNew? = null

  @Transient
  private var fContent: IMFinancialContentNew? = null

  @Transient
  private var sysMsgHasBg: IMSystemMessageHasBgNew? = null

  /**
   * Builds a one-line preview from type alone by walking an if-else chain of MessageType values.
   * The first matching branch wins, and types not listed fall through to the text payload. Results
   * are either plain strings or SpannableStringBuilder instances, so callers must treat the value
   * as a CharSequence.
   */
  val descriptor: CharSequence
    get() {
      if (type == MessageType.IMAGE.value) {
        return "[图片]"
      } else if (type == MessageType.VOICE.value) {
        return "[语音]"
      } else if (type == MessageType.LINK.value) {
        return "[语音通话]"
      } else if (type == MessageType.RED_PACKET.value) {
        // A sent red packet yields "[已送出搭讪红包]" in the read color, followed by "红包" carrying an
        // IconSpan built from R.mipmap.im_icon_redbag. A received one uses "[对方发来搭讪红包]" instead.
        val read = getReadColor()
        return SpannableStringBuilder()
            .append(if (isSender()) "[已送出搭讪红包]" else "[对方发来搭讪红包]", ForegroundColorSpan(read), SPAN_EXCLUSIVE_EXCLUSIVE)
            .append("红包", IconSpan(AppContext.getContext(), R.mipmap.im_icon_redbag), SPAN_EXCLUSIVE_EXCLUSIVE)
      } else if (type == MessageType.GIFT.value) {
        // The gift name comes from whatever getGiftContent yields, including its empty fallback
        // object when content does not parse.
        val content = getGiftContent()
        return SpannableStringBuilder()
            .append("${if (isSender()) "送出了[" else "给你发来了["}${content.giftContent.giftName}]", ForegroundColorSpan(getReadColor()), SPAN_EXCLUSIVE_EXCLUSIVE)
      } else if (type == MessageType.GOURMET_SET_MEAL.value) {
        val content = getGiftContent()
        return SpannableStringBuilder()
            .append("${if (isSender()) "送出了[" else "给你发来了["}${content.giftContent.giftName}]", ForegroundColorSpan(getReadColor()), SPAN_EXCLUSIVE_EXCLUSIVE)
      } else if (type == MessageType.LUCK_GIFT.value) {
        // Lucky gifts use originalGiftName rather than giftName, unlike the two gift branches
        // above.
        val content = getGiftContent()
        return SpannableStringBuilder()
            .append("${if (isSender()) "送出了[" else "给你发来了["}${content.giftContent.originalGiftName}]", ForegroundColorSpan(getReadColor()), SPAN_EXCLUSIVE_EXCLUSIVE)
      } else if (type == MessageType.VIDEO_LINK.value) {
        return "[视频通话]"
      } else if (type == MessageType.TEASE_GIFT.value) {
        return SpannableStringBuilder()
            .append(if (isSender()) "[已送出搭讪问候] " else "[对方发来搭讪问候] ", ForegroundColorSpan(getReadColor()), SPAN_EXCLUSIVE_EXCLUSIVE)
      } else if (type == MessageType.TEXT_IMAGE_JUMP.value) {
        val content = getContent<IMTextImageJumpContentNew>()
        return content.textImageJumpContent.title

      } else if (type == MessageType.TEXT_IMAGE.value) {
        val content = getContent<IMTextImageContentNew>()
        return content.textImageContent.title

      } else if (type == MessageType.EMOTICONS.value) {
        return "[表情]"

      } else if (type == MessageType.TIPS_VIDEO_INVITE.value) {
        // Tips-style invites show the tips field of a generic IMMessageContent parse as it is.
        val content = getContent<IMMessageContent>()
        return content.tips

      } else if (type == MessageType.CONFESSION.value) {
        val content = getContent<IMConfessionContentNew>()
        return "${if (isSender()) "送出了[" else "给你发来了["}${content.confessionContent.content}]"

      } else if (type == MessageType.GUARD.value) {
        // 守护
        return if (isSender()) {
          // 自己
          "送出了[守护邀请]"
        } else {
          "给你发来了[守护邀请]"
        }
      } else if (type == MessageType.SINGLE_BUTTON_MESSAGE.value) {
        // The "[**]" marker is stripped from the title so it does not appear in the preview. The
        // background system message below does the same to its content.
        val content = getContent<IMSingleButtonMessageNew>()
        return content.singleButtonMessage.title.replace("[**]", "")

      } else if (type == MessageType.SYSTEM_MESSAGE_HAS_BG.value) {
        return getSysMsgHasBg().systemMessageHasBg.content.replace("[**]", "")
      } else if (type == MessageType.CUSTOMER_GIFT.value) {
        val content = getContent<IMCustomerGiftMessageContentNew>()
        return "${if (isSender()) "送出了[" else "给你发来了["}${content.customerGiftContent.content}]"

      } else if (type == MessageType.REQUIRE_GIFT.value) {
        // Whether a gift request is previewed depends on UserConfigManager.isCanRequire(). When
        // that is false, the message shows the upgrade notice, which is the same text used for
        // unknown types.
        return if (UserConfigManager.isCanRequire()) {
          SpannableStringBuilder()
              .append("${if (isSender()) "发出" else "收到"}[送礼邀请]", ForegroundColorSpan(getReadColor()), SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
          "当前版本不支持接收该消息, 请升级客户端"
        }
      } else {
        // Any other type is read as a text message. Empty or whitespace-only text maps to the
        // upgrade notice, so payloads that parse into an empty IMTextContentNew are shown that way
        // too.
        val content = geTextContent().text_content.content
        return if (content.isBlank()) {
          "当前版本不支持接收该消息, 请升级客户端"
        } else content
      }
    }

  /**
   * 是否已读
   */
  fun hasRead(): Boolean {
    // Values 1 and 2 both count as read. Every other value, including the default 0, counts as
    // unread.
    return hasRead == 2 || hasRead == 1;
  }

  /**
   * 是监听中
   */
  fun hasListener(): Boolean {
    // Only value 1 qualifies here, so a message with hasRead 2 is read while this returns false.
    return hasRead == 1;
  }

  /**
   * 是否是图片消息
   */
  fun isImage(): Boolean {
    return MessageType.IMAGE.value == type
  }

  /**
   * 是否是自己发送的消息
   */
  fun isSender(): Boolean {
    // is_sender uses 1 for own messages. Any other value, not just 0, is treated as a received
    // message.
    return isSender == 1
  }

  /**
   * 获取文字对象
   * 对应文字的服务器数据
   */
  fun geTextContent(): IMTextContentNew {
    // When no cached text object is set, this parses content again on every call.
    return textContent ?: getContent<IMTextContentNew>()
  }


  /**
   * 对应语音的服务器数据
   */
  fun geVoiceContent(): IMVoiceContentNew {
    return voiceContent ?: getContent<IMVoiceContentNew>()
  }

  /**
   * 是否是删除的消息
   */
  val isDel: Boolean
    get() = deleteFlag == 1

  /**
   * 是否是违规的消息
   */
  val isIllegal: Boolean
    get() = deleteFlag == 2
  /**
   * 对应扩展的服务器数据
   */
  fun getExtraComment(): IMExtraCommentNew {
    return eComment ?: getContent<IMExtraCommentNew>()
  }

  /**
   * 财务审核数据的
   */
  fun getFinanceContent(): IMFinancialContentNew {
    return fContent ?: getContent<IMFinancialContentNew>()
  }


  /**
   * 对应礼物的服务器数据
   */
  fun getGiftContent(): IMGiftContentNew {
    return giftContent ?: getContent<IMGiftContentNew>()
  }

  /**
   * Follows the same cache-or-parse pattern as the other payload getters and is used by descriptor
   * for background system messages.
   */
  fun getSysMsgHasBg(): IMSystemMessageHasBgNew {
    return sysMsgHasBg ?: getContent<IMSystemMessageHasBgNew>()
  }

  /**
   * 获取消息的颜色
   */
  private fun getReadColor(): Int {
    // tempSelfRead defaults to true, so the pink color is used unless the flag has been cleared.
    val read = if (tempSelfRead) {
      R.color.color_pink_2
    } else {
      R.color.light_red
    }
    // Resolves the color resource through the application context from AppContext rather than an
    // Activity.
    return ActivityStarter.getColor(AppContext.getContext(), read)
  }

  /**
   * 转对应的对象, 解析失败时返回新建的空对象
   */
  inline fun <reified T : Any> getContent(): T {
    // Parses the raw JSON string with the shared Gson from getGson. The reified T lets the class
    // reach fromJson without callers passing a Class argument.
    val content = content
    val gson = getGson()
    val bean: T? = try {
      gson.fromJson(content, T::class.java)
    } catch (e: Exception) {
      // Parse errors are logged only in the test flavor and are otherwise swallowed.
      if (InkeConfig.isTestFlavor) {
        Logger2.error(e.toString())
      }
      null
    }
    // When parsing throws or returns null, a new T is built by reflection. Every payload class
    // used here therefore needs an accessible no-argument constructor, or newInstance throws.
    return bean ?: Class.forName(T::class.java.name).newInstance() as T
  }

  // isSendFail 不参与比较
  override fun equals(other: Any?): Boolean {
    // Compares every constructor property except isSendFail, so two copies that differ only in
    // send-failure state are equal.
    if (this === other) return true
    // Comparing javaClass means an instance of any subclass never equals a plain MessageBean.
    if (javaClass != other?.javaClass) return false

    other as MessageBean

    if (senderUserId != other.senderUserId) return false
    if (receiverUserId != other.receiverUserId) return false
    if (userId != other.userId) return false
    if (msgId != other.msgId) return false
    if (type != other.type) return false
    if (isSender != other.isSender) return false
    if (content != other.content) return false
    if (createTime != other.createTime) return false
    if (updateTime != other.updateTime) return false
    if (messageStatus != other.messageStatus) return false
    if (deleteFlag != other.deleteFlag) return false
    if (financialFlag != other.financialFlag) return false
    if (versionId != other.versionId) return false
    if (sortKey != other.sortKey) return false
    if (hasRead != other.hasRead) return false
    if (headerFlag != other.headerFlag) return false
    return tempSelfRead == other.tempSelfRead
  }

  override fun hashCode(): Int {
    // Mixes the same fields that equals checks, so equal messages hash alike and isSendFail never
    // changes the hash. Each step multiplies the running value by 31 before adding the next field.
    // For example, senderUserId 2 and receiverUserId 5 give 31*2+5 = 67 after two steps.
    var result = senderUserId
    result = 31 * result + receiverUserId
    result = 31 * result + userId
    result = 31 * result + msgId.hashCode()
    result = 31 * result + type
    result = 31 * result + isSender
    result = 31 * result + content.hashCode()
    result = 31 * result + createTime.hashCode()
    result = 31 * result + updateTime.hashCode()
    result = 31 * result + messageStatus
    result = 31 * result + deleteFlag
    result = 31 * result + financialFlag
    result = 31 * result + versionId.hashCode()
    result = 31 * result + sortKey.hashCode()
    result = 31 * result + hasRead
    result = 31 * result + headerFlag.hashCode()
    result = 31 * result + tempSelfRead.hashCode()
    return result
  }


}
