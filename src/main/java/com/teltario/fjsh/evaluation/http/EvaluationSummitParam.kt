/*
 * Request body for submitting an evaluation of a peer, with the chosen tag items and optional free
 * text.
 */
package com.teltario.fjsh.evaluation.http

import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.mechanism.user.UserManager

/**
 * uid defaults to the current user's id, read each time an instance is built.
 */
data class EvaluationSummitParam(
        val peer_uid: Int,
        val type: Int,
        val live_id: String,
        val tag: List<EvaluationOption.Item>,
        val other_tag: String?,
        val uid: Int = UserManager.instance().getUid()): ProguardKeep
