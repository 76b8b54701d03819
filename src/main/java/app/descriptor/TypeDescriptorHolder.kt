package app.descriptor

import app.metadata.Descriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor as s0_2

/**
 * Adds descriptor access to whatever s0_2 declares.
 */
interface TypeDescriptorHolder : s0_2 {
    fun descriptor(): Descriptor
}
