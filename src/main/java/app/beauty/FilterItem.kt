/*
 * Immutable data holding a filter's number, key, resId and name, with equals and hashCode based on
 * all four.
 */
package app.beauty

data class FilterItem(
    val number: Int,
    val key: String,
    val resId: Int,
    val name: String
)
