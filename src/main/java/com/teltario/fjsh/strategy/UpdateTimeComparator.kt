/*
 * Orders messages by ascending updateTime through compareValues, so the oldest comes first.
 */
package com.teltario.fjsh.strategy

import com.teltario.fjsh.bean.MessageBean

internal class UpdateTimeComparator : Comparator<MessageBean> {
    override fun compare(o1: MessageBean, o2: MessageBean): Int {
        return compareValues(o1.updateTime, o2.updateTime)
    }
}
