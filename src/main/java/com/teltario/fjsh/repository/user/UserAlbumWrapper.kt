/*
 * Pairs a photo list with the state and error fields inherited from EntityWrapper.
 */
package com.teltario.fjsh.repository.user

import androidx.annotation.Keep
import com.teltario.fjsh.repository.entity.UserPhotoEntity

@Keep
open class UserAlbumWrapper(
        state: Int = STATE_SUCCESS, error: String = "",
        val album: List<UserPhotoEntity>
) : EntityWrapper(state, error)
