/*
 * Groups the parsed lists of face beauty levels and filters together.
 */
package com.teltario.fjsh.link.bean

import com.quavatro.ingkee.base.utils.ProguardKeep

data class BeautySettingListBean(val beauty: List<BeautyFaceBean>, val filter: List<BeautyFilterBean>) :
    ProguardKeep
