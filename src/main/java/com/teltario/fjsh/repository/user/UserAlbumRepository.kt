/*
 * Keeps a user's album photos in ObjectBox, sending every read, write and delete through one
 * lazily built reducer that shares this repository's notifier. Replacing an album deletes the
 * user's rows without notifying, then batch-writes the new list. An error is copied onto each
 * stored photo of the user before one notification is sent.
 */
package com.teltario.fjsh.repository.user

import com.teltario.fjsh.objectbox.impl.BatchUpdateObjectboxAction
import com.teltario.fjsh.objectbox.impl.ObjectboxNotifier
import com.teltario.fjsh.objectbox.impl.ObjectboxReducer
import com.teltario.fjsh.objectbox.impl.UpdateObjectboxAction
import com.teltario.fjsh.repository.entity.UserPhotoEntity
import logging.Logger2

class UserAlbumRepository(val parent: UserModelRepository) : UidObjectboxRepository<UserPhotoEntity>(AlbumNotifier()) {

    /**
     * Built on first use, so parent.objectBox must be ready by the first call that needs the
     * reducer.
     */
    private val reducer by lazy {
        val box = parent.objectBox
                .boxFor(UserPhotoEntity::class.java)
        ObjectboxReducer(box, UserPhotoEntity::class.java, notifier)
    }

    fun album(uid: Int, album: List<UserPhotoEntity>) {
        // The delete runs with notify off, so observers are not told about the deletion on its
        // own.
        reducer.dispatch(UidDeleteObjectboxAction(uid, notify = false))
        reducer.dispatch(BatchUpdateObjectboxAction(album))
    }

    override fun all(uid: Int): List<UserPhotoEntity> {
        val state = reducer.dispatch(UidVisitObjectboxAction<UserPhotoEntity>(uid))
        return state.query()
    }

    override fun error(uid: Int, state: Int, error: String) {
        super.error(uid, state, error)
        val entities = all(uid)
        if (entities.isEmpty()) {
            return
        }
        entities.forEach { entity ->
            entity._state = state
            entity._error = error
        }
        // Only the first entity is passed on; an empty list already returned above.
        notifier.notify(entities.first())
    }

    override fun remove(uid: Int, uniqueId: String) {
        reducer.dispatch(UidDeleteObjectboxAction<UserPhotoEntity>(uid, uniqueId))
    }

    override fun add(value: UserPhotoEntity, index: Int) {
        super.add(value, index)
        // an unsaved photo reuses the stored one with the same url, if any
        val entity = when {
            // Photos that already have a database id are written as they are.
            value.id > 0L -> {
                value
            }
            else -> {
                all(value.uid).firstOrNull { item ->
                    item.url == value.url
                }?.apply {
                    uid = value.uid
                    url = value.url
                    status = value.status
                    pos = value.pos
                    key = value.key
                } ?: value.apply {
                    unique = providerUnique()
                }
            }
        }.also { element ->
            try {
                reducer.dispatch(UpdateObjectboxAction(element))
            } catch (error: Exception) {
                Logger2.e("$tag, update error: ${error.message}")
            }
        }
    }

    override fun get(uid: Int, uniqueId: String) = reducer.dispatch(UidVisitObjectboxAction<UserPhotoEntity>(uid, uniqueId)).query(uniqueId).firstOrNull()

    class AlbumNotifier : ObjectboxNotifier<UserPhotoEntity>()


}
