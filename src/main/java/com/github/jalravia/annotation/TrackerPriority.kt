package com.github.jalravia.annotation

/**
 * getLevelString gives the level as text, so Core gives "1".
 */
enum class TrackerPriority(val level: Int) {
    Core(1),//注册 下载 启动 二退 支付
    Important(2),//播放 搜索
    Normal(3);

    fun getLevelString(): String {
        return level.toString()
    }
}
