package app.unsafe;

import sun.misc.Unsafe;

/**
 * Element access takes a raw byte offset, not an element index. The offset is arrayBaseOffset + (i
 * << indexShift).
 */
public final class UnsafeArrays {

    public static final long arrayBaseOffset;
    public static int indexShift;

    static {
        Unsafe unsafe = UnsafeAccess.UNSAFE;
        final int scale = unsafe.arrayIndexScale(Object[].class);
        // A scale of 4 bytes per reference is 1 << 2, and 8 is 1 << 3. Any other size fails class
        // initialization.
        if (4 == scale) {
            indexShift = 2;
        } else if (8 == scale) {
            indexShift = 3;
        } else {
            throw new IllegalStateException("Unknown pointer size");
        }

        arrayBaseOffset = unsafe.arrayBaseOffset(Object[].class);
    }

    /**
     * index is passed to Unsafe as a field offset, so an element index here would address the
     * wrong memory.
     */
    public static <E> E getElementVolatile(E[] buffer, long index) {
        return (E) UnsafeAccess.UNSAFE.getObjectVolatile(buffer, index);
    }

    public static <E> void setElementOrdered(E[] buffer, long index, E newElement) {
        UnsafeAccess.UNSAFE.putOrderedObject(buffer, index, newElement);
    }

    public static <E> void setElement(E[] buffer, long index, E newElement) {
        UnsafeAccess.UNSAFE.putObject(buffer, index, newElement);
    }

}
