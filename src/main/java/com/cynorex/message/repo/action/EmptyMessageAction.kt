/*
 * A repository action that adds nothing of its own to RepoBase.
 */
package com.cynorex.message.repo.action

import com.cynorex.message.repo.base.RepoBase

class EmptyMessageAction : RepoBase() {

}
