/*
 * Sets up a report screen that lays items out in a two-column grid. start launches it with the
 * user id and a page_type extra of 0.
 */
package com.teltario.fjsh.block

import android.content.Context
import android.content.Intent
import com.quavatro.ingkee.base.ui.recycleview.SafeGridLayoutManager

class ActReportOther : ActBaseReport() {

    companion object {

        fun start(context: Context, uid: Int) {
            val intent = Intent(context, ActReportOther::class.java)
            intent.putExtra("", uid)
            intent.putExtra("page_type", 0)
            context.startActivity(intent)
        }
    }

    override fun createLayoutManager(): SafeGridLayoutManager {
        // The second argument sets the column count to 2.
        return SafeGridLayoutManager(this, 2)
    }
}
