/*
 * Holds mutable banner data: title, remote image, optional local image, position flag and audit
 * image.
 */
package com.teltario.live.start

class StartBanner(var title: String, var imageUrl: String, var localImagePath: String?, var posFlag: Int,
            //审核封面
            var auditImage: String?)
