/*
 * A delegate contract that returns a property's value for a given receiver.
 */
package observable

import kotlin.reflect.KProperty

interface ReadOnlyProperty<T, V> {
    fun getValue(thisRef: T, property: KProperty<*>): V
}
