/*
 * Copies a StartBanner field by field, so later assignments on the copy leave the original
 * unchanged.
 */
package com.teltario.live.start

fun StartBanner.copy(): StartBanner = StartBanner(this.title, this.imageUrl, this.localImagePath, this.posFlag, this.auditImage)
