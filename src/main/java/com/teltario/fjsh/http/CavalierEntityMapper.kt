/*
 * Builds a new UserCavalierEntity from a CavalierBean, copying the profile fields from its nested
 * user and the value and point from the bean itself.
 */
package com.teltario.fjsh.http

import com.teltario.fjsh.repository.entity.UserCavalierEntity

/**
 * 骑士数据转换扩展函数
 */
fun CavalierBean.toCavalierEntity(): UserCavalierEntity {
    return UserCavalierEntity().apply {
        targetId = user.id
        nick = user.nick
        portrait = user.portrait
        headframe_url = user.headframe_url
        headframe_dyurl = user.headframe_dyurl
        gender = user.gender
        birth = user.birth
        description = user.description
        // The labelled receiver is required because inside apply a bare value would mean the
        // entity's own property.
        value = this@toCavalierEntity.value
        point = this@toCavalierEntity.point
    }
}
