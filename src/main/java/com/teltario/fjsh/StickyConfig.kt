/*
 * Reads AppConfigManager.stickyGuide on every invoke; pieces are not trimmed, so "a, b" yields "a"
 * and " b".
 */
package com.teltario.fjsh

/** 将置顶配置按逗号拆分为列表；未配置时返回空列表。 */
internal class StickyConfig() :
    kotlin.jvm.functions.Function0<List<String>> {
    override fun invoke(): List<String> {
        val ids = AppConfigManager.stickyGuide
        return ids?.split(",") ?: emptyList()
    }

}
