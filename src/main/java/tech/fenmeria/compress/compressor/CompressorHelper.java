/*
 * Declares an empty final class with no fields or methods.
 */
package tech.fenmeria.compress.compressor;

public final class CompressorHelper {
}
