package ktv

/**
 * Told about the playback of a song.
 */
interface KtvSongPlayListener
