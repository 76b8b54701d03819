/*
 * One matched pair, holding a male and a female MatchUserBean, both declared non-null.
 */
package com.teltario.fjsh

import com.quavatro.ingkee.base.utils.ProguardKeep

class MatchItemBean(
    var male: MatchUserBean,
    var female: MatchUserBean
) : ProguardKeep {
}
