package app.metadata

import kotlin.reflect.jvm.internal.impl.descriptors.Visibility as e1_2

interface VisibleDescriptor: Descriptor {
    /**
     * Alongside the abstract, final and expect flags.
     */
    val visibility: e1_2
    fun isAbstract(): Boolean
    fun isFinal(): Boolean
    fun isExpect(): Boolean
}
