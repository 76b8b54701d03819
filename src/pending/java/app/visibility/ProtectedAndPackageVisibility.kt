package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities as d1_2
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility as e1_2

object ProtectedAndPackageVisibility : e1_2("protected_and_package", true) {

  override fun b(): String {
    return "protected/*protected and package*/"
  }

  override fun d(): e1_2 {
    return d1_2.g_2.c
  }

  override fun a(visibility: e1_2): Int? {
    return when {
      this == visibility -> 0
      visibility === d1_2.b_2.c -> null
      d1_2.a.b(visibility) -> 1
      else -> -1
    }
  }
}
