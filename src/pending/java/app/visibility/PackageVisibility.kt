package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities as d1_2
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility as e1_2

object PackageVisibility : e1_2("package", false) {

  override fun b(): String {
    return "public/*package*/"
  }

  override fun d(): e1_2 {
    return d1_2.g_2.c
  }

  override fun a(visibility: e1_2): Int? {
    return when {
      this === visibility -> 0
      d1_2.a.b(visibility) -> 1
      else -> -1
    }
  }
}
