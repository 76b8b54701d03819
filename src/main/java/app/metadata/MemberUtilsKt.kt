/*
 * Detects interface members that restate java.lang.Object methods. A member qualifies only if its
 * containing class is an interface, it is a MethodDescriptor, and its name and parameters match
 * equals, hashCode or toString.
 */
package app.metadata

internal val MemberDescriptor.isInterfaceObjectMethod: Boolean
    get() {
        val parent = containingClass()
        if (!parent.isInterface()) return false
        return this is MethodDescriptor && isObjectMethodSignature()
    }

private fun MethodDescriptor.isObjectMethodSignature(): Boolean {
    // Matches on name.asString(); equals, for example, needs a first parameter typed java.lang.Object.
    return when (name.asString()) {
        "equals" -> hasObjectReturnType()
        "hashCode", "toString" -> valueParameters().isEmpty()
        else -> false
    }
}

/**
 * Any missing link from the first parameter down to its FqName yields false, for example equals
 * declared with no parameters.
 */
private fun MethodDescriptor.hasObjectReturnType(): Boolean {
    val parameter = valueParameters().firstOrNull()
    return (parameter?.type as? ClassTypeDescriptor)
        ?.classifier()
        ?.let { it as? ClassLikeDescriptor }
        ?.fqName
        ?.asString() == "java.lang.Object"
}
