/*
 * Maps int keys to objects using two parallel arrays kept in ascending key order and searched by
 * binary search. Deletion only marks a slot with the DELETED sentinel and sets the garbage flag,
 * and gc later compacts live entries to the front. put appends directly when the key exceeds the
 * last key and otherwise falls back to insert. Accessors that take a position compact first, so
 * positions are dense.
 */
package util.sparse;

public class SparseObjectArray<E> implements Cloneable {

    // Placeholder for removed slots until gc() compacts the arrays.
    public static final Object DELETED = new Object();
    /**
     * This is true while any slot holds DELETED, and size then still counts those slots.
     */
    public boolean garbage = false;
    public int[] keys;
    public Object[] values;
    public int size;

    public void put(int i, E e) {
        int count = this.size;
        int j;
        // Fast path: with keys [2, 5, 9], put(12) lands at slot 3 without searching, while put(7)
        // goes through insert. An empty array never reads the last key.
        if (count == 0 || i > this.keys[count - 1]) {
            int size = this.size;
            // When the arrays are full but hold deleted slots, compaction frees room before any
            // growth is considered.
            if (!this.garbage || size < this.keys.length) {
                j = size;
            } else {
                gc();
                j = this.size;
            }
            if (j >= this.keys.length) {
                int ideal = ArrayUtils.idealArraySize(j + 1);
                int[] newKeys = new int[ideal];
                Object[] newValues = new Object[ideal];
                System.arraycopy(this.keys, 0, newKeys, 0, this.keys.length);
                System.arraycopy(this.values, 0, newValues, 0, this.values.length);
                this.keys = newKeys;
                this.values = newValues;
            }
            this.keys[j] = i;
            this.values[j] = e;
            this.size = j + 1;
            return;
        }
        insert(i, e);
    }

    public void insert(int i, E e) {
        int binarySearch = ArrayUtils.binarySearch(this.keys, this.size, i);
        // An exact hit overwrites in place, which also revives a key whose slot was marked
        // DELETED.
        if (binarySearch >= 0) {
            this.values[binarySearch] = e;
            return;
        }
        int index = ~binarySearch;
        // A DELETED slot at the insertion point is reused without shifting. For example, with keys
        // [2, 5, 9] and 5 deleted, inserting 4 gives insertion point 1 and yields [2, 4, 9].
        if (index >= this.size || this.values[index] != DELETED) {
            int currentSize = this.size;
            if (this.garbage && currentSize >= this.keys.length) {
                gc();
                // Compaction moves entries, so the insertion point has to be searched again.
                index = ~ArrayUtils.binarySearch(this.keys, this.size, i);
            }
            if (this.size >= this.keys.length) {
                int ideal = ArrayUtils.idealArraySize(this.size + 1);
                int[] newKeys = new int[ideal];
                Object[] newValues = new Object[ideal];
                System.arraycopy(this.keys, 0, newKeys, 0, this.keys.length);
                System.arraycopy(this.values, 0, newValues, 0, this.values.length);
                this.keys = newKeys;
                this.values = newValues;
            }
            int end = this.size;
            // Shifts the tail right by one to open the slot at index.
            if (end - index != 0) {
                System.arraycopy(this.keys, index, this.keys, index + 1, end - index);
                System.arraycopy(this.values, index, this.values, index + 1, this.size - index);
            }
            this.keys[index] = i;
            this.values[index] = e;
            this.size++;
            return;
        }
        this.keys[index] = i;
        this.values[index] = e;
    }

    public SparseObjectArray() {
        this(10);
    }

    public SparseObjectArray(int i) {
        // Capacity zero uses the shared empty arrays, so the first put always grows them.
        if (i == 0) {
            this.keys = ArrayUtils.EMPTY_INTS;
            this.values = ArrayUtils.EMPTY_OBJECTS;
            return;
        }
        int idealArraySize = ArrayUtils.idealArraySize(i);
        this.keys = new int[idealArraySize];
        this.values = new Object[idealArraySize];
    }

    public void delete(int i) {
        int binarySearch = ArrayUtils.binarySearch(this.keys, this.size, i);
        if (binarySearch >= 0 && this.values[binarySearch] != DELETED) {
            this.values[binarySearch] = DELETED;
            this.garbage = true;
        }
    }

    public E get(int i) {
        return get(i, null);
    }

    public E get(int i, E e) {
        int binarySearch = ArrayUtils.binarySearch(this.keys, this.size, i);
        if (binarySearch < 0 || this.values[binarySearch] == DELETED) {
            return e;
        }
        return (E) this.values[binarySearch];
    }

    /**
     * Works on raw slot positions without compacting first.
     */
    public void removeAt(int i) {
        if (this.values[i] != DELETED) {
            this.values[i] = DELETED;
            this.garbage = true;
        }
    }

    /**
     * This is a stable compaction: values [a, DELETED, c] become [a, c, null] with size 2, and key
     * order is kept.
     */
    public final void gc() {
        int count = this.size;
        int kept = 0;
        int[] keyArray = this.keys;
        Object[] valueArray = this.values;
        for (int i = 0; i < count; i++) {
            Object value = valueArray[i];
            if (value != DELETED) {
                if (i != kept) {
                    keyArray[kept] = keyArray[i];
                    valueArray[kept] = value;
                    // Clearing the vacated value slot drops its reference, while the keys left
                    // behind lie past size.
                    valueArray[i] = null;
                }
                kept++;
            }
        }
        this.garbage = false;
        this.size = kept;
    }

    public int size() {
        if (this.garbage) {
            gc();
        }
        return this.size;
    }

    public int keyAt(int i) {
        if (this.garbage) {
            gc();
        }
        return this.keys[i];
    }

    public E valueAt(int i) {
        if (this.garbage) {
            gc();
        }
        return (E) this.values[i];
    }

    public int indexOfValue(E e) {
        if (this.garbage) {
            gc();
        }
        for (int i = 0; i < this.size; i++) {
            // Compares by identity, not by equals.
            if (this.values[i] == e) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Drops value references but keeps the allocated capacity; keys are left in place because size
     * becomes zero.
     */
    public void clear() {
        int count = this.size;
        Object[] valueArray = this.values;
        for (int i = 0; i < count; i++) {
            valueArray[i] = null;
        }
        this.size = 0;
        this.garbage = false;
    }

    @Override // java.lang.Object
    public SparseObjectArray<E> clone() {
        try {
            SparseObjectArray<E> sparseObjectArray = (SparseObjectArray) super.clone();
            // The arrays are copied, so the clone's layout changes independently, but the stored
            // values themselves are shared.
            sparseObjectArray.keys = this.keys.clone();
            sparseObjectArray.values = this.values.clone();
            return sparseObjectArray;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override // java.lang.Object
    public String toString() {
        // size() compacts first, so the loop below sees only live entries.
        if (size() <= 0) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder(this.size * 28);
        sb.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(keyAt(i));
            sb.append('=');
            E value = valueAt(i);
            // Avoid recursing into itself when the array contains itself.
            if (value != this) {
                sb.append(value);
            } else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
