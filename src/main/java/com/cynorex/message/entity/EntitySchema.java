/*
 * Builds the binary model that the ObjectBox store is opened with, and pairs it with the three
 * EntityInfo classes. buildModelBytes records the highest entity, index and relation ids, then
 * defines ConversationEntity, MessageEntity and SearchEntity. Each entity's numeric ids must match
 * the Property and __ENTITY_ID constants in its underscore class. createModel wraps the bytes in a
 * BoxStoreBuilder and registers the same three EntityInfo instances, so changing a field means
 * editing both sides with the same id and UID.
 */
package com.cynorex.message.entity;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

public class EntitySchema {

    public static byte[] buildModelBytes() {
        ModelBuilder mob = new ModelBuilder();
        // Each last*Id call names the highest id of its kind, with the same UID as that item.
        // Entities 1, 3 and 4 give 4; indexes reaching 12 (SearchEntity.messageId) give 12; the
        // messages relation gives 2.
        mob.lastEntityId(4, 6108669765766065560L);
        mob.lastIndexId(12, 4896391895606475398L);
        mob.lastRelationId(2, 6050502187489058274L);

	// conversation
	defineConversationEntity(mob);
        // Message
        defineMessageEntity(mob);
        // Search
        defineSearchEntity(mob);
        // Serialises every entity defined above, and each define method closes its entity with
        // entityDone first.
        return mob.build();
    }

    public static void defineSearchEntity(ModelBuilder mob) {
        ModelBuilder.EntityBuilder searchEntity = mob.entity("SearchEntity");
        // lastPropertyId is the highest property id, 3, and it reuses content's UID.
        searchEntity.id(4, 6108669765766065560L)
                .lastPropertyId(3, 8581168839662073600L);
        // With USE_NO_ARG_CONSTRUCTOR, reads create the object through its no-arg constructor and
        // then fill its fields.
        searchEntity.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        // ID_SELF_ASSIGNABLE lets a put keep a caller-chosen nonzero id, while an id of 0 still
        // gets a new one from the store.
        searchEntity.property("id", PropertyType.Long).id(1, 7587470509034142998L)
                .flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);
        // Because the index is UNIQUE, a put whose messageId is already held by another
        // SearchEntity fails instead of adding a second object.
        searchEntity.property("messageId", PropertyType.Long).id(2, 2838901962299775645L)
                .flags(PropertyFlags.INDEXED | PropertyFlags.UNIQUE)
                .indexId(12, 4896391895606475398L);
        searchEntity.property("content", PropertyType.String).id(3, 8581168839662073600L);
        searchEntity.entityDone();
    }

    public static void defineMessageEntity(ModelBuilder mob) {
        ModelBuilder.EntityBuilder messageEntity = mob.entity("MessageEntity");
        messageEntity.id(1, 6911372539647312851L)
                .lastPropertyId(9, 8691146989073820340L);
        messageEntity.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        messageEntity.property("id", PropertyType.Long).id(7, 6149672652848726517L)
                .flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);
        messageEntity.property("versionId", PropertyType.Long).id(3, 3383299219778671743L);
        // Indexed but not unique, so several messages may share a sort key.
        messageEntity.property("messageSortKey", PropertyType.Long).id(9, 8691146989073820340L)
                .flags(PropertyFlags.INDEXED)
                .indexId(10, 3920136015919721265L);
        // Indexed and UNIQUE, so no two MessageEntity objects can share a messageId.
        messageEntity.property("messageId", PropertyType.Long).id(8, 7357966001498073859L)
                .flags(PropertyFlags.INDEXED | PropertyFlags.UNIQUE)
                .indexId(8, 6981795837785989624L);
        messageEntity.property("rawString", PropertyType.String).id(4, 4461216129628566500L);
        messageEntity.entityDone();
    }

    public static void defineConversationEntity(ModelBuilder mob) {
        ModelBuilder.EntityBuilder conversationEntity = mob.entity("ConversationEntity");
        conversationEntity.id(3, 988456537377807034L)
                .lastPropertyId(19, 5716046604633703292L);
        conversationEntity.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        conversationEntity.property("id", PropertyType.Long).id(1, 4755700987628117388L)
                .flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);
        conversationEntity.property("versionId", PropertyType.Long).id(3, 9167080248762179386L);
        // INDEX_HASH indexes a hash of the string rather than its full value. Combined with
        // UNIQUE, it rejects a second conversation with an equal key, and a null key is never
        // written by the cursor.
        conversationEntity.property("conversationKey", PropertyType.String).id(6, 1305369435483036243L)
                .flags(PropertyFlags.UNIQUE | PropertyFlags.INDEX_HASH)
                .indexId(5, 3245359127596102106L);
        // Indexed for conversationSortKey, without a uniqueness constraint.
        conversationEntity.property("conversationSortKey", PropertyType.Long).id(7, 3017418422899445642L)
                .flags(PropertyFlags.INDEXED)
                .indexId(9, 5626794959373105511L);
        conversationEntity.property("conversationType", PropertyType.Int).id(8, 449365562882655230L);
        conversationEntity.property("unread", PropertyType.Int).id(9, 3651449935148918213L);
        conversationEntity.property("isOfficial", PropertyType.Bool).id(12, 8056132500519846613L);
        conversationEntity.property("tid", PropertyType.Int).id(13, 3187007819095912178L);
        conversationEntity.property("updateTime", PropertyType.Int).id(11, 6997402832236957954L);
        conversationEntity.property("dbUpdateTimestamp", PropertyType.Long).id(14, 3250202904937626891L);
        conversationEntity.property("hasReply", PropertyType.Bool).id(15, 4062795003444457756L);
        conversationEntity.property("contact", PropertyType.Int).id(17, 3092975601215851056L);
        conversationEntity.property("stick", PropertyType.Int).id(16, 5093735914415009715L);
        conversationEntity.property("label", PropertyType.Int).id(18, 8069250650332798881L);
        conversationEntity.property("labelExpireTime", PropertyType.Long).id(19, 5716046604633703292L);
        // A relation property holding the target MessageEntity id for the lastMessage ToOne.
        // INDEX_PARTIAL_SKIP_ZERO keeps 0, which means no target, out of the index. VIRTUAL
        // matches the true flag on ConversationEntity_.lastMessageId.
        conversationEntity.property("lastMessageId", "MessageEntity", "lastMessage", PropertyType.Relation).id(10, 2617167192184551349L)
                .flags(PropertyFlags.INDEXED | PropertyFlags.INDEX_PARTIAL_SKIP_ZERO | PropertyFlags.VIRTUAL)
                .indexId(11, 2338118598532574571L);
        // The arguments are the relation name, relation id 2 and its UID, then target entity id 1
        // (MessageEntity) with the same UID messageEntity.id uses above.
        conversationEntity.relation("messages", 2, 6050502187489058274L, 1, 6911372539647312851L);
        conversationEntity.entityDone();
    }

    /**
     * Returns the builder unopened, with one EntityInfo registered for each entity in
     * buildModelBytes. The caller sets options and builds the store.
     */
    public static BoxStoreBuilder createModel() {
        BoxStoreBuilder modelBuilder = new BoxStoreBuilder(buildModelBytes());
        modelBuilder.entity(ConversationEntity_.__INSTANCE);
        modelBuilder.entity(MessageEntity_.__INSTANCE);
        modelBuilder.entity(SearchEntity_.__INSTANCE);
        return modelBuilder;
    }
}
