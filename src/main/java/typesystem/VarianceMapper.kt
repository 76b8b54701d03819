/*
 * Maps each library Variance to its matching TypeVariance, the form returned by the variance
 * queries of TypeSystemContext; JvmName sets the Java facade class name.
 */
@file:JvmName("VarianceMapper")

package typesystem

import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance

fun Variance.toTypeVariance(): TypeVariance {
    return when (this) {
        Variance.INVARIANT -> TypeVariance.INV
        Variance.IN_VARIANCE -> TypeVariance.IN
        Variance.OUT_VARIANCE -> TypeVariance.OUT
    }
}
