/*
 * Carries title, negative, positive and no-newest texts plus an integer update id as an
 * UpdateEntity subtype.
 */
package com.teltario.fjsh.update.entity

import com.galleza.common.appupdate.entity.UpdateEntity
import com.quavatro.ingkee.base.utils.ProguardKeep

data class AppUpdateEntity(
    val title: String,
    val negativeText: String,
    val positiveText: String,
    val noNewestText: String,
    val updateId: Int
) : UpdateEntity(), ProguardKeep
