package com.teltario.fjsh.util

import com.quavatro.ingkee.base.utils.ProguardKeep

// 所有的标签配置类都需要继承自此类
interface ActionParamBean : ProguardKeep
