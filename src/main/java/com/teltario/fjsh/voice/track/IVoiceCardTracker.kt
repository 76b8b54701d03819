/*
 * Common marker for the voice-card event classes; it adds nothing beyond ProguardKeep.
 */
package com.teltario.fjsh.voice.track

import com.quavatro.ingkee.base.utils.ProguardKeep

interface IVoiceCardTracker : ProguardKeep
