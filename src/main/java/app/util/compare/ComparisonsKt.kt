/*
 * Compares values with nulls sorting first, so compareNullable(null, 3) is -1, and offers a
 * natural-order comparator cast from NaturalOrderComparator.
 */
package app.util.compare

fun <T : Comparable<*>> compareNullable(left: T?, right: T?): Int {
    return when {
        left === right -> 0
        left == null -> -1
        right == null -> 1
        else -> (left as Comparable<Any>).compareTo(right)
    }
}

fun <T : Comparable<T>> naturalOrder(): Comparator<T> = NaturalOrderComparator as Comparator<T>
