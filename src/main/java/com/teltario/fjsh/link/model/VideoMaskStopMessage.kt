/*
 * Marker message for the "video.stop.mask" event; it carries no fields.
 */
package com.teltario.fjsh.link.model

internal class VideoMaskStopMessage : LinkMessage(event = "video.stop.mask")
