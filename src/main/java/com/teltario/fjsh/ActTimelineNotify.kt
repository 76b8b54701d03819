/*
 * Shows a paged list from TimelineNotifyViewModel. refresh on create asks for the first page. Each
 * notifyList emission is one page, and the first one replaces the list while the later ones are
 * appended. Scrolling to the bottom calls loadData while the view model reports hasMore. The empty
 * view is shown only while the merged list has no items.
 */
package com.teltario.fjsh

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltario.fjsh.viewmodel.TimelineNotifyViewModel

/**
 * 动态通知: the likes on the user's moments, newest first, a page more when the list is scrolled
 * to its end.
 */
class ActTimelineNotify : AppCompatActivity() {

    private val viewModel: TimelineNotifyViewModel by viewModels()
    private val adapter = TimelineAdapter()
    /**
     * True only until the first page arrives; every later emission, whether from loading more or
     * not, is appended.
     */
    private var firstPage = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_timeline_notify)
        val empty = findViewById<TextView>(R.id.timelineNotifyEmptyView)
        val list = findViewById<RecyclerView>(R.id.timelineNotifyRecyclerView)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false once the list is at its bottom; a list shorter
                // than the screen only triggers this after a scroll event.
                if (!recyclerView.canScrollVertically(1) && viewModel.hasMore) viewModel.loadData()
            }
        })
        viewModel.notifyList.observe(this) { page ->
            // The view model posts one page at a time; the first page replaces the list.
            if (firstPage) adapter.getItems().clear()
            firstPage = false
            adapter.getItems().addAll(page)
            adapter.notifyDataSetChanged()
            // Checked after merging, so an empty first page shows the empty view and a later
            // non-empty page hides it.
            empty.visibility = if (adapter.getItems().isEmpty()) View.VISIBLE else View.GONE
        }
        // Starts the first load only after the observer is attached.
        viewModel.refresh()
    }

    class NotifyLauncher(private val context: Context) {
        fun launch() {
            val intent = Intent(context, ActTimelineNotify::class.java)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
