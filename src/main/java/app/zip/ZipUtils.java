package app.zip;

import com.tencent.vasdolly.common.Pair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Helpers for the ZIP end-of-central-directory record. Every buffer passed in must be
 * little-endian, as the format requires.
 */
public abstract class ZipUtils {
    public static void checkLittleEndian(ByteBuffer buffer) {
        if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
        }
    }

    /**
     * Returns the record's offset within the buffer, or -1. A match requires the signature and a
     * comment length that reaches exactly to the end of the buffer.
     */
    public static int findEocdOffset(ByteBuffer eocdBuffer) {
        checkLittleEndian(eocdBuffer);

        int fileSize = eocdBuffer.capacity();
        if (fileSize < 22) {
            // No room for EoCD header
            return -1;
        }

        // The "end of central directory" record is 22 bytes followed by a comment of at most
        // 65535 bytes. Candidates are checked backward from the end of the buffer, one comment
        // length at a time, so the first one checked is a record without a comment.
        int stopOffset = fileSize - 22;
        // The comment cannot be longer than the bytes available before the record. A 100-byte
        // buffer gives stopOffset 78 and scans at most 79 candidates.
        int maxCommentLength = Math.min(stopOffset, 65535);
        for (int expectedCommentLength = 0; expectedCommentLength <= maxCommentLength; expectedCommentLength++) {
            int i = stopOffset - expectedCommentLength;
            // EoCD signature "PK\5\6"
            if (eocdBuffer.getInt(i) != 0x06054b50) {
                continue;
            }

            // Found what looks like the beginning of the EoCD header. See if the comment length
            // matches and consumes the remainder of the buffer.
            int commentLength = readUnsignedShort(eocdBuffer, i + 20);
            if (commentLength == expectedCommentLength) {
                return i;
            }
        }

        return -1;
    }

    public static Pair<ByteBuffer, Long> findEndOfCentralDirectory(RandomAccessFile apk) throws IOException {
        // Look for an EoCD record without a comment first, then allow the maximum comment length.

        if (apk.length() < 22) {
            return null;
        }

        Pair<ByteBuffer, Long> eocd;
        // The 22-byte read covers the common comment-free case without allocating a 64 KiB buffer.
        eocd = findEocdWithComment(apk, 0);
        if (eocd != null) {
            return eocd;
        }
        eocd = findEocdWithComment(apk, 65535);
        return eocd;
    }

    public static Pair<ByteBuffer, Long> findEocdWithComment(RandomAccessFile apk, int maxCommentLength)
            throws IOException {

        // 65535 is the largest value the 16-bit comment-length field can hold.
        if ((maxCommentLength < 0) || (maxCommentLength > 65535)) {
            throw new IllegalArgumentException("maxCommentSize: " + maxCommentLength);
        }

        long fileSize = apk.length();
        if (fileSize < 22) {
            return null;
        }

        // For small files the window shrinks to the whole file. With a 30-byte file and max 65535,
        // bufSize is 8 and reading starts at byte 0.
        int bufSize = (int) Math.min(maxCommentLength, fileSize - 22);
        ByteBuffer eocdBuffer = ByteBuffer.allocate(22 + bufSize);
        eocdBuffer = eocdBuffer.order(ByteOrder.LITTLE_ENDIAN);

        long eocdBufPosInFile = fileSize - bufSize - 22;
        apk.seek(eocdBufPosInFile);
        // readFully throws EOFException rather than returning a short read.
        apk.readFully(eocdBuffer.array(), eocdBuffer.arrayOffset(), eocdBuffer.capacity());

        int eocdStartPosInBuffer = findEocdOffset(eocdBuffer);
        if (eocdStartPosInBuffer == -1) {
            return null;
        }
        eocdBuffer.position(eocdStartPosInBuffer);
        ByteBuffer eocd = eocdBuffer.slice();
        eocd = eocd.order(ByteOrder.LITTLE_ENDIAN);
        // Returns the record as a little-endian slice starting at the signature, together with its
        // absolute offset in the file.
        return Pair.of(eocd, eocdBufPosInFile + eocdStartPosInBuffer);
    }

    public static int readUnsignedShort(ByteBuffer buffer, int offset) {
        // Masking turns a negative short into its unsigned value, e.g. 0xFFFF becomes 65535.
        return buffer.getShort(offset) & 0xffff;
    }

    public static long readUnsignedInt(ByteBuffer buffer, int offset) {
        // Widened to long and masked so values above 2^31 stay positive, e.g. -1 becomes
        // 4294967295.
        long result = buffer.getInt(offset);
        result = result & 0xffffffffL;
        return result;
    }

    public static long getCentralDirOffset(ByteBuffer eocd) {
        checkLittleEndian(eocd);
        // Offsets are relative to position(), so the record does not have to start at index 0 of
        // the buffer.
        return readUnsignedInt(eocd, eocd.position() + 16);
    }

    public static long getCentralDirSize(ByteBuffer eocd) {
        checkLittleEndian(eocd);
        return readUnsignedInt(eocd, eocd.position() + 12);
    }

    public static final boolean hasZip64EndLocator(RandomAccessFile rf, long fieldOffset) throws IOException {
        // The ZIP64 locator is 20 bytes and sits directly before the given offset. Offsets under
        // 20 leave no room for it.
        long zip64EocdlOffset = fieldOffset - 20;
        if (zip64EocdlOffset < 0) {
            return false;
        }

        rf.seek(zip64EocdlOffset);
        // RandomAccessFile.readInt reads big-endian, which is why the signature constant has its
        // bytes reversed.
        int signature = rf.readInt();
        // ZIP64 EoCD locator signature "PK\6\7", read big-endian
        return signature == 0x504b0607;
    }
}
