package app.device

/**
 * Text of a string resource id, read from the application context.
 */
fun Int.getString(): String = AppContext.getContext().getString(this)
