/*
 * Records the quality event post_stage_result for one posting stage; uid comes from UserManager at
 * construction, while type, stage, code and error keep their defaults until assigned before send.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.UserManager
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = false, md_eid = "post_stage_result", md_etype = LogType.Quality)
class PostStageResultTrack : ProguardKeep {
    var uid: Int = UserManager.getInstance().getUid()
    var type: Int = 0
    var stage: Int = 0
    var code: Int = 0
    var error:String = ""

    fun send(){
        Trackers.sendTrackData(this)
    }

    /**
     * Stage runs 1 to 3 for prepare, upload and request; code is 0 for success, 1 for cancel and
     * -1 for failure.
     */
    companion object {
        const val POST_STAGE_RESULT_STAGE_PREPARE = 1  // 准备阶段
        const val POST_STAGE_RESULT_STAGE_UPLOAD = 2   // 上传阶段
        const val POST_STAGE_RESULT_STAGE_REQ = 3      // 提交请求阶段

        const val POST_CODE_SUCCESS = 0
        const val POST_CODE_CANCEL = 1
        const val POST_CODE_FAIL = -1
    }

}
