/*
 * Member descriptor for fields, with a type and lateinit and const flags.
 */
package app.metadata

interface FieldDescriptor: MemberDescriptor {
    fun isLateInit(): Boolean
    fun isConst(): Boolean
    val type: TypeDescriptor
}
