/*
 * Fetches the banners of one type by wrapping that type in BannerPostBean.
 */
package com.teltario.fjsh

import com.teltario.fjsh.http.BannerApi
import com.teltario.fjsh.http.BannerPostBean

suspend fun BannerApi.loadBannerList(type:Int) =getBannerList(BannerPostBean(type))
