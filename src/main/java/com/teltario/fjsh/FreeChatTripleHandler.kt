/*
 * Chooses from a triple whether the free-chat dialog is wanted, then either withdraws the tag from
 * HomeDialogManager or posts an action that queues a FreeChatDialogFactory at the tag's priority.
 */
package com.teltario.fjsh

import com.teltario.fjsh.manager.HomeDialogManager
import logging.Logger2

class FreeChatTripleHandler(
    private val tag: String,
    private val uid: Int,
    private val homeActivity: HomeActivity
) : (Triple<Int, Int, Int>) -> Unit {
    override
    fun invoke(triple: Triple<Int, Int, Int>) {
        // Example: (0, 0, 5) removes the dialog and (0, 3, 0) queues it; the third value never
        // affects the choice.
        if (triple.first == 0 && triple.second == 0) {
            Logger2.log(tag, "showFreeChatDialog")
            HomeDialogManager.removeDialog(tag)
            return
        }
        HomeDialogManager.postDialog(tag) {
            enqueueFreeChatDialog(tag, triple, uid, homeActivity)
        }
    }

    private fun enqueueFreeChatDialog(
        tag: String,
        triple: Triple<Int, Int, Int>,
        uid: Int,
        homeActivity: HomeActivity
    ) {
        // The priority is read when HomeDialogManager runs the posted action, not when the triple
        // arrives.
        val priority = HomeDialogManager.getPriority(tag)
        DialogQueueManager.enqueue(
            QueueDialogBean(
                priority,
                FreeChatDialogFactory(triple, uid, homeActivity)
            )
        )
    }
}
