/*
 * Member descriptor that holds a type and offers a star check.
 */
package app.metadata

interface WildcardTypeDescriptor: MemberDescriptor {
    val type: TypeDescriptor
    fun isStar(): Boolean
}
