package com.galleza.common.appupdate.proxy

import com.galleza.common.appupdate.entity.PromptEntity
import com.galleza.common.appupdate.entity.UpdateEntity

/**
 * Shows the result of the check to the user (new version, forced update, or up to date).
 */
interface IUpdatePrompter {
    fun showPrompt(updateEntity: UpdateEntity, updateProxy: IUpdateProxy, promptEntity: PromptEntity)
}
