/*
 * Sets up a report screen with a vertical linear list, then fills in its title bar and a fixed
 * description label in onCreate.
 */
package com.teltario.fjsh.block

import android.os.Bundle
import com.quavatro.ingkee.base.ui.recycleview.SafeLinearLayoutManager

class ActReportBilk : ActBaseReport() {

    override fun createLayoutManager(): SafeLinearLayoutManager {
        return SafeLinearLayoutManager(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleBar.setTitle("")
        binding.descLabel.text = "具体诈骗方式"
    }

    companion object
}
