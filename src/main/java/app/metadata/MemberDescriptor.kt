/*
 * Annotated, visible, named member that can name its containing class.
 */
package app.metadata

interface MemberDescriptor: AnnotatedElement, VisibleDescriptor, NamedDescriptor {
    fun containingClass(): ClassLikeDescriptor
}
