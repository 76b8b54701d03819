package standin.objectbox;

import io.objectbox.internal.NativeLibraryLoader;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Host stand-in for ObjectBox's native library loader: nothing to load, the Shadow* classes of this package answer the natives. */
@Implements(value = NativeLibraryLoader.class, isInAndroidSdk = false)
public class ShadowNativeLibraryLoader {
    @Implementation
    protected static void __staticInitializer__() {}
}
