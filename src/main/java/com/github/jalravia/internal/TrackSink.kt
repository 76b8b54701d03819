/*
 * Receives new tracks and send requests; TrackSender implements it.
 */
package com.github.jalravia.internal

interface TrackSink {

    suspend fun requestSend()

    suspend fun onNewTracks(data: List<TrackEntity>)

}
