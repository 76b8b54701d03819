/*
 * Method member with a return type, ordered parameters, an optional extension receiver and a
 * suspend flag.
 */
package app.metadata

interface MethodDescriptor: MemberDescriptor, TypeParametersOwner {
    val returnType: TypeDescriptor
    fun valueParameters(): List<ParameterDescriptor>
    fun extensionReceiver(): Annotated?

    fun isSuspend(): Boolean
}
