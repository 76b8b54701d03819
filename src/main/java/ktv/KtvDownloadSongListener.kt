package ktv

/**
 * Told about the download of a song's resources.
 */
interface KtvDownloadSongListener
