package com.galleza.common.xolmedia.xolproxy.zego.zegoplayer

/**
 * Maps a media URL to a local cache file path. Implementations may drop an entry whose file is
 * gone.
 */
interface IZegoLocalCacheStorage {

    /**
     * Saves the cache [file] path for the given [url].
     */
    fun storeUrlAndCacheFile(url: String, file: String)

    /**
     * Return a file path created earlier by calling [storeUrlAndCacheFile].
     *
     * The file for the given url might have been deleted externally.
     *
     * If the requested file doesn't exist, the method will return `null`.
     *
     *
     * @param url URL of the media asset.
     *
     * @return The file path for the media asset or `null` if the cache isn't valid.
     */
    fun getCacheFileByUrl(url: String): String?
}
