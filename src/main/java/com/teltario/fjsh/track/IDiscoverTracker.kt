/*
 * Empty marker extending ProguardKeep; the intimacy track classes implement it instead.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

interface IDiscoverTracker : ProguardKeep
