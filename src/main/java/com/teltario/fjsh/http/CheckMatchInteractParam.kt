package com.teltario.fjsh.http

import app.atom.AtomManager
import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.mechanism.user.UserManager

/**
 *@note: 判断某件事情是否已经做过了的接口请求类

 */
public data class CheckMatchInteractParam(
        public val uuid: String,

        public val cv: String = AtomManager.instance.cv,

        public val uid: Int = UserManager.getInstance().getUid()
) : ProguardKeep
