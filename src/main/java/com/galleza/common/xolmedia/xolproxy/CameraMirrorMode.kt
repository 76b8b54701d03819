package com.galleza.common.xolmedia.xolproxy

/**
 * Preview and publish mirroring vary independently, and the four values cover every combination.
 */
enum class CameraMirrorMode {
    OnlyPreviewMirror,// preview 镜像
    BothMirror,// preview 镜像 ,publish 镜像
    NoMirror,// preview 不镜像，publish 不镜像
    OnlyPublishMirror,// publish 镜像
}
