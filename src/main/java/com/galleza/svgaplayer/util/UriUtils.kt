package com.galleza.svgaplayer.util

import android.net.Uri
import java.io.File

fun getAssetUri(path: String): Uri = assetUri(path)

/**
 * An address as SVGA request data: a plain path ("/data/...") becomes a file Uri, anything else is parsed.
 */
fun String.toUri(): Uri = if (startsWith("/")) Uri.fromFile(File(this)) else Uri.parse(this)

object UriUtils {
    @JvmStatic
    fun assetUri(path: String): Uri = com.galleza.svgaplayer.util.assetUri(path)
}
