/*
 * Orders messages by ascending sortKey, so the last element after sorting is the newest.
 */
package com.teltario.fjsh.strategy

import com.teltario.fjsh.bean.MessageBean

internal class ForwardSortKeyComparator : Comparator<MessageBean> {
    override fun compare(o1: MessageBean, o2: MessageBean): Int {
        return compareValues(o1.sortKey, o2.sortKey)
    }
}
