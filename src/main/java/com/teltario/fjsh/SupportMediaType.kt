/*
 * Lists the media kinds: image, video, or both.
 */
package com.teltario.fjsh

enum class SupportMediaType {
    IMAGE,
    VIDEO,
    BOTH
}
