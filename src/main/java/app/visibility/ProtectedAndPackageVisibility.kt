/*
 * Defines a combined protected-and-package visibility for reflection descriptors that normalizes
 * to protected.
 */
package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

object ProtectedAndPackageVisibility : Visibility("protected_and_package", true) {

  override fun getInternalDisplayName(): String {
    return "protected/*protected and package*/"
  }

  override fun normalize(): Visibility {
    return Visibilities.Protected.INSTANCE
  }

  /**
   * Returns null, meaning not comparable, against ProtectedStaticVisibility; otherwise 0 for an
   * equal value, 1 above private visibilities and -1 for any other.
   */
  override fun compareTo(visibility: Visibility): Int? {
    return when {
      this == visibility -> 0
      visibility === ProtectedStaticVisibility -> null
      Visibilities.INSTANCE.isPrivate(visibility) -> 1
      else -> -1
    }
  }
}
