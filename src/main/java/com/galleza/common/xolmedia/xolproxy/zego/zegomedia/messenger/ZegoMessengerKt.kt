package com.galleza.common.xolmedia.xolproxy.zego.zegomedia.messenger
