/*
 * Descriptor with a Visibility plus abstract, final and expect modifier checks.
 */
package app.metadata

import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

interface VisibleDescriptor: Descriptor {
    val visibility: Visibility
    fun isAbstract(): Boolean
    fun isFinal(): Boolean
    fun isExpect(): Boolean
}
