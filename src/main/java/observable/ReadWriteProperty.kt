/*
 * Extends the read contract with setValue, so delegates can also accept writes.
 */
package observable

import kotlin.reflect.KProperty

interface ReadWriteProperty<T, V> : ReadOnlyProperty<T, V> {
    override fun getValue(thisRef: T, property: KProperty<*>): V
    fun setValue(thisRef: T, property: KProperty<*>, newValue: V)
}
