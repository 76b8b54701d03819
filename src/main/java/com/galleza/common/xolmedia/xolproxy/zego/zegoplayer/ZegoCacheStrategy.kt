/*
 * Chooses between no caching and a file cache in cacheDir, with URL-to-path records kept by the
 * shared-preferences store by default.
 */
package com.galleza.common.xolmedia.xolproxy.zego.zegoplayer

sealed class ZegoCacheStrategy {
    object NoCache : ZegoCacheStrategy()
    data class LocalFileCache(
        val cacheDir: String,
        val cacheStorage: IZegoLocalCacheStorage = DefaultZegoLocalCacheStorage
    ) : ZegoCacheStrategy()
}
