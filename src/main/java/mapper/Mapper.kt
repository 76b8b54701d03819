package mapper

/**
 * Turns request data of type T into data a fetcher takes (for example a String address into a Uri).
 */
fun interface Mapper<T : Any, V : Any> {
    fun map(data: T): V
}
