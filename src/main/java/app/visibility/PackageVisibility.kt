package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities as d1_2
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility as e1_2

object PackageVisibility : e1_2("package", false) {

  override fun getInternalDisplayName(): String {
    return "public/*package*/"
  }

  override fun normalize(): e1_2 {
    return d1_2.Protected.INSTANCE
  }

  override fun compareTo(visibility: e1_2): Int? {
    return when {
      this === visibility -> 0
      d1_2.INSTANCE.isPrivate(visibility) -> 1
      else -> -1
    }
  }
}
