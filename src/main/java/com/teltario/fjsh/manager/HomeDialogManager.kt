/*
 * Queues home-screen dialogs in a fixed order and shows them one at a time. initOrder builds the
 * order and numbers the priorities. postDialog stores a task by tag, and showNextDialog only looks
 * at the head of the order: if that tag has a task, it runs it, and removeDialog drops the tag and
 * tries again. A head without a posted task blocks every later dialog until its task is posted or
 * it is removed.
 */
package com.teltario.fjsh.manager

import logging.Logger2 as AppLogger
import com.teltario.fjsh.AppConfigManager

object HomeDialogManager {
    private var dialogOrder = mutableListOf<String>()
    private val dialogTasks = HashMap<String, Runnable>()

    val dialogPriorities = HashMap<String, Int>()
    var currentDialog = ""

    /**
     * Tags with no stored priority report 1.
     */
    fun getPriority(dialog: String) = dialogPriorities[dialog] ?: 1
    
    /**
     * 基于配置好第一个banner的优先级
     * */
    fun updatePriorities() {
        AppLogger.error("HomeDialogManager","updatePriority: size=${dialogOrder.size} list=${dumpOrder()}")

        var tag = "banner"
        // Renumbers from banner onward, continuing from banner's own priority, while earlier tags
        // keep theirs; e.g. order [sign, banner, task] with banner=2 gives task=3.
        val start = indexOfDialog(tag)
        if(start < 0) return
        var priority = getPriority(tag)

        for (i in start until dialogOrder.size) {
            val d = dialogOrder[i]
            dialogPriorities[d] = priority
            priority++
        }
    }

    fun indexOfDialog(dialog: String):Int{
        return dialogOrder.indexOf(dialog)
    }

    fun dumpOrder(): String {
        return dialogOrder.joinToString("") { "$it p=${getPriority(it)} --> " }
    }

    fun initOrder() {
        // Default order, kept as is when the configured sort is null or empty.
        dialogOrder = mutableListOf("banner", "security", "free_chat", "user_return", "sign", "task", "float", "heart")
        AppLogger.debug("HomeDialogManager", "initHomeDialogOrder")
        val dialogSort = AppConfigManager.dialogSort
        if (dialogSort != null) {
            var str = ""
            dialogSort.forEach {
                str += it + "-"
            }
            AppLogger.debug("HomeDialogManager", "initHomeDialogOrder,dialogSort=$str")
            if (dialogSort.isNotEmpty()) {
                // union keeps insertion order: configured tags first, then defaults not yet
                // listed, e.g. [sign, banner] gives sign, banner, security, free_chat,
                // user_return, task, float, heart.
                val newList: Set<String> =
                    dialogSort union dialogOrder
                // Posted tasks and priorities are dropped only on this path.
                dialogTasks.clear()
                dialogPriorities.clear()
                dialogOrder.clear()
                dialogOrder.addAll(newList)
                if (!dialogOrder.contains("heart")){
                    dialogOrder.add("heart")
                }
            }
        }

        var priority = 1
        dialogOrder.forEach {
            dialogPriorities[it] = priority
            priority++
        }
    }

    fun showNextDialog() {
        if (dialogOrder.size==0) {
            AppLogger.info("HomeDialogManager,列表无弹窗")
            return
        }
        var next = dialogOrder[0]
        AppLogger.info("HomeDialogManager,当前弹窗：$next")

        if (dialogTasks.contains(next)) {
            AppLogger.info("HomeDialogManager,展示弹窗："+next)
            currentDialog = next
            dialogTasks[next]?.run()
            // removeDialog calls showNextDialog again, so an already posted next task runs
            // straight after this one returns.
            removeDialog(next)
        }
    }

    fun insertDialog(index: Int, tag: String) {
        // index must lie within 0..size or the list throws.
        dialogOrder.add(index, tag)
    }

    fun postDialog(dialog: String, task: Runnable) {
        // 去重后尝试展示
        dialogTasks[dialog] = task
        AppLogger.info("HomeDialogManager,postDialog:$dialog")
        showNextDialog()
    }

    fun clearAll() {
        // Priorities and currentDialog are left as they were.
        dialogOrder.clear()
        dialogTasks.clear()
    }

    fun removeDialog(dialog: String) {
        dialogOrder.remove(dialog)
        dialogTasks.remove(dialog)
        AppLogger.info("HomeDialogManager,remove:$dialog")
        showNextDialog()
    }
}
