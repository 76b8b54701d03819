package com.galleza.svgaplayer.util

import android.net.Uri

/** The Uri of a file under the app's assets, as request data for the SVGA loader. */
fun assetUri(path: String): Uri = Uri.parse("file:///android_asset/" + path.trimStart('/'))

/** [assetUri] of this asset path. */
fun String.toAssetUri(): Uri = assetUri(this)

object Extensions {
    fun assetUri(path: String): Uri = com.galleza.svgaplayer.util.assetUri(path)
}
