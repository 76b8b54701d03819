/*
 * Gson model holding one scene interaction id, defaulting to 0.
 */
package com.teltario.chat.component

import com.google.gson.annotations.SerializedName

class SceneInteractionBean {
    @SerializedName("scene_interaction_id")
    val sceneInteractionId: Int = 0
}
