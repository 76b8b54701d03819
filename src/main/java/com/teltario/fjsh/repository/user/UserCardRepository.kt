/*
 * Keeps a user's cards in an ObjectBox box, sending every query, batch write, single write and
 * delete through one lazily built ObjectboxReducer that shares this repository's CardsNotifier.
 * Incoming cards are matched to stored rows by cardId before saving, so their stored ids carry
 * over. error() stamps the state and message onto each stored card and sends one notification.
 */
package com.teltario.fjsh.repository.user

import com.teltario.fjsh.objectbox.impl.BatchUpdateObjectboxAction
import com.teltario.fjsh.objectbox.impl.ObjectboxNotifier
import com.teltario.fjsh.objectbox.impl.ObjectboxReducer
import com.teltario.fjsh.objectbox.impl.UpdateObjectboxAction
import com.teltario.fjsh.repository.entity.UserCardEntity

class UserCardRepository(val parent: UserModelRepository) : UidObjectboxRepository<UserCardEntity>(CardsNotifier()) {
    class CardsNotifier : ObjectboxNotifier<UserCardEntity>() {}

    /**
     * Lazy, so parent.objectBox is first read on the first query or write, not while the
     * repository is being constructed.
     */
    private val reducer: ObjectboxReducer<UserCardEntity> by lazy {
        ObjectboxReducer(parent.objectBox.boxFor(UserCardEntity::class.java), UserCardEntity::class.java, notifier)
    }

    override fun all(uid: Int): List<UserCardEntity> = reducer.dispatch(UidVisitObjectboxAction(uid)).query()

    /**
     * For each stored card, the first incoming card with the same cardId takes the stored id, so
     * the batch carries the ids of existing rows. Incoming cards with no match keep their own id.
     */
    fun cards(uid: Int, cards: List<UserCardEntity>) {
        all(uid).forEach { db ->
            cards.find { it.cardId == db.cardId }?.id = db.id
        }
        cards.forEach {
            it.unique = it.providerUnique()
        }
        reducer.dispatch(BatchUpdateObjectboxAction(cards))
    }

    override fun error(uid: Int, state: Int, error: String) {
        super.error(uid, state, error)
        val db = all(uid)
        if (db.isNotEmpty()) {
            db.forEach {
                it._state = state
                it._error = error
            }
            // Only one notification is sent for the whole list, and it carries the first card. A
            // uid with no stored cards sends none.
            notifier.notify(db.first())
        }
    }

    override fun remove(uid: Int, uniqueId: String) {
        reducer.dispatch(UidDeleteObjectboxAction(uid, uniqueId))
    }

    override fun add(value: UserCardEntity, index: Int) {
        super.add(value, index)
        // If value already has an id, it is written unchanged. Otherwise its fields are copied
        // onto the stored card with the same cardId, which keeps that row's id and unique key.
        // Only when no such card exists is value itself written, with a fresh unique key.
        val card = value.takeIf { it.id > 0 } ?: all(value.uid).find { it.cardId == value.cardId }?.apply {
            position = value.position
            status = value.status
            setLike(value.isLike())
            tagTitle = value.tagTitle
            tagStartColor = value.tagStartColor
            tagEndColor = value.tagEndColor
            cardId = value.cardId
            tabId = value.tabId
            voiceUrl = value.voiceUrl
            duration = value.duration
            dramaId = value.dramaId
            coverUrl = value.coverUrl
            captionText = value.captionText
            backgroundId = value.backgroundId
            backgroundType = value.backgroundType
            backgroundUrl = value.backgroundUrl
            cv = value.cv
        } ?: value.apply {
            unique = value.providerUnique()
        }
        reducer.dispatch(UpdateObjectboxAction(card))
    }

    override fun get(uid: Int, uniqueId: String): UserCardEntity? = reducer.dispatch(UidVisitObjectboxAction(uid, uniqueId)).query(uniqueId).firstOrNull()
}
