/*
 * Deletes stored entities that match a unique id or, failing that, a uid, and does nothing when
 * neither is given.
 */
package com.teltario.fjsh.repository.user

import com.teltario.fjsh.objectbox.impl.DeleteObjectboxAction
import com.teltario.fjsh.objectbox.impl.ObjectboxNotifier
import com.teltario.fjsh.objectbox.impl.ObjectboxState
import com.teltario.fjsh.repository.entity.BaseModelEntity
import io.objectbox.query.QueryBuilder

class UidDeleteObjectboxAction<T : BaseModelEntity>(val uid: Int = 0, uniqueId: String = "", notify: Boolean = true) :
        DeleteObjectboxAction<T>(uniqueId, notify) {
    /**
     * A non-blank uniqueId wins over uid: with uid 5 and uniqueId "a", only unique == "a" is
     * filtered; with neither, no filter is added.
     */
    override fun withQueryBuilder(builder: QueryBuilder<T>, uniqueId: String) {
        when {
            uid > 0 || uniqueId.isNotBlank() -> {
                when {
                    uniqueId.isNotBlank() -> {
                        builder.filter { it.unique == uniqueId }
                    }
                    uid > 0 -> {
                        builder.filter { it.uid == uid }
                    }
                }
            }
        }
    }

    /**
     * With no key, the state is returned unchanged and the base delete never runs.
     */
    override fun opt(state: ObjectboxState<T>, notifier: ObjectboxNotifier<T>): ObjectboxState<T> {
        return when {
            uniqueId.isNotBlank() || uid > 0 -> {
                super.opt(state, notifier)
            }
            else -> {
                state
            }
        }
    }

}
