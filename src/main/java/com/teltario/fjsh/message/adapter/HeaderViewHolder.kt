/*
 * Holder for the adapter's header container, with no behavior of its own.
 */
package com.teltario.fjsh.message.adapter

import android.view.View

class HeaderViewHolder(view: View) : ConversationViewHolder(view)
