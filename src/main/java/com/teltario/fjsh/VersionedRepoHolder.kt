/*
 * Base for holders of a MessageDao; subclasses implement updateFirst, whose version id defaults to
 * null.
 */
package com.teltario.fjsh

import com.cynorex.message.repo.base.MessageDao

abstract class VersionedRepoHolder(val repo: MessageDao) {
    abstract fun updateFirst(versionId: Long? = null)
}
