/*
 * Declares an empty final class that holds no state or behavior.
 */
package com.teltario.fjsh;

public final class ReservedFour {}
