/*
 * Empty final class with no fields or methods.
 */
package com.teltario.fjsh;

public final class Placeholder {
}
