/*
 * Marker interface that makes every type descriptor an annotated element too.
 */
package app.metadata

interface TypeDescriptor : AnnotatedElement
