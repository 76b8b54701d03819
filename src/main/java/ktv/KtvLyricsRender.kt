package ktv

/**
 * Draws the song's lyrics as it plays.
 */
interface KtvLyricsRender
