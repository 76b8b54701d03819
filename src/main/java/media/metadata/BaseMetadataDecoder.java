/*
 * Checks the shape of an input buffer before handing it to a subclass, and returns null for
 * buffers flagged decode-only.
 */
package media.metadata;

import com.google.android.exoplayer2.metadata.Metadata;

import java.nio.ByteBuffer;

import com.google.android.exoplayer2.util.Assertions;

public abstract class BaseMetadataDecoder implements MetadataDecoder {

    @Override
    public final Metadata decode(TimedBuffer inputBuffer) {
        ByteBuffer buffer = Assertions.checkNotNull(inputBuffer.data);
        // Requires an array-backed buffer at position 0 with zero array offset, so subclasses can
        // index buffer.array() from the start; any other buffer makes checkArgument throw.
        Assertions.checkArgument(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0);
        return inputBuffer.isDecodeOnly() ? null : decodeBuffer(inputBuffer, buffer);
    }


    public abstract Metadata decodeBuffer(TimedBuffer tb, ByteBuffer buffer);

}
