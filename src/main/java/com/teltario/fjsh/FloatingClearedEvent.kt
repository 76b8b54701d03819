package com.teltario.fjsh

/** Bus event ("floating"): FloatingManager removed all floating views. */
object FloatingClearedEvent
