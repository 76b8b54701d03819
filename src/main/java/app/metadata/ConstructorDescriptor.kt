/*
 * Member descriptor for constructors that lists their value parameters in order.
 */
package app.metadata

interface ConstructorDescriptor: MemberDescriptor, TypeParametersOwner {
    fun valueParameters(): List<ParameterDescriptor>
}
