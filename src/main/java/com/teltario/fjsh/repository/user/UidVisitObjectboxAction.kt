/*
 * Reads stored entities filtered by unique id or uid, using the same precedence as the delete
 * action.
 */
package com.teltario.fjsh.repository.user

import com.teltario.fjsh.objectbox.impl.VisitObjectboxAction
import com.teltario.fjsh.repository.entity.BaseModelEntity
import io.objectbox.query.QueryBuilder

class UidVisitObjectboxAction<T : BaseModelEntity>(
        val uid: Int = 0,
        override val uniqueId: String = ""
) : VisitObjectboxAction<T>(uniqueId) {

    /**
     * A non-blank uniqueId is used before uid; when both are missing, no filter is added.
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

}
