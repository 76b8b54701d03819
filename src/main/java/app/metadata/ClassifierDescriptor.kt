package app.metadata

/**
 * A named element that can stand as a type's classifier (a class-like element or a type parameter).
 */
interface ClassifierDescriptor : NamedDescriptor, AnnotatedElement
