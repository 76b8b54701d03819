/*
 * Wraps the banner list so it can sit among recommendation items.
 */
package com.teltario.fjsh.live.recommend

import com.teltario.fjsh.bean.BannerContent

class BannersState(
    val banners: List<BannerContent>
) : LiveRecItem
