/*
 * Locates an APK's signing block by reading the file from its end backwards.
 * findEndOfCentralDirectory scans the tail for the EOCD record, getCentralDirectoryOffset reads
 * where the central directory starts, and findSigningBlock reads the block that ends exactly
 * there, checking its magic and that its two size fields agree. slice and readBuffer cut views out
 * of buffers without copying their bytes. Format errors raise SignatureNotFoundException, and I/O
 * errors pass through as IOException.
 */
package tech.fenmeria.atom.utils;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import util.Pair2;

/**
 * Finds an APK's signing block: the ZIP end of central directory (EOCD), the central directory
 * offset it names, and the "APK Sig Block 42" block just before the central directory. All
 * buffers are little-endian, as in the ZIP format.
 */
public final class SignatureUtils {
    private static final int EOCD_MIN_SIZE = 22;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    /**
     * Byte offsets inside the EOCD record: the 4-byte central directory offset and the 2-byte
     * comment length.
     */
    private static final int EOCD_CD_OFFSET_FIELD = 16;
    private static final int EOCD_COMMENT_LENGTH_FIELD = 20;
    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L;
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L;
    /**
     * Smallest possible block: an 8-byte size, the same size again in the footer and the 16-byte
     * magic, with no entries between.
     */
    private static final int APK_SIG_BLOCK_MIN_SIZE = 32;

    private SignatureUtils() {
    }

    public static class SignatureNotFoundException extends Exception {
        public SignatureNotFoundException(String message) {
            super(message);
        }
    }

    public static void checkBuffer(ByteBuffer buffer) {
        if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
        }
    }

    /** The bytes [start, end) of [source] as a new little-endian buffer sharing its content. */
    public static ByteBuffer slice(ByteBuffer source, int start, int end) {
        if (start < 0 || end < start || end > source.capacity()) {
            throw new IllegalArgumentException("bad slice " + start + ".." + end + " of " + source.capacity());
        }
        int originalLimit = source.limit();
        int originalPosition = source.position();
        try {
            // slice() needs the position and limit moved, so the finally block puts both back and
            // the caller's buffer is left as it was.
            source.position(0);
            source.limit(end);
            source.position(start);
            ByteBuffer result = source.slice();
            // slice() returns a big-endian buffer by default, so the source's order is copied
            // over.
            result.order(source.order());
            return result;
        } finally {
            source.position(0);
            source.limit(originalLimit);
            source.position(originalPosition);
        }
    }

    /** The next [size] bytes of [source] as a buffer; [source] moves past them. */
    public static ByteBuffer readBuffer(ByteBuffer source, int size) throws SignatureNotFoundException {
        if (size < 0 || size > source.remaining()) {
            throw new SignatureNotFoundException("size " + size + " out of range, remaining " + source.remaining());
        }
        int originalLimit = source.limit();
        int position = source.position();
        int limit = position + size;
        try {
            source.limit(limit);
            ByteBuffer result = source.slice();
            result.order(source.order());
            // Only the position moves on; the limit is restored, so the rest of the source stays
            // readable.
            source.position(limit);
            return result;
        } finally {
            source.limit(originalLimit);
        }
    }

    /** The EOCD record and its offset in the file, searching back over a comment of up to 64 KB. */
    public static Pair2<ByteBuffer, Long> findEndOfCentralDirectory(RandomAccessFile file)
            throws IOException, SignatureNotFoundException {
        long fileSize = file.length();
        if (fileSize < EOCD_MIN_SIZE) {
            throw new SignatureNotFoundException("APK too small for ZIP End of Central Directory record");
        }
        // The comment length field is 16 bits, so the EOCD starts at most 65535 + 22 bytes before
        // the end; e.g. a 100000-byte file gives a 65557-byte buffer read from offset 34443, while
        // a 1000-byte file is read whole.
        int maxCommentSize = (int) Math.min(fileSize - EOCD_MIN_SIZE, 0xffff);
        int bufferSize = EOCD_MIN_SIZE + maxCommentSize;
        long bufferOffset = fileSize - bufferSize;
        ByteBuffer buffer = ByteBuffer.allocate(bufferSize).order(ByteOrder.LITTLE_ENDIAN);
        file.seek(bufferOffset);
        file.readFully(buffer.array(), 0, bufferSize);
        // Tries the shortest comment first, i.e. the record nearest the end; a match needs the
        // signature and also a comment length equal to the bytes after the record, which guards
        // against signature bytes inside a comment.
        for (int commentLength = 0; commentLength <= maxCommentSize; commentLength++) {
            int eocdStart = bufferSize - EOCD_MIN_SIZE - commentLength;
            if (buffer.getInt(eocdStart) == EOCD_SIGNATURE
                    && (buffer.getShort(eocdStart + EOCD_COMMENT_LENGTH_FIELD) & 0xffff) == commentLength) {
                ByteBuffer eocd = slice(buffer, eocdStart, bufferSize);
                // The second value is the record's offset in the file, e.g. 34443 + 65535 = 99978
                // for an empty comment in the 100000-byte file.
                return new Pair2<>(eocd, bufferOffset + eocdStart);
            }
        }
        throw new SignatureNotFoundException("Not an APK file: ZIP End of Central Directory record not found");
    }

    public static long getCentralDirectoryOffset(ByteBuffer eocd, long eocdOffset) throws SignatureNotFoundException {
        checkBuffer(eocd);
        // Masked so the 32-bit field reads as unsigned; the central directory must start before
        // the EOCD.
        long cdOffset = eocd.getInt(eocd.position() + EOCD_CD_OFFSET_FIELD) & 0xffffffffL;
        if (cdOffset >= eocdOffset) {
            throw new SignatureNotFoundException(
                    "ZIP Central Directory offset out of range: " + cdOffset + ". ZIP End of Central Directory offset: " + eocdOffset);
        }
        return cdOffset;
    }

    /** The APK Signing Block (size fields and magic included) and its offset in the file. */
    public static Pair2<ByteBuffer, Long> findSigningBlock(RandomAccessFile file, long centralDirOffset)
            throws IOException, SignatureNotFoundException {
        if (centralDirOffset < APK_SIG_BLOCK_MIN_SIZE) {
            throw new SignatureNotFoundException("APK too small for APK Signing Block. ZIP Central Directory offset: " + centralDirOffset);
        }
        // The 24 bytes just before the central directory: the block size, then the 16-byte magic.
        ByteBuffer footer = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
        file.seek(centralDirOffset - footer.capacity());
        file.readFully(footer.array(), 0, footer.capacity());
        if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI) {
            throw new SignatureNotFoundException("No APK Signing Block before ZIP Central Directory");
        }
        long sizeInFooter = footer.getLong(0);
        // The size leaves out its own leading 8-byte field, so it must at least cover the 24-byte
        // footer and leave room to add 8 within an int.
        if (sizeInFooter < footer.capacity() || sizeInFooter > Integer.MAX_VALUE - 8) {
            throw new SignatureNotFoundException("APK Signing Block size out of range: " + sizeInFooter);
        }
        // E.g. a footer size of 4088 gives a 4096-byte block that starts 4096 bytes before the
        // central directory.
        int totalSize = (int) (sizeInFooter + 8);
        long blockOffset = centralDirOffset - totalSize;
        if (blockOffset < 0) {
            throw new SignatureNotFoundException("APK Signing Block offset out of range: " + blockOffset);
        }
        ByteBuffer block = ByteBuffer.allocate(totalSize).order(ByteOrder.LITTLE_ENDIAN);
        file.seek(blockOffset);
        file.readFully(block.array(), 0, totalSize);
        // The block's first 8 bytes repeat the footer's size, and the two must agree.
        long sizeInHeader = block.getLong(0);
        if (sizeInHeader != sizeInFooter) {
            throw new SignatureNotFoundException("APK Signing Block sizes in header and footer do not match: " + sizeInHeader + " vs " + sizeInFooter);
        }
        return new Pair2<>(block, blockOffset);
    }
}
