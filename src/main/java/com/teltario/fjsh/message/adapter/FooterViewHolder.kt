/*
 * Holder for the adapter's footer container, with no behavior of its own.
 */
package com.teltario.fjsh.message.adapter

import android.view.View

class FooterViewHolder(view: View) : ConversationViewHolder(view)
