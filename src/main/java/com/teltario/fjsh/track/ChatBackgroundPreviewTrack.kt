package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * The preview page's use/reset button: type 1 applied the background, 2 reset to the default.
 */
@TrackEvent(md_eid = "chat_background_preview_page_click", md_etype = LogType.Click, isRealTime = false)
class ChatBackgroundPreviewTrack(var type: Int) : ProguardKeep
