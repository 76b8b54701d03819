/*
 * Ease-in-out curve 0.5 − cos(πx)/2: inputs 0, 0.5 and 1 map to 0, 0.5 and 1.
 */
package com.teltario.fjsh.util

import android.animation.TimeInterpolator
import android.view.animation.Interpolator
import kotlin.math.cos

class CosineInterpolator :TimeInterpolator, Interpolator {
    override fun getInterpolation(input: Float): Float {
        return (cos((1 - input) * Math.PI) / 2.0f).toFloat() + 0.5f
    }
}
