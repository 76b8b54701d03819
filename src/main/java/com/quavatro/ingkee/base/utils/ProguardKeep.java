package com.quavatro.ingkee.base.utils;

/**
 * Marker for classes that keep their names and members through code shrinking.
 */
public interface ProguardKeep {
}
