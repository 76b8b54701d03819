/*
 * Annotation for classes or other annotations that holds one host string, kept at runtime.
 */
package com.cynorex.network

@Target(AnnotationTarget.CLASS, AnnotationTarget.ANNOTATION_CLASS)
annotation class Host(val host: String = "")
