package app.unsafe;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/**
 * The platform's sun.misc.Unsafe instance, read once from its private "theUnsafe" field.
 */
public final class UnsafeAccess {
    public static final Unsafe UNSAFE;

    static {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            UNSAFE = (Unsafe) field.get(null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private UnsafeAccess() {
    }
}
