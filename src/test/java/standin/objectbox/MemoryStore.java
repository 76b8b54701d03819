/*
 * Serves ObjectBox's native store calls from memory, for the BoxStore and Cursor shadows of this
 * package. Each object handed back to a native caller is kept under a long handle from register
 * and found again with get. createStore reads the flatbuffer model into EntityModels, cursors
 * gather property values into row maps keyed by property id, put assigns ids and checks unique
 * properties, and reads rebuild entity objects by reflection from the BoxStore's EntityInfo.
 * Queries filter a store's rows through Condition lambdas and sort them by their orders. Rows and
 * relations are guarded by synchronizing on their Store.
 */
package standin.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.exception.UniqueViolationException;
import io.objectbox.model.FlatStoreOptions;
import io.objectbox.model.Model;
import io.objectbox.model.ModelEntity;
import io.objectbox.model.ModelProperty;
import io.objectbox.model.PropertyFlags;
import io.objectbox.relation.RelationInfo;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Host stand-in for ObjectBox's native store, whose library (objectbox-linux) exists for x86-64 only: the
 * in-memory state behind the Shadow* classes of this package. One store per BoxStore directory; per entity
 * type, id -> property values keyed by property id (as the generated Cursors collect them); standalone
 * relations as id sets; handles (store, transaction, cursor, query builder, condition, query) map to objects.
 */
public final class MemoryStore {
    private MemoryStore() {}

    /**
     * incrementAndGet makes 1001 the first handle, and the counter only grows, so a handle is
     * never issued twice and a destroyed one fails in get instead of reaching another object.
     */
    static final AtomicLong nextHandle = new AtomicLong(1000);
    /**
     * Shared with ShadowCursor.nativeDestroy, which drops cursor handles from this map.
     */
    static final Map<Long, Object> handles = new ConcurrentHashMap<>();
    /**
     * Keyed by directory path, so a second store opened on the same directory sees the same rows
     * and relations.
     */
    private static final Map<String, Store> storesByDir = new ConcurrentHashMap<>();

    static long register(Object o) {
        long h = nextHandle.incrementAndGet();
        handles.put(h, o);
        return h;
    }

    @SuppressWarnings("unchecked")
    static <T> T get(long handle) {
        Object o = handles.get(handle);
        if (o == null) throw new IllegalStateException("ObjectBox stand-in: unknown handle " + handle);
        return (T) o;
    }

    /** The model's entity: its id, name, properties by id and by name. */
    static final class EntityModel {
        /**
         * Narrowed from the model's id to int by createStore.
         */
        final int id;
        final String name;
        final Map<Integer, ModelProperty> props = new HashMap<>();
        final Map<String, Integer> propIdByName = new HashMap<>();
        /**
         * Stays 1 when no model property carries the ID flag.
         */
        int idPropertyId = 1;

        EntityModel(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /**
     * Everything kept for one directory; model maps are written under the Store lock in
     * createStore.
     */
    static final class Store {
        final String dir;
        final Map<String, EntityModel> entities = new HashMap<>();
        final Map<Integer, EntityModel> entitiesById = new HashMap<>();
        /**
         * Concurrent because registerEntityClass writes it without taking the Store lock.
         */
        final Map<Integer, Class<?>> classByEntityId = new ConcurrentHashMap<>();
        /**
         * Entity id to a TreeMap of object id to row, so iterating rows yields ascending ids.
         */
        final Map<Integer, TreeMap<Long, Map<Integer, Object>>> rows = new HashMap<>();
        /**
         * Highest id ever put per entity; remove, removeAll and dropping all data leave it
         * untouched, so new ids keep counting up instead of reusing freed ones.
         */
        final Map<Integer, Long> lastId = new HashMap<>();
        /** relation id -> source id -> target ids (standalone ToMany relations). */
        final Map<Integer, Map<Long, LinkedHashSet<Long>>> relations = new HashMap<>();
        /**
         * One permit, held by the single write transaction allowed at a time.
         */
        final Semaphore writer = new Semaphore(1);
        /**
         * Volatile because createCursor writes it and entityInfo reads it, possibly on other
         * threads.
         */
        volatile BoxStore boxStore;

        Store(String dir) {
            this.dir = dir;
        }

        TreeMap<Long, Map<Integer, Object>> rows(int entityId) {
            // Creates the entity's row map on first use; callers hold the Store lock.
            return rows.computeIfAbsent(entityId, k -> new TreeMap<>());
        }

        Map<Long, LinkedHashSet<Long>> relation(int relationId) {
            return relations.computeIfAbsent(relationId, k -> new HashMap<>());
        }
    }

    /**
     * A transaction handle's state; changed records the entity ids it wrote or removed.
     */
    static final class Tx {
        final Store store;
        final boolean readOnly;
        final Set<Integer> changed = new HashSet<>();
        boolean active = true;
        boolean recycled;
        boolean holdsWriter;

        Tx(Store store, boolean readOnly) {
            this.store = store;
            this.readOnly = readOnly;
        }

        void endWrite() {
            // Releases only a permit actually acquired, and only once, so a transaction whose
            // acquire timed out never frees a permit held by another writer.
            if (holdsWriter) {
                holdsWriter = false;
                store.writer.release();
            }
        }
    }

    static final class CursorState {
        final Tx tx;
        final EntityModel entity;
        final Class<?> entityClass;
        /**
         * Starts as the store's BoxStore and can be replaced through nativeSetBoxStoreForEntities;
         * build writes it into each entity's __boxStore field.
         */
        Object boxStoreForEntities;
        /**
         * Values gathered over several collect calls, until the call carrying flag 2 turns them
         * into a row.
         */
        Map<Integer, Object> pending;

        CursorState(Tx tx, EntityModel entity, Class<?> entityClass) {
            this.tx = tx;
            this.entity = entity;
            this.entityClass = entityClass;
            this.boxStoreForEntities = tx.store.boxStore;
        }
    }

    // ---- store ----

    static long createStore(byte[] options, byte[] modelBytes) {
        // The directory comes from the flatbuffer options; String.valueOf turns a null path into
        // "null", so all stores without one share a single Store.
        String dir = FlatStoreOptions.getRootAsFlatStoreOptions(ByteBuffer.wrap(options)).directoryPath();
        Store store = storesByDir.computeIfAbsent(String.valueOf(dir), Store::new);
        // Reopening an existing directory re-reads the model and replaces EntityModels by name and
        // id while its rows stay in place.
        synchronized (store) {
            Model model = Model.getRootAsModel(ByteBuffer.wrap(modelBytes));
            for (int i = 0; i < model.entitiesLength(); i++) {
                ModelEntity me = model.entities(i);
                EntityModel em = new EntityModel((int) me.id().id(), me.name());
                for (int j = 0; j < me.propertiesLength(); j++) {
                    ModelProperty mp = me.properties(j);
                    int pid = (int) mp.id().id();
                    em.props.put(pid, mp);
                    em.propIdByName.put(mp.name(), pid);
                    // The property flagged ID is where put writes each row's id.
                    if ((mp.flags() & PropertyFlags.ID) != 0) em.idPropertyId = pid;
                }
                store.entities.put(em.name, em);
                store.entitiesById.put(em.id, em);
            }
        }
        // Each call registers a fresh handle, even when the Store already existed.
        return register(store);
    }

    static int registerEntityClass(long storeHandle, String name, Class<?> cls) {
        Store store = get(storeHandle);
        // Returns the model's entity id for the name; the class is kept so cursorFor can build
        // entities of a related type.
        EntityModel em = store.entities.get(name);
        if (em == null) throw new IllegalStateException("ObjectBox stand-in: entity " + name + " not in the model");
        store.classByEntityId.put(em.id, cls);
        return em.id;
    }

    static long beginTx(long storeHandle, boolean readOnly) {
        Store store = get(storeHandle);
        Tx tx = new Tx(store, readOnly);
        // Read transactions take no permit and run alongside the writer.
        if (!readOnly) {
            // The native store runs one write transaction at a time; a stuck writer does not hang the host.
            try {
                // If the permit is not obtained within ten seconds the transaction is still
                // returned, with holdsWriter false.
                tx.holdsWriter = store.writer.tryAcquire(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the caller still sees the interruption; the
                // transaction proceeds without the permit.
                Thread.currentThread().interrupt();
            }
        }
        return register(tx);
    }

    // ---- cursor ----

    static long createCursor(long txHandle, BoxStore boxStore, String entityName, Class<?> cls) {
        Tx tx = get(txHandle);
        // A non-null BoxStore replaces the store's, so later entityInfo lookups and builds use it.
        if (boxStore != null) tx.store.boxStore = boxStore;
        EntityModel em = tx.store.entities.get(entityName);
        if (em == null) throw new IllegalStateException("ObjectBox stand-in: entity " + entityName + " not in the model");
        return register(new CursorState(tx, em, cls));
    }

    static long cursorFor(long cursorHandle, int entityId) {
        CursorState c = get(cursorHandle);
        // A cursor for another entity in the same transaction; an unknown id gives a null entity,
        // and an unregistered class gives a null entityClass.
        EntityModel em = c.tx.store.entitiesById.get(entityId);
        return register(new CursorState(c.tx, em, c.tx.store.classByEntityId.get(entityId)));
    }

    /** One collect call: values whose property id is 0 are left out; flag 1 starts a put, flag 2 completes it. */
    static long collect(long cursorHandle, long keyIfComplete, int flags, Object... idValuePairs) {
        CursorState c = get(cursorHandle);
        // Flag 1 or no pending map starts a fresh row. Example: a put spread over two calls sends
        // flags 1 first, which returns 0, then flags 2, which returns the row's id.
        if ((flags & 1) != 0 || c.pending == null) c.pending = new HashMap<>();
        for (int i = 0; i < idValuePairs.length; i += 2) {
            int pid = (Integer) idValuePairs[i];
            Object v = idValuePairs[i + 1];
            // Slots with property id 0 are unused and dropped; null values are dropped too, so
            // such properties are absent from the stored row and read back as unset.
            if (pid != 0 && v != null) c.pending.put(pid, v);
        }
        if ((flags & 2) == 0) return 0;
        Map<Integer, Object> values = c.pending;
        c.pending = null;
        // pending is cleared before put, so a UniqueViolationException leaves no half-built row
        // for the next collect.
        return put(c, keyIfComplete, values);
    }

    private static long put(CursorState c, long key, Map<Integer, Object> values) {
        Store store = c.tx.store;
        EntityModel em = c.entity;
        synchronized (store) {
            TreeMap<Long, Map<Integer, Object>> rows = store.rows(em.id);
            long last = store.lastId.getOrDefault(em.id, 0L);
            // Key 0 asks for a new id. Example: lastId 5 and key 0 give id 6; key 10 gives id 10
            // and raises lastId to 10.
            long id = key != 0 ? key : last + 1;
            for (Map.Entry<Integer, ModelProperty> p : em.props.entrySet()) {
                // Only UNIQUE properties with a value are checked, each against every stored row
                // of the entity.
                if ((p.getValue().flags() & PropertyFlags.UNIQUE) == 0) continue;
                Object v = values.get(p.getKey());
                if (v == null) continue;
                for (Map.Entry<Long, Map<Integer, Object>> row : rows.entrySet()) {
                    // The row under the same id is skipped, so overwriting an object with its own
                    // unique value passes.
                    if (row.getKey() != id && valueEquals(row.getValue().get(p.getKey()), v)) {
                        throw new UniqueViolationException("Unique constraint for " + em.name + "." + p.getValue().name()
                                + " would be violated by putting value " + v
                                + " because same property value already exists in entity with ID " + row.getKey());
                    }
                }
            }
            // Writing the id into the row lets findIds read it back from the row alone.
            values.put(em.idPropertyId, id);
            // The row is replaced whole, so a property left out of this put no longer holds its
            // old value.
            rows.put(id, values);
            store.lastId.put(em.id, Math.max(last, id));
            c.tx.changed.add(em.id);
            return id;
        }
    }

    static boolean valueEquals(Object a, Object b) {
        // Numbers compare by value across boxed types: Long 3 equals Integer 3, and with a Double
        // on either side both are compared as doubles; byte arrays compare by content.
        if (a == null || b == null) return a == b;
        if (a instanceof byte[] && b instanceof byte[]) return java.util.Arrays.equals((byte[]) a, (byte[]) b);
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || b instanceof Double) return ((Number) a).doubleValue() == ((Number) b).doubleValue();
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return a.equals(b);
    }

    static Object getEntity(long cursorHandle, long id) {
        CursorState c = get(cursorHandle);
        Map<Integer, Object> row;
        synchronized (c.tx.store) {
            // The lookup runs under the Store lock; building the entity happens outside it.
            row = c.tx.store.rows(c.entity.id).get(id);
        }
        return row == null ? null : build(c, row);
    }

    static List<Object> getAll(long cursorHandle) {
        CursorState c = get(cursorHandle);
        List<Map<Integer, Object>> rows;
        synchronized (c.tx.store) {
            // Rows are copied under the lock in ascending id order, then built outside it.
            rows = new ArrayList<>(c.tx.store.rows(c.entity.id).values());
        }
        List<Object> out = new ArrayList<>();
        for (Map<Integer, Object> r : rows) out.add(build(c, r));
        return out;
    }

    static long count(long cursorHandle, long max) {
        CursorState c = get(cursorHandle);
        synchronized (c.tx.store) {
            long n = c.tx.store.rows(c.entity.id).size();
            // A positive max caps the count: seven rows with max 5 give 5, with max 0 give 7.
            return max > 0 ? Math.min(n, max) : n;
        }
    }

    static boolean remove(CursorState c, long id) {
        synchronized (c.tx.store) {
            // Takes the CursorState directly, for ShadowCursor.nativeDeleteEntity and removeQuery.
            boolean removed = c.tx.store.rows(c.entity.id).remove(id) != null;
            if (removed) c.tx.changed.add(c.entity.id);
            return removed;
        }
    }

    static void removeAll(long cursorHandle) {
        CursorState c = get(cursorHandle);
        synchronized (c.tx.store) {
            c.tx.store.rows(c.entity.id).clear();
            // Marks the entity changed even when it had no rows.
            c.tx.changed.add(c.entity.id);
        }
    }

    // ---- relations (standalone ToMany) ----

    static void modifyRelations(long cursorHandle, int relationId, long sourceId, long[] targetIds, boolean remove) {
        CursorState c = get(cursorHandle);
        synchronized (c.tx.store) {
            // An empty target set is created for the source even when removing; the LinkedHashSet
            // keeps insertion order and ignores a target added twice.
            LinkedHashSet<Long> set = c.tx.store.relation(relationId).computeIfAbsent(sourceId, k -> new LinkedHashSet<>());
            for (long t : targetIds) {
                if (remove) set.remove(t); else set.add(t);
            }
            c.tx.changed.add(c.entity.id);
        }
    }

    /** Targets of sourceId, or with backlink the sources that name id: rows of this cursor's entity. */
    static List<Object> relationEntities(long cursorHandle, int relationId, long id, boolean backlink) {
        CursorState c = get(cursorHandle);
        List<Object> out = new ArrayList<>();
        // Ids are looked up among rows of this cursor's entity; ids without a row are skipped.
        for (long i : relationIds(c, relationId, id, backlink)) {
            Object e = getEntity(cursorHandle, i);
            if (e != null) out.add(e);
        }
        return out;
    }

    static long[] relationIds(CursorState c, int relationId, long id, boolean backlink) {
        List<Long> ids = new ArrayList<>();
        synchronized (c.tx.store) {
            Map<Long, LinkedHashSet<Long>> rel = c.tx.store.relation(relationId);
            if (!backlink) {
                // Forward lookups return the source's targets in insertion order.
                ids.addAll(rel.getOrDefault(id, new LinkedHashSet<>()));
            } else {
                // Backlinks scan every source whose set holds id, in HashMap order.
                for (Map.Entry<Long, LinkedHashSet<Long>> e : rel.entrySet()) if (e.getValue().contains(id)) ids.add(e.getKey());
            }
        }
        long[] out = new long[ids.size()];
        for (int i = 0; i < out.length; i++) out[i] = ids.get(i);
        return out;
    }

    // ---- entity objects ----

    private static final Map<Class<?>, List<RelationInfo<?, ?>>> toOnesByClass = new ConcurrentHashMap<>();

    /** The entity object: a no-arg constructor (or an allocated instance), fields set by the Property metadata. */
    static Object build(CursorState c, Map<Integer, Object> row) {
        Class<?> cls = c.entityClass;
        // Property metadata comes from the store's BoxStore, looked up by the cursor's entity
        // class.
        EntityInfo<?> info = entityInfo(c);
        Object entity = newInstance(cls);
        // setField does nothing when the class has no __boxStore field.
        setField(entity, "__boxStore", c.boxStoreForEntities);
        for (Property<?> p : info.getAllProperties()) {
            Object v = row.get(p.id);
            // A virtual property has no field of its own: its value is the target id of a ToOne,
            // set on the matching relation, or 0 when the row has none.
            if (p.isVirtual) {
                for (RelationInfo<?, ?> ri : toOnes(info)) {
                    if (ri.targetIdProperty == p || ri.targetIdProperty.id == p.id) {
                        @SuppressWarnings({"unchecked", "rawtypes"})
                        io.objectbox.relation.ToOne<?> toOne = ((io.objectbox.internal.ToOneGetter) ri.toOneGetter).getToOne(entity);
                        if (toOne != null) toOne.setTargetId(v == null ? 0 : ((Number) v).longValue());
                    }
                }
                continue;
            }
            // Absent values leave the field as the constructor set it.
            if (v == null) continue;
            if (p.converterClass != null) {
                try {
                    @SuppressWarnings({"unchecked", "rawtypes"})
                    io.objectbox.converter.PropertyConverter conv = p.converterClass.getDeclaredConstructor().newInstance();
                    @SuppressWarnings("unchecked")
                    Object converted = conv.convertToEntityProperty(convert(v, p.type));
                    setField(entity, p.name, converted);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            } else {
                setField(entity, p.name, v);
            }
        }
        return entity;
    }

    private static EntityInfo<?> entityInfo(CursorState c) {
        BoxStore bs = c.tx.store.boxStore;
        try {
            // getEntityInfo is not public on BoxStore, so it is invoked by reflection.
            Method m = BoxStore.class.getDeclaredMethod("getEntityInfo", Class.class);
            m.setAccessible(true);
            return (EntityInfo<?>) m.invoke(bs, c.entityClass);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static List<RelationInfo<?, ?>> toOnes(EntityInfo<?> info) {
        return toOnesByClass.computeIfAbsent(info.getClass(), k -> {
            List<RelationInfo<?, ?>> out = new ArrayList<>();
            for (Field f : k.getDeclaredFields()) {
                // Only static RelationInfo fields of the EntityInfo class are read; those with a
                // target id property and a ToOne getter are the to-one relations build needs.
                if (!Modifier.isStatic(f.getModifiers()) || !RelationInfo.class.isAssignableFrom(f.getType())) continue;
                try {
                    f.setAccessible(true);
                    RelationInfo<?, ?> ri = (RelationInfo<?, ?>) f.get(null);
                    if (ri != null && ri.targetIdProperty != null && ri.toOneGetter != null) out.add(ri);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
            return out;
        });
    }

    private static Object newInstance(Class<?> cls) {
        try {
            Constructor<?> ctor = cls.getDeclaredConstructor();
            // The no-arg constructor is used even when it is private.
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (NoSuchMethodException e) {
            try {
                // Without a no-arg constructor, sun.misc.Unsafe allocates the object with no
                // constructor run, so field initializers do not run either.
                Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
                f.setAccessible(true);
                Object unsafe = f.get(null);
                return unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, cls);
            } catch (ReflectiveOperationException e2) {
                throw new RuntimeException(e2);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static void setField(Object entity, String name, Object value) {
        // Walks from the entity's class up through its superclasses and sets the first non-static
        // field with that name; no match sets nothing.
        for (Class<?> k = entity.getClass(); k != null && k != Object.class; k = k.getSuperclass()) {
            Field f;
            try {
                f = k.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                continue;
            }
            if (Modifier.isStatic(f.getModifiers())) continue;
            try {
                f.setAccessible(true);
                Object v = convert(value, f.getType());
                // A null for a primitive field leaves its default rather than failing in
                // Field.set.
                if (v == null && f.getType().isPrimitive()) return;
                f.set(entity, v);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            return;
        }
    }

    /** A stored value (Long, Double, String, byte[]) as the given field type. */
    static Object convert(Object v, Class<?> t) {
        // Values already of the target type pass through. Example: a stored Long 1 becomes true
        // for a boolean field, and a Long becomes a Date of that many milliseconds.
        if (v == null || t == null || t.isInstance(v)) return v;
        if (v instanceof Number) {
            Number n = (Number) v;
            if (t == long.class || t == Long.class) return n.longValue();
            if (t == int.class || t == Integer.class) return n.intValue();
            if (t == short.class || t == Short.class) return n.shortValue();
            if (t == byte.class || t == Byte.class) return n.byteValue();
            if (t == boolean.class || t == Boolean.class) return n.longValue() != 0;
            if (t == float.class || t == Float.class) return n.floatValue();
            if (t == double.class || t == Double.class) return n.doubleValue();
            if (t == char.class || t == Character.class) return (char) n.intValue();
            if (t == java.util.Date.class) return new java.util.Date(n.longValue());
        }
        return v;
    }

    // ---- queries ----

    interface Condition {
        /**
         * Tests one stored row, keyed by property id.
         */
        boolean test(Map<Integer, Object> row);
    }

    static final class Builder {
        final Store store;
        final EntityModel entity;
        /**
         * Condition handles rather than Conditions, so combine can swap two of them for their
         * combination.
         */
        final List<Long> conditions = new ArrayList<>();
        /**
         * Each entry is a property id and flag bits: bit 1 sorts descending, bit 2 compares
         * strings case-sensitively.
         */
        final List<int[]> orders = new ArrayList<>();

        Builder(Store store, EntityModel entity) {
            this.store = store;
            this.entity = entity;
        }
    }

    static final class Query {
        final Store store;
        final EntityModel entity;
        final List<Condition> conditions = new ArrayList<>();
        final List<int[]> orders;

        Query(Builder b) {
            store = b.store;
            entity = b.entity;
            // Handles are resolved once when the query is built; later builder changes do not
            // reach it.
            for (long h : b.conditions) conditions.add(get(h));
            orders = new ArrayList<>(b.orders);
        }

        /** Matching rows in order (ids ascending unless ordered), after offset and limit. */
        List<Map<Integer, Object>> rows(long offset, long limit) {
            List<Map<Integer, Object>> out = new ArrayList<>();
            synchronized (store) {
                for (Map<Integer, Object> r : store.rows(entity.id).values()) {
                    boolean ok = true;
                    // Every remaining builder condition must hold, so they are joined with AND.
                    for (Condition c : conditions) ok &= c.test(r);
                    if (ok) out.add(r);
                }
            }
            if (!orders.isEmpty()) {
                // List.sort is stable, so rows equal on every order key keep ascending id order.
                out.sort((a, b) -> {
                    for (int[] o : orders) {
                        int cmp = compare(a.get(o[0]), b.get(o[0]), (o[1] & 2) != 0);
                        if ((o[1] & 1) != 0) cmp = -cmp;
                        if (cmp != 0) return cmp;
                    }
                    return 0;
                });
            }
            // Offset is clamped to the row count and limit 0 means no limit. Example: 10 matches,
            // offset 8 and limit 5 give rows 8 and 9.
            int from = (int) Math.min(out.size(), Math.max(0, offset));
            int to = limit > 0 ? (int) Math.min(out.size(), from + limit) : out.size();
            // Copied so callers do not hold a view of the sort buffer.
            return new ArrayList<>(out.subList(from, to));
        }
    }

    /** Nulls first; numbers by value; strings case-insensitive unless caseSensitive. */
    static int compare(Object a, Object b, boolean caseSensitive) {
        // A Double on either side compares both as doubles; types other than numbers and strings
        // compare equal, leaving the order to later keys.
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Double || b instanceof Double) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Number) return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        if (a instanceof String) return caseSensitive ? ((String) a).compareTo((String) b) : ((String) a).compareToIgnoreCase((String) b);
        return 0;
    }

    static long condition(long builderHandle, Condition c) {
        Builder b = get(builderHandle);
        long h = register(c);
        synchronized (b) {
            // Added as a separate condition, which Query joins with AND to the others.
            b.conditions.add(h);
        }
        return h;
    }

    static long combine(long builderHandle, long first, long second, boolean or) {
        Builder b = get(builderHandle);
        Condition c1 = get(first);
        Condition c2 = get(second);
        // Example: conditions A, B, C and combine(B, C, or) leave A and (B or C).
        Condition c = or ? r -> c1.test(r) || c2.test(r) : r -> c1.test(r) && c2.test(r);
        long h = register(c);
        synchronized (b) {
            // The long argument boxes to Long, so remove(Object) drops the handle by value, not by
            // index.
            b.conditions.remove(first);
            b.conditions.remove(second);
            b.conditions.add(h);
        }
        return h;
    }

    static boolean strEq(Object v, String s, boolean caseSensitive) {
        // A non-string or missing value never matches.
        return v instanceof String && (caseSensitive ? v.equals(s) : ((String) v).equalsIgnoreCase(s));
    }

    static String fold(Object v, boolean caseSensitive) {
        // Lower-cases with the root locale for case-insensitive comparisons; the value is cast to
        // String.
        return caseSensitive ? (String) v : ((String) v).toLowerCase(java.util.Locale.ROOT);
    }

    static List<Object> find(long queryHandle, long cursorHandle, long offset, long limit) {
        Query q = get(queryHandle);
        CursorState c = get(cursorHandle);
        List<Object> out = new ArrayList<>();
        // Rows are built with the cursor's entity class and BoxStore.
        for (Map<Integer, Object> r : q.rows(offset, limit)) out.add(build(c, r));
        return out;
    }

    static long[] findIds(long queryHandle, long offset, long limit) {
        Query q = get(queryHandle);
        List<Map<Integer, Object>> rows = q.rows(offset, limit);
        long[] out = new long[rows.size()];
        // Reads the id that put wrote under the id property.
        for (int i = 0; i < out.length; i++) out[i] = ((Number) rows.get(i).get(q.entity.idPropertyId)).longValue();
        return out;
    }

    static long removeQuery(long queryHandle, long cursorHandle) {
        CursorState c = get(cursorHandle);
        long n = 0;
        // Offset 0 and limit 0 take every match; only rows actually removed are counted.
        for (long id : findIds(queryHandle, 0, 0)) if (remove(c, id)) n++;
        return n;
    }
}
