/*
 * Declares an empty final class; it defines no fields or methods.
 */
package com.teltario.fjsh.util;

public final class Constants {
}
