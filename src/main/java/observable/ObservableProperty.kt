/*
 * A base delegate that holds one value and lets subclasses veto or react to writes. setValue asks
 * shouldChange first, then stores the new value and calls afterChange with the old and new values.
 */
package observable

import kotlin.reflect.KProperty

abstract class ObservableProperty<V>(initialValue: V) : ReadWriteProperty<Any?, V> {
    protected var value: V = initialValue

    open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {}

    open fun shouldChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean = true

    override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, newValue: V) {
        val oldValue = value
        // A veto leaves the stored value unchanged and skips afterChange.
        if (!shouldChange(property, oldValue, newValue)) {
            return
        }
        value = newValue
        afterChange(property, oldValue, newValue)
    }

    override fun toString(): String = "ObservableProperty(value=$value)"
}
