/*
 * Stand-in for the LinkedME deep-link SDK, which no registry serves: an error that comes with a
 * deep-link result.
 */
package com.microquation.linkedme.android.log;

public class LMErrorCode {
}
