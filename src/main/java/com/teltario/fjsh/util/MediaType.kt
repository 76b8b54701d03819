package com.teltario.fjsh.util

/**
 * Represents type of media
 */
enum class MediaType {
    /**
     * Adding a value makes each exhaustive when over MediaType fail to compile.
     */
    IMAGE, VIDEO
}
