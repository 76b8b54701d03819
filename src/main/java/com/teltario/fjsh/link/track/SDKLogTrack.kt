/*
 * Holds one stream-push quality record for a live session as a flat set of string fields, which
 * the caller fills in and which is tagged as the tracker event live_stream_push.
 */
package com.teltario.fjsh.link.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

/**
 * Marked as a real-time quality log, unlike the click, visit and action events beside it, which
 * are all non-real-time.
 */
@TrackEvent(md_eid = "live_stream_push", md_etype = LogType.Quality, isRealTime = true)
class SDKLogTrack : ProguardKeep {
    /**
     * Every field is a mutable String that starts empty, so numbers such as the ten-digit
     * timestamp are set as text, and unset fields stay empty.
     */
    var live_id = ""
    /*
        当前时间戳,例:1556254987 日志生成时间（时间戳）
     */
    var timestamp = ""

    /*
    当前比特率推流时的推流码率
 */
    var bitrate = ""

    /*
        编码器信息,比如：x264,openh264
     */
    var encoder = ""

    /*
        服务器地址
     */
    var connect = ""

    /*
        流类型,音频或者视频
     */
    var stream_type = ""

    /*
        服务器IP
     */
    var server_ip = ""

    /*
        域名
     */
    var domain = ""

    /*
        推流帧分辨率,例:720x1280
     */
    var resolution = ""

    /*
        当前推流帧率：推流帧率
     */
    var fps = ""

    /*
        当前推流延迟时间。
     */
    var delaytime = ""

    /*
        当前采集帧率
     */
    var capturefps = ""

    /*
    曝光值 exposValue
    */
    var expos_value = ""

    /*
        视频曝光点
     */
    var expos_point = ""

    var pk_fighting = ""

    /*
        连麦状态
     */
    var pk_status = ""

    /*
        补充用途内容
     */
    var custom = ""

}
