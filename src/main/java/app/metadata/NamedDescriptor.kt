/*
 * Descriptor whose Name is declared non-null.
 */
package app.metadata

import kotlin.reflect.jvm.internal.impl.name.Name

interface NamedDescriptor: Descriptor {
    val name: Name
}
