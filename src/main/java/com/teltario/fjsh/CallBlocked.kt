package com.teltario.fjsh

import androidx.activity.ComponentActivity

/**
 * A call from this screen waits for the phone binding: true while the user still has to bind a phone
 * (the binding prompt is shown then), false when the call may start.
 */
fun ComponentActivity.isCallBlocked(): Boolean = shouldBindPhone2(this)
