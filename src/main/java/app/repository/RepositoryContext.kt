/*
 * Keeps one process-wide Context that init stores. getContext throws IllegalStateException if it
 * is read before init, so init must come first. A later init replaces the stored context.
 */
package app.repository

import android.annotation.SuppressLint
import android.content.Context

class RepositoryContext {
    companion object {

        @SuppressLint("StaticFieldLeak")
        private var context: Context? = null

        fun getContext(): Context? {
            return context.apply {
                if (this == null) throw IllegalStateException("please init repository context first.")
            }
        }

        fun init(ctx: Context) {
            setContext(ctx)
        }

        private fun setContext(context: Context) {
            this.context = context
        }

    }
}
