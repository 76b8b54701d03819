package app.descriptor

import app.metadata.Descriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor

/**
 * Adds descriptor access to whatever DeclarationDescriptor declares.
 */
interface TypeDescriptorHolder : DeclarationDescriptor {
    fun descriptor(): Descriptor
}
