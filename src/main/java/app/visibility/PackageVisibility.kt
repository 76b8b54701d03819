package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

object PackageVisibility : Visibility("package", false) {

  override fun getInternalDisplayName(): String {
    return "public/*package*/"
  }

  override fun normalize(): Visibility {
    return Visibilities.Protected.INSTANCE
  }

  /**
   * Equal only to this same instance, greater than any private visibility, and less than every
   * other.
   */
  override fun compareTo(visibility: Visibility): Int? {
    return when {
      this === visibility -> 0
      Visibilities.INSTANCE.isPrivate(visibility) -> 1
      else -> -1
    }
  }
}
