package com.teltario.fjsh.callhistory.track

import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * 调用历史相关埋点接口
 */
interface ICallHistoryTrack : ProguardKeep
