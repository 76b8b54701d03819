/*
 * Compares with the operands swapped, b against a; reversed returns NaturalOrderComparator, so
 * reversing twice gives natural order again.
 */
package app.util.compare

object ReverseOrderComparator : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int {
        return b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any?>> = NaturalOrderComparator
}
