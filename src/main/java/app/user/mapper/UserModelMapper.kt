/*
 * Converts user records between the stored UserModelEntity and the UserInfo and UserModel types,
 * using extension functions that copy fields one by one inside apply blocks. The two forward
 * mappings copy the same profile fields. UserInfo also receives job, incoming and height through
 * its constructor. The reverse mapping derives age and constellation from the birth string and
 * converts authentication and registerTime back. The UserModelMapper object only delegates to
 * these extensions.
 */
package app.user.mapper

import com.teltario.fjsh.getZodiacSign
import com.teltario.fjsh.repository.entity.UserModelEntity
import com.quavatro.ingkee.entity.UserInfo
import com.quavatro.ingkee.entity.UserModel
import date.BirthDateUtils

/**
 * The qualified this@toUserInfo is required because inside apply the receiver is the new UserInfo,
 * whose properties share these names, so bare names would assign each field to itself.
 */
fun UserModelEntity.toUserInfo(): UserInfo {
    val userInfo = UserInfo(
        job,
        incoming,
        height
    ).apply {
        id = this@toUserInfo.uid
        nick = this@toUserInfo.nick
        portrait = this@toUserInfo.portrait
        headframe_url = this@toUserInfo.headframe_url
        headframe_dyurl = this@toUserInfo.headframe_dyurl
        gender = this@toUserInfo.gender
        // A null hometown becomes an empty string, and location below does the same, so the target
        // never holds null for either.
        hometown = this@toUserInfo.hometown ?: ""
        birth = this@toUserInfo.birth
        description = this@toUserInfo.description
        timbre = this@toUserInfo.timbre
        location = this@toUserInfo.location ?: ""
        official = this@toUserInfo.official
        // Boolean to Int flag: true becomes 1 and false becomes 0; toUserModelEntity reverses
        // this.
        authentication = if (this@toUserInfo.authentication) 1 else 0
        role = this@toUserInfo.role
        alias = this@toUserInfo.alias
        realNameStatus = this@toUserInfo.realNameStatus
        registerTime = this@toUserInfo.registerTime
        isAdUser = this@toUserInfo.isAdUser
        isBan = this@toUserInfo.isBan
        videoUrl = this@toUserInfo.videoUrl
        videoCoverUrl = this@toUserInfo.videoCoverUrl
    }
    return userInfo
}

/**
 * Same field copy as toUserInfo, but job, incoming and height are not carried over.
 */
fun UserModelEntity.toUserModel(): UserModel {
    return UserModel().apply {
        id = this@toUserModel.uid
        nick = this@toUserModel.nick
        portrait = this@toUserModel.portrait
        headframe_url = this@toUserModel.headframe_url
        headframe_dyurl = this@toUserModel.headframe_dyurl
        gender = this@toUserModel.gender
        hometown = this@toUserModel.hometown ?: ""
        birth = this@toUserModel.birth
        description = this@toUserModel.description
        timbre = this@toUserModel.timbre
        location = this@toUserModel.location ?: ""
        official = this@toUserModel.official
        authentication = if (this@toUserModel.authentication) 1 else 0
        role = this@toUserModel.role
        alias = this@toUserModel.alias
        realNameStatus = this@toUserModel.realNameStatus
        registerTime = this@toUserModel.registerTime
        isAdUser = this@toUserModel.isAdUser
        isBan = this@toUserModel.isBan
        videoUrl = this@toUserModel.videoUrl
        videoCoverUrl = this@toUserModel.videoCoverUrl
    }
}

/**
 * This is the only direction that fills authenticationPhoto, job, incoming, height, age and
 * constellation on the entity.
 */
fun UserInfo.toUserModelEntity(): UserModelEntity {
    val userModelEntity = UserModelEntity().apply {
        uid = this@toUserModelEntity.id
        nick = this@toUserModelEntity.nick
        portrait = this@toUserModelEntity.portrait
        headframe_url = this@toUserModelEntity.headframe_url
        headframe_dyurl = this@toUserModelEntity.headframe_dyurl
        gender = this@toUserModelEntity.gender
        hometown = this@toUserModelEntity.hometown ?: ""
        birth = this@toUserModelEntity.birth
        // This local shadows the entity's birth property, so the blank check reads the source
        // value. When birth is blank, age and constellation keep the new entity's defaults.
        val birth = this@toUserModelEntity.birth
        // The birth string is parsed twice, once for the age and once for the zodiac sign.
        if (birth.isNotBlank()) {
            // 调用工具类生成用户年龄
            age = BirthDateUtils.getAge(BirthDateUtils.parseBirthDate(this@toUserModelEntity.birth))

            // 调用方法生成并储存生日 星座
            constellation = getZodiacSign(BirthDateUtils.parseBirthDate(this@toUserModelEntity.birth))
        }
        description = this@toUserModelEntity.description
        timbre = this@toUserModelEntity.timbre
        location = this@toUserModelEntity.location ?: ""
        official = this@toUserModelEntity.official
        // Only the value 1 maps to true; 0, 2 or any other number maps to false.
        authentication = this@toUserModelEntity.authentication == 1
        authenticationPhoto = this@toUserModelEntity.authenticationPhoto
        job = this@toUserModelEntity.job
        incoming = this@toUserModelEntity.incoming
        height = this@toUserModelEntity.height
        role = this@toUserModelEntity.role
        alias = this@toUserModelEntity.alias
        realNameStatus = this@toUserModelEntity.realNameStatus
        // The source registerTime is converted with toLong() to fit the entity field.
        registerTime = this@toUserModelEntity.registerTime.toLong()
        isAdUser = this@toUserModelEntity.isAdUser
        isBan = this@toUserModelEntity.isBan
        videoUrl = this@toUserModelEntity.videoUrl
        videoCoverUrl = this@toUserModelEntity.videoCoverUrl
    }
    return userModelEntity
}

/** The mappings above, for callers that name the mapper. */
object UserModelMapper {
    /**
     * Each method forwards to the matching extension function and adds no logic of its own.
     */
    fun toUserModel(entity: UserModelEntity): UserModel = entity.toUserModel()

    fun toUserInfo(entity: UserModelEntity): UserInfo = entity.toUserInfo()

    fun toUserModelEntity(info: UserInfo): UserModelEntity = info.toUserModelEntity()

    /**
     * Same result as toUserModelEntity under a shorter name.
     */
    fun toEntity(info: UserInfo): UserModelEntity = info.toUserModelEntity()
}
