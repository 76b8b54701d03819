/*
 * Writes UserCardEntity objects into ObjectBox storage by splitting each entity across four native
 * collect calls on the same cursor handle, since each call has a fixed number of string and
 * numeric slots. Every stored property appears in exactly one of the four calls, addressed by the
 * ids copied from UserCardEntity_. The calls must run in the order shown: the first opens the
 * object and the last completes it and yields the id. The nested Factory lets the store create
 * this cursor for a transaction.
 */
package com.teltario.fjsh.repository.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for {@link UserCardEntity} objects.
 */
public final class UserCardEntityCursor extends Cursor<UserCardEntity> {
    public static final UserCardEntity_.EntityIdGetter idGetter = UserCardEntity_.__ID_GETTER;

    public static final int uniqueId = UserCardEntity_.unique.id;
    public static final int uidId = UserCardEntity_.uid.id;
    public static final int timestampId = UserCardEntity_.timestamp.id;
    public static final int positionId = UserCardEntity_.position.id;
    public static final int statusId = UserCardEntity_.status.id;
    public static final int isLikeId = UserCardEntity_.isLike.id;
    public static final int tagTitleId = UserCardEntity_.tagTitle.id;
    public static final int tagStartColorId = UserCardEntity_.tagStartColor.id;
    public static final int tagEndColorId = UserCardEntity_.tagEndColor.id;
    public static final int cardIdId = UserCardEntity_.cardId.id;
    public static final int tabIdId = UserCardEntity_.tabId.id;
    public static final int voiceUrlId = UserCardEntity_.voiceUrl.id;
    public static final int durationId = UserCardEntity_.duration.id;
    public static final int dramaIdId = UserCardEntity_.dramaId.id;
    public static final int coverUrlId = UserCardEntity_.coverUrl.id;
    public static final int captionTextId = UserCardEntity_.captionText.id;
    public static final int backgroundIdId = UserCardEntity_.backgroundId.id;
    public static final int backgroundTypeId = UserCardEntity_.backgroundType.id;
    public static final int backgroundUrlId = UserCardEntity_.backgroundUrl.id;
    public static final int isRecommendId = UserCardEntity_.isRecommend.id;
    public static final int cvId = UserCardEntity_.cv.id;


    public UserCardEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserCardEntity_.__INSTANCE, boxStore);
    }


    @Override
    public final long getId(UserCardEntity entity) {
        return idGetter.getId(entity);
    }

    // Writes the entity's properties in several chunks; the last call stores the entity and returns its id.
    @Override
    public final long put(UserCardEntity entity) {
        String unique = entity.getUnique();
        // A null string gets id 0 so the native side skips it; every string below follows the same
        // pattern.
        int unique1 = unique != null ? uniqueId : 0;
        String tagTitle = entity.getTagTitle();
        int tagTitle1 = tagTitle != null ? tagTitleId : 0;
        String tagStartColor = entity.getTagStartColor();
        int tagStartColor1 = tagStartColor != null ? tagStartColorId : 0;
        String tagEndColor = entity.getTagEndColor();
        int tagEndColor1 = tagEndColor != null ? tagEndColorId : 0;
        // Flag 1 opens a new object. Key 0 is passed because only the completing call needs the
        // id. This chunk fills all four string slots of collect400000.
        collect400000(
                this.cursor, 0, 1,
                unique1, unique,
                tagTitle1, tagTitle,
                tagStartColor1, tagStartColor,
                tagEndColor1, tagEndColor
        );
        String voiceUrl = entity.getVoiceUrl();
        int voiceUrl1 = voiceUrl != null ? voiceUrlId : 0;
        String coverUrl = entity.getCoverUrl();
        int coverUrl1 = coverUrl != null ? coverUrlId : 0;
        String captionText = entity.getCaptionText();
        int captionText1 = captionText != null ? captionTextId : 0;
        String backgroundUrl = entity.getBackgroundUrl();
        int backgroundUrl1 = backgroundUrl != null ? backgroundUrlId : 0;
        // Flag 0 adds to the object opened above without starting or finishing it.
        collect400000(
                this.cursor, 0, 0,
                voiceUrl1, voiceUrl,
                coverUrl1, coverUrl,
                captionText1, captionText,
                backgroundUrl1, backgroundUrl
        );
        String cv = entity.getCv();
        int cv1 = cv != null ? cvId : 0;
        // This call fills one string slot with cv, then three long slots (timestamp, uid,
        // position), three int slots (status, isLike, cardId), and the float slot with duration.
        // The double slot is unused and is marked by id 0.
        collect313311(
                this.cursor, 0, 0,
                cv1, cv,
                0, null,
                0, null,
                0, null,
                timestampId, entity.getTimestamp(),
                uidId, entity.getUid(),
                positionId, entity.getPosition(),
                statusId, entity.getStatus(),
                isLikeId, entity.isLike(),
                cardIdId, entity.getCardId(),
                durationId, entity.getDuration(),
                0, 0.0
        );
        // Flag 2 completes the object with the real key from getId(); when that key is 0 the store
        // assigns a new id, which this call returns. The remaining numbers go into long slots
        // (tabId, dramaId, backgroundId) and int slots (backgroundType, isRecommend).
        long id = collect313311(
                this.cursor, entity.getId(), 2,
                0, null,
                0, null,
                0, null,
                0, null,
                tabIdId, entity.getTabId(),
                dramaIdId, entity.getDramaId(),
                backgroundIdId, entity.getBackgroundId(),
                backgroundTypeId, entity.getBackgroundType(),
                isRecommendId, entity.isRecommend(),
                0, 0,
                0, 0.0F,
                0, 0.0
        );
        // The id is stored back so later puts of this object update the same record.
        entity.setId(id);

        return id;
    }

    @Internal
    public static final class Factory implements CursorFactory<UserCardEntity> {
        @Override
        public Cursor<UserCardEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new UserCardEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
