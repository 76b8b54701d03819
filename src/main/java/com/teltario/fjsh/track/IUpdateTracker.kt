/*
 * Empty marker interface extending ProguardKeep; it declares no members of its own.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

interface IUpdateTracker : ProguardKeep
