package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 主页面-点击
 *
 * @param click_type 1–关注 2–喜欢 3–聊天 4–余额 5–设置 6–等级 7–排行榜 8–帮助 9–分享 10–邀请排行 11–邀请奖励 12–关于 13–认证 14–头像 15–背景 16–昵称  18=相遇记录 19=再次相遇开关 20=超级VIP 22=主播认证
 *
 */
@TrackEvent(
    md_eid = "my_page_click",
    md_etype = LogType.Click,
    isRealTime = false
)
/**
 * click_type takes one of the codes listed above, which range from 1 to 22.
 */
class MineItemClick(
    val click_type: Int
) : ProguardKeep
