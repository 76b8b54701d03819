/*
 * Builds an ObjectBox model for thirteen entities in code and hands it to a store builder.
 * buildModel creates one ModelBuilder, records the highest entity, index and relation ids, then
 * calls one static method per entity. Each of those methods opens its entity, sets the entity id
 * pair, the last property pair and a constructor flag, declares properties with an id, a uid and a
 * type, and closes the entity with entityDone. createBoxStoreBuilder passes the resulting bytes to
 * a BoxStoreBuilder and registers the generated entity info for the same thirteen entities.
 * Nothing is cached between calls.
 */
package com.teltario.fjsh;

import io.objectbox.ModelBuilder;
import io.objectbox.BoxStoreBuilder;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

import com.teltario.fjsh.online_notice.OnlineNoticeUserEntity_;
import com.teltario.fjsh.repository.entity.AppConfigEntity_;
import com.teltario.fjsh.repository.entity.UserCardEntity_;
import com.teltario.fjsh.repository.entity.UserCavalierEntity_;
import com.teltario.fjsh.repository.entity.UserFriendEntity_;
import com.teltario.fjsh.repository.entity.UserIntimacyEntity_;
import com.teltario.fjsh.repository.entity.UserLevelEntity_;
import com.teltario.fjsh.repository.entity.UserModelEntity_;
import com.teltario.fjsh.repository.entity.UserOnlineEntity_;
import com.teltario.fjsh.repository.entity.UserPhotoEntity_;
import com.teltario.fjsh.repository.entity.UserRelationEntity_;
import com.teltario.fjsh.repository.entity.UserSocialEntity_;
import com.teltario.fjsh.repository.entity.UserTimelineEntity_;

/**
 * Builds the serialized entity model and a registered BoxStoreBuilder for thirteen entities, each with a
 * fixed set of numeric id and uid pairs.
 */
public class ObjectBoxStoreFactory {
    /**
     * Creates the {@link BoxStoreBuilder}.
     */
    public static BoxStoreBuilder createBoxStoreBuilder() {
        // The model bytes are built fresh on every call, so each BoxStoreBuilder gets its own copy of
        // the buildModel output.
        BoxStoreBuilder api = new BoxStoreBuilder(buildModel());

        // These thirteen registrations name the same entities, in the same order, as the thirteen
        // calls in buildModel, so the entity info objects line up with the model bytes. An entity
        // added to or removed from one list has to change in the other as well.
        api.entity(AppConfigEntity_.__INSTANCE);
        api.entity(OnlineNoticeUserEntity_.__INSTANCE);
        api.entity(UserCardEntity_.__INSTANCE);
        api.entity(UserCavalierEntity_.__INSTANCE);
        api.entity(UserFriendEntity_.__INSTANCE);
        api.entity(UserIntimacyEntity_.__INSTANCE);
        api.entity(UserLevelEntity_.__INSTANCE);
        api.entity(UserModelEntity_.__INSTANCE);
        api.entity(UserOnlineEntity_.__INSTANCE);
        api.entity(UserPhotoEntity_.__INSTANCE);
        api.entity(UserRelationEntity_.__INSTANCE);
        api.entity(UserSocialEntity_.__INSTANCE);
        api.entity(UserTimelineEntity_.__INSTANCE);
        // The store is not opened here. The caller gets the configured builder and still has to
        // call build on it, after any further settings, before a store exists.
        return api;
    }

    /**
     * Returns the whole model as bytes. A new ModelBuilder is created per call, so
     * repeated calls share no builder state.
     */
    public static byte[] buildModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // ObjectBox keeps the highest entity id used so that a new entity is given an id above it.
        // Here that is 18, with the same uid OnlineNoticeUserEntity passes to its id call. The
        // other entities use ids 1 to 12, so no entity in this model holds 13 to 17.
        modelBuilder.lastEntityId(18, 6379033021776998387L);
        // The last index pair is 22, with the uid OnlineNoticeUserEntity gives its unique index.
        // Every other entity gives its unique index the same number as its own entity id, from 1
        // to 12. That makes 22 the highest index id in the model, and a new index would take an id
        // above it.
        modelBuilder.lastIndexId(22, 5729940872463433896L);
        // Relation ids are counted across the whole model, not per entity. The one relation
        // declared below, friends in UserSocialEntity, uses relation id 1, while the recorded last
        // relation is 4 with its own uid. A new relation would be given an id above 4.
        modelBuilder.lastRelationId(4, 6076019519711450220L);

        // These calls run one after another on the same modelBuilder, and each one ends with
        // entityDone before the next opens its entity, so no two entities are open at once. The
        // order here decides only the order in which entities go into the bytes, and it matches
        // the order createBoxStoreBuilder registers them in.
        AppConfigEntity(modelBuilder);
        OnlineNoticeUserEntity(modelBuilder);
        UserCardEntity(modelBuilder);
        UserCavalierEntity(modelBuilder);
        UserFriendEntity(modelBuilder);
        UserIntimacyEntity(modelBuilder);
        UserLevelEntity(modelBuilder);
        UserModelEntity(modelBuilder);
        UserOnlineEntity(modelBuilder);
        UserPhotoEntity(modelBuilder);
        UserRelationEntity(modelBuilder);
        UserSocialEntity(modelBuilder);
        UserTimelineEntity(modelBuilder);

        // build turns everything recorded on this ModelBuilder, the three last-id pairs and all
        // thirteen entities, into the byte array the BoxStoreBuilder constructor takes.
        return modelBuilder.build();
    }

    /**
     * Adds AppConfigEntity to the model under construction; buildModel calls it after the last-id
     * calls and before build. It has five properties with ids 1 to 4 and 6, so no property here
     * holds id 5.
     */
    public static void AppConfigEntity(ModelBuilder modelBuilder) {

        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AppConfigEntity");
        // The entity id 10 is also the number passed to indexId for unique below. lastPropertyId
        // repeats the id and uid of gift, whose 6 is the highest property id here. A property
        // added to this entity would take 7, and this pair would then move to it.
        entityBuilder.id(10, 2420625354291626439L).lastPropertyId(6, 7239851095685640984L);
        // With USE_NO_ARG_CONSTRUCTOR the store creates AppConfigEntity objects through a
        // no-argument constructor and then assigns their fields, instead of passing values to a
        // constructor with arguments. Every entity in this file sets the same flag.
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        // propertyId, propertyUid and type are reassigned before each property call. The id only
        // has to be unique within this entity, the uid is a long paired with it that identifies
        // the property across the model, and type holds a PropertyType constant such as Long or
        // String.
        int propertyId = 1;
        long propertyUid = 2004644872869700234L;
        // The id property is a Long. With ID | ID_SELF_ASSIGNABLE the application may put objects
        // with ids it chose itself, instead of the store always assigning a new id on put.
        int type = PropertyType.Long;
        // Every entity gives its id property this same flag combination.
        entityBuilder.property("id", type).id(propertyId, propertyUid).flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);

        // unique is a String property. UNIQUE with INDEX_HASH keeps a hash index on it, and the
        // store rejects putting an object whose value is already held by another object of this
        // entity.
        propertyId = 2;
        propertyUid = 3455118723278596470L;
        type = PropertyType.String;
        // Every entity gives its unique property the same flags and an index. Here `10 | 0`
        // evaluates to 10, because OR with zero leaves a value unchanged.
        entityBuilder.property("unique", type).id(propertyId, propertyUid).flags(PropertyFlags.UNIQUE | PropertyFlags.INDEX_HASH).indexId(10 | 0, 6958235972091539855L);

        propertyId = 3;
        propertyUid = 4429048076820439245L;
        type = PropertyType.Int;
        // This uid is a stored Int property of the entity. It is distinct from the propertyUid
        // long that identifies the property in the model.
        entityBuilder.property("uid", type).id(propertyId, propertyUid);

        propertyId = 4;
        propertyUid = 4976612696100391656L;
        type = PropertyType.Long;
        // timestamp is a Long property, as it is in every entity in this file.
        entityBuilder.property("timestamp", type).id(propertyId, propertyUid);

        // Skipping id 5 is allowed. Property ids only have to be unique within the entity and not
        // above lastPropertyId, which here is exactly gift's 6.
        propertyId = 6;
        propertyUid = 7239851095685640984L;
        type = PropertyType.String;
        entityBuilder.property("gift", type).id(propertyId, propertyUid);

        // entityDone closes AppConfigEntity, and buildModel then opens OnlineNoticeUserEntity on
        // the same modelBuilder.
        entityBuilder.entityDone();
    }

    /**
     * Adds OnlineNoticeUserEntity, whose entity id 18 and index id 22 are the two pairs buildModel
     * records as the last entity and the last index. Its fifteen properties have ids spread from 1
     * to 25 rather than packed together.
     */
    public static void OnlineNoticeUserEntity(ModelBuilder modelBuilder) {

        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("OnlineNoticeUserEntity");
        // lastPropertyId repeats gender's pair, 25. The property ids in use are 1, 6, 10, 13 to 16
        // and 18 to 25, so 2 to 5, 7 to 9, 11, 12 and 17 belong to no property here. A new
        // property would take 26.
        entityBuilder.id(18, 6379033021776998387L).lastPropertyId(25, 2196526517377758928L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        int propertyId = 1;
        long propertyUid = 1387760060416325911L;
        int type = PropertyType.Long;
        entityBuilder.property("id", type).id(propertyId, propertyUid).flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);

        // In this entity unique, uid and timestamp take ids 13, 14 and 15 instead of the 2, 3 and
        // 4 every other entity uses. Their names, types and unique flags are the same; only the id
        // numbers and uids differ.
        propertyId = 13;
        propertyUid = 1359622055985430212L;
        type = PropertyType.String;
        entityBuilder.property("unique", type).id(propertyId, propertyUid).flags(PropertyFlags.UNIQUE | PropertyFlags.INDEX_HASH).indexId(22 | 0, 5729940872463433896L);

        propertyId = 14;
        propertyUid = 2869544603280440482L;
        type = PropertyType.Int;
        entityBuilder.property("uid", type).id(propertyId, propertyUid);

        propertyId = 15;
        propertyUid = 1745169566816102908L;
        type = PropertyType.Long;
        entityBuilder.property("timestamp", type).id(propertyId, propertyUid);

        // Call order and id order differ here: nick, id 6, is declared after timestamp, id 15.
        // ObjectBox ties each property to its id and uid, so its position among these calls is not
        // what identifies it.
        propertyId = 6;
        propertyUid = 4716498689065155376L;
        type = PropertyType.String;
        entityBuilder.property("nick", type).id(propertyId, propertyUid);

        propertyId = 10;
        propertyUid = 8722927214032316626L;
        type = PropertyType.String;
        entityBuilder.property("portrait", type).id(propertyId, propertyUid);

        // headframe_url, headframe_dyurl and gender take 23, 24 and 25, the three highest ids
        // here, although they are declared between portrait (10) and alias (16).
        propertyId = 23;
        propertyUid = 7797243654792016621L;
        type = PropertyType.String;
        entityBuilder.property("headframe_url", type).id(propertyId, propertyUid);

        propertyId = 24;
        propertyUid = 3845234107080722618L;
        type = PropertyType.String;
        entityBuilder.property("headframe_dyurl", type).id(propertyId, propertyUid);

        propertyId = 25;
        propertyUid = 2196526517377758928L;
        type = PropertyType.Int;
        entityBuilder.property("gender", type).id(propertyId, propertyUid);

        propertyId = 16;
        propertyUid = 1986985901532180723L;
        type = PropertyType.String;
        entityBuilder.property("alias", type).id(propertyId, propertyUid);

        // readTime, pullServerTime and greetTime are Long like timestamp, while greet and intimacy
        // are Int.
        propertyId = 18;
        propertyUid = 7772862709869479908L;
        type = PropertyType.Long;
        entityBuilder.property("readTime", type).id(propertyId, propertyUid);

        propertyId = 19;
        propertyUid = 8653084595387206930L;
        type = PropertyType.Long;
        entityBuilder.property("pullServerTime", type).id(propertyId, propertyUid);

        propertyId = 20;
        propertyUid = 4564664764281528486L;
        type = PropertyType.Int;
        entityBuilder.property("greet", type).id(propertyId, propertyUid);

        propertyId = 21;
        propertyUid = 468287760947451717L;
        type = PropertyType.Long;
        entityBuilder.property("greetTime", type).id(propertyId, propertyUid);

        propertyId = 22;
        propertyUid = 6103412865199401723L;
        type = PropertyType.Int;
        // This entity passes Int for intimacy, while UserIntimacyEntity passes String for its
        // own intimacy property. Property names and types belong to each entity separately.
        entityBuilder.property("intimacy", type).id(propertyId, propertyUid);

        // entityDone closes OnlineNoticeUserEntity before UserCardEntity is opened.
        entityBuilder.entityDone();
    }

    /**
     * Adds UserCardEntity, whose twenty-two properties take ids 1 to 22 in exactly the order they
     * are declared, so lastPropertyId names the final one, cv. Properties such as isLike and
     * isRecommend are stored as Int, not Bool.
     */
    public static void UserCardEntity(ModelBuilder modelBuilder) {

        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserCardEntity");
        // Entity id 8 matches the index id passed for unique below, and (22, ...) repeats cv's id
        // and uid.
        entityBuilder.id(8, 3627312166554705795L).lastPropertyId(22, 5698650442447252045L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        int propertyId = 1;
        long propertyUid = 8179239468248916746L;
        int type = PropertyType.Long;
        entityBuilder.property("id", type).id(propertyId, propertyUid).flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);

        propertyId = 2;
        propertyUid = 5838316906852397209L;
        type = PropertyType.String;
        entityBuilder.property("unique", type).id(propertyId, propertyUid).flags(PropertyFlags.UNIQUE | PropertyFlags.INDEX_HASH).indexId(8 | 0, 1153124410267941732L);

        propertyId = 3;
        propertyUid = 5889261318416339960L;
        type = PropertyType.Int;
        entityBuilder.property("uid", type).id(propertyId, propertyUid);

        propertyId = 4;
        propertyUid = 2388247351546720883L;
        type = PropertyType.Long;
        entityBuilder.property("timestamp", type).id(propertyId, propertyUid);

        propertyId = 5;
        propertyUid = 3741432472120867238L;
        type = PropertyType.Int;
        entityBuilder.property("position", type).id(propertyId, propertyUid);

        propertyId = 6;
        propertyUid = 2318385077252895107L;
        type = PropertyType.Int;
        entityBuilder.property("status", type).id(propertyId, propertyUid);

        propertyId = 7;
        propertyUid = 3027066725638552417L;
        type = PropertyType.Int;
        entityBuilder.property("isLike", type).id(propertyId, propertyUid);

        propertyId = 8;
        propertyUid = 2415454948846199617L;
        type = PropertyType.String;
        entityBuilder.property("tagTitle", type).id(propertyId, propertyUid);

        propertyId = 9;
        propertyUid = 5695680478702720233L;
        type = PropertyType.String;
        entityBuilder.property("tagStartColor", type).id(propertyId, propertyUid);

        propertyId = 10;
        propertyUid = 1687914111089445068L;
        type = PropertyType.String;
        entityBuilder.property("tagEndColor", type).id(propertyId, propertyUid);

        propertyId = 11;
        propertyUid = 1231390999620081927L;
        type = PropertyType.Int;
        entityBuilder.property("cardId", type).id(propertyId, propertyUid);

        propertyId = 12;
        propertyUid = 8330295082721382871L;
        type = PropertyType.Int;
        entityBuilder.property("tabId", type).id(propertyId, propertyUid);

        propertyId = 13;
        propertyUid = 2381697346425120589L;
        type = PropertyType.String;
        entityBuilder.property("voiceUrl", type).id(propertyId, propertyUid);

        propertyId = 14;
        propertyUid = 3407913908637703464L;
        // duration is the only property in the file declared with type Float.
        type = PropertyType.Float;
        entityBuilder.property("duration", type).id(propertyId, propertyUid);

        propertyId = 15;
        propertyUid = 5857230285598331034L;
        type = PropertyType.Int;
        entityBuilder.property("dramaId", type).id(propertyId, propertyUid);

        propertyId = 16;
        propertyUid = 2694066653141819756L;
        type = PropertyType.String;
        entityBuilder.property("coverUrl", type).id(propertyId, propertyUid);

        propertyId = 17;
        propertyUid = 7306868986062806409L;
        type = PropertyType.String;
        entityBuilder.property("captionText", type).id(propertyId, propertyUid);

        propertyId = 18;
        propertyUid = 6699712891340090668L;
        type = PropertyType.Int;
        entityBuilder.property("backgroundId", type).id(propertyId, propertyUid);

        propertyId = 19;
        propertyUid = 6268647224167952866L;
        type = PropertyType.Int;
        entityBuilder.property("backgroundType", type).id(propertyId, propertyUid);

        propertyId = 20;
        propertyUid = 8017436217789938508L;
        type = PropertyType.String;
        entityBuilder.property("backgroundUrl", type).id(propertyId, propertyUid);

        propertyId = 21;
        propertyUid = 1908991156398585200L;
        type = PropertyType.Int;
        entityBuilder.property("isRecommend", type).id(propertyId, propertyUid);

        propertyId = 22;
        propertyUid = 5698650442447252045L;
        type = PropertyType.String;
        entityBuilder.property("cv", type).id(propertyId, propertyUid);

        entityBuilder.entityDone();
    }

    /**
     * Adds UserCavalierEntity, with entity id 5 and index id 5. Its fifteen properties use every
     * id from 1 to 15, but 14 and 15 are declared between portrait (7) and gender (8), so
     * declaration order is not id order.
     */
    public static void UserCavalierEntity(ModelBuilder modelBuilder) {

        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserCavalierEntity");
        // (15, ...) repeats headframe_dyurl's pair, the highest property id in this entity.
        entityBuilder.id(5, 7035929169244278144L).lastPropertyId(15, 2268899802351805531L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        int propertyId = 1;
        long propertyUid = 3240416620581451100L;
        int type = PropertyType.Long;
        entityBuilder.property("id", type).id(propertyId, propertyUid).flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);

        propertyId = 2;
        propertyUid = 4239384527708272793L;
        type = PropertyType.String;
        entityBuilder.property("unique", type).id(propertyId, propertyUid).flags(PropertyFlags.UNIQUE | PropertyFlags.INDEX_HASH).indexId(5 | 0, 2845123273206125387L);

        propertyId = 3;
        propertyUid = 5688208587270335508L;
        type = PropertyType.Int;
        entityBuilder.property("uid", type).id(propertyId, propertyUid);

        propertyId = 4;
        propertyUid = 147206620991206675L;
        type = PropertyType.Long;
        entityBuilder.property("timestamp", type).id(propertyId, propertyUid);

        propertyId = 5;
        propertyUid = 5742686886084771055L;
        type = PropertyType.Int;
        entityBuilder.property("targetId", type).id(propertyId, propertyUid);

        propertyId = 6;
        propertyUid = 2109870736233937988L;
        type = PropertyType.String;
        entityBuilder.property("nick", type).id(propertyId, propertyUid);

        propertyId = 7;
        propertyUid = 986239145579758383L;
        type = PropertyType.String;
        entityBuilder.property("portrait", type).id(propertyId, propertyUid);

        // headframe_url and headframe_dyurl take 14 and 15 here and in UserFriendEntity, 23 and 24
        // in OnlineNoticeUserEntity, and 25 and 26 in UserModelEntity. Each entity numbers its
        // properties on its own, so equal names need not get equal ids.
        propertyId = 14;
        propertyUid = 6385572922473506678L;
        type = PropertyType.String;
        entityBuilder.property("headframe_url", type).id(propertyId, propertyUid);

        propertyId = 15;
        propertyUid = 2268899802351805531L;
        type = PropertyType.String;
        entityBuilder.property("headframe_dyurl", type).id(propertyId, propertyUid);

        propertyId = 8;
        propertyUid = 3871518111657246020L;
        type = PropertyType.Int;
        entityBuilder.property("gender", type).id(propertyId, propertyUid);

        propertyId = 9;
        propertyUid = 1233704845655243492L;
        type = PropertyType.String;
        entityBuilder.property("birth", type).id(propertyId, propertyUid);

        propertyId = 10;
        propertyUid = 2766984372193960318L;
        type = PropertyType.String;
        entityBuilder.property("description", type).id(propertyId, propertyUid);

        // value is stored as a String here, whereas UserIntimacyEntity declares its own value as
        // Int.
        propertyId = 11;
        propertyUid = 1194021948825969486L;
        type = PropertyType.String;
        entityBuilder.property("value", type).id(propertyId, propertyUid);

        propertyId = 12;
        propertyUid = 7006826143965469370L;
        type = PropertyType.Int;
        entityBuilder.property("point", type).id(propertyId, propertyUid);

        propertyId = 13;
        propertyUid = 8567333796828289871L;
        type = PropertyType.Int;
        entityBuilder.property("total", type).id(propertyId, propertyUid);

        entityBuilder.entityDone();
    }

    /**
     * Adds UserFriendEntity. Its entity id pair, 7 with its uid, is the target UserSocialEntity
     * passes to its friends relation, so that relation call has to carry the same two numbers if
     * this pair changes.
     */
    public static void UserFriendEntity(ModelBuilder modelBuilder) {

        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserFriendEntity");
        // (15, ...) repeats headframe_dyurl's pair. Ids 1 to 15 are all used, with 14 and 15
        // declared between portrait (8) and gender (9).
        entityBuilder.id(7, 5969538507313226259L).lastPropertyId(15, 5554707216053357565L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        int propertyId = 1;
        long propertyUid = 7434642122990323185L;
        int type = PropertyType.Long;
        entityBuilder.property("id", type).id(propertyId, propertyUid).flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);

        propertyId = 2;
        propertyUid = 5679370283974510534L;
        type = PropertyType.String;
        entityBuilder.property("unique", type).id(propertyId, propertyUid).flags(PropertyFlags.UNIQUE | PropertyFlags.INDEX_HASH).indexId(7 | 0, 1557054244069682560L);

        propertyId = 3;
        propertyUid = 4017344858625996326L;
        type = PropertyType.Int;
        entityBuilder.property("uid", type).id(propertyId, propertyUid);

        propertyId = 4;
        propertyUid = 1342478872009661070L;
        type = PropertyType.Long;
        entityBuilder.property("timestamp", type).id(propertyId, propertyUid);

        propertyId = 5;
        propertyUid = 810247094549530450L;
        type = PropertyType.Int;
        // The name "type" is the stored property's name string. The local variable type still
        // holds the property type passed alongside it.
        entityBuilder.property("type", type).id(propertyId, propertyUid);

        propertyId = 6;
        propertyUid = 3482972947065357631L;
        type = PropertyType.Int;
        entityBuilder.property("targetId", type).id(propertyId, propertyUid);

        propertyId = 7;
        propertyUid = 1331764834166635255L;
        type = PropertyType.String;
        entityBuilder.property("nick", type).id(propertyId, propertyUid);

        propertyId = 8;
        propertyUid = 2586398276892792098L;
        type = PropertyType.String;
        entityBuilder.property("portrait", type).id(propertyId, propertyUid);

        propertyId = 14;
        propertyUid = 6992570913307442361L;
        type = PropertyType.String;
        entityBuilder.property("headframe_url", type).id(propertyId, propertyUid);

        propertyId = 15;
        propertyUid = 5554707216053357565L;
        type = PropertyType.String;
        entityBuilder.property("headframe_dyurl", type).id(propertyId, propertyUid);

        propertyId = 9;
        propertyUid = 5241293473090702983L;
        type = PropertyType.Int;
        entityBuilder.property("gender", type).id(propertyId, propertyUid);

        propertyId = 10;
        propertyUid = 5486268742014874378L;
        type = PropertyType.String;
        entityBuilder.property("birth", type).id(propertyId, propertyUid);

        propertyId = 11;
        propertyUid = 1180223709328271431L;
        type = PropertyType.String;
        entityBuilder.property("description", type).id(propertyId, propertyUid);

        propertyId = 12;
        propertyUid = 5532110034431662196L;
        type = PropertyType.Int;
        entityBuilder.property("state", type).id(propertyId, propertyUid);

        propertyId = 13;
        propertyUid = 5772279446866817224L;
        type = PropertyType.String;
        // relation here is an ordinary String property, not a model relation like friends, which
        // UserSocialEntity declares through relation().
        entityBuilder.property("relation", type).id(propertyId, propertyUid);

        entityBuilder.entityDone();
    }

    /**
     * Adds UserIntimacyEntity, with entity id 12, the highest entity id below
     * OnlineNoticeUserEntity's 18. Its eight properties take ids 1 to 8 in declaration order and
     * end at points, whose pair lastPropertyId repeats.
     */
    public static void UserIntimacyEntity(ModelBuilder modelBuilder) {

        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserIntimacyEntity");
        entityBuilder.id(12, 6798660271327042627L).lastPropertyId(8, 1696262080156937876L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        int propertyId = 1;
        long propertyUid = 4574504350116890877L;
        int type = PropertyType.Long;
        entityBuilder.property("id", type).id(propertyId, propertyUid).flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);

        propertyId = 2;
        propertyUid = 6343715951557106923L;
        type = PropertyType.String;
        entityBuilder.property("unique", type).id(propertyId, propertyUid).flags(PropertyFlags.UNIQUE | PropertyFlags.INDEX_HASH).indexId(12 | 0, 633394898276875739L);

        propertyId = 3;
        propertyUid = 6761378895582912575L;
        type = PropertyType.Int;
        entityBuilder.property("uid", type).id(propertyId, propertyUid);

        propertyId = 4;
        propertyUid = 4030398946834920592L;
        type = PropertyType.Long;
        entityBuilder.property("timestamp", type).id(propertyId, propertyUid);

        // targetId is an Int property, as it is in UserCavalierEntity, UserFriendEntity and
        // UserRelationEntity.
        propertyId = 5;
        propertyUid = 142931250391708511L;
        type = PropertyType.Int;
        entityBuilder.property("targetId", type).id(propertyId, propertyUid);

        propertyId = 6;
        propertyUid = 999628985403878148L;
        type = PropertyType.String;
        // intimacy uses String here and Int in OnlineNoticeUserEntity. The same name is not
        // tied to one type across entities.
        entityBuilder.property("intimacy", type).id(propertyId, propertyUid);

        propertyId = 7;
        propertyUid = 5675225114353119354L;
        type = PropertyType.Int;
        // value and points are Int here, next to the String intimacy.
        entityBuilder.property("value", type).id(propertyId, propertyUid);

        propertyId = 8;
        propertyUid = 1696262080156937876L;
        type = PropertyType.Int;
        entityBuilder.property("points", type).id(propertyId, propertyUid);

        entityBuilder.entityDone();
    }

    /**
     * Adds UserLevelEntity. After the four shared leading properties it declares two matching
     * groups, rich and charm, each with a current value, level, next difference, current level
     * maximum, total, title and image. Titles and images are String; the rest are Int.
     */
    public static void UserLevelEntity(ModelBuilder modelBuilder) {

        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserLevelEntity");
        // (18, ...) repeats charmCurrentLevelMax's pair, the highest property id here. This 18 is
        // a property id and has no tie to OnlineNoticeUserEntity's entity id 18.
        entityBuilder.id(11, 2747232377039488185L).lastPropertyId(18, 6247041296646004249L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        int propertyId = 1;
        long propertyUid = 5940878719020943846L;
        int type = PropertyType.Long;
        entityBuilder.property("id", type).id(propertyId, propertyUid).flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);

        propertyId = 2;
        propertyUid = 8876177558114646920L;
        type = PropertyType.String;
        entityBuilder.property("unique", type).id(propertyId, propertyUid).flags(PropertyFlags.UNIQUE | PropertyFlags.INDEX_HASH).indexId(11 | 0, 4060320619018611188L);

        propertyId = 3;
        propertyUid = 620871187084954813L;
        type = PropertyType.Int;
        entityBuilder.property("uid", type).id(propertyId, propertyUid);

        propertyId = 4;
        propertyUid = 4309282920735358498L;
        type = PropertyType.Long;
        entityBuilder.property("timestamp", type).id(propertyId, propertyUid);

        propertyId = 5;
        propertyUid = 701786755062319690L;
        type = PropertyType.Int;
        entityBuilder.property("richCurrentValue", type).id(propertyId, propertyUid);

        propertyId = 6;
        propertyUid = 4846254684437964961L;
        type = PropertyType.Int;
        entityBuilder.property("richLevel", type).id(propertyId, propertyUid);

        propertyId = 7;
        propertyUid = 3522805951907754658L;
        type = PropertyType.Int;
        entityBuilder.property("richNextDiff", type).id(propertyId, propertyUid);

        // richCurrentLevelMax takes id 17 although it sits between richNextDiff (7) and richTotal
        // (8). charmCurrentLevelMax takes 18 in the same spot of its group, so ids 5 to 16 are
        // contiguous and the two maxima sit above them.
        propertyId = 17;
        propertyUid = 6809636929977458349L;
        type = PropertyType.Int;
        entityBuilder.property("richCurrentLevelMax", type).id(propertyId, propertyUid);

        propertyId = 8;
        propertyUid = 8595904062847824901L;
        type = PropertyType.Int;
        entityBuilder.property("richTotal", type).id(propertyId, propertyUid);

        propertyId = 9;
        propertyUid = 340399296787306337L;
        type = PropertyType.String;
        entityBuilder.property("richLevelTitle", type).id(propertyId, propertyUid);

        propertyId = 10;
        propertyUid = 8785041084932630652L;
        type = PropertyType.String;
        entityBuilder.property("richImage", type).id(propertyId, propertyUid);

        propertyId = 11;
        propertyUid = 2830928800918370859L;
        type = PropertyType.Int;
        entityBuilder.property("charmCurrentValue", type).id(propertyId, propertyUid);

        propertyId = 12;
        propertyUid = 9185709420456633984L;
        type = PropertyType.Int;
        entityBuilder.property("charmLevel", type).id(propertyId, propertyUid);

        propertyId = 13;
        propertyUid = 4117921640811882619L;
        type = PropertyType.Int;
        entityBuilder.property("charmNextDiff", type).id(propertyId, propertyUid);

        propertyId = 18;
        propertyUid = 6247041296646004249L;
        type = PropertyType.Int;
        entityBuilder.property("charmCurrentLevelMax", type).id(propertyId, propertyUid);

        propertyId = 14;
        propertyUid = 2870908955898263821L;
        type = PropertyType.Int;
        entityBuilder.property("charmTotal", type).id(propertyId, propertyUid);

        propertyId = 15;
        propertyUid = 4737903043905937051L;
        type = PropertyType.String;
        entityBuilder.property("charmLevelTitle", type).id(propertyId, propertyUid);

        propertyId = 16;
        propertyUid = 1928504844296259972L;
        type = PropertyType.String;
        entityBuilder.property("charmImage", type).id(propertyId, propertyUid);

        entityBuilder.entityDone();
    }

    /**
     * Adds UserModelEntity, the largest entity here with thirty-one properties. Their ids run from
     * 1 to 32 with 22 unused, and headframe_url and headframe_dyurl take 25 and 26 though they are
     * declared right after portrait.
     */
    public static void UserModelEntity(ModelBuilder modelBuilder) {

        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserModelEntity");
        // (32, ...) repeats videoCoverUrl's pair; it is both the last property declared and the
        // highest id.
        entityBuilder.id(9, 713755923724512132L).lastPropertyId(32, 5652804833645445170L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        int propertyId = 1;
        long propertyUid = 8756223627353942811L;
        int type = PropertyType.Long;
        entityBuilder.property("id", type).id(propertyId, propertyUid).flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);

        propertyId = 2;
        propertyUid = 254673477807768047L;
        type = PropertyType.String;
        entityBuilder.property("unique", type).id(propertyId, propertyUid).flags(PropertyFlags.UNIQUE | PropertyFlags.INDEX_HASH).indexId(9 | 0, 2936765887709948721L);

        propertyId = 3;
        propertyUid = 4276413380011600255L;
        type = PropertyType.Int;
        entityBuilder.property("uid", type).id(propertyId, propertyUid);

        propertyId = 4;
        propertyUid = 7806999447262453428L;
        type = PropertyType.Long;
        entityBuilder.property("timestamp", type).id(propertyId, propertyUid);

        propertyId = 5;
        propertyUid = 6864103114257090768L;
        type = PropertyType.String;
        entityBuilder.property("nick", type).id(propertyId, propertyUid);

        propertyId = 6;
        propertyUid = 2385648318861306184L;
        type = PropertyType.String;
        entityBuilder.property("portrait", type).id(propertyId, propertyUid);

        propertyId = 25;
        propertyUid = 469186049101195594L;
        type = PropertyType.String;
        entityBuilder.property("headframe_url", type).id(propertyId, propertyUid);

        propertyId = 26;
        propertyUid = 8958684710875920153L;
        type = PropertyType.String;
        entityBuilder.property("headframe_dyurl", type).id(propertyId, propertyUid);

        // gender is Int and birth is String, as in UserCavalierEntity and UserFriendEntity.
        propertyId = 7;
        propertyUid = 31194743697539820L;
        type = PropertyType.Int;
        entityBuilder.property("gender", type).id(propertyId, propertyUid);

        propertyId = 8;
        propertyUid = 630124483248819635L;
        type = PropertyType.String;
        entityBuilder.property("hometown", type).id(propertyId, propertyUid);

        propertyId = 9;
        propertyUid = 6687601298616810362L;
        type = PropertyType.String;
        entityBuilder.property("birth", type).id(propertyId, propertyUid);

        propertyId = 10;
        propertyUid = 5762402703254731070L;
        type = PropertyType.String;
        entityBuilder.property("description", type).id(propertyId, propertyUid);

        propertyId = 11;
        propertyUid = 7543263468330381867L;
        type = PropertyType.Int;
        entityBuilder.property("timbre", type).id(propertyId, propertyUid);

        propertyId = 12;
        propertyUid = 3869899193707989670L;
        type = PropertyType.String;
        entityBuilder.property("location", type).id(propertyId, propertyUid);

        propertyId = 13;
        propertyUid = 1720172761635292650L;
        type = PropertyType.Int;
        entityBuilder.property("official", type).id(propertyId, propertyUid);

        propertyId = 14;
        propertyUid = 6846744147575753666L;
        // Bool appears only in this entity, for authentication, isAdUser and isBan.
        type = PropertyType.Bool;
        entityBuilder.property("authentication", type).id(propertyId, propertyUid);

        propertyId = 15;
        propertyUid = 3874496568961045157L;
        type = PropertyType.String;
        entityBuilder.property("authenticationPhoto", type).id(propertyId, propertyUid);

        propertyId = 16;
        propertyUid = 584088132586408167L;
        type = PropertyType.String;
        entityBuilder.property("rawString", type).id(propertyId, propertyUid);

        // age is its own Int property next to birth, a String, so the model stores both values
        // separately.
        propertyId = 17;
        propertyUid = 2322142010442547335L;
        type = PropertyType.Int;
        entityBuilder.property("age", type).id(propertyId, propertyUid);

        propertyId = 18;
        propertyUid = 977325239081709321L;
        type = PropertyType.String;
        entityBuilder.property("constellation", type).id(propertyId, propertyUid);

        propertyId = 19;
        propertyUid = 2439658048774685001L;
        type = PropertyType.String;
        entityBuilder.property("job", type).id(propertyId, propertyUid);

        propertyId = 20;
        propertyUid = 4666241434056115800L;
        type = PropertyType.String;
        entityBuilder.property("incoming", type).id(propertyId, propertyUid);

        propertyId = 21;
        propertyUid = 7019817996634358082L;
        type = PropertyType.String;
        entityBuilder.property("height", type).id(propertyId, propertyUid);

        // Id 22 is skipped between height (21) and role (23), the one gap in this entity's ids.
        propertyId = 23;
        propertyUid = 4612877398293447192L;
        type = PropertyType.Int;
        entityBuilder.property("role", type).id(propertyId, propertyUid);

        propertyId = 24;
        propertyUid = 6978082504950180529L;
        type = PropertyType.String;
        entityBuilder.property("alias", type).id(propertyId, propertyUid);

        propertyId = 27;
        propertyUid = 5405358492585770511L;
        type = PropertyType.Int;
        entityBuilder.property("realNameStatus", type).id(propertyId, propertyUid);

        propertyId = 28;
        propertyUid = 8568815543912307976L;
        // registerTime is the only Long property here besides id and timestamp.
        type = PropertyType.Long;
        entityBuilder.property("registerTime", type).id(propertyId, propertyUid);

        propertyId = 29;
        propertyUid = 4545290206275000768L;
        type = PropertyType.Bool;
        entityBuilder.property("isAdUser", type).id(propertyId, propertyUid);

        propertyId = 30;
        propertyUid = 1336536788886493461L;
        type = PropertyType.Bool;
        entityBuilder.property("isBan", type).id(propertyId, propertyUid);

        propertyId = 31;
        propertyUid = 3621466694479223469L;
        type = PropertyType.String;
        entityBuilder.property("videoUrl", type).id(propertyId, propertyUid);

        propertyId = 32;
        propertyUid = 5652804833645445170L;
        type = PropertyType.String;
        entityBuilder.property("videoCoverUrl", type).id(propertyId, propertyUid);

        entityBuilder.entityDone();
    }

    /**
     * Adds UserOnlineEntity, which holds entity id 1 and index id 1, the lowest in the model. Its
     * seven properties take ids 1 to 7 in declaration order.
     */
    public static void UserOnlineEntity(ModelBuilder modelBuilder) {

        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserOnlineEntity");
        entityBuilder.id(1, 6840084384939265001L).lastPropertyId(7, 6469954097439889207L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        int propertyId = 1;
        long propertyUid = 5456373699668669318L;
        int type = PropertyType.Long;
        entityBuilder.property("id", type).id(propertyId, propertyUid).flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);

        propertyId = 2;
        propertyUid = 645296118074937108L;
        type = PropertyType.String;
        entityBuilder.property("unique", type).id(propertyId, propertyUid).flags(PropertyFlags.UNIQUE | PropertyFlags.INDEX_HASH).indexId(1 | 0, 4962352517644015138L);

        propertyId = 3;
        propertyUid = 8975984772245928248L;
        type = PropertyType.Int;
        entityBuilder.property("uid", type).id(propertyId, propertyUid);

        propertyId = 4;
        propertyUid = 3477589107729871290L;
        type = PropertyType.Long;
        entityBuilder.property("timestamp", type).id(propertyId, propertyUid);

        propertyId = 5;
        propertyUid = 8330784905702530280L;
        type = PropertyType.Int;
        // online and invisibleState are Int properties and message is a String.
        entityBuilder.property("online", type).id(propertyId, propertyUid);

        propertyId = 6;
        propertyUid = 6981855736070122188L;
        type = PropertyType.String;
        entityBuilder.property("message", type).id(propertyId, propertyUid);

        propertyId = 7;
        propertyUid = 6469954097439889207L;
        type = PropertyType.Int;
        entityBuilder.property("invisibleState", type).id(propertyId, propertyUid);

        entityBuilder.entityDone();
    }

    /**
     * Adds UserPhotoEntity, with entity and index id 4 and eight properties, ids 1 to 8 in order.
     * After the shared four it stores url, status, pos and key.
     */
    public static void UserPhotoEntity(ModelBuilder modelBuilder) {

        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserPhotoEntity");
        entityBuilder.id(4, 692847528843308981L).lastPropertyId(8, 363798044183572123L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        int propertyId = 1;
        long propertyUid = 966011526699581211L;
        int type = PropertyType.Long;
        entityBuilder.property("id", type).id(propertyId, propertyUid).flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);

        propertyId = 2;
        propertyUid = 5950681815045696604L;
        type = PropertyType.String;
        entityBuilder.property("unique", type).id(propertyId, propertyUid).flags(PropertyFlags.UNIQUE | PropertyFlags.INDEX_HASH).indexId(4 | 0, 710621075296103564L);

        propertyId = 3;
        propertyUid = 5922231192454679561L;
        type = PropertyType.Int;
        entityBuilder.property("uid", type).id(propertyId, propertyUid);

        propertyId = 4;
        propertyUid = 8057675117679983425L;
        type = PropertyType.Long;
        entityBuilder.property("timestamp", type).id(propertyId, propertyUid);

        propertyId = 5;
        propertyUid = 5038795003677433675L;
        type = PropertyType.String;
        entityBuilder.property("url", type).id(propertyId, propertyUid);

        propertyId = 6;
        propertyUid = 8475163494367324861L;
        type = PropertyType.Int;
        entityBuilder.property("status", type).id(propertyId, propertyUid);

        propertyId = 7;
        propertyUid = 8623755410144045572L;
        type = PropertyType.Int;
        entityBuilder.property("pos", type).id(propertyId, propertyUid);

        propertyId = 8;
        propertyUid = 363798044183572123L;
        type = PropertyType.String;
        // key is an ordinary String property with no flags and no index, so unlike unique it
        // carries no unique constraint.
        entityBuilder.property("key", type).id(propertyId, propertyUid);

        entityBuilder.entityDone();
    }

    /**
     * Adds UserRelationEntity, with entity and index id 6 and seven properties, ids 1 to 7 in
     * declaration order.
     */
    public static void UserRelationEntity(ModelBuilder modelBuilder) {

        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserRelationEntity");
        entityBuilder.id(6, 9208376077377849196L).lastPropertyId(7, 4183259897364002807L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        int propertyId = 1;
        long propertyUid = 5101726414545165978L;
        int type = PropertyType.Long;
        entityBuilder.property("id", type).id(propertyId, propertyUid).flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);

        propertyId = 2;
        propertyUid = 6143626337984394577L;
        type = PropertyType.String;
        entityBuilder.property("unique", type).id(propertyId, propertyUid).flags(PropertyFlags.UNIQUE | PropertyFlags.INDEX_HASH).indexId(6 | 0, 4286879780979146709L);

        propertyId = 3;
        propertyUid = 8742999241924700315L;
        type = PropertyType.Int;
        entityBuilder.property("uid", type).id(propertyId, propertyUid);

        propertyId = 4;
        propertyUid = 7683946978090589789L;
        type = PropertyType.Long;
        entityBuilder.property("timestamp", type).id(propertyId, propertyUid);

        propertyId = 5;
        propertyUid = 6690622715347482838L;
        type = PropertyType.Int;
        entityBuilder.property("targetId", type).id(propertyId, propertyUid);

        propertyId = 6;
        propertyUid = 8338762800708333763L;
        type = PropertyType.String;
        entityBuilder.property("relation", type).id(propertyId, propertyUid);

        propertyId = 7;
        propertyUid = 4183259897364002807L;
        type = PropertyType.Int;
        // greet is an Int here, as in OnlineNoticeUserEntity.
        entityBuilder.property("greet", type).id(propertyId, propertyUid);

        entityBuilder.entityDone();
    }

    /**
     * Adds UserSocialEntity, with entity and index id 2. It has seven properties, ids 1 to 7 in
     * order, followed by friends, the only relation declared in this model.
     */
    public static void UserSocialEntity(ModelBuilder modelBuilder) {

        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserSocialEntity");
        entityBuilder.id(2, 2184054672698275374L).lastPropertyId(7, 9138313969228125448L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        int propertyId = 1;
        long propertyUid = 6363022087342804585L;
        int type = PropertyType.Long;
        entityBuilder.property("id", type).id(propertyId, propertyUid).flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);

        propertyId = 2;
        propertyUid = 6633669371120814304L;
        type = PropertyType.String;
        entityBuilder.property("unique", type).id(propertyId, propertyUid).flags(PropertyFlags.UNIQUE | PropertyFlags.INDEX_HASH).indexId(2 | 0, 5568056102215397091L);

        propertyId = 3;
        propertyUid = 6230790301049644781L;
        type = PropertyType.Int;
        entityBuilder.property("uid", type).id(propertyId, propertyUid);

        propertyId = 4;
        propertyUid = 287302169467454735L;
        type = PropertyType.Long;
        entityBuilder.property("timestamp", type).id(propertyId, propertyUid);

        propertyId = 5;
        propertyUid = 3158632735012498355L;
        type = PropertyType.Int;
        entityBuilder.property("numMutual", type).id(propertyId, propertyUid);

        propertyId = 6;
        propertyUid = 7315202945005514413L;
        type = PropertyType.Int;
        entityBuilder.property("numFollower", type).id(propertyId, propertyUid);

        propertyId = 7;
        propertyUid = 9138313969228125448L;
        type = PropertyType.Int;
        entityBuilder.property("numFollowing", type).id(propertyId, propertyUid);

        // relationId and relationUid identify the friends relation in the model. Relation ids form
        // their own model-wide series, recorded under lastRelationId in buildModel, so this 1 is
        // unrelated to property id 1 above.
        int relationId = 1;
        long relationUid = 8144108872458620980L;
        // The trailing pair (7, 5969538507313226259L) is UserFriendEntity's own id, the pair it
        // passes to id.
        entityBuilder.relation("friends", relationId, relationUid, 7, 5969538507313226259L);

        // entityDone closes UserSocialEntity with its relation included.
        entityBuilder.entityDone();
    }

    /**
     * Adds UserTimelineEntity, the last entity buildModel adds, with entity and index id 3. Its
     * fifteen properties have ids running 1 to 16 without 9.
     */
    public static void UserTimelineEntity(ModelBuilder modelBuilder) {

        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserTimelineEntity");
        // (16, ...) repeats location's pair. Location is declared before commentNum (11),
        // likeStatus (12), isDel (13) and reviewStatus (15), so the last property declared is not
        // the one with the highest id.
        entityBuilder.id(3, 11968983664732563L).lastPropertyId(16, 917505989258567706L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        int propertyId = 1;
        long propertyUid = 8001198243380451396L;
        int type = PropertyType.Long;
        entityBuilder.property("id", type).id(propertyId, propertyUid).flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);

        propertyId = 2;
        propertyUid = 8357767460036330147L;
        type = PropertyType.String;
        entityBuilder.property("unique", type).id(propertyId, propertyUid).flags(PropertyFlags.UNIQUE | PropertyFlags.INDEX_HASH).indexId(3 | 0, 4147830284115332129L);

        propertyId = 3;
        propertyUid = 5861305167981846013L;
        type = PropertyType.Int;
        entityBuilder.property("uid", type).id(propertyId, propertyUid);

        propertyId = 4;
        propertyUid = 314293454616787269L;
        type = PropertyType.Long;
        entityBuilder.property("timestamp", type).id(propertyId, propertyUid);

        propertyId = 5;
        propertyUid = 4805071495306170472L;
        type = PropertyType.String;
        // content is the only property outside the id and unique ones that sets flags.
        entityBuilder.property("content", type).id(propertyId, propertyUid).flags(PropertyFlags.NON_PRIMITIVE_TYPE);

        propertyId = 6;
        propertyUid = 3871906989512323100L;
        type = PropertyType.String;
        entityBuilder.property("postId", type).id(propertyId, propertyUid);

        propertyId = 7;
        propertyUid = 7049778296360927486L;
        type = PropertyType.Long;
        // createTime and timestamp are separate Long properties, each stored on its own.
        entityBuilder.property("createTime", type).id(propertyId, propertyUid);

        propertyId = 8;
        propertyUid = 4666081620929257503L;
        type = PropertyType.Int;
        entityBuilder.property("likeNum", type).id(propertyId, propertyUid);

        // visitCount takes id 14 although it is declared between likeNum (8) and city (10).
        propertyId = 14;
        propertyUid = 6158348703944715492L;
        type = PropertyType.Int;
        entityBuilder.property("visitCount", type).id(propertyId, propertyUid);

        propertyId = 10;
        propertyUid = 1569361763374137164L;
        type = PropertyType.String;
        entityBuilder.property("city", type).id(propertyId, propertyUid);

        propertyId = 16;
        propertyUid = 917505989258567706L;
        type = PropertyType.String;
        entityBuilder.property("location", type).id(propertyId, propertyUid);

        propertyId = 11;
        propertyUid = 7488986422883816171L;
        type = PropertyType.Int;
        entityBuilder.property("commentNum", type).id(propertyId, propertyUid);

        propertyId = 12;
        propertyUid = 6965498369831617268L;
        type = PropertyType.Int;
        entityBuilder.property("likeStatus", type).id(propertyId, propertyUid);

        propertyId = 13;
        propertyUid = 1119087704550920152L;
        type = PropertyType.Int;
        // likeStatus, isDel and reviewStatus are Int properties, not Bool.
        entityBuilder.property("isDel", type).id(propertyId, propertyUid);

        propertyId = 15;
        propertyUid = 5666768652555023692L;
        type = PropertyType.Int;
        entityBuilder.property("reviewStatus", type).id(propertyId, propertyUid);

        // entityDone closes the last entity, and buildModel then calls build on modelBuilder.
        entityBuilder.entityDone();
    }
}
