/*
 * Supplies the ObjectBox id, timestamp, unique key and uid shared by entities. By default it
 * derives the unique key from uid. Subclasses build on its equals and hashCode. The companion
 * compares two lists while ignoring order.
 */
package com.teltario.fjsh.repository.entity

import com.teltario.fjsh.objectbox.impl.ObjectboxEntity
import io.objectbox.annotation.BaseEntity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Unique

@BaseEntity
abstract class BaseModelEntity : StatefulEntity(), ObjectboxEntity {
  /**
   * assignable = true means the id value set on the object is stored rather than one assigned by
   * ObjectBox.
   */
  @Id(assignable = true)
  override var id: Long = 0L

  override var timestamp: Long = 0L

  @Unique
  override var unique: String = ""

  var uid: Int = 0

  override fun equals(other: Any?): Boolean {
    if (other !is BaseModelEntity) return false
    // Checks only the other object's refresh and error flags and no fields of either object.
    // Subclasses call this first as a gate before comparing their own fields.
    return !other.isRefresh() && !other.isError()
  }

  override fun hashCode(): Int {
    return uid
  }

  override fun providerUnique(): String = uid.toString()

  companion object {
    // True when the sizes match and every element of each list is contained in the other, using
    // equals. Duplicate counts are not compared: [a,a,b] against [a,b,b] passes the size check (3
    // and 3) and both contains scans, so it returns true.
    fun <T> hasSameElements(other: List<T>, these: List<T>): Boolean {
      if (other.isEmpty() && these.isEmpty()) return true

      val c = other.size

      if (c != these.size) return false
      var anyLeft: T? = null
      for (t in other) {
        if (!these.contains(t)) {
          anyLeft = t
          break
        }
      }
      var anyRight: T? = null
      for (t in these) {
        if (!other.contains(t)) {
          anyRight = t
          break
        }
      }
      return anyLeft == null && anyRight == null
    }

    /** Callers' name for [hasSameElements]. */
    fun <T> isSame(other: List<T>, these: List<T>): Boolean = hasSameElements(other, these)
  }
}
