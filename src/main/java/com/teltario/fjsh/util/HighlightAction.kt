/*
 * Base class for highlight actions: a caller sets paramJson and ranges, and parseParam turns the
 * JSON into a bean of type T. Then execute applies the subclass's styling to a
 * SpannableStringBuilder. Call parseParam first, because execute only logs and returns while
 * actionBean or ranges is null.
 */
package com.teltario.fjsh.util

import android.text.SpannableStringBuilder
import com.teltario.fjsh.formatLogMessage
import com.google.gson.internal.LinkedTreeMap
import logging.Logger2
import tech.fenmeria.config.InkeConfig

abstract class HighlightAction<T : ActionParamBean>(
    val clazz: Class<T>, 
    val priority: Int
) {
    // param json字符串，后续从json字符串解析生成实体类
    var paramJson: String? = null
    var actionBean: T? = null
    
    var ranges: List<Pair<Int, Int>>? = null
    
    /**
     * 解析 ActionBean
     */
    fun parseParam(): Boolean {
        val json = paramJson ?: return false
        val mapObj = try {
            gson.fromJson(json, LinkedTreeMap::class.java)
        } catch (cause: Exception) {
            if (InkeConfig.isTestFlavor) Logger2.f(cause.toString())
            null
        } ?: return false
        
        // Rejects JSON with any key that is not a field declared on clazz. For example,
        // {"url":"a","width":2,"x":1} fails for DefaultImageActionBean because of x. Missing keys,
        // and {}, pass this check.
        val fields = clazz.declaredFields.map { it.name }
        val keys = mapObj.keys.toList()
        val noAny = keys.all { fields.contains(it) }
        
        if (!noAny) return false
        
        val bean = try {
            gson.fromJson(json, clazz)
        } catch (cause: Exception) {
            if (InkeConfig.isTestFlavor) Logger2.f(cause.toString())
            null
        } ?: return false
        val isValid = isValid(bean)
        // If isValid rejects the bean, actionBean is left as it was, so an earlier bean stays.
        if (isValid) actionBean = bean
        return isValid
    }
    
    suspend fun execute(builder: SpannableStringBuilder) {
        // Local copies let the null checks smart-cast these mutable properties.
        val actionBean = actionBean
        val ranges = ranges
        if (actionBean == null || ranges == null) {
            Logger2.f(formatLogMessage("HighlightAction execute actionBean: " + this.actionBean + ", ranges: " + this.ranges))
            return
        }
        // Ranges that fail builder.isRangeWithin are dropped before the subclass sees them.
        val validRanges = ranges.filter { builder.isRangeWithin(it) }
        executeAction(builder, actionBean, validRanges)
    }
    
    // 校验解析出的参数是否有效
    abstract fun isValid(param: T): Boolean
    
    // 对builder中的各个范围完成对应的操作（样式修改等）
    abstract suspend fun executeAction(builder: SpannableStringBuilder, actionBean: T, ranges: List<Pair<Int, Int>>)
}
