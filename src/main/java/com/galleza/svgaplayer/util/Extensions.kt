package com.galleza.svgaplayer.util

import android.net.Uri
import java.io.File

private const val ASSET_PREFIX = "file:///android_asset/"

/**
 * Uri of a file under the app's assets ("svga/x.svga"), which the loader reads from the assets.
 */
fun assetUri(path: String): Uri = Uri.parse(ASSET_PREFIX + path.removePrefix("/"))

fun getAssetUri(path: String): Uri = assetUri(path)

fun String.toAssetUri(): Uri = assetUri(this)

/**
 * An address as a Uri; a plain path ("/data/...") becomes a file Uri.
 */
fun String.toUri(): Uri = if (startsWith("/")) Uri.fromFile(File(this)) else Uri.parse(this)

object Extensions {
    @JvmStatic
    fun assetUri(path: String): Uri = com.galleza.svgaplayer.util.assetUri(path)
}

object UriUtils {
    @JvmStatic
    fun assetUri(path: String): Uri = com.galleza.svgaplayer.util.assetUri(path)
}
