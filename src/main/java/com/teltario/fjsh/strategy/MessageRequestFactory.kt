package com.teltario.fjsh.strategy

import com.teltario.fjsh.StrategyStatus
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.http.MessageFetchType
import com.cynorex.message.repo.base.MessageDao
import kotlinx.coroutines.Job

/**
 * The factory functor which produces method to fetch messages.
 *
 */
object MessageRequestFactory {
    /**
     * Gets the action method to fetch server messages according to fetch type.
     * @param userId uid of user
     * @param versionId the version identification of messages
     * @param fetchType types [MessageFetchType]
     * @param strategyCallback the callback to be performed when the strategy changed
     * @param successBack Callback invoked when request success.
     * @return the invokable method
     */
    operator fun invoke(
        userId: Int,
        repo: MessageDao,
        versionId: Long,
        fetchType: MessageFetchType,
        strategyCallback: ((StrategyStatus, Boolean) -> Unit)?,
        successBack: ((List<MessageBean>) -> Unit)?
    ): () -> Job =
        MessageRequestAction(
            userId,
            versionId,
            fetchType,
            strategyCallback,
            successBack,
            repo
        )
}
