/*
 * Single factory method turning a metadata Descriptor into a TypeDescriptorHolder.
 */
package app.descriptor

import app.metadata.Descriptor

interface DescriptorFactory {
    fun createDescriptor(descriptor: Descriptor): TypeDescriptorHolder
}
