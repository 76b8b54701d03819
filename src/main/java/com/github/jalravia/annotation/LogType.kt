package com.github.jalravia.annotation

/**
 * Each constant carries the lowercase string sent as its log type.
 */
enum class LogType(val logTpeName: String) {
    Click("click"),//点击事件
    Visit("visit"),//曝光事件
    Basic("basic"),//基础事件
    Quality("quality"),//质量事件
    Action("action"),//行为事件
    Batch("batch"),//实时批量事件
    Other("other"),//其他
}
