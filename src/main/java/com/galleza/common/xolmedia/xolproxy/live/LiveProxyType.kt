/*
 * Lists three live proxy roles; @Keep stops code shrinkers from removing or renaming them.
 */
package com.galleza.common.xolmedia.xolproxy.live

import androidx.annotation.Keep

@Keep
enum class LiveProxyType {
    None,
    Anchor,
    Audience,
}
