/*
 * Suspending store that TrackSender saves tracks to, reloads batches from, and removes them from
 * after a successful upload.
 */
package com.github.jalravia.internal

internal interface LocalCache2 {

    suspend fun saveTracks(tracks: List<TrackEntity>)

    suspend fun loadTracks(max: Int): List<TrackEntity>

    suspend fun deleteTracks(data: List<TrackEntity>)

    suspend fun isOverLimit(max: Int): Boolean
}
