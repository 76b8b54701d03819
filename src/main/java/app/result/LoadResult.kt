/*
 * Sealed outcomes: idle, finished with a duration, or an error with a code and a message.
 */
package app.result

sealed class LoadResult {
    object Idle : LoadResult()

    data class Finished(val duration: Long) : LoadResult()

    data class Error(val errorCode: Int, val errorMsg: String) : LoadResult()
}
