package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities as d1_2
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility as e1_2

object ProtectedStaticVisibility : e1_2("protected_static", true) {

  override fun getInternalDisplayName(): String {
    return "protected/*protected static*/"
  }

  override fun normalize(): e1_2 {
    return d1_2.Protected.INSTANCE
  }
}
