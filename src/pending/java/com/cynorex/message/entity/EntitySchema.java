package com.cynorex.message.entity;

import app.store.observer.c_2;
import app.store.observer.e_2;

/**
 * Builds the binary model for the store. Every id here must equal the matching id in the *_
 * classes, and each uid must stay with its id.
 */
public class EntitySchema {

    public static byte[] buildModelBytes() {
        e_2 mob = new e_2();
        // These pairs repeat values used below: 4 and its uid belong to SearchEntity, 12 and its
        // uid to SearchEntity's messageId, and 2 and its uid to the messages relation.
        mob.d(4, 6108669765766065560L);
        mob.e(12, 4896391895606475398L);
        mob.f(2, 6050502187489058274L);

	// conversation
	defineConversationEntity(mob);
        // Message
        defineMessageEntity(mob);
        // Search
        defineSearchEntity(mob);
        return mob.a();
    }

    public static void defineSearchEntity(e_2 mob) {
        e_2.a_2 searchEntity = mob.c("SearchEntity");
        // The second pair repeats the highest property id and its uid, which here is content, 3.
        searchEntity.e(4, 6108669765766065560L)
                .f(3, 8581168839662073600L);
        searchEntity.d(1);
        // The second argument to g follows the Java type: 6 for long, 5 for int, 1 for boolean, 9
        // for String, and 11 for the relation-backed lastMessageId.
        searchEntity.g("id", 6).d(1, 7587470509034142998L)
                .c(129);
        searchEntity.g("messageId", 6).d(2, 2838901962299775645L)
                .c(40)
                .e(12, 4896391895606475398L);
        searchEntity.g("content", 9).d(3, 8581168839662073600L);
        searchEntity.c();
    }

    public static void defineMessageEntity(e_2 mob) {
        e_2.a_2 messageEntity = mob.c("MessageEntity");
        messageEntity.e(1, 6911372539647312851L)
                .f(9, 8691146989073820340L);
        messageEntity.d(1);
        messageEntity.g("id", 6).d(7, 6149672652848726517L)
                .c(129);
        messageEntity.g("versionId", 6).d(3, 3383299219778671743L);
        messageEntity.g("messageSortKey", 6).d(9, 8691146989073820340L)
                .c(8)
                .e(10, 3920136015919721265L);
        messageEntity.g("messageId", 6).d(8, 7357966001498073859L)
                .c(40)
                .e(8, 6981795837785989624L);
        messageEntity.g("rawString", 9).d(4, 4461216129628566500L);
        messageEntity.c();
    }

    public static void defineConversationEntity(e_2 mob) {
        e_2.a_2 conversationEntity = mob.c("ConversationEntity");
        conversationEntity.e(3, 988456537377807034L)
                .f(19, 5716046604633703292L);
        conversationEntity.d(1);
        conversationEntity.g("id", 6).d(1, 4755700987628117388L)
                .c(129);
        conversationEntity.g("versionId", 6).d(3, 9167080248762179386L);
        conversationEntity.g("conversationKey", 9).d(6, 1305369435483036243L)
                .c(2080)
                .e(5, 3245359127596102106L);
        conversationEntity.g("conversationSortKey", 6).d(7, 3017418422899445642L)
                .c(8)
                .e(9, 5626794959373105511L);
        conversationEntity.g("conversationType", 5).d(8, 449365562882655230L);
        conversationEntity.g("unread", 5).d(9, 3651449935148918213L);
        conversationEntity.g("isOfficial", 1).d(12, 8056132500519846613L);
        conversationEntity.g("tid", 5).d(13, 3187007819095912178L);
        conversationEntity.g("updateTime", 5).d(11, 6997402832236957954L);
        conversationEntity.g("dbUpdateTimestamp", 6).d(14, 3250202904937626891L);
        conversationEntity.g("hasReply", 1).d(15, 4062795003444457756L);
        conversationEntity.g("contact", 5).d(17, 3092975601215851056L);
        conversationEntity.g("stick", 5).d(16, 5093735914415009715L);
        conversationEntity.g("label", 5).d(18, 8069250650332798881L);
        conversationEntity.g("labelExpireTime", 6).d(19, 5716046604633703292L);
        // Keeps id 10 to match ConversationEntity_.lastMessageId, and names MessageEntity as the
        // target.
        conversationEntity.i("lastMessageId", "MessageEntity", "lastMessage", 11).d(10, 2617167192184551349L)
                .c(1544)
                .e(11, 2338118598532574571L);
        // Relation 2 and its uid must match the header in buildModelBytes. The 1 and its uid are
        // MessageEntity's entity id and uid.
        conversationEntity.j("messages", 2, 6050502187489058274L, 1, 6911372539647312851L);
        conversationEntity.c();
    }

    public static c_2 createModel() {
        // The model bytes are combined with the three EntityInfo instances whose ids they
        // describe.
        c_2 modelBuilder = new c_2(buildModelBytes());
        modelBuilder.h(ConversationEntity_.__INSTANCE);
        modelBuilder.h(MessageEntity_.__INSTANCE);
        modelBuilder.h(SearchEntity_.__INSTANCE);
        return modelBuilder;
    }
}
