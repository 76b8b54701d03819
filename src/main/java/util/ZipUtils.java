package util;

import java.io.IOException;
import java.io.RandomAccessFile;

/** ZIP archive checks. */
public final class ZipUtils {
    private static final int ZIP64_EOCD_LOCATOR_SIGNATURE = 0x07064b50;
    private static final int ZIP64_EOCD_LOCATOR_SIZE = 20;

    private ZipUtils() {
    }

    /** True when a ZIP64 end-of-central-directory locator sits just before the EOCD at [eocdOffset]. */
    public static boolean isZip64(RandomAccessFile file, long eocdOffset) throws IOException {
        long locatorPosition = eocdOffset - ZIP64_EOCD_LOCATOR_SIZE;
        if (locatorPosition < 0) {
            return false;
        }
        file.seek(locatorPosition);
        int signature = Integer.reverseBytes(file.readInt());
        return signature == ZIP64_EOCD_LOCATOR_SIGNATURE;
    }
}
