/*
 * Shared base type that lets the adapter return header, footer and conversation holders.
 */
package com.teltario.fjsh.message.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class ConversationViewHolder(view: View) : RecyclerView.ViewHolder(view) {

}
