package ktv

/**
 * Draws the singer's pitch against the song's.
 */
interface KtvPitchRender
